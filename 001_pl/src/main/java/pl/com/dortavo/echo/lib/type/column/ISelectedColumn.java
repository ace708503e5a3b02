package pl.com.dortavo.echo.lib.type.column;

/**
 * It contains the column, its number in the result set, and the reference to
 * the table that it belongs to, and the type of the column - required or not.
 * The required column must be always present in result set for every view of
 * every table.
 */
public interface ISelectedColumn extends IBasicColumn
{
	/**
	 * It returns the number of the column according to the sequence in the
	 * select for the query.
	 *
	 * @return the number of the column in the SELECT
	 */
	public int getNumber();

	/**
	 * It indicates if the column is required to appear always in the query
	 * for the selected parts, does not matter if it is visible to user or not
	 *
	 * @return true if the column should appear in the query
	 */
	public boolean isRequired();
}
