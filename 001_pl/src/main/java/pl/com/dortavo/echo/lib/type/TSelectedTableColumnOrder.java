/*
 * Records one ORDER BY entry for a view: table alias, column name and an order type from
 * TSqlOrderByObject.OrderTypes. equals matches it against any IBasicColumn by alias and name.
 * toString renders alias.name followed by the order type in parentheses.
 */
package pl.com.dortavo.echo.lib.type;

import pl.com.dortavo.echo.lib.type.column.IBasicColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

public class TSelectedTableColumnOrder {

    private String columnName;
    private TSqlOrderByObject.OrderTypes orderType;
    private String tableAlias;

    public TSelectedTableColumnOrder(String tableAlias, String columnName, TSqlOrderByObject.OrderTypes orderType) {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
        this.orderType = orderType;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches an IBasicColumn when both aliases are null or equal and the names are equal; the
        // order type is not compared. Any other object, including another
        // TSelectedTableColumnOrder, falls back to Object identity.
        if (obj instanceof IBasicColumn) {
            IBasicColumn col = (IBasicColumn) obj;
            String altCol = col.getTableAlias();
            String name = col.getName();
            if ((tableAlias == null ? altCol == null : tableAlias.equals(altCol)) && columnName.equals(name)) {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }

    public String getColumnName() {
        return columnName;
    }

    public TSqlOrderByObject.OrderTypes getOrderType() {
        return orderType;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setOrderType(TSqlOrderByObject.OrderTypes orderType) {
        this.orderType = orderType;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    /**
     * Each part is optional: alias t, column NAME and an order type give t.NAME (type), using the
     * type's toString. With no alias the result is NAME (type).
     */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        if (tableAlias != null) {
            buff.append(tableAlias);
            buff.append(".");
        }
        if (columnName != null) {
            buff.append(columnName);
        }
        if (orderType != null) {
            buff.append(" (");
            buff.append(orderType);
            buff.append(")");
        }
        return buff.toString();
    }
}
