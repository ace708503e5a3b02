/*
 * Keeps ORDER BY entries limited to columns of a given select list and renders them as a
 * comma-separated list.
 */
package pl.com.dortavo.echo.lib.type.sql;

import java.util.ArrayList;
import java.util.Iterator;

public class TSqlOrderBy extends ArrayList<TSqlOrderByObject> {

	private static final long serialVersionUID = 2473665958495151901L;
	private final TSqlSelect selectedColumns;

	public TSqlOrderBy(TSqlSelect selectedColumns) {
		super();
		this.selectedColumns = selectedColumns;
	}

	public void addOrderColumn(String tableAlias, String columnName, TSqlOrderByObject.OrderTypes orderType) {
		TSqlOrderByObject obj = new TSqlOrderByObject(tableAlias, columnName, orderType);
		addOrderColumn(obj);
	}
	
	/**
	 * The entry is added once for each select object it equals (same table alias and original
	 * column name); if none matches, it is not added.
	 */
	public void addOrderColumn(TSqlOrderByObject orderObject) {
		Iterator<TSqlSelectObject> selectIterator = selectedColumns.iterator();
		while (selectIterator.hasNext()){
			TSqlSelectObject selectObject = selectIterator.next();
			if (orderObject.equals(selectObject)) {
				add(orderObject);
			}
		}
	}

	/**
	 * Entries "k.NAZWA ASC" and "k.ID DESC" give "k.NAZWA ASC,k.ID DESC" unformatted; when
	 * formatted, each entry starts with a tab and each comma is followed by a newline.
	 */
	public String toSqlString(boolean formatted) {
		StringBuffer sql = new StringBuffer();

		for (int i = 0; i < size(); i++) {
			TSqlOrderByObject obj = get(i);
			sql.append((formatted ? "\t" : ""));
			sql.append(obj);
			if (i != size() - 1){
				sql.append(",");
				if (formatted) {
					sql.append("\n");
				}
			}
		}

		return sql.toString();
	}

	public String toString() {
		StringBuffer sql = new StringBuffer();

		for (int i = 0; i < size(); i++) {
			TSqlOrderByObject obj = get(i);
			sql.append(obj);
			if (i != size() - 1){
				sql.append(",");
			}
		}
		return sql.toString();
	}

}
