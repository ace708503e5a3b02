package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń wykrywania jednego lub dwóch kliknięć myszką
 */
public interface MouseListener extends EventListener, Serializable {

	/**
	 * Reakcja na kliknięcie myszką
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void mouseClicked(MouseEvent event);
}
