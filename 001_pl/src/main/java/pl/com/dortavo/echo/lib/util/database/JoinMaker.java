/*
 * Builds SQL text for a grid view over a master table and its joins: a count query, a list query
 * with ordering and the setStronnicowanie settings, and a single-row details query. It holds the
 * master table, the selected table, details and order column lists, and five optional Criterion
 * filters, each of which is treated as inactive when null. From these it caches the TSqlSelect,
 * TSqlFrom and TTableColumnList objects that the builders use. A getter rebuilds its cached object
 * when the object is null or masterTableChanged is true. setMasterTable sets that flag, and it
 * stays true until a caller passes false to setMasterTableChanged, so until then every call
 * rebuilds. setMasterTable should come before the column-list setters, because those setters build
 * their objects from the master table held at call time.
 */
package pl.com.dortavo.echo.lib.util.database;

import java.util.List;

import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.database.criterion.Restrictions;
import pl.com.dortavo.echo.lib.type.TJoinTable;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlBuilder;
import pl.com.dortavo.echo.lib.type.sql.TSqlFrom;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderBy;
import pl.com.dortavo.echo.lib.type.sql.TSqlSelect;

public class JoinMaker {

    private Criterion fastSearchFilter;
    private Criterion treeFilter;
    private Criterion additionalFilter;
    private TSqlFrom sqlFrom;
    private TSqlFrom sqlFromForDetails;
    private TSqlSelect sqlSelectForTable;
    private TSqlSelect sqlSelectForDetails;
    private Criterion whereProg;
    private Criterion windowFilter;

    private TTableColumnList allVisibleColumnList;
    /**
     * While true, every lazy getter rebuilds its object instead of reusing the cached one.
     */
    private boolean masterTableChanged = false;
    private TJoinTable masterTable;
    private TSelectedTableColumnList selectedColumnList;
    private TSelectedTableColumnOrderList selectedColumnOrderList;
    private TSelectedDetailsColumnList selectedDetailsColumnList;
    private TTableColumnList visibleDetailsColumnList;
    private TTableColumnList visibleTableColumnList;

    public String createCountQuery(boolean aDistinct, boolean aFormat) {
        TSqlBuilder sqlBuilder = createSqlBuilderForCountQuery(aDistinct);
        return sqlBuilder.getSelectCountQuery(aFormat);
    }

    /**
     * The three paging arguments go unchanged to setStronnicowanie, and aFormatowane goes to
     * getSelectQuery.
     */
    public String createQuery(boolean aDistinct, boolean aStronnicowanie, int aIleWierszy, int aRozpocznijOd, boolean aFormatowane) {
        TSqlBuilder sqlBuilder = createSqlBuilderForQuery(aDistinct, aStronnicowanie, aIleWierszy, aRozpocznijOd);
        return sqlBuilder.getSelectQuery(aFormatowane);
    }

    public String createQueryForSingleRow(int aRowId, boolean aFormatowane) {
        TSqlBuilder sqlBuilder = createSqlBuilderForSingleRowQuery(aRowId);
        return sqlBuilder.getSelectQuery(aFormatowane);
    }

    /**
     * Uses the table select and from clauses with all five filters, but adds no ORDER BY and fixes
     * setStronnicowanie to (false, 0, 0), so the count covers every matching row.
     */
    public TSqlBuilder createSqlBuilderForCountQuery(boolean aDistinct) {
        TSqlBuilder sqlBuilder = new TSqlBuilder();
        sqlBuilder.setDistinctQuery(aDistinct);
        sqlBuilder.setStronnicowanie(false, 0, 0);
        sqlBuilder.setSelect(getSelectForTable());
        sqlBuilder.setFrom(getFromForTable());
        sqlBuilder.setProgramFilter(getWhereProg());
        sqlBuilder.setWindowFilter(getWhereFilter());
        sqlBuilder.setFastSearchFilter(getFastSearchFilter());
        sqlBuilder.setTreeFilter(getTreeFilter());
        sqlBuilder.setAdditionalFilter(getAdditionalFilter());
        return sqlBuilder;
    }

    /**
     * Calls getOrderBy, which iterates selectedColumnOrderList, so that list must be set before
     * this is called.
     */
    public TSqlBuilder createSqlBuilderForQuery(boolean aDistinct, boolean aStronnicowanie, int aIleWierszy, int aRozpocznijOd) {
        TSqlBuilder sqlBuilder = new TSqlBuilder();
        sqlBuilder.setDistinctQuery(aDistinct);
        sqlBuilder.setStronnicowanie(aStronnicowanie, aIleWierszy, aRozpocznijOd);
        sqlBuilder.setSelect(getSelectForTable());
        sqlBuilder.setFrom(getFromForTable());
        sqlBuilder.setProgramFilter(getWhereProg());
        sqlBuilder.setWindowFilter(getWhereFilter());
        sqlBuilder.setFastSearchFilter(getFastSearchFilter());
        sqlBuilder.setTreeFilter(getTreeFilter());
        sqlBuilder.setAdditionalFilter(getAdditionalFilter());
        sqlBuilder.setOrderBy(getOrderBy());
        return sqlBuilder;
    }

