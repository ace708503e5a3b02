/*
 * Runs raw SQL through the JDBC connection of the current Hibernate session and turns the result
 * into one of three shapes: a single int such as a row count, a table of rows keyed by primary
 * key, or a flat list of label/value pairs for row details. Each public method follows the same
 * path. It begins a transaction, prepares and runs the query, reads every row, closes the result
 * set and the statement, and commits. On any exception it passes the statement to
 * closeAfterFailure, which closes it and rolls back, and then rethrows the error as a
 * MessageException carrying a localized message. The log and error texts come from the Res
 * container, which the constructor binds to the client's current locale.
 */
package pl.com.dortavo.echo.lib.util.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.TDetailsTableObject;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.TTableRowObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlSelect;
import pl.com.dortavo.echo.lib.type.sql.TSqlSelectObject;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;

public class DBManager extends HibernateSessionProvider {

    /**
     * Message templates, each used as a MessageFormat pattern with a single argument: the SQL text
     * on success, or the exception message on failure.
     */
    private class Res {
        private String gettingData;
        private String gettingDataCount;
        private String gettingDataCountFailed;
        private String gettingDataFailed;
        private String gettingDataForRow;
        private String gettingDataForRowFailed;
    }

    private static final long serialVersionUID = -716696287815066260L;
    private static Logger log = Logger.getLogger(DBManager.class);

    /**
     * Filled by the ResourceManager.bind call in the constructor, so every method assumes it has
     * already been populated.
     */
    @ResourceContainer
    private Res res;

    public DBManager() {
        ResourceManager.bind(this, ClientLocale.getCurrent());
    }

    /**
     * Flattens the whole result into one list with one entry per column per row, in row order: a
     * query returning 1 row of 5 columns gives 5 entries, and 2 such rows give 10.
     */
    public ArrayList<TDetailsTableObject> getDetailsForSelectedRowFromDB(
            String pSqlQuery, List<ITableColumn> tableColumns,
            TSqlSelect sqlSelect) throws MessageException {
        PreparedStatement ps = null;
        try {
            long startTime = System.currentTimeMillis();
            beginTransaction();
            Connection con = getSession().connection();
            Statement st = null;
            ResultSet rs = null;
            ps = con.prepareStatement(pSqlQuery);
            log.debug(MessageFormat.format(res.gettingDataForRow, pSqlQuery));
            rs = ps.executeQuery();
            ArrayList<TDetailsTableObject> list = new ArrayList<TDetailsTableObject>();
            ResultSetMetaData metaData = rs.getMetaData();
            while (rs.next()) {
                // JDBC column indexes start at 1, so the loop runs up to and including
                // getColumnCount().
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    // The first lookup matches the result column name against each column's name
                    // or alias. If that fails, the name is mapped through sqlSelect to its
                    // original column name and looked up again.
                    ITableColumn column = getColumn(tableColumns, metaData.getColumnName(i));
                    if (column == null) {
                        TSqlSelectObject selectObject = sqlSelect.getSqlSelect(metaData.getColumnName(i));
                        if (selectObject != null) {
                            column = getColumn(tableColumns, selectObject.getOrginalColumnName());
                        }
                    }
                    String columnLabel = null;
                    // When neither lookup finds a column, the driver's column label is shown
                    // instead, and a null column is stored in the entry.
                    if (column == null) {
                        columnLabel = metaData.getColumnLabel(i);
                    } else {
                        columnLabel = column.getLabel();
                    }
                    list.add(new TDetailsTableObject(columnLabel, rs.getObject(i), column));
                }
            }
            // The result set and statement are closed before the commit, which keeps the
            // connection clear before the transaction ends.
            rs.close();
            ps.close();
            commitTransaction();
            rs = null;
            ps = null;
            st = null;
            con = null;
            log.debug("Row details data fetched in: " + (System.currentTimeMillis() - startTime) + " ms");
            return list;
        } catch (Exception e) {
            closeAfterFailure(ps);
            String error = MessageFormat.format(res.gettingDataForRowFailed, e.getMessage());
            log.error(error, e);
            throw new MessageException(error, e);
        }
    }

    /**
     * Keeps the first column of the last row read, and returns 0 when the query yields no rows. A
     * COUNT(*) query returns one row, so the result is that count.
     */
    public int getRowNumberFromDBForQuery(String aSqlQuery) throws MessageException {
        int result = 0;
        PreparedStatement ps = null;
        try {
            long startTime = System.currentTimeMillis();
            beginTransaction();
            Connection con = getSession().connection();
            Statement st = null;
            ResultSet rs = null;
            ps = con.prepareStatement(aSqlQuery);
            log.debug(MessageFormat.format(res.gettingDataCount, aSqlQuery));
            rs = ps.executeQuery();
            while (rs.next()) {
                result = rs.getInt(1);
            }
            rs.close();
            ps.close();
            commitTransaction();
            rs = null;
            ps = null;
            st = null;
            con = null;
            log.debug("Table data count fetched in: " + (System.currentTimeMillis() - startTime) + " ms");
            return result;
        } catch (Exception e) {
            closeAfterFailure(ps);
            String error = MessageFormat.format(res.gettingDataCountFailed, e.getMessage());
            log.error(error, e);
            throw new MessageException(error, e);
        }
    }

    /**
     * Each result row becomes a TTableRowObject keyed by the int value of column pPkIdName, so
     * that column must be in the result, or getInt throws and a MessageException results.
     */
    public TTableObject getTableObjectFromDB(String pSqlQuery, String pPkIdName, TSqlSelect sqlSelect) throws MessageException {
        PreparedStatement ps = null;
        try {
            long startTime = System.currentTimeMillis();
            beginTransaction();
            Connection con = getSession().connection();
            Statement st = null;
            ResultSet rs = null;
            ps = con.prepareStatement(pSqlQuery);
            log.debug(MessageFormat.format(res.gettingData, pSqlQuery));
            rs = ps.executeQuery();
            TTableObject table = new TTableObject();
            ResultSetMetaData metaData = rs.getMetaData();
            while (rs.next()) {
                TTableRowObject row = new TTableRowObject(rs.getInt(pPkIdName));
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    TSqlSelectObject select = sqlSelect.getSqlSelect(metaData.getColumnName(i));
                    if (select != null) {
                        // The zero-based index i - 1 matches the row value's position in the row,
                        // so JDBC column 3 is identified at index 2.
                        row.putColumnIdentifier(i - 1, select);
                    }
                    row.add(rs.getObject(i));
                }
                table.add(row);
            }
            rs.close();
            ps.close();
            commitTransaction();
            rs = null;
            ps = null;
            st = null;
            con = null;
            log.debug("Table data fetched in: " + (System.currentTimeMillis() - startTime) + " ms");
            return table;
        } catch (Exception e) {
            closeAfterFailure(ps);
            String error = MessageFormat.format(res.gettingDataFailed, e.getMessage());
            log.error(error, e);
            throw new MessageException(error, e);
        }
    }

    /**
     * A failure while closing is only logged at debug level and then swallowed, so the rollback
     * below always runs.
     */
    private void closeAfterFailure(PreparedStatement ps) {
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
        }
        rollbackTransaction();
    }

    /**
     * Returns the first column in list order whose name or alias equals the name exactly, and
     * returns null when the name is null or nothing matches.
     */
    private ITableColumn getColumn(List<ITableColumn> tableColumns, String name) {
        if (name == null) {
            return null;
        }
        ITableColumn column = null;
        for (ITableColumn col : tableColumns) {
            if (col.getName().equals(name) || col.getNameAlias().equals(name)) {
                column = col;
                break;
            }
        }
        return column;
    }
}
