/*
 * Basic column extended with its position in the SELECT list and a flag marking it as required;
 * both are fixed at construction, and no field-definition lookup happens here.
 */
package pl.com.dortavo.echo.lib.type.column;

public class DefaultSelectedColumn extends DefaultBasicColumn implements
		ISelectedColumn
{
	/* --- Fields ---------------------------------------------------- */

	private final int number;
	private final boolean required;

	/* --- Public methods -------------------------------------------- */
	public DefaultSelectedColumn(String tableAlias, String tableName,
			String name, String nameAlias, int number, boolean required)
	{
		super(tableAlias, tableName, name, nameAlias);
		this.number = number;
		this.required = required;
	}

	/* --- Implementation of ISelectedColumn interface ---------------- */
	public int getNumber()
	{
		return this.number;
	}

	public boolean isRequired()
	{
		return this.required;
	}
}
