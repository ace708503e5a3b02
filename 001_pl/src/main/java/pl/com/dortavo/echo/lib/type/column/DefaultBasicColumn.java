/*
 * Column descriptor holding a table alias, a table name, a column name and a column alias, with
 * the field definition looked up from DBStructure on first request and cached afterwards. The
 * labeled and table subclasses call getFieldDef in their constructors to fill default labels and
 * display settings, so for them the lookup happens at construction.
 */
package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.util.database.DBStructure;

public class DefaultBasicColumn implements IBasicColumn
{
	/* --- Fields ---------------------------------------------------- */
	private String tableAlias;
	private String tableName;
	private String name;
	private String nameAlias;
	private TFieldDef fieldDef;

	/* --- Public methods -------------------------------------------- */
	public DefaultBasicColumn(String tableAlias, String tableName,
			String name, String nameAlias)
	{
		super();
		this.tableAlias = tableAlias;
		this.tableName = tableName;
		this.name = name;
		// A null alias falls back to the column name; for example, name "ID" with alias null gives
		// alias "ID".
		this.nameAlias = (nameAlias != null) ? nameAlias : name;
	}

	/* --- Implementation of IBasicColumn interface ------------------- */
	public TFieldDef getFieldDef()
	{
		// DBStructure is queried once per instance, but a null result from getField leaves the
		// cache empty, so the next call looks it up again.
		if (this.fieldDef == null)
		{
			this.fieldDef = DBStructure.getTable(this.getTableName())
					.getField(this.getName());
			return this.fieldDef;
		}
		else
			return this.fieldDef;
	}

	public String getName()
	{
		return this.name;
	}

	public String getNameAlias()
	{
		return this.nameAlias;
	}

	public String getTableAlias()
	{
		return this.tableAlias;
	}

	public String getTableName()
	{
		return this.tableName;
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		this.tableAlias = null;
		this.tableName = null;
		this.name = null;
		this.nameAlias = null;
	}
}
