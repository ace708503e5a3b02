/*
 * Groups join columns by table alias and name: each TJoinColumnMapKey maps to a list, and
 * putColumn appends to it, creating the list on first use.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapa kolumn dostępnych przy zapytaniu z joinem
 * 
 */
public class TJoinColumnMap extends HashMap<TJoinColumnMapKey, List<TJoinColumn>> {

	private static final long serialVersionUID = 853013952464371199L;

	public List<TJoinColumn> getColumns(String tableAlias, String tableName) {

		List<TJoinColumn> columns = null;

		// A null alias or name returns null without a lookup, even though keys themselves accept
		// null fields.
		if (tableAlias != null && tableName != null) {
			columns = super.get(new TJoinColumnMapKey(tableAlias, tableName));
		}

		return columns;
	}

	/**
	 * Dopisuje nową kolumnę do listy
	 */
	public List<TJoinColumn> putColumn(TJoinColumnMapKey key, TJoinColumn column) {
		List<TJoinColumn> columns = get(key);
		if (columns == null) {
			columns = new ArrayList<TJoinColumn>();
		}
		columns.add(column);
		// Returns the previous mapping: null on the first column for a key, otherwise the same
		// list that was just extended.
		return super.put(key, columns);
	}

}
