/*
 * Ordered list of selected detail columns that can also be looked up by table alias and column
 * name through its ArrayListMap base. Each entry is keyed by its alias.name form, and
 * sortColumnsByIndex reorders the list by column number.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.Collections;
import java.util.Comparator;

public class TSelectedDetailsColumnList extends ArrayListMap <TSelectedDetailsColumn> {

    private static final long serialVersionUID = 3063386698259175367L;
    
    public TSelectedDetailsColumnList() {
        super();
    }    
    
    public void addColumn(String tableAlias, String columnName, int columnNumber) {
        add(new TSelectedDetailsColumn (tableAlias, columnName, columnNumber));
    }
    
    /**
     * Builds the key the same way getKey(column) does for stored entries, so get("t", "NAME")
     * finds the column stored as t.NAME. A null alias looks up the bare name.
     */
    public TSelectedDetailsColumn get(String  tableAlias, String columnName) {
        return get(getKey(tableAlias, columnName));
    } 
    
    /**
     * Sorts in place by ascending columnNumber. Collections.sort is stable, so entries with equal
     * numbers keep their current relative order.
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
    protected String getKey(TSelectedDetailsColumn column) {
        if (column != null) {
            return column.getSqlRepresentation();
        }
        return super.getKey(column);
    }

    
    /**
     * Compares by columnNumber only: 2 against 5 gives -1, 5 against 2 gives 1, and equal numbers
     * give 0.
     */
    private class ColumnComparator implements Comparator <TSelectedDetailsColumn> {
        public int compare(TSelectedDetailsColumn sc1, TSelectedDetailsColumn sc2) {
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
