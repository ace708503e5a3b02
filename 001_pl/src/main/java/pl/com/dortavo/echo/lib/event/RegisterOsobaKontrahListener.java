package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń w rejestracji kontrahenta
 */
public interface RegisterOsobaKontrahListener extends EventListener, Serializable {

	/**
	 * Reakcja na naciśnięcie przycisku rejestracji
	 */
	public void registerPerformed(RegisterOsobaKontahEvent event);
}
