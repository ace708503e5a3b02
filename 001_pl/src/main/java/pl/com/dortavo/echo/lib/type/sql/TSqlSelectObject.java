/*
 * Describes one SELECT entry: a table alias, the original column name, an optional output alias
 * and a column number used only for ordering. Equality between entries ignores the number. Two
 * extra equals overloads match an entry against a join column or a selected table column, and
 * toString renders the SQL fragment.
 */
package pl.com.dortavo.echo.lib.type.sql;

import pl.com.dortavo.echo.lib.type.TJoinColumn;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumn;

public class TSqlSelectObject
{
	private final String tableAlias;
	private final String orginalColumnName;
	private final String asColumnName;
	private final int columnNumber;

	public TSqlSelectObject(String tableAlias, String orginalColumnName, String asColumnName,
			int columnNumber)
	{
		super();
		this.tableAlias = tableAlias;
		this.orginalColumnName = orginalColumnName;
		this.asColumnName = asColumnName;
		this.columnNumber = columnNumber;
	}

	/**
	 * Compares the output alias, original name and table alias, with null equal only to null. The
	 * column number is left out, matching hashCode.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TSqlSelectObject other = (TSqlSelectObject) obj;
		if (asColumnName == null)
		{
			if (other.asColumnName != null)
				return false;
		}
		else if (!asColumnName.equals(other.asColumnName))
			return false;
		if (orginalColumnName == null)
		{
			if (other.orginalColumnName != null)
				return false;
		}
		else if (!orginalColumnName.equals(other.orginalColumnName))
			return false;
		if (tableAlias == null)
		{
			if (other.tableAlias != null)
				return false;
		}
		else if (!tableAlias.equals(other.tableAlias))
			return false;
		return true;
	}

	/**
	 * An output alias set here must equal the column's field name. After that, original names and
	 * table aliases must both match, and null here matches only null there. The early returns rule
	 * out a missing owner before the final check reads its alias. Example: ("t","ID",null) matches
	 * a column with original name "ID" whose owner has alias "t", whatever its field name.
	 */
	public boolean equals(TJoinColumn column)
	{

		if ((tableAlias != null) && (column.getOwner() == null))
		{
			return false;
		}

		if ((tableAlias != null) && (column.getOwner().getTableAlias() == null))
		{
			return false;
		}

		if ((orginalColumnName != null) && (column.getOrgNazwaPola() == null))
		{
			return false;
		}

		if ((asColumnName != null) && ((column.getNazwaPola() == null) || (!asColumnName.equals(column.getNazwaPola()))))
		{
			return false;
		}

		if ((orginalColumnName == null ? column.getOrgNazwaPola() == null : orginalColumnName.equals(column.getOrgNazwaPola()))
				&& (tableAlias == null ? (column.getOwner() == null || column.getOwner().getTableAlias() == null)
						: tableAlias.equals(column.getOwner().getTableAlias())))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Needs the selected column's alias and name to equal this entry's table alias and original
	 * name. It is false when either is null, and the output alias is not compared.
	 */
	public boolean equals(TSelectedTableColumn column)
	{
		if (column.getTableAlias() == null)
			return false;

		if (column.getColumnName() == null)
			return false;

		if (column.getTableAlias().equals(tableAlias)
				&& column.getColumnName().equals(orginalColumnName))
			return true;
		else
			return false;
	}

	public String getAsColumnName()
	{
		return asColumnName;
	}

	public int getColumnNumber()
	{
		return columnNumber;
	}

	public String getOrginalColumnName()
	{
		return orginalColumnName;
	}

	public String getTableAlias()
	{
		return tableAlias;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((asColumnName == null) ? 0 : asColumnName.hashCode());
		result = prime * result + ((orginalColumnName == null) ? 0 : orginalColumnName.hashCode());
		result = prime * result + ((tableAlias == null) ? 0 : tableAlias.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		StringBuffer sql = new StringBuffer();

		if (tableAlias != null)
		{
			sql.append(tableAlias);
			sql.append(".");
		}

		sql.append(orginalColumnName);

		// The first test compares references, so " AS alias" is skipped only when both fields hold
		// the same String object. Example: ("t","ID","Id") renders as "t.ID AS Id" and
		// (null,"ID",null) as "ID".
		if (((orginalColumnName != asColumnName)) && (asColumnName != null))
		{
			sql.append(" AS ");
			sql.append(asColumnName);
		}

		return sql.toString();
	}
}
