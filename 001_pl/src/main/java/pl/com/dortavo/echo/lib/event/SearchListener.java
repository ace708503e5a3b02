package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wyszukiwanie
 */
public interface SearchListener extends Serializable, EventListener {

	/**
	 * Anulowanie
	 */
	public void searchCanceled();

	/**
	 * Wykonanie polecenia wyszukiwania danych
	 */
	public void searchPerformed(SearchEvent event);

}
