package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * This extends Serializable, so implementing classes need serializable fields.
 */
public interface StatusListener extends EventListener, Serializable {

	/**
	 * Zmiana pola paska statusu
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void statusChanged(StatusEvent event);
}
