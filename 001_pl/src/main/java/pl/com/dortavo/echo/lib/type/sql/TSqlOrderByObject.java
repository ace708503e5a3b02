/*
 * One ORDER BY column, with an optional table alias and a sort direction, that is compared against
 * select-list entries.
 */
package pl.com.dortavo.echo.lib.type.sql;

public class TSqlOrderByObject {

	public enum OrderTypes {
		ASC, DESC, NOT_SORTED
	}

	private final String tableAlias;
	private final String columnName;
	private final OrderTypes orderType;
	
	public TSqlOrderByObject(String tableAlias, String columnName,
			OrderTypes orderType) {
		super();
		this.tableAlias = tableAlias;
		this.columnName = columnName;
		this.orderType = orderType;
	}

	/**
	 * Equal only to a TSqlSelectObject whose table alias and original column name both match, with
	 * two nulls counting as a match; an object of any other type is never equal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof TSqlSelectObject) {
			TSqlSelectObject selectObject = (TSqlSelectObject) obj;
			if (this.tableAlias != null){
				if (selectObject.getTableAlias() == null) {
					return false;
				}
			}
			if (this.columnName != null) {
				if (selectObject.getOrginalColumnName() == null) {
					return false;
				}
			}
			if ((this.tableAlias == null ? selectObject.getTableAlias() == null : this.tableAlias.equals(selectObject.getTableAlias()))
			 && (this.columnName == null ? selectObject.getOrginalColumnName() == null : this.columnName.equals(selectObject.getOrginalColumnName()))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The alias prefix is left out when it is null, and the direction prints as its constant name,
	 * for example "k.ID DESC" or "ID ASC".
	 */
	public String toString() {
		StringBuffer sql = new StringBuffer();
		if (tableAlias != null) {
			sql.append(tableAlias);
			sql.append(".");
		}
		sql.append(columnName);
		sql.append(" ");
		sql.append(orderType);
		return sql.toString();
	}
}
