/*
 * Holds a static, process-wide registry of table definitions keyed by table name, with the map
 * created lazily on first use.
 */
package pl.com.dortavo.echo.lib.util.database;

import java.util.Hashtable;

import pl.com.dortavo.echo.lib.type.TTableDef;

public class DBStructure {
    private DBStructure() {
    }

    private static Hashtable<String, TTableDef> tables;

    public static void dispose() {
        if (tables != null) {
            tables.clear();
        }
    }

    /**
     * Returns null only while the map has never been created. After that, an unknown name throws,
     * and this includes names looked up after dispose has emptied the map.
     */
    public static TTableDef getTable(String tableName) {
        if (tables == null) {
            return null;
        }
        if (!tables.containsKey(tableName)) {
            throw new IllegalArgumentException("Table definition: " + tableName + " not registred.");
        }
        return tables.get(tableName);
    }

    public static Hashtable<String, TTableDef> getTables() {
        if (tables == null) {
            tables = new Hashtable<String, TTableDef>();
        }
        return tables;
    }

    /**
     * The first definition registered under a name wins; later ones with the same name are
     * ignored.
     */
    public static void registerTable(TTableDef table) {
        if (tables == null) {
            tables = new Hashtable<String, TTableDef>();
        }
        if (!tables.containsKey(table.getName())) {
            tables.put(table.getName(), table);
        }
    }

}
