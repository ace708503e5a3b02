package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;
import java.util.List;

import pl.com.dortavo.echo.lib.type.TDetailsTableObject;

/**
 * Klasa obsługująca zdarzenia i kontrolkę StrDetailsTable
 */
public class DetailsTableEvent extends EventObject {

	private static final long serialVersionUID = 2649292781518571896L;

	private final Integer rowId;

	private final List<TDetailsTableObject> details;

	/**
	 * Not final, because only the four-argument constructor sets it. The three-argument
	 * constructor leaves it at false.
	 */
	private boolean removeAllRows;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param rowId
	 *            - numer wiersza
	 * @param details
	 *            - detale
	 */
	public DetailsTableEvent(Object source, Integer rowId, List<TDetailsTableObject> details) {
		super(source);
		// The row id is an Integer and may be null. The list is kept by reference, not copied, so
		// later changes by the caller show through.
		this.rowId = rowId;
		this.details = details;
	}

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param rowId
	 *            - numer wiersza
	 * @param details
	 *            - detale
	 * @param removeAllRows
	 *            - informacja o zmianie wszystkich wierszy
	 */
	public DetailsTableEvent(Object source, Integer rowId, List<TDetailsTableObject> details, boolean removeAllRows) {
		super(source);
		this.rowId = rowId;
		this.details = details;
		this.removeAllRows = removeAllRows;
	}

	/**
	 * Zwraca poszczególne szczegóły obiektu TDetailsTableObject
	 */
	public List<TDetailsTableObject> getDetails() {
		return details;
	}

	/**
	 * Zwraca numer wiersza
	 */
	public Integer getRowId() {
		return rowId;
	}
	
	/**
	 * Zwraca czy są usuwane albo zakutalizowane wszystkie wiersze
	 */
	public boolean isRemoveAllRows() {
		return removeAllRows;
	}

}
