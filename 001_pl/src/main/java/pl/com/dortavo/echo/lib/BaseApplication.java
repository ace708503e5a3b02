/*
 * Per-session Echo application that, when built, optionally loads saved properties and then
 * applies the style sheet for the current style name, falling back to the default name. Loading
 * and saving go through a lazily created PropertyManager bound to whatever getXmlSource returns,
 * and the annotated getters and setters carry property names such as "currentStyle". Single
 * instances of components and windows are cached as HTTP session attributes keyed by class name.
 * Screen size comes from the client properties of the container context.
 */
package pl.com.dortavo.echo.lib;

import javax.servlet.http.HttpSession;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Window;
import nextapp.echo.webcontainer.ContainerContext;
import nextapp.echo.webcontainer.WebContainerServlet;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.component.window.StrWindow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.resource.styles.StyleSheetMap;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;
import pl.com.dortavo.echo.lib.util.PropertyManager;
import pl.com.dortavo.echo.lib.util.XmlSource;

/**
 * Base application class for inheriting. Base on ApplicationInstance class
 * from Echo framework. BaseApplication with provided {@link StyleSheetMap} 
 * can switch styles and load/save properties.
 */
public class BaseApplication extends ApplicationInstance implements StrApplicationInterface {

	private static Logger log = Logger.getLogger(BaseApplication.class);

	private static final long serialVersionUID = -2262389959064658140L;

	/**
	 * @return {@link BaseApplication} instance.
	 */
	public static BaseApplication getApplication() {
		// Returns null when no application is active on the current thread, and throws
		// ClassCastException if the active instance is not a BaseApplication.
		return (BaseApplication) ApplicationInstance.getActive();
	}
	
	/**
	 * Null until set, or until getCurrentStyleSheet fills in the default name.
	 */
	private String currentStyleSheetName;
	/**
	 * Created on first load or save, and cleared by setXmlSource so that the next use is bound to
	 * the new source.
	 */
	private PropertyManager propertyManager;
	/**
	 * Null unless setXmlSource is called, so the load run by the constructor builds its manager
	 * from null unless a subclass overrides getXmlSource.
	 */
	private XmlSource xmlSource = null;

	/** Default constructor */
	public BaseApplication() {
		this(true);
	}
	
	/**
	 * Constructor. 
	 * @param flag If flag set to true then method 
	 * {@link BaseApplication#loadProperties()} is run.
	 */
	public BaseApplication(boolean flag) { 
		super();
		
		// Loading runs before the style sheet is chosen, so any style name it sets takes effect in
		// the next step.
		if (flag) {
			this.loadProperties();
		}
		
		// getCurrentStyleSheet substitutes the default name when no style name was loaded.
		this.setStyleSheet(StyleSheetMap.getInstance().getStyleSheet(this.getCurrentStyleSheet()));
	}

	/**
	 * @return Name of current style sheet. If current style sheet is not set then method returns 
	 * default style sheet name.
	 * @see pl.com.dortavo.echo.lib.resource.styles.StyleSheetMap#getDefaultStyleSheetName()
	 */
	@Override
	public String getCurrentStyleSheet() {
		if (this.currentStyleSheetName == null) {
			this.currentStyleSheetName = StyleSheetMap.getDefaultStyleSheetName();
		}
		
		return this.currentStyleSheetName;
	}

	/**
	 * Unlike getCurrentStyleSheet, this returns the raw field, so it reports null when no name was
	 * ever set or defaulted.
	 */
	@SaveProperty(propertyName="currentStyle")
	public String getResCurrentStyleSheet() {
		return this.currentStyleSheetName;
	}

