/*
 * No-op ITableColumn whose getters all return null or false and whose setters discard their
 * argument, so a subclass overrides only the members it needs.
 */
package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.TFieldDef;

/**
 * Util implementation of the table column for the specific objects.
 */
public class TableColumnAdapter implements ITableColumn
{
	/* --- Implementation of ITableColumn interface ------------------ */
	public Integer getNumber()
	{
		return null;
	}

	/* --- Implementation of ILabeledColumn and IBasicColumn --------- */
	public TFieldDef getFieldDef()
	{
		return null;
	}

	public String getLabel()
	{
		return null;
	}

	public String getLabelEx()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public String getNameAlias()
	{
		return null;
	}

	public String getTableAlias()
	{
		return null;
	}

	public String getTableLabel()
	{
		return null;
	}

	public String getTableLabelEx()
	{
		return null;
	}

	public String getTableName()
	{
		return null;
	}

	/* --- Implementation of ITableColumn interface ------------------ */
	public TFieldDef.RodzajWysw getRodzajWysw()
	{
		return null;
	}

	public Integer getSize()
	{
		return null;
	}

	public Integer getSizeUnit()
	{
		return null;
	}

	public boolean isSearchable()
	{
		return false;
	}

	public boolean isSortable()
	{
		// Both flags are false unless overridden, so a plain subclass yields a column that is
		// neither sortable nor searchable.
		return false;
	}

	/* --- Setting size ---------------------------------------------- */
	public void setSize(Integer size)
	{ }

	/**
	 * Setters ignore their value, so getSize and getSizeUnit keep returning null after a resize
	 * unless both setter and getter are overridden.
	 */
	public void setSizeUnit(Integer sizeUnit)
	{ }
}
