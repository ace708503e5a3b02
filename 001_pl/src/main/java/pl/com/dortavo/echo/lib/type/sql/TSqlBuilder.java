/*
 * Assembles SELECT and SELECT COUNT statements as text from parts set on the builder: a TSqlSelect
 * column list, a TSqlFrom join list, an optional TSqlOrderBy, up to six Criterion filters, and
 * paging and distinct flags. Callers set the parts through the setters and then call
 * getSelectQuery or getSelectCountQuery. Both methods read the same fields and build clauses in
 * the order SELECT, FROM, WHERE, adding ORDER BY for the row query only. The formatted flag
 * switches separators between newlines with tabs and single spaces.
 */
package pl.com.dortavo.echo.lib.type.sql;

import pl.com.dortavo.echo.lib.database.criterion.Criterion;

public class TSqlBuilder {
	/**
	 * Keywords used while building; toString returns the SQL text, so appending ORDER_BY writes
	 * "ORDER BY" with a space rather than the constant name.
	 */
	private enum SQL {
    	WHERE("WHERE"),
    	SELECT("SELECT"),
    	FROM("FROM"),
    	ORDER_BY("ORDER BY"),
    	GROUP_BY("GROUP BY"),
    	COUNT("COUNT"),
    	DISTINCT("DISTINCT"),
    	FIRST("FIRST"),
    	SKIP("SKIP");
    	
    	private String command;
    	
    	private SQL(String command) {
			this.command = command;
		}
    	
    	public String toString() {
    		return command;
    	};
    }


	private Criterion additionalFilter;
	private boolean distinctQuery = false;
	private Criterion fastSearchFilter;
	private TSqlFrom from;
	/**
	 * Row count and start offset for paging; they are written into the query only when stronnicuj
	 * is true.
	 */
	private int ileWierszy;
	private TSqlOrderBy orderBy;
	private Criterion programFilter;
	private int rozpocznijOd;
	private TSqlSelect select;
	private boolean stronnicuj = false;
	private Criterion treeFilter;
	private Criterion whereRowId;
	private Criterion windowFilter;

	public Criterion getAdditionalFilter() {
		return additionalFilter;
	}

	public Criterion getFastSearchFilter() {
		return fastSearchFilter;
	}

	public TSqlFrom getFrom() {
		return from;
	}

	public int getIleWierszy() {
		return ileWierszy;
	}

	public TSqlOrderBy getOrderBy() {
		return orderBy;
	}

	public Criterion getProgramFilter() {
		return programFilter;
	}

	public int getRozpocznijOd() {
		return rozpocznijOd;
	}

	public TSqlSelect getSelect() {
		return select;
	}

