/*
 * Ordered list of selected table columns that can be looked up by alias and column name, keyed as
 * alias.name. checkForRequiedColumns walks a whole join tree and appends each required column not
 * already present. Each appended column gets the next position number and its field's default
 * width in pixels. sortColumnsByIndex then orders the entries by column number.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import nextapp.echo.app.Extent;

public class TSelectedTableColumnList extends ArrayListMap <TSelectedTableColumn> {

    private static final long serialVersionUID = 3063386698259175367L;
    
    
    public TSelectedTableColumnList() {
        super();
    }    
    
    public void addColumn(String tableAlias, String columnName, int columnNumber, int columnSize, int columnSizeUnit) {
        super.add(new TSelectedTableColumn(tableAlias, columnName, columnNumber, columnSize, columnSizeUnit));
    }
    
    /**
     * Depth-first walk: this table's required columns first, then each child table in list order.
     * Each new entry takes size() as its column number, so numbering continues after the existing
     * entries; with 3 columns present, the next required one gets 3 and the one after it gets 4.
     * The width is read from the field definition found by the column's original name.
     */
    public void checkForRequiedColumns(TJoinTable tj) {
        if (tj == null) {
            return;
        }
        if (tj.getColumns() != null) {
            TTableDef tableDef = tj.getTableDef();
            for (Enumeration<TJoinColumn> en = tj.getColumns().elements(); en.hasMoreElements(); ) {
                TJoinColumn col = en.nextElement();
                if (col.isRequired()) {
                    TFieldDef fdef = tableDef.getField(col.getOrgNazwaPola());
                    // The alias comes from the column's owner, which TJoinTableColumns set when
                    // the column was added.
                    TSelectedTableColumn selCol = new TSelectedTableColumn(
                            col.getOwner().getTableAlias(),
                            col.getOrgNazwaPola(),
                            size(),
                            fdef.getDefaultColumnWidth(),
                            Extent.PX);
                    // Skips the column when contains reports it already present;
                    // TSelectedTableColumn.equals compares alias and name only.
                    if (!contains(selCol)) {
                        add(selCol);
                    }
                }
            }
        }
        if (tj.getJoinTables() != null ) {
            for (TJoinTable joinTable: tj.getJoinTables()) {
                checkForRequiedColumns(joinTable);
            }
        }    
    }
    
    /**
     * Builds the same key as getKey(column), so get("t", "NAME") finds the column stored as
     * t.NAME.
     */
    public TSelectedTableColumn get(String tableAlias, String columnName) {
        return get(getKey(tableAlias, columnName));
    }     
    
    /**
     * Sorts in place by ascending columnNumber, and keeps the relative order of equal numbers.
     */
    public void sortColumnsByIndex() {
        Collections.sort(this, new ColumnComparator());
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
    protected String getKey(TSelectedTableColumn column) {
        if (column != null) {
            return column.getSqlRepresentation();
        }
        return super.getKey(column);
    }

    
    /**
     * Compares by columnNumber only: 2 against 5 gives -1, 5 against 2 gives 1.
     */
    private class ColumnComparator implements Comparator <TSelectedTableColumn> {
        public int compare(TSelectedTableColumn sc1, TSelectedTableColumn sc2) {
            //porownanie odbywa sie na kolumnie columnNumber
            if (sc1.getColumnNumber() == sc2.getColumnNumber()) {
                return 0;
            } else if (sc1.getColumnNumber() > sc2.getColumnNumber()) {
                return 1;
            } else if (sc1.getColumnNumber() < sc2.getColumnNumber()) {
                return -1;
            }
            return 0;
        }    
    }
}
