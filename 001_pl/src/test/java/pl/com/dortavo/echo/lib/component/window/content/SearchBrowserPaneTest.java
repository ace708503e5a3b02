/*
 * Runs a full SearchBrowserPane over a real Firebird table. createTable creates the table if
 * needed, refills it with 25 rows and registers its TTableDef in DBStructure. Before each test a
 * fresh application and an opened PrzegladPane are set up, and afterwards the active instance is
 * cleared. browseRecords goes through paging, descending sort, quick search, column selection,
 * rows per page, a date filter and row details, in that order. Each step starts from the sort,
 * columns and page size left by the earlier steps, so reordering them changes the expected rows.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Component;
import nextapp.echo.app.SelectField;
import nextapp.echo.app.button.AbstractButton;
import nextapp.echo.app.list.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.FirebirdTestBase;
import pl.com.dortavo.echo.lib.component.DateTextFieldGrid;
import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.component.StrRadioButton;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.echo.lib.component.panels.SearchPane;
import pl.com.dortavo.echo.lib.component.window.ColumnsWindow;
import pl.com.dortavo.echo.lib.component.window.FilterWindow;
import pl.com.dortavo.echo.lib.component.window.RowsPerPageWindow;
import pl.com.dortavo.echo.lib.component.window.SortWindow;
import pl.com.dortavo.echo.lib.database.criterion.Restrictions;
import pl.com.dortavo.echo.lib.type.DefaultBrowserConfiguration;
import pl.com.dortavo.echo.lib.type.TDetailsTableObject;
import pl.com.dortavo.echo.lib.type.TJoinTable;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableDef;
import pl.com.dortavo.echo.lib.type.TTableRowObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject.OrderTypes;
import pl.com.dortavo.echo.lib.util.database.DBStructure;

/**
 * Przegladarka rekordow nad tabela Firebird (TEST_PRZEGLAD, 25 wierszy, tworzona przez test):
 * strony (FIRST/SKIP), sortowanie, szybkie wyszukiwanie, wybor kolumn, filtr, szczegoly.
 */
public class SearchBrowserPaneTest extends FirebirdTestBase {

    /**
     * Also forms the key column name "ID_" plus the table name, both in the SQL and in TTableDef,
     * so both must agree.
     */
    private static final String TABLE = "TEST_PRZEGLAD";

    /** Czesc wywolujacego biblioteke: konkretna przegladarka nad definicja tabeli. */
    public static class PrzegladPane extends SearchBrowserPane {

        private static final long serialVersionUID = 1L;

        @Override
        public TJoinTable initTreeAndGetMasterTable() {
            // The alias "t" is the one named by every column list in
            // getDefaultBrowserConfiguration; renaming it means changing them all.
            TJoinTable table = new TJoinTable(TABLE, "t", TJoinTable.JoinTypes.jtMaster);
            table.addColumn("NAZWA", "NAZWA", "Nazwa", false);
            table.addColumn("DATA", "DATA", "Data", false);
            table.addColumn("ILOSC", "ILOSC", "Ilosc", false);
            return table;
        }

        @Override
        protected DefaultBrowserConfiguration getDefaultBrowserConfiguration() {
            // NAZWA and ILOSC are visible and DATA is hidden at first, and rows are ordered by
            // NAZWA ascending; browseRecords expects exactly this starting state.
            DefaultBrowserConfiguration configuration = new DefaultBrowserConfiguration();
            TSelectedTableColumnList columns = new TSelectedTableColumnList();
            columns.addColumn("t", "NAZWA", 0, 150, 1);
            columns.addColumn("t", "ILOSC", 1, 80, 1);
            configuration.setSelectedTableColumnList(columns);
            TSelectedDetailsColumnList details = new TSelectedDetailsColumnList();
            details.addColumn("t", "NAZWA", 0);
            details.addColumn("t", "ILOSC", 1);
            configuration.setSelectedDetailsColumnList(details);
            TSelectedTableColumnOrderList order = new TSelectedTableColumnOrderList();
            // Names are zero-padded ("Rekord 07"), so their text order equals their number order
            // and ascending name order lists rows 1 to 25.
            order.addColumn("t", "NAZWA", OrderTypes.ASC);
            configuration.setSelectedTableColumnOrderList(order);
            return configuration;
        }

        /**
         * These wrappers make the protected open methods callable from the test; each window is
         * then found by type under the default window.
         */
        void columnsWindow() {
            openTableColumnsWindow();
        }

        void rowsPerPageWindow() {
            openRowPerPageWindowContent();
        }

        void sortWindow() {
            openSortWindow();
        }

        void filterWindow() {
            openFilterWindow();
        }
    }

    private ApplicationInstance app;
    private PrzegladPane pane;

