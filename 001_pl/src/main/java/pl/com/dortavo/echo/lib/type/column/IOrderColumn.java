package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

/**
 * It contains also the order type for the column
 */
public interface IOrderColumn extends IBasicColumn
{
	/**
	 * Returns the sort direction applied to this column.
	 */
	public TSqlOrderByObject.OrderTypes getOrderType();
}
