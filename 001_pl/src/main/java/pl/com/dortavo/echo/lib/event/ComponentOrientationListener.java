package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń kontrolki StrSplitPane
 */
public interface ComponentOrientationListener extends EventListener, Serializable {
	/**
	 * Zmiana rozmiaru pierwszego komponentu
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void orientationChanged(ComponentOrientationEvent event);
}
