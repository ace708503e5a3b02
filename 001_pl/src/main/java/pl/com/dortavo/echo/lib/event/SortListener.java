package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń przycisku zmiany sortowania danych
 */
public interface SortListener extends EventListener {

	/**
	 * Reakcja na kliknięcie przycisk zmiany sortowania danych
	 */
	public void sortPerformed(SortEvent event);
}
