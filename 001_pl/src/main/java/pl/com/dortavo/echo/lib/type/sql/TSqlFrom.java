/*
 * Flattens a tree of TJoinTable nodes into an ordered list of FROM entries and renders that list
 * as the body of a FROM clause. The constructor walks the tree depth first. It keeps the master
 * table, required tables, and any table needed by a selected column, either directly or through
 * its descendants. Parents come before their children, so each join's ON clause refers to an alias
 * that has already been introduced.
 */
package pl.com.dortavo.echo.lib.type.sql;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import pl.com.dortavo.echo.lib.type.TJoinColumn;
import pl.com.dortavo.echo.lib.type.TJoinTable;

public class TSqlFrom extends ArrayList<TSqlFromObject>{

	private static final long serialVersionUID = 1513031597573209277L;
	
	private final TSqlSelect selectedColumns;
	
	public TSqlFrom(TJoinTable joinTables, TSqlSelect selectedColumns) {
		super();
		// Must be assigned before the tree walk, because childNeedParent reads it to decide which
		// tables to keep.
		this.selectedColumns = selectedColumns;
		// Utworz liste klauzuli FROM
		fillSqlFromList(joinTables);
	}
	
	/**
	 * Returns the first master entry, or null if the list has none.
	 */
	public TSqlFromObject getMasterTable() {
		TSqlFromObject result = null;
		int count = size();
		for (int i = 0; i < count; i++) {
			TSqlFromObject fromObj = get(i);
			if(fromObj.isMasterTable()) {
				result = fromObj;
				break;
			}
		}
		return result;
	}

	/**
	 * The master entry gets no leading separator when formatted and one space otherwise; each join
	 * entry starts on a new tab-indented line when formatted.
	 */
	public String toSqlString(boolean formatted) {
		StringBuffer sql = new StringBuffer();

		for (int i = 0; i < size(); i++) {
			TSqlFromObject obj = get(i);
			
			if (obj.isMasterTable()) {
				sql.append((formatted ? "" : " "));
			}else {
				sql.append((formatted ? "\n\t" : " "));
			}
			
			sql.append(obj.toSqlString(formatted));
		}

		return sql.toString();
	}

	public String toString() {
		StringBuffer sql = new StringBuffer();

		for (int i = 0; i < size(); i++) {
			TSqlFromObject elem = get(i);
			sql.append(elem);
			if(i != size()-1) sql.append(" ");
		}

		return sql.toString();

	}
	
	/**
	 * A root table (one with no owner) yields false. Otherwise the result is true if the table
	 * itself has a selected column or any descendant does, so an intermediate table is kept when
	 * only a deeper table is used.
	 */
	private boolean childNeedParent(TJoinTable joinTable) {
		if (joinTable.getOwner() == null) {
			return false;
		} else {
			if (isJoinTableIncludeSelectedColumns(joinTable, selectedColumns)) {
				return true;
			} else	if (joinTable.getJoinTables() != null) {
				Iterator<TJoinTable> iterator = joinTable.getJoinTables().iterator();
				while (iterator.hasNext()) {
					TJoinTable tJoinTable = iterator.next();
					if (childNeedParent(tJoinTable)) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Pre-order walk: a node is added before its children are visited, and its children are
	 * visited even when the node itself is left out.
	 */
	private void fillSqlFromList(TJoinTable joinTable) {
		if (joinTable != null) {
			if (joinTable.getJoinType().equals(TJoinTable.JoinTypes.jtMaster)) {
				add(new TSqlFromObject(joinTable));
			} else if (childNeedParent(joinTable) || joinTable.isRequired()) {
				add(new TSqlFromObject(joinTable));
			}
			
			if (joinTable.getJoinTables() != null) {
				Iterator<TJoinTable> iterator2 = joinTable.getJoinTables().iterator();
				while (iterator2.hasNext()) {
					TJoinTable tJoinTable2 = iterator2.next();
					fillSqlFromList(tJoinTable2);
				}
			}
		}
	}
	
	
	/**
	 * Nested scan over join columns and selected columns that stops at the first match; a null or
	 * empty column set yields false.
	 */
	private boolean isJoinTableIncludeSelectedColumns(TJoinTable joinTable, TSqlSelect selectedColumns) {
		if (joinTable == null) {
			return false;
		}
		
		if (joinTable.getColumns() == null) {
			return false;
		}
		
		if (joinTable.getColumns().size() == 0) {
			return false;
		}
		
		Enumeration<TJoinColumn> tJoinColumnenumeration = joinTable.getColumns().elements();
		while (tJoinColumnenumeration.hasMoreElements()) {
			// jakas kolumna w JoinTable
			TJoinColumn joinColumn = tJoinColumnenumeration.nextElement();
			Iterator<TSqlSelectObject> selectIterator = selectedColumns.iterator();
			while (selectIterator.hasNext()){
				// jakas kolumna w SqlSelect
				TSqlSelectObject selectObject = selectIterator.next();
				if (selectObject.equals(joinColumn)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
}
