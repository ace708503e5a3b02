package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zdarzenie w zakresie listy ilości wierszy na stronie wraz kontrolką StrRowsPerPageKombo
 */
public class RowsPerPageEvent extends EventObject {

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param rowsPerPage
	 *            - ilość wierszy na stronie
	 */
	public RowsPerPageEvent(Object source, Integer rowsPerPage) {
		super(source);
		this.rowsPerPage = rowsPerPage;
	}

	private static final long serialVersionUID = -1480286825729475186L;

	/**
	 * This is an Integer rather than an int, so it may be null. Unboxing it into an int then
	 * throws NullPointerException.
	 */
	private final Integer rowsPerPage;

	/**
	 * Zwraca ilość wierszy na stronie
	 */
	public Integer getRowsPerPage() {
		return rowsPerPage;
	}

}
