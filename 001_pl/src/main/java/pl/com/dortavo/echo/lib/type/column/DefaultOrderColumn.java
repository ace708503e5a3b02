/*
 * Basic column paired with an order type from TSqlOrderByObject.OrderTypes, fixed at construction;
 * nothing here reads the field definition, so no DBStructure lookup happens unless getFieldDef is
 * called.
 */
package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

public class DefaultOrderColumn extends DefaultBasicColumn implements
		IOrderColumn
{
	/* --- Fields ---------------------------------------------------- */

	private final TSqlOrderByObject.OrderTypes orderType;

	/* --- Public methods -------------------------------------------- */
	public DefaultOrderColumn(String tableAlias, String tableName,
			String name, String nameAlias,
			TSqlOrderByObject.OrderTypes orderType)
	{
		super(tableAlias, tableName, name, nameAlias);
		this.orderType = orderType;
	}

	/* --- Implementation of IOrderColumn interface ------------------- */
	public TSqlOrderByObject.OrderTypes getOrderType()
	{
		return this.orderType;
	}
}
