package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Zdarzenie reakcji na kliknięcie przycisk zmiany sortowania danych
 */
public class SortEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Kolejność sortowania danych
	 */
	private boolean ascending = false;

	/**
	 * Kolumna, wg której ma nastąpić sortowanie
	 */
	private int columnNumber = -1;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 * @param columnNumber
	 *            - kolumna, wg której ma nastąpić sortowanie
	 * @param ascending
	 *            - kolejność sortowania danych
	 */
	public SortEvent(Object source, int columnNumber, boolean ascending) {
		super(source);

		// The field defaults of false and -1 are always overwritten here. columnNumber is not
		// range-checked, so a negative value reaches listeners unchanged.
		this.ascending = ascending;
		this.columnNumber = columnNumber;
	}

	/**
	 * Zwraca kolumnę, wg której ma nastąpić sortowanie
	 */
	public int getColumnNumber() {
		return columnNumber;
	}

	/**
	 * Zwraca kolejność sortowania danych
	 */
	public boolean isAscending() {
		return ascending;
	}
}
