package pl.com.dortavo.echo.lib.type;

import pl.com.dortavo.echo.lib.type.column.ITableColumn;

/**
 * Obiekt przechowujący dane pola wyświetlanego na widoku szczegółów
 */
public class TDetailsTableObject {

	/**
	 * Nazwa etykiety wyświetlanej znajdującej się przed polem wartości
	 */
	private final String columnLabel;

	/**
	 * Wartość tego pola
	 */
	private final Object columnValue;

	/**
	 * Identyfikator kolumny skąd ta wartość pochodzi
	 */
	private final ITableColumn columnIdentifier;

	/**
	 * Immutable holder. Nothing is checked, so each value may be null.
	 */
	public TDetailsTableObject(String columnLabel, Object columnValue, ITableColumn columnIdentifier) {
		this.columnLabel = columnLabel;
		this.columnValue = columnValue;
		this.columnIdentifier = columnIdentifier;
	}

	public ITableColumn getColumnIdentifier() {
		return columnIdentifier;
	}

	public String getColumnLabel() {
		return columnLabel;
	}

	public Object getColumnValue() {
		return columnValue;
	}

	@Override
	public String toString() {
		// For a label "Name" and a value 5 this gives "Name - 5 (" followed by the column's text
		// and ")".
		return columnLabel + " - " + columnValue + " (" + columnIdentifier + ")";
	}
}