    /**
     * Applies only the program, tree and additional filters, plus an equality on the master join
     * column. The window and fast search filters are left out, so the row is found even when a
     * grid filter would hide it.
     */
    public TSqlBuilder createSqlBuilderForSingleRowQuery(int aRowId) {
        TSqlBuilder sqlBuilder = new TSqlBuilder();
        sqlBuilder.setDistinctQuery(false);
        sqlBuilder.setStronnicowanie(false, 0, 0);
        sqlBuilder.setSelect(getSelectForDetails());
        sqlBuilder.setFrom(getFromForDetails());
        sqlBuilder.setProgramFilter(getWhereProg());
        sqlBuilder.setTreeFilter(getTreeFilter());
        sqlBuilder.setAdditionalFilter(getAdditionalFilter());
        sqlBuilder.setWhereRowId(getWhereRowId(aRowId));
        return sqlBuilder;
    }

    /**
     * Built from the master table alone, without any selected column list.
     */
    public TTableColumnList getAllVisibleColumnList() {
        if (allVisibleColumnList == null || isMasterTableChanged()) {
            allVisibleColumnList = new TTableColumnList(masterTable);
        }
        return allVisibleColumnList;
    }

    /**
     * Returns null until setMasterTable has been called.
     */
    public String getMasterTableIdColumnName() {
        if (masterTable == null) {
            return null;
        }
        return masterTable.getJoinColumn();
    }

    public TSelectedTableColumnList getSelectedColumnList() {
        return selectedColumnList;
    }

    public TSelectedTableColumnOrderList getSelectedColumnOrderList() {
        return selectedColumnOrderList;
    }

    public TSelectedDetailsColumnList getSelectedDetailsColumnList() {
        return selectedDetailsColumnList;
    }

    public TSqlSelect getSelectForDetails() {
        if (sqlSelectForDetails == null || isMasterTableChanged()) {
            sqlSelectForDetails = new TSqlSelect(masterTable, selectedDetailsColumnList);
        }
        return sqlSelectForDetails;
    }

    public TSqlSelect getSelectForTable() {
        if (sqlSelectForTable == null || isMasterTableChanged()) {
            sqlSelectForTable = new TSqlSelect(masterTable, selectedColumnList);
        }
        return sqlSelectForTable;
    }

    public TTableColumnList getVisibleDetailsColumnList() {
        if (visibleDetailsColumnList == null || isMasterTableChanged()) {
            visibleDetailsColumnList = new TTableColumnList(masterTable, selectedDetailsColumnList);
        }
        return visibleDetailsColumnList;
    }

    public TTableColumnList getVisibleTableColumnList() {
        if (visibleTableColumnList == null || isMasterTableChanged()) {
            visibleTableColumnList = new TTableColumnList(masterTable, selectedColumnList);
        }
        return visibleTableColumnList;
    }

    public boolean isAdditionalFilterActive() {
        return additionalFilter != null;
    }

    public boolean isFaseSearchFilterActive() {
        return fastSearchFilter != null;
    }

    public boolean isMasterTableChanged() {
        return masterTableChanged;
    }

    public boolean isTreeFilterActive() {
        return treeFilter != null;
    }

    public boolean isWhereProgFilterActive() {
        return whereProg != null;
    }

    public boolean isWindowFilterActive() {
        return windowFilter != null;
    }

    public void setAdditionalFilter(Criterion aFilter) {
        additionalFilter = aFilter;
    }

    public void setFastSearchFilter(Criterion aFilter) {
        fastSearchFilter = aFilter;
    }

    /**
     * Rejects a null table and any join type other than jtMaster. The cached objects are not
     * cleared here; they are rebuilt lazily because the flag is set to true.
     */
    public void setMasterTable(TJoinTable aMasterTable) {
        if (aMasterTable == null) {
            throw new IllegalArgumentException("Master table can not be null.");
        }
        if (!aMasterTable.getJoinType().equals(TJoinTable.JoinTypes.jtMaster)) {
            throw new IllegalArgumentException("The type of table: " + aMasterTable.getTableName() + " must be JoinTypes.jtMaster.");
        }
        masterTable = aMasterTable;
        setMasterTableChanged(true);
    }

    public void setMasterTableChanged(boolean aMasterTableChanged) {
        masterTableChanged = aMasterTableChanged;
    }

