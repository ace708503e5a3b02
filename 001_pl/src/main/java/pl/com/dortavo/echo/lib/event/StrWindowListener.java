package pl.com.dortavo.echo.lib.event;

import nextapp.echo.app.event.WindowPaneEvent;
import nextapp.echo.app.event.WindowPaneListener;

/**
 * Rozszerzenie stworzone na potrzeby kontrolki StrWindow, które łapie zdarzenia aktywowania i deaktywowania okna
 */
public interface StrWindowListener extends WindowPaneListener {

	/**
	 * Aktywowanie okna
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void windowActivated(WindowPaneEvent event);

	/**
	 * Deaktywowanie okna
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void windowDeactivated(WindowPaneEvent event);
}
