/*
 * A list of arbitrary values with a case-insensitive, locale-aware comparator and an in-place
 * sort. sortTable orders the list with ComparableComparator, which uses the values' own compareTo
 * where possible and falls back to the lexical comparator otherwise. Descending order swaps the
 * arguments.
 */
package pl.com.dortavo.echo.lib.type;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class TTableObject extends ArrayList<Object>
{
	private static final long serialVersionUID = -2679143227105943060L;

	/**
	 * Orders nulls first, then compares the upper-cased toString() values with the default-locale
	 * Collator, so "abc" and "ABC" compare as 0.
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
			Collections.sort(this, new ComparableComparator(ascending));
	}

	private static class ComparableComparator implements Comparator<Object>
	{
		boolean direction = true;
		
		public ComparableComparator(boolean direction)
		{
			setDirection(direction);
		}
		
		@Override
		public int compare(Object firstValue, Object secondValue)
		{
			// Ascending compares first to second and descending swaps them; for example, 1 and 2
			// give -1 ascending and 1 descending.
			if (direction)
			{
				// Only the receiving value is checked for Comparable, so Strings use their own
				// case-sensitive compareTo rather than LEXICAL_COMPARATOR.
				if (firstValue instanceof Comparable)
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
				if (secondValue instanceof Comparable)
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
