package pl.com.dortavo.echo.lib.type;

/**
 * Opis dostępnej kolumny do wyboru
 */
public class TAvailableColumn {

	/**
	 * Nazwa kolumny
	 */
	private final String columnLabel;

	public TAvailableColumn(String columnLabel) {
		this.columnLabel = columnLabel;
	}

	@Override
	public String toString() {
		// Returns the label given to the constructor, which may be null.
		return columnLabel;
	}
}
