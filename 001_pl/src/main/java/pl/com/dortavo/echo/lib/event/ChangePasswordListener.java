package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń przycisku zmiany hasła
 */
public interface ChangePasswordListener extends EventListener, Serializable {

	/**
	 * Reakcja na zmianę hasła
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void changePasswordPerformed(ChangePasswordEvent event);
}
