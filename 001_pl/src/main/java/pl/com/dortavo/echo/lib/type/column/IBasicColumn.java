package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.TFieldDef;

/**
 * The simplest definition of column. This is the base interface for almost
 * every column type for all queries. It contains references to the column
 * itself and to the table that column belongs to, the field description and
 * the alias name for it.
 */
public interface IBasicColumn
{
	/**
	 * It returns reference to description of the field
	 * @return the field description
	 */
	public TFieldDef getFieldDef();

	/**
	 * It returns the name of the column
	 * @return the name of the column
	 */
	public String getName();

	/**
	 * It returns the alias name for the column
	 * @return the alias name of the column
	 */
	public String getNameAlias();

	/**
	 * It returns the alias name of the table that the column belongs
	 * @return alias name for the table
	 */
	public String getTableAlias();

	/**
	 * It returns the name of the table that the column belongs to
	 * @return name of the table
	 */
	public String getTableName();
}
