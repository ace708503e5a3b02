package pl.com.dortavo.echo.lib;

import nextapp.echo.app.Component;

import pl.com.dortavo.echo.lib.component.window.StrWindow;
import pl.com.dortavo.echo.lib.util.XmlSource;

/**
 * Application-level services: style sheet selection, client screen size, per-session single
 * instances and property load/save.
 */
public interface StrApplicationInterface {

	public String getCurrentStyleSheet();

	public Integer getScreenHeight();


	public Integer getScreenWidth();


	public Component getSingleComponentInstance(Class<? extends Component> clazz);


	public StrWindow getSingleWindowInstance(Class<? extends StrWindow> clazz);


	public XmlSource getXmlSource();

	public void loadProperties();


	public void saveProperties();

	/**
	 * Sets style sheet name to given name. If styleSheetName is null then method
	 * sets style sheet to default one.
	 * @param styleSheetName
	 */
	public void setCurrentStyleSheet(String styleSheetName);

}