    public void setProgramFilter(Criterion aProgramFilter) {
        whereProg = aProgramFilter;
    }

    public void setSelectedColumnOrderList(TSelectedTableColumnOrderList aList) {
        selectedColumnOrderList = aList;
    }

    /**
     * Rebuilds the select, from and visible lists eagerly rather than waiting for the getters. The
     * from clause is built from the new select, so the order of these steps matters.
     */
    public void setSelectedDetailsColumnList(TSelectedDetailsColumnList aList) {
        sqlSelectForDetails = new TSqlSelect(masterTable, aList);
        sqlFromForDetails = new TSqlFrom(masterTable, sqlSelectForDetails);
        selectedDetailsColumnList = aList;
        visibleDetailsColumnList = new TTableColumnList(masterTable, selectedDetailsColumnList);
    }

    /**
     * Elements that are not ITableColumn are skipped, but i still counts list positions. For
     * example, [colA, "x", colB] records colA at position 0 and colB at position 2.
     */
    public void setSelectedDetailsColumnListFromVisibleColumnList(List<?> aVisibleColumnList) {
        TSelectedDetailsColumnList selectedColumns = new TSelectedDetailsColumnList();
        for (int i = 0; i < aVisibleColumnList.size(); i++) {
            Object element = aVisibleColumnList.get(i);
            if (element instanceof ITableColumn) {
                ITableColumn column = (ITableColumn) element;
                selectedColumns.addColumn(column.getTableAlias(), column.getName(), i);
            }
        }
        setSelectedDetailsColumnList(selectedColumns);
    }

    /**
     * The select and from clauses are built from aList before checkForRequiedColumns runs on it,
     * and the visible list is built after that check.
     */
    public void setSelectedTableColumnList(TSelectedTableColumnList aList) {
        sqlSelectForTable = new TSqlSelect(masterTable, aList);
        sqlFrom = new TSqlFrom(masterTable, sqlSelectForTable);
        aList.checkForRequiedColumns(masterTable);
        selectedColumnList = aList;
        visibleTableColumnList = new TTableColumnList(masterTable, selectedColumnList);
    }

    public void setSelectedTableColumnListFromVisibleColumnList(List<?> aVisibleColumnList) {
        TSelectedTableColumnList selectedColumns = new TSelectedTableColumnList();
        for (int i = 0; i < aVisibleColumnList.size(); i++) {
            Object element = aVisibleColumnList.get(i);
            if (element instanceof ITableColumn) {
                ITableColumn column = (ITableColumn) element;
                // Unlike the details variant, table columns also carry their size and size unit.
                selectedColumns.addColumn(column.getTableAlias(), column.getName(), i, column.getSize(), column.getSizeUnit());
            }
        }
        setSelectedTableColumnList(selectedColumns);
    }

    public void setTreeFilter(Criterion aFilter) {
        treeFilter = aFilter;
    }

    public void setWindowFilter(Criterion aFilter) {
        windowFilter = aFilter;
    }

    private Criterion getAdditionalFilter() {
        return additionalFilter;
    }

    private Criterion getFastSearchFilter() {
        return fastSearchFilter;
    }

    private TSqlFrom getFromForDetails() {
        if (sqlFromForDetails == null || isMasterTableChanged()) {
            sqlFromForDetails = new TSqlFrom(masterTable, getSelectForDetails());
        }
        return sqlFromForDetails;
    }

    private TSqlFrom getFromForTable() {
        if (sqlFrom == null || isMasterTableChanged()) {
            sqlFrom = new TSqlFrom(masterTable, getSelectForTable());
        }
        return sqlFrom;
    }

    /**
     * Not cached: a new ORDER BY is built on each call, with columns added in the order of the
     * selected order list.
     */
    private TSqlOrderBy getOrderBy() {
        TSqlOrderBy orderBy = new TSqlOrderBy(getSelectForTable());
        for (TSelectedTableColumnOrder column : selectedColumnOrderList) {
            orderBy.addOrderColumn(column.getTableAlias(), column.getColumnName(), column.getOrderType());
        }
        return orderBy;
    }

    private Criterion getTreeFilter() {
        return treeFilter;
    }

    private Criterion getWhereFilter() {
        return windowFilter;
    }

    private Criterion getWhereProg() {
        return whereProg;
    }

    /**
     * With aId 42, this compares the master table's join column, qualified by its table name and
     * alias, against Integer 42.
     */
    private Criterion getWhereRowId(int aId) {
        return new Criterion(Restrictions.eq(masterTable.getTableName(), masterTable.getTableAlias(),
                masterTable.getJoinColumn(), Integer.valueOf(aId)));
    }

}
