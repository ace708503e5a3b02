/*
 * Records a selected table column: its alias, name, position number, and a width with its unit.
 * equals matches it against a join column from a TJoinTable or against another selected column, by
 * alias and name only. That lets a membership check in a list recognise a column already chosen,
 * whatever its number or size.
 */
package pl.com.dortavo.echo.lib.type;

public class TSelectedTableColumn {

    private String columnName;
    private int columnNumber;
    private int columnSize;
    private int columnSizeUnit;
    private String tableAlias;

    public TSelectedTableColumn(String tableAlias, String columnName, int columnNumber,
        int columnSize, int columnSizeUnit) {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
        this.columnNumber = columnNumber;
        this.columnSize = columnSize;
        this.columnSizeUnit = columnSizeUnit;
    }

    /**
     * A TJoinColumn matches when its owner has this alias and either its original or its new field
     * name equals columnName. Another TSelectedTableColumn matches when alias and name are equal.
     * Number, size and unit are never compared, and any other object falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TJoinColumn) {
            TJoinColumn col = (TJoinColumn) obj;
            boolean result = false;
            
            if (col == null) {
                return false;
            }
            
            // A join column not yet added to a table has no owner and never matches.
            if (col.getOwner() == null) {
                return false;
            }    
            if (tableAlias.equals(col.getOwner().getTableAlias())&& 
                (columnName.equals(col.getOrgNazwaPola()) || columnName.equals(col.getNazwaPola()))) {
                
                result = true;
            }
            return result;
        } else if (obj instanceof TSelectedTableColumn) {
            TSelectedTableColumn col = (TSelectedTableColumn) obj;
            boolean result = false;
            
            if (col == null) {
                return false;
            }
            
            if (tableAlias.equals(col.getTableAlias())&& 
                columnName.equals(col.getColumnName())) {
                
                result = true;
            }
            return result;
        } 
    
        return super.equals(obj);
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public int getColumnSizeUnit() {
        return columnSizeUnit;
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

    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public void setColumnSizeUnit(int columnSizeUnit) {
        this.columnSizeUnit = columnSizeUnit;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    @Override
    public String toString() {
        // A null alias prints as the text null followed by the dot, unlike getSqlRepresentation.
        return tableAlias + "." + columnName + " (no: " + columnNumber + ", size: " + columnSize
            + ", unit: " + columnSizeUnit + ")";
    }
}
