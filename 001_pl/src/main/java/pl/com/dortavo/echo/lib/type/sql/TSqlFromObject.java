/*
 * Holds one FROM entry, either the master table or a joined table, and renders it as SQL text.
 * Values come either field by field or from a TJoinTable, and every field except the owner alias
 * is fixed at construction.
 */
package pl.com.dortavo.echo.lib.type.sql;

import pl.com.dortavo.echo.lib.type.TJoinTable;

public class TSqlFromObject {

	private final TJoinTable.JoinTypes joinType;
	private final String tableAlias;
	private final String tableName;
	private final String tableJoinColumn;
	/**
	 * Not final because the TJoinTable constructor sets it only when the table has an owner; for a
	 * root table it stays null.
	 */
	private String ownerTableAlias;
	private final String ownerTableJoinColumn;
	private final String tableWhere;

	public TSqlFromObject(TJoinTable.JoinTypes joinType, String tableAlias,
			String tableName, String tableJoinColumn, String ownerTableAlias,
			String ownerTableJoinColumn, String tableWhere) {
		super();
		this.joinType = joinType;
		this.tableAlias = tableAlias;
		this.tableName = tableName;
		this.tableJoinColumn = tableJoinColumn;
		this.ownerTableAlias = ownerTableAlias;
		this.ownerTableJoinColumn = ownerTableJoinColumn;
		this.tableWhere = tableWhere;
	}

	public TSqlFromObject(TJoinTable joinTable) {
		super();
		this.joinType = joinTable.getJoinType();
		this.tableAlias = joinTable.getTableAlias();
		this.tableName = joinTable.getTableName();
		this.tableJoinColumn = joinTable.getJoinColumn();
		if (joinTable.getOwner() != null) {
			this.ownerTableAlias = joinTable.getOwner().getTableAlias();
		}
		this.ownerTableJoinColumn = joinTable.getOwnerJoinColumn();
		this.tableWhere = joinTable.getTableWhere();
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public String getTableJoinColumn() {
		return tableJoinColumn;
	}

	/**
	 * True only for the jtMaster join type; TSqlFrom uses this to find the master entry and to
	 * choose separators.
	 */
	public boolean isMasterTable() {
		if (joinType.equals(TJoinTable.JoinTypes.jtMaster)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A master entry renders as "name alias". A left outer join of table KLIENT with alias k,
	 * joining k.ID to owner z's column KLIENT_ID, renders as "LEFT OUTER JOIN KLIENT k ON (k.ID =
	 * z.KLIENT_ID)". A non-null tableWhere is added inside the parentheses after AND, on a new
	 * double-tabbed line when formatted. Join types with no case of their own get no join keyword.
	 */
	public String toSqlString(boolean formatted) {
		String join = null;
		switch (joinType) {
		case jtMaster:
			join = "";
			break;
		case jtInner:
			join = "INNER JOIN ";
			break;
		case jtLeftOuter:
			join = "LEFT OUTER JOIN ";
			break;
		case jtRightOuter:
			join = "RIGHT OUTER JOIN ";
			break;
		case jtFullOuter:
			join = "FULL OUTER JOIN ";
			break;
		default:
			join = "";
			break;
		}

		StringBuffer sql = new StringBuffer();

		if (joinType.equals(TJoinTable.JoinTypes.jtMaster)) {
			sql.append(tableName).append(" ");
			sql.append(tableAlias);
		} else {
			sql.append(join);
			sql.append(tableName).append(" ");
			sql.append(tableAlias).append(" ");
			sql.append("ON (");
			sql.append(tableAlias);
			sql.append(".");
			sql.append(tableJoinColumn);
			sql.append(" = ");
			sql.append(ownerTableAlias);
			sql.append(".");
			sql.append(ownerTableJoinColumn);
			if (tableWhere != null) {
				sql.append((formatted ? "\n\t\t" : ""));
				sql.append(" AND ");
				sql.append(tableWhere);
			}
			sql.append(")");
		}

		return sql.toString();
	}

	/**
	 * Produces the same text as the unformatted toSqlString; the tableWhere condition always stays
	 * on the same line.
	 */
	public String toString() {
		String join = null;
		switch (joinType) {
		case jtMaster:
			join = "";
			break;
		case jtInner:
			join = "INNER JOIN ";
			break;
		case jtLeftOuter:
			join = "LEFT OUTER JOIN ";
			break;
		case jtRightOuter:
			join = "RIGHT OUTER JOIN ";
			break;
		case jtFullOuter:
			join = "FULL OUTER JOIN ";
			break;
		default:
			join = "";
			break;
		}

		StringBuffer sql = new StringBuffer();

		if (joinType.equals(TJoinTable.JoinTypes.jtMaster)) {
			sql.append(tableName);
			sql.append(" ");
			sql.append(tableAlias);
		} else {
			sql.append(join);
			sql.append(tableName);
			sql.append(" ");
			sql.append(tableAlias);
			sql.append(" ");
			sql.append("ON (");
			sql.append(tableAlias);
			sql.append(".");
			sql.append(tableJoinColumn);
			sql.append(" = ");
			sql.append(ownerTableAlias);
			sql.append(".");
			sql.append(ownerTableJoinColumn);
			if (tableWhere != null) {
				sql.append(" AND ");
				sql.append(tableWhere);
			}
			sql.append(")");
		}

		return sql.toString();
	}
}