    @BeforeClass
    public static void createTable() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            // Looks for the table in the RDB$RELATIONS system table, so CREATE runs only on the
            // first run against a database; the name is compared exactly as written, in upper
            // case.
            ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM RDB$RELATIONS WHERE RDB$RELATION_NAME = '" + TABLE + "'");
            rs.next();
            if (rs.getInt(1) == 0) {
                statement.execute("CREATE TABLE " + TABLE + " (ID_" + TABLE + " INTEGER NOT NULL PRIMARY KEY, "
                        + "NAZWA VARCHAR(40), DATA TIMESTAMP, ILOSC INTEGER)");
            }
            // Emptying the table on every run keeps the contents at exactly the 25 rows inserted
            // below, whatever earlier runs left.
            statement.execute("DELETE FROM " + TABLE);
            PreparedStatement insert = connection.prepareStatement("INSERT INTO " + TABLE + " VALUES (?, ?, ?, ?)");
            for (int i = 1; i <= 25; i++) {
                insert.setInt(1, i);
                insert.setString(2, String.format("Rekord %02d", i));
                // Row i gets a midnight timestamp on day i of one month, so date order follows i;
                // ILOSC is i times 10 (row 7 holds 70).
                insert.setTimestamp(3, Timestamp.valueOf(LocalDate.of(2024, 1, i).atStartOfDay()));
                insert.setInt(4, i * 10);
                insert.executeUpdate();
            }
            insert.close();
        }

        // The fourth addField argument is true for NAZWA and DATA and false for ILOSC; the
        // sortable-column check in browseRecords counts only NAZWA, the one visible field flagged
        // true.
        TTableDef def = new TTableDef(TABLE, "Rekordy");
        def.addField("ID_" + TABLE, Types.INTEGER);
        def.addField("NAZWA", Types.VARCHAR, 150, true, "Nazwa");
        def.addField("DATA", Types.TIMESTAMP, 100, true, "Data");
        def.addField("ILOSC", Types.INTEGER, 80, false, "Ilosc");
        DBStructure.registerTable(def);
    }

    @Before
    public void openPane() {
        // The application is started first so the pane opens into its default window, where the
        // later lookups search.
        app = EchoTestSupport.startApplication();
        pane = new PrzegladPane();
        pane.open();
    }

    @After
    public void deactivate() {
        // Clears the thread's active instance so it does not carry over into another test.
        ApplicationInstance.setActive(null);
    }

    @Test
    public void browseRecords() throws Exception {
        // ILOSC nie jest sortowalna, ale jest widoczna
        assertEquals(2, pane.getDataManager().getVisibleColumnList().size());
        assertEquals(1, pane.getDataManager().getSortableColumnList().size());

        // The first page holds ten rows, names 01 to 10, in ascending name order.
        pane.refresh();
        assertEquals(range(1, 10), names());

        // Pages count from zero: page 1 holds rows 11 to 20 and page 2 the last five.
        pane.getDataManager().changeCurrentPage(1);
        assertEquals(range(11, 20), names());
        pane.getDataManager().changeCurrentPage(2);
        assertEquals(range(21, 25), names());

        // sortowanie malejaco w oknie sortowania
        pane.sortWindow();
        SortWindow sortWindow = find(app.getDefaultWindow(), SortWindow.class);
        // The descending radio button is taken as the second child of the parent of the
        // "orderType" button, so this depends on that layout.
        StrRadioButton descending = (StrRadioButton) EchoTestSupport.button(sortWindow, "orderType").getParent().getComponent(1);
        descending.setSelected(true);
        // setSelected only changes state; doAction fires the button's action so the window takes
        // up the choice.
        descending.doAction();
        press(sortWindow, "ok");
        // Sorting returns to the first page: ten names counting down from 25 to 16, although page
        // 2 was shown before.
        assertEquals(range(25, 16), names());

        // szybkie wyszukiwanie po nazwie
        SearchPane searchPane = pane.getSearchBrowserWindowPane().getSearchPane();
        searchPane.setSelectedColumn(column("NAZWA"));
        // The lower-case text is expected to match regardless of case; only names 20 to 25 contain
        // "Rekord 2", giving six rows in the still-descending order.
        find(searchPane, StrTextField.class).setText("rekord 2");
        press(searchPane, "searchPanel");
        assertEquals(range(25, 20), names());
        // Cancelling brings back the unfiltered first page of the descending order.
        press(searchPane, "cancelSearchPanel");
        assertEquals(range(25, 16), names());

        // wybor kolumn: wszystkie dostepne do widocznych
        pane.columnsWindow();
        ColumnsWindow columnsWindow = find(app.getDefaultWindow(), ColumnsWindow.class);
        // "leftAll" moves every available column to the visible list, giving NAZWA, DATA and
        // ILOSC, the three columns of the master table.
        press(columnsWindow, "leftAll");
        press(columnsWindow, "ok");
        assertEquals(3, pane.getDataManager().getVisibleColumnList().size());
        boolean dateShown = false;
        // DATA values arrive as java.sql.Timestamp, so finding one in the first row shows the new
        // column is loaded.
        for (Object value : rows().get(0)) {
            dateShown |= value instanceof Timestamp;
        }
        assertTrue(rows().get(0).toString(), dateShown);

        // liczba wierszy na stronie
        pane.rowsPerPageWindow();
        find(app.getDefaultWindow(), RowsPerPageWindow.class).setRowPerPage(20);
        press(find(app.getDefaultWindow(), RowsPerPageWindow.class), "ok");
        // With 20 rows per page, the first page of 25 records holds 20.
        assertEquals(20, rows().size());

        // filtr: data >= 2024-01-21 (pole daty z DateTextFieldGrid)
        pane.filterWindow();
        FilterWindow filterWindow = find(app.getDefaultWindow(), FilterWindow.class);
        ConditionColumn condition = find(filterWindow, ConditionColumn.class);
        // The first child of the condition is a grid whose children 0, 1 and 2 are the column
        // select, the operator select and the value editor, so this depends on that layout.
        Component grid = condition.getComponent(0);
        select((SelectField) grid.getComponent(0), column("DATA"));
        ((SelectField) grid.getComponent(0)).processInput("action", null);
        select((SelectField) grid.getComponent(1), Restrictions.Operator.ge);
        // The value editor is expected to hold a DateTextFieldGrid once DATA is chosen; its text
        // field takes the date in yyyy-MM-dd form.
        find(find(grid.getComponent(2), DateTextFieldGrid.class), StrTextField.class).setText("2024-01-21");
        press(filterWindow, "filtruj");
        assertTrue(pane.getDataManager().isWindowFilterActive());
        List<String> filtered = names();
        // Sorted first because only the set of filtered rows is checked, not their order; only the
        // days from the 21st on pass, which is rows 21 to 25.
        Collections.sort(filtered);
        assertEquals(range(21, 25), filtered);

        // szczegoly zaznaczonego wiersza
        pane.getSearchBrowserWindowPane().getSortTable().getSelectionModel().setSelectedIndex(2, true);
        pane.getSearchBrowserWindowPane().getSortTable().processInput("action", "single");
        String name = names().get(2);
        List<Object> details = details(pane.getSearchBrowserWindowPane().getDetailsTable());
        assertTrue(details.toString(), details.contains(name));
        // substring(7) drops "Rekord " (seven characters): for "Rekord 23" it gives 23, and the
        // ILOSC value to find is 230.
        assertTrue(details.toString(), details.contains(Integer.valueOf(name.substring(7)) * 10));
    }

    private ITableColumn column(String name) {
        for (ITableColumn column : pane.getDataManager().getAllVisibleColumnList()) {
            if (column.getName().equals(name)) {
                return column;
            }
        }
        // Fails the test with the column name when no visible column has it.
        throw new AssertionError(name);
    }

    private List<TTableRowObject> rows() {
        List<TTableRowObject> rows = new ArrayList<TTableRowObject>();
        // Holds only the rows currently shown in the table, that is the current page.
        for (Object row : pane.getSearchBrowserWindowPane().getSortTable().getAllRows()) {
            rows.add((TTableRowObject) row);
        }
        return rows;
    }

    /**
     * Collects every String cell of every row. Among the columns shown, only NAZWA holds strings,
     * so this gives one name per row.
     */
    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (TTableRowObject row : rows()) {
            for (Object value : row) {
                if (value instanceof String) {
                    names.add((String) value);
                }
            }
        }
        return names;
    }

    private static List<String> range(int from, int to) {
        List<String> names = new ArrayList<String>();
        // The direction follows the argument order and both ends are included: range(25, 16)
        // counts down and gives ten names.
        for (int i = from; from <= to ? i <= to : i >= to; i += from <= to ? 1 : -1) {
            names.add(String.format("Rekord %02d", i));
        }
        return names;
    }

    private static List<Object> details(DetailsTable table) {
        List<Object> values = new ArrayList<Object>();
        for (int row = 0; row < table.getModel().getRowCount(); row++) {
            for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                // The column index comes before the row index here. Only TDetailsTableObject cells
                // contribute values; other cells are skipped.
                Object value = table.getModel().getValueAt(column, row);
                if (value instanceof TDetailsTableObject) {
                    values.add(((TDetailsTableObject) value).getColumnValue());
                }
            }
        }
        return values;
    }

    private static void select(SelectField field, Object item) {
        ListModel model = field.getModel();
        for (int i = 0; i < model.size(); i++) {
            // Matches with the item's equals; a missing item fails the test with an
            // AssertionError.
            if (item.equals(model.get(i))) {
                field.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError(item + " not in list");
    }

    private static void press(Component parent, String actionCommand) {
        AbstractButton button = EchoTestSupport.button(parent, actionCommand);
        // Fails with the command name instead of a NullPointerException when no button matches.
        assertNotNull(actionCommand, button);
        button.doAction();
    }

    private static <T extends Component> T find(Component parent, Class<T> type) {
        // Returns the first depth-first match and fails with the type's simple name when there is
        // none.
        T found = EchoTestSupport.find(parent, type, component -> true);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }
}
