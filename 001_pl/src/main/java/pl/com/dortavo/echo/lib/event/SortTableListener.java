package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

/**
 * Zdarzenie reakcji na kliknięcie przycisk zmiany sortowania danych w tabeli
 */
public interface SortTableListener extends EventListener {

	/**
	 * Reakcja na zmianę kolumny w sortowaniu tabeli
	 */
	public void columnOrderChanged(SortTableEvent event);

	/**
	 * Reakcja na zmianę obiektu w tabeli
	 */
	public void tableObjectChanged(SortTableEvent event);

	/**
	 * Reakcja na zmianę widoczności kolumny w sortowaniu tabeli
	 */
	public void tableVisibleColumnsChanged(SortTableEvent event);
}
