package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń związanych z przyciskiem logowania
 */
public interface LoginListener extends EventListener, Serializable {

	/**
	 * Reakcja na naciśnięcie przycisku logowania
	 */
	public void loginPerformed(LoginEvent event);
}
