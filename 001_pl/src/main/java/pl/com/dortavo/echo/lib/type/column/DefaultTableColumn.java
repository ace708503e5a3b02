/*
 * Labeled column with on-screen display settings: renderer kind, width and width unit, position
 * number and sortable and searchable flags. Each setting left null in the constructor is taken
 * from the field definition, while width and unit stay mutable for later resizing. Columns order
 * by label through compareTo, and compare equal on label, name, aliases, renderer kind and table
 * alias and name.
 */
package pl.com.dortavo.echo.lib.type.column;

import java.text.Collator;

import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.type.TFieldDef;

public class DefaultTableColumn extends DefaultLabeledColumn implements
		ITableColumn, Comparable<ITableColumn>
{
	private TFieldDef.RodzajWysw rodzajWysw;
	private Integer size;
	private Integer sizeUnit;
	private Integer number;
	private final boolean sortable;
	private final boolean searchable;

	public DefaultTableColumn(String alias, String tableName, String name,
			String nameAlias, String label, String labelEx, String tableLabel,
			String tableLabelEx, TFieldDef.RodzajWysw rodzajWysw, Integer size,
			Integer sizeUnit, Integer number, Boolean sortable,
			Boolean searchable)
	{
		super(alias, tableName, name, nameAlias, label, labelEx, tableLabel,
				tableLabelEx);
		// A null argument means the field definition's value is used; an explicit Boolean FALSE
		// for sortable or searchable overrides a field that allows it.
		this.rodzajWysw = (rodzajWysw != null) ? rodzajWysw : this
				.getFieldDef().getRodzajWysw();
		this.size = (size != null) ? size : this.getFieldDef()
				.getDefaultColumnWidth();
		// Non-positive widths, whether explicit or from the field, become 100; for example, size 0
		// or a field default width of -1 both yield 100, in the unit chosen below, pixels unless
		// given.
		if (this.size <= 0)
		{
			this.size = 100;
		}
		this.sizeUnit = (sizeUnit != null) ? sizeUnit : Extent.PX;
		this.number = number;
		this.sortable = (sortable != null) ? sortable : this.getFieldDef().isSortable();
		this.searchable = (searchable != null) ? searchable : this.getFieldDef().isSearchable();
	}

	/* --- Implementation of Comparable interface -------------------- */
	public int compareTo(ITableColumn column)
	{
		// Null labels sort before any non-null label; otherwise labels are upper-cased and
		// compared with the default-locale Collator, so "abc" and "ABC" compare equal.
		String label = this.getLabel();
		String otherLabel = column.getLabel();

		if (label == null && otherLabel == null)
			return 0;

		if (label != null && otherLabel == null)
			return 1;

		if (label == null && otherLabel != null)
			return -1;

		return Collator.getInstance().compare(label.toUpperCase(),
				otherLabel.toUpperCase());
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof ITableColumn)
		{
			ITableColumn column = (ITableColumn) o;

			// Number, size, unit and the flags are ignored, so two columns differing only in width
			// are equal; non-column objects fall back to identity through Object.equals.
			if (this.getLabel().equals(column.getLabel())
					&& this.getName().equals(column.getName())
					&& this.getNameAlias().equals(column.getNameAlias())
					&& this.getRodzajWysw().equals(column.getRodzajWysw())
					&& this.getTableAlias().equals(column.getTableAlias())
					&& this.getTableName().equals(column.getTableName()))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return super.equals(o);
		}
	}

	/* --- Implementation of ITableColumn interface ------------------ */
	public Integer getNumber()
	{
		return this.number;
	}

	public TFieldDef.RodzajWysw getRodzajWysw()
	{
		return this.rodzajWysw;
	}

	public Integer getSize()
	{
		return this.size;
	}

	public Integer getSizeUnit()
	{
		return this.sizeUnit;
	}

	public boolean isSearchable()
	{
		return this.searchable;
	}

	public boolean isSortable()
	{
		return this.sortable;
	}

	/* --- Mutable ITableColumn methods ------------------------------ */
	public void setSize(Integer size)
	{
		this.size = size;
	}

	public void setSizeUnit(Integer sizeUnit)
	{
		this.sizeUnit = sizeUnit;
	}

	@Override
	public String toString()
	{
		return this.getLabel();
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		this.rodzajWysw = null;
		this.size = null;
		this.sizeUnit = null;
		this.number = null;
	}
}
