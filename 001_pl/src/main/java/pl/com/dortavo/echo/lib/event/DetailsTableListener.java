package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń kontrolki StrDetailsTable
 */
public interface DetailsTableListener extends EventListener {

	/**
	 * Reakcja zmianę szczegółów
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void detailsChanged(DetailsTableEvent event);

}
