package pl.com.dortavo.echo.lib.type.column;

import java.util.Comparator;

import pl.com.dortavo.echo.lib.type.TFieldDef;

/**
 * A labeled column with the display settings used in a table view.
 */
public interface ITableColumn extends ILabeledColumn
{
	public static class ColumnNumberComparator
			implements Comparator<ITableColumn>
	{
		public int compare(ITableColumn column, ITableColumn otherColumn)
		{
			// Both numbers must be non-null, because > and < unbox them. The == check compares
			// Integer references, so equal values can reach the final else, which also returns 0.
			if (column.getNumber() == otherColumn.getNumber())
				return 0;

			if (column.getNumber() > otherColumn.getNumber())
			{
				return 1;
			}
			else if (column.getNumber() < otherColumn.getNumber())
			{
				return -1;
			}
			else
			{
				return 0;
			}
		}
	}

	/**
	 * It returns the number of the column
	 * @return the column number
	 */
	public Integer getNumber();

	/**
	 * It returns type of renderer for the value that the column delivers
	 * @return the enumerator for the type of renderer
	 */
	public TFieldDef.RodzajWysw getRodzajWysw();

	/**
	 * It returns the width of the column on screen
	 * @return the size of the column on screen
	 */
	public Integer getSize();

	/**
	 * It returns the unit of the width of the column on the screen
	 * @return the unit of the width of the column on the screen
	 */
	public Integer getSizeUnit();

	public boolean isSortable();

	public boolean isSearchable();

	public void setSize(Integer size);

	public void setSizeUnit(Integer sizeUnit);
}
