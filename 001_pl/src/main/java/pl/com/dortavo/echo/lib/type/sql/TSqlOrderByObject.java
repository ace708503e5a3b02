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

	public boolean equals(Object obj) {
		if (obj instanceof TSqlSelectObject) {
			TSqlSelectObject nreObject = (TSqlSelectObject) obj;
			if (this.tableAlias != null){
				if (nreObject.getTableAlias() == null) {
					return false;
				}
			}
			if (this.columnName != null) {
				if (nreObject.getOrginalColumnName() == null) {
					return false;
				}
			}
			if ((this.tableAlias == null ? nreObject.getTableAlias() == null : this.tableAlias.equals(nreObject.getTableAlias()))
			 && (this.columnName == null ? nreObject.getOrginalColumnName() == null : this.columnName.equals(nreObject.getOrginalColumnName()))) {
				return true;
			}
		}
		return false;
	}
	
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
