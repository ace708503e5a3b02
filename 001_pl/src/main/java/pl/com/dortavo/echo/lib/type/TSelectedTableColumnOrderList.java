/*
 * Holds the sort entries of a view in the order they were added and supports lookup by alias and
 * column name through its ArrayListMap base. Each entry is keyed as alias.name, or as the bare
 * name when the alias is null.
 */
package pl.com.dortavo.echo.lib.type;

import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

public class TSelectedTableColumnOrderList extends ArrayListMap <TSelectedTableColumnOrder> {

    private static final long serialVersionUID = 748957803698491631L;
    
    public TSelectedTableColumnOrderList() {
        super();
    }    
    
    public void addColumn(String tableAlias, String columnName, TSqlOrderByObject.OrderTypes orderType) {
        add(new TSelectedTableColumnOrder(tableAlias, columnName, orderType));
    }
    
    /**
     * Builds the same key as getKey(column) below, so get("t", "NAME") finds the entry added for
     * t.NAME.
     */
    public TSelectedTableColumnOrder get(String tableAlias, String columnName) {
        return get(getKey(tableAlias, columnName));
    }     

    private String getKey(String tableAlias, String columnName) {
        StringBuffer buff = new StringBuffer();
        if (tableAlias != null) {
            buff.append(tableAlias);
            buff.append(".");
        }
        buff.append(columnName);
        return buff.toString();
    }    
    
    @Override
    protected String getKey(TSelectedTableColumnOrder column) {
        if (column != null) {
            return getKey(column.getTableAlias(), column.getColumnName());
        }
        return super.getKey(column);
    }    
}