	@Override
	@SaveProperty(propertyName="screenHeight")
	public Integer getScreenHeight() {
		// The cast requires the stored client property to be an Integer.
		return (Integer) ((nextapp.echo.webcontainer.ContainerContext) getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME))
				.getClientProperties().get("screenHeight");
	}

	@Override
	@SaveProperty(propertyName="screenWidth")
	public Integer getScreenWidth() {
		return (Integer) ((nextapp.echo.webcontainer.ContainerContext) getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME))
				.getClientProperties().get("screenWidth");
	}
	
	@Override
	public Component getSingleComponentInstance(
			Class<? extends Component> clazz) {
		
		// Requires an active web connection. Instances are stored in the HTTP session under the
		// fully qualified class name, so each class yields one instance per session.
		HttpSession session = WebContainerServlet.getActiveConnection().getRequest().getSession();
		String name = clazz.getName();
		
		if (session.getAttribute(name) == null) {
			// If construction fails, for example because the class has no accessible no-argument
			// constructor, the error is only logged, nothing is stored, and null is returned.
			try {
				session.setAttribute(name, clazz.newInstance());
			} catch (InstantiationException e) {
				log.error(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				log.error(e.getMessage(), e);
			}
		}
		
		return (Component) session.getAttribute(name);
	}
	
	/**
	 * Uses the same session cache and class-name keys as getSingleComponentInstance, and likewise
	 * returns null when construction fails.
	 */
	@Override
	public StrWindow getSingleWindowInstance(Class<? extends StrWindow> clazz) {
		HttpSession session = WebContainerServlet.getActiveConnection().getRequest().getSession();
		String name = clazz.getName();
		
		if (session.getAttribute(name) == null) {
			try {
				session.setAttribute(name, clazz.newInstance());
			} catch (InstantiationException e) {
				log.error(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				log.error(e.getMessage(), e);
			}
		}
		
		return (StrWindow) session.getAttribute(name);
	}
	
	@Override
	public XmlSource getXmlSource() {
		return this.xmlSource;
	}

	@Override
	public Window init() {
		// Sets the locale from the request first; the returned window holds only an empty
		// ContentPane.
		this.initClientLocale();
		
		Window w = new Window();
		w.setContent(new ContentPane());
		
		return w;
	}
	
	@Override
	public void loadProperties() {
		// One manager serves every load and save until setXmlSource discards it.
		if (this.propertyManager == null) {
			this.propertyManager = new PropertyManager(this.getXmlSource());
		}
		
		// Load errors are logged and swallowed, so construction goes on with whatever style name
		// is set.
		try {
			this.propertyManager.loadProperties(this);
		} catch (MessageException e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public void saveProperties() {
		// Save errors are only logged, so callers get no signal that saving failed.
		if (this.propertyManager == null) {
			this.propertyManager = new PropertyManager(this.getXmlSource());
		}
		
		try {
			this.propertyManager.saveProperties(this);
		} catch (MessageException e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Method for setting current style sheet name. Changes are inserted to application
	 * style. If stylesheetName parameter is null then setting default style sheet name.
	 * @param stylesheetName The name of stylesheet.
	 * @see pl.com.dortavo.echo.lib.resource.styles.StyleSheetMap
	 */
	@Override
	public void setCurrentStyleSheet(String stylesheetName) {
		if (stylesheetName == null) {
			stylesheetName = StyleSheetMap.getDefaultStyleSheetName();
		}
		
		// Unlike setResCurrentStyleSheet, this also applies the style sheet to the running
		// application.
		this.currentStyleSheetName = stylesheetName;
		this.setStyleSheet(StyleSheetMap.getInstance().getStyleSheet(stylesheetName));
	}
	
	@LoadProperty(propertyName="currentStyle")
	public void setResCurrentStyleSheet(final String stylesheetName) {
		// Only stores the name, and a null is kept as is; getCurrentStyleSheet later turns null
		// into the default name.
		this.currentStyleSheetName = stylesheetName;
	}
	
	public void setXmlSource(XmlSource xmlSource) {
		this.xmlSource = xmlSource;
		// Clearing the manager makes the next load or save build a new one for this source.
		this.propertyManager = null;
	}
	
	/**
	 * Method loads to client Locale the browser's locale. 
	 */
	protected void initClientLocale() {
		// Outside a request there is no active connection, and the locale is left unchanged.
		if (WebContainerServlet.getActiveConnection() != null) {
			this.setLocale(WebContainerServlet.getActiveConnection().getRequest().getLocale());
		}
	}

}