	/**
	 * Counts rows for the same FROM and WHERE as getSelectQuery, ignoring the column list, paging
	 * and ordering. Requires from to be set and to hold a master table, since getSqlCount
	 * dereferences both.
	 */
	public String getSelectCountQuery(boolean formatted) {

		StringBuffer sql = new StringBuffer();
		sql.append(SQL.SELECT).append(" ");
		sql.append((formatted ? "\n\t" : " "));
		sql.append(getSqlCount());
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));
		sql.append(SQL.FROM).append(" ");
		sql.append(getFrom().toSqlString(formatted));
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));
		sql.append(getWhere(formatted));
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));

		return sql.toString();
	}

	/**
	 * Requires select and from to be set. With paging of 20 rows from offset 40 and distinct off,
	 * the output starts with SELECT FIRST 20 SKIP 40, followed by the select list.
	 */
	public String getSelectQuery(boolean formatted) {

		StringBuffer sql = new StringBuffer();
		sql.append(SQL.SELECT).append(" ");
		sql.append(getSqlStronnicuj());
		sql.append(getSqlDistinct());
		sql.append((formatted ? "\n" : " "));
		sql.append(getSelect().toSqlString(formatted));
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));
		sql.append(SQL.FROM).append(" ");
		sql.append(getFrom().toSqlString(formatted));
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));
		sql.append(getWhere(formatted));
		sql.append((formatted ? "" : " "));
		sql.append((formatted ? "\n" : ""));
		sql.append(getSqlOrderBy(formatted));

		return sql.toString();
	}

	public Criterion getTreeFilter() {
		return treeFilter;
	}

	public Criterion getWhereRowId() {
		return whereRowId;
	}

	public Criterion getWindowFilter() {
		return windowFilter;
	}

	public boolean isDistinctQuery() {
		return distinctQuery;
	}

	public boolean isStronnicuj() {
		return stronnicuj;
	}

	public void setAdditionalFilter(Criterion additionalFilter) {
		this.additionalFilter = additionalFilter;
	}

	public void setDistinctQuery(boolean distinctQuery) {
		this.distinctQuery = distinctQuery;
	}

	public void setFastSearchFilter(Criterion fastSearchFilter) {
		this.fastSearchFilter = fastSearchFilter;
	}

	public void setFrom(TSqlFrom from) {
		this.from = from;
	}

	public void setIleWierszy(int ileWierszy) {
		this.ileWierszy = ileWierszy;
	}

	public void setOrderBy(TSqlOrderBy orderBy) {
		this.orderBy = orderBy;
	}

	public void setProgramFilter(Criterion programFilter) {
		this.programFilter = programFilter;
	}

	public void setRozpocznijOd(int rozpocznijOd) {
		this.rozpocznijOd = rozpocznijOd;
	}

	public void setSelect(TSqlSelect select) {
		this.select = select;
	}

	/**
	 * Sets the paging flag, row count and offset together; setStronnicuj alone leaves the earlier
	 * count and offset in place.
	 */
	public void setStronnicowanie(boolean stronnicuj, int ileWierszy, int rozpocznijOd) {
		this.stronnicuj = stronnicuj;
		this.ileWierszy = ileWierszy;
		this.rozpocznijOd = rozpocznijOd;
	}

	public void setStronnicuj(boolean stronnicuj) {
		this.stronnicuj = stronnicuj;
	}

	public void setTreeFilter(Criterion treeFilter) {
		this.treeFilter = treeFilter;
	}

	public void setWhereRowId(Criterion whereRowId) {
		this.whereRowId = whereRowId;
	}

	public void setWindowFilter(Criterion windowFilter) {
		this.windowFilter = windowFilter;
	}

	/**
	 * Counts the master table's join column, qualified by its alias when one is set; with distinct
	 * on, alias "m" and column "ID", this yields COUNT(DISTINCT m.ID).
	 */
	private String getSqlCount() {
		StringBuffer sql = new StringBuffer();
		sql.append("COUNT(");
		sql.append(getSqlDistinct());
		if (getFrom().getMasterTable().getTableAlias() != null) {
			sql.append(getFrom().getMasterTable().getTableAlias());
			sql.append(".");
		}
		sql.append(getFrom().getMasterTable().getTableJoinColumn());
		sql.append(")");
		return sql.toString();
	}

	private String getSqlDistinct() {
		if (distinctQuery) {
			StringBuffer sql = new StringBuffer();
			sql.append(SQL.DISTINCT);
			sql.append(" ");
			return sql.toString();
		} else {
			return "";
		}
	}

	/**
	 * Returns empty text when orderBy is null or has no entries, so the ORDER BY keyword is never
	 * written without columns.
	 */
	private String getSqlOrderBy(boolean formatted) {
		if (orderBy != null){
			if (orderBy.size() > 0) {
				StringBuffer sql = new StringBuffer();
	
				sql.append(SQL.ORDER_BY);
				sql.append(formatted ? "\n" : " ");
	
				sql.append(orderBy.toSqlString(formatted));
	
				return sql.toString();
			}
		}
		return "";
	}

	/**
	 * Emits "FIRST n SKIP m " right after SELECT; for ileWierszy 20 and rozpocznijOd 40 that is
	 * "FIRST 20 SKIP 40 ".
	 */
	private String getSqlStronnicuj() {
		if (stronnicuj) {
			StringBuffer sql = new StringBuffer();
			sql.append(SQL.FIRST);
			sql.append(" ");
			sql.append(ileWierszy);
			sql.append(" ");
			sql.append(SQL.SKIP);
			sql.append(" ");
			sql.append(rozpocznijOd);
			sql.append(" ");
			return sql.toString();
		} else {
			return "";
		}
	}

	/**
	 * The WHERE keyword is written only if at least one of the six filters is set; otherwise the
	 * result is empty. The filters are chained in a fixed order: the chain starts from
	 * programFilter, each further filter is passed to andCriterion, and the combined criterion
	 * renders the condition text.
	 */
	private String getWhere(boolean formatted) {
		StringBuffer result = new StringBuffer();
		
		if (getProgramFilter() != null || getWindowFilter() != null ||
				getFastSearchFilter() != null || getTreeFilter() != null ||
				getAdditionalFilter() != null || getWhereRowId() != null) {

			result.append(SQL.WHERE);
			result.append((formatted ? "" : " "));
	
			Criterion where = new Criterion(getProgramFilter());
			where.andCriterion(getWindowFilter())
				 .andCriterion(getFastSearchFilter())
				 .andCriterion(getTreeFilter())
				 .andCriterion(getAdditionalFilter())
				 .andCriterion(getWhereRowId());
			
			result.append(where.toSqlString(formatted, true, 0));
			
		}
		
		return result.toString();
	}
	
}
