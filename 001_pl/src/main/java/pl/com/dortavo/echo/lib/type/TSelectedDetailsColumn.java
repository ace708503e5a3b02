/*
 * Records one selected column by table alias, column name and position number, and renders itself
 * as alias.name for SQL text or lookup keys. The equals(TJoinColumn) overload matches it against a
 * join column defined in a TJoinTable.
 */
package pl.com.dortavo.echo.lib.type;

public class TSelectedDetailsColumn {
    
    private String columnName;
    private int columnNumber;
    private String tableAlias;
    
    public TSelectedDetailsColumn(String tableAlias, String columnName, int columnNumber) {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
        this.columnNumber = columnNumber;
    }
    
    /**
     * This overloads equals and does not override Object.equals, so collection methods that call
     * equals(Object) never reach it. It matches when the join column's owner has the same alias
     * and either the original or the new field name equals columnName. A column with no owner
     * never matches.
     */
    public boolean equals(TJoinColumn col) {
        boolean result = false;
        
        if (col == null) {
            return false;
        }
        
        if (col.getOwner() == null) {
            return false;
        }    
        if (tableAlias.equals(col.getOwner().getTableAlias())&& 
            (columnName.equals(col.getOrgNazwaPola()) || columnName.equals(col.getNazwaPola()))) {
            
            result = true;
        }
        return result;
    }    


    public String getColumnName() {
        return columnName;
    }

    public int getColumnNumber() {
        return columnNumber;
    }
    /**
     * Alias and name joined by a dot, or the bare name when alias is null: alias t with column
     * NAME gives t.NAME.
     */
    public String getSqlRepresentation() {
        StringBuffer buff = new StringBuffer();
        if (tableAlias != null) {
            buff.append(tableAlias);
            buff.append(".");
        }
        buff.append(columnName);
        return buff.toString();
    }    
    
    public String getTableAlias() {
        return tableAlias;
    }
    
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }
    
    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }
    
    @Override
    public String toString() {
        // Unlike getSqlRepresentation, a null alias prints as the text null followed by the dot.
        return tableAlias + "." + columnName + " (no: " + columnNumber + ")";
    }
}
