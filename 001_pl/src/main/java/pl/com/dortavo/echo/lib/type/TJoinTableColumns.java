/*
 * Holds the columns of one join table, keyed by field name, and stamps the owning TJoinTable on
 * each column as it is added. Because it is a Hashtable, it rejects null keys and values and keeps
 * no insertion order.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.Enumeration;
import java.util.Hashtable;

public class TJoinTableColumns extends Hashtable <String, TJoinColumn> {

    private static final long serialVersionUID = -8730108403807499137L;
    
    private final TJoinTable owner;
    
    public TJoinTableColumns(TJoinTable owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * The key is the new field name when one is set, otherwise the original name, so two columns
     * that resolve to the same key leave only the later one. If both names are null, put throws
     * NullPointerException.
     */
    public void addColumn(TJoinColumn column) {
        column.setOwner(owner);
        if (column.getNazwaPola() != null) {
            put(column.getNazwaPola(), column);
        } else {
            put(column.getOrgNazwaPola(), column);
        }    
    }
    
    public TJoinColumn getColumn(String name) {
        return get(name);
    }    
    
    @Override
    public String toString() {
        // Joins the columns' texts with a comma and a space; an empty map yields an empty string.
        StringBuffer buff = new StringBuffer();
        for (Enumeration<TJoinColumn> en = elements(); en.hasMoreElements(); ) {
            buff.append(en.nextElement());
            buff.append(", ");
        }    
        // remove the trailing separator
        if (buff.length() >= 2) {
            buff.replace(buff.length() - 2, buff.length(), "");
        }
        return buff.toString();
    }
}
