package pl.com.dortavo.echo.lib.type.column;

import java.text.Collator;
import java.util.Comparator;

/**
 * It describes the labeled column that should contains several labels,
 * as just a simple, for cases when user need a short label, and an expanded
 * label to present to user what that column contains in details. It is also
 * included a table labels to show whom column belongs to.
 */
public interface ILabeledColumn extends IBasicColumn
{
	/**
	 * It returns the column label in simple and short form.
	 * @return the simple and short label for the column
	 */
	String getLabel();

	/**
	 * It returns column label expanded, for better understand what
	 * is in the column
	 * @return the expanded label of the column
	 */
	String getLabelEx();

	/**
	 * It returns table label in simple and short form.
	 * @return the simple and short label for the table
	 */
	String getTableLabel();

	/**
	 * It returns the expanded label of the table that the column belongs
	 * @return the expanded label of the table
	 */
	String getTableLabelEx();

	/**
	 * The comparator for sorting the labeled columns by the label
	 */
	public static class ColumnLabelComparator implements Comparator<ILabeledColumn>
	{
		/**
		 * Null labels sort before non-null ones. Others are upper-cased and compared with the
		 * default-locale Collator, so the order depends on the JVM locale.
		 */
		public int compare(ILabeledColumn column, ILabeledColumn otherColumn)
		{
			String label = column.getLabel();
			String otherLabel = otherColumn.getLabel();

			if (label == null && otherLabel == null)
				return 0;

			if (label != null && otherLabel == null)
				return 1;

			if (label == null && otherLabel != null)
				return -1;

			// A Collator is fetched on every comparison.
			return Collator.getInstance().compare(label.toUpperCase(),
					otherLabel.toUpperCase());
		}
	}
}
