package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń kontrolki StrRowsPerPage
 */
public interface RowsPerPageListener extends EventListener {

	/**
	 * Reakcja na zmianę ilości wierszy na stronie wraz kontrolką StrRowsPerPage
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void rowsPerPageChanged(RowsPerPageEvent event);
}
