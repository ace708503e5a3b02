/*
 * A list of rows, each either a List of cells or a single value, that sortTable sorts in place by
 * one column. The sort compares values by their natural order when they are Comparable and
 * otherwise by case-insensitive, locale-aware text, where nulls come first.
 */
package pl.com.dortavo.echo.lib.type;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TTableObject extends ArrayList<Object>
{
	private static final long serialVersionUID = -2679143227105943060L;

	/**
	 * Nulls sort before any value, and two nulls are equal; other values compare their uppercased
	 * toString text with the default-locale Collator, so "abc" equals "ABC".
	 */
	public static final Comparator<Object> LEXICAL_COMPARATOR = new Comparator<Object>()
	{
		@Override
		public int compare(Object firstValue, Object secondValue)
		{
			if (firstValue == null && secondValue == null) 
				return 0;
			else if (firstValue != null && secondValue == null) 
				return 1;
			else if (firstValue == null && secondValue != null) 
				return -1;
			else 
				return Collator.getInstance().compare(firstValue.toString().toUpperCase(), secondValue.toString().toUpperCase());
		}
	};

	public TTableObject()
	{
		super();
	}

	public TTableObject(Collection<?> c)
	{
		super();
		addAll(c);
	}

	public void sortTable(int columnIndex, boolean ascending)
	{
		if (size() > 0)
			Collections.sort(this, new ComparableComparator(columnIndex, ascending));
	}

	private static class ComparableComparator implements Comparator<Object>
	{
		boolean direction = true;
		private final int columnIndex;
		
		public ComparableComparator(int columnIndex, boolean direction)
		{
			this.columnIndex = columnIndex;
			setDirection(direction);
		}
		
		// wiersz-lista porownywany wartoscia wskazanej kolumny (jak w DefaultSortableTableModel.getValueAt)
		private Object columnValue(Object row)
		{
			if (row instanceof List)
				return columnIndex < ((List<?>) row).size() ? ((List<?>) row).get(columnIndex) : null;
			return row;
		}
		
		@Override
		public int compare(Object firstValue, Object secondValue)
		{
			firstValue = columnValue(firstValue);
			secondValue = columnValue(secondValue);
			if (direction)
			{
				// The natural order is used only when the other value is non-null; for example, 3
				// against null goes to the text comparison and returns 1.
				if (firstValue instanceof Comparable && secondValue != null)
				{
					return ((Comparable<Object>)firstValue).compareTo(secondValue);
				}
				else
				{
					return LEXICAL_COMPARATOR.compare(firstValue, secondValue);
				}
			}
			else
			{
				// For descending order the arguments are swapped, which reverses every result, so
				// nulls move to the end.
				if (secondValue instanceof Comparable && firstValue != null)
				{
					return ((Comparable<Object>)secondValue).compareTo(firstValue);
				}
				else
				{
					return LEXICAL_COMPARATOR.compare(secondValue, firstValue);
				}
			}
		}
		
		public void setDirection(boolean direction)
		{
			this.direction = direction;
		}
	}
}
