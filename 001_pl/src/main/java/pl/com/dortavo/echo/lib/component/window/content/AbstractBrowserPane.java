/*
 * Builds a paged table browser around a TableDataManager. At construction it gives the manager the
 * master join table, the selected table and detail columns, the sort order, a fixed where
 * criterion and the rows per page, each taken from a loaded value or else from a default browser
 * configuration. Save accessors read the current state from the manager, while load setters only
 * store values in fields that the protected getters consult. Dialogs for columns, detail columns,
 * filter, sort, rows per page and style sheet push their confirmed result back into the manager or
 * the application. Default configurations are loaded or saved by temporarily pointing the property
 * manager at a DBXmlSource.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.component.window.ColumnsWindow;
import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.FilterWindow;
import pl.com.dortavo.echo.lib.component.window.RowsPerPageWindow;
import pl.com.dortavo.echo.lib.component.window.SortWindow;
import pl.com.dortavo.echo.lib.component.window.StyleSheetWindow;
import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.event.RowsPerPageEvent;
import pl.com.dortavo.echo.lib.event.RowsPerPageListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.DefaultBrowserConfiguration;
import pl.com.dortavo.echo.lib.type.TJoinTable;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;
import pl.com.dortavo.echo.lib.util.DBXmlSource;
import pl.com.dortavo.echo.lib.util.TableDataManager;
import pl.com.dortavo.echo.lib.util.XmlSource;

public class AbstractBrowserPane extends AbstractPane {

    private static Logger log = Logger.getLogger(AbstractBrowserPane.class);
    private static final long serialVersionUID = 5437317800259546235L;
    private TableDataManager dataManager;
    /**
     * Set by the load setters and read through the protected getters by initDataManager; the save
     * accessors read the manager instead of these fields.
     */
    private Integer rowsPerPage;
    private TSelectedTableColumnOrderList selectedColumnOrderList;
    private TSelectedDetailsColumnList selectedDetailsColumnList;
    private TSelectedTableColumnList selectedTableColumnList;

    public AbstractBrowserPane() {
        initComponents();
        // initDataManager runs from this constructor, so overrides of initTreeAndGetMasterTable,
        // getSqlWhereProg and the default hooks are called before any subclass constructor body or
        // field initializer.
        initDataManager();
    }

    public TableDataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new TableDataManager();
            // The page counting flag is read only here, when the manager is first created, so a
            // later change to isPageCountingEnabled does not affect an existing manager.
            dataManager.setPageCountingEnabled(isPageCountingEnabled());
        }
        return dataManager;
    }

    @SaveProperty(propertyName = "rowsPerPage")
    public Integer getResRowsPerPage() {
        return getDataManager().getRowsPerPage();
    }

    @SaveProperty(propertyName = "columnsOrder")
    public TSelectedTableColumnOrderList getResSelectedColumnOrderList() {
        // Never saves null: a missing order becomes an empty list, whereas the two column lists
        // below fall back to defaults, which may themselves be null.
        return getDataManager().getSelectedColumnOrderList() == null ? new TSelectedTableColumnOrderList() : getDataManager().getSelectedColumnOrderList();
    }

    @SaveProperty(propertyName = "selectedDetailsColumns")
    public TSelectedDetailsColumnList getResSelectedDetailsColumnList() {
        return getDataManager().getSelectedDetailsColumnList() == null ? getDefaultSelectedDetailsColumnList() : getDataManager().getSelectedDetailsColumnList();
    }

    @SaveProperty(propertyName = "selectedColumns")
    public TSelectedTableColumnList getResSelectedTableColumnList() {
        return getDataManager().getSelectedTableColumnList() == null ? getDefaultSelectedTableColumnList() : getDataManager().getSelectedTableColumnList();
    }

    /**
     * Metoda wirtualna wykorzystywana do wyznaczenia tabel wykorzystywanych
     * przy tworzeniu zapytania
     */
    public TJoinTable initTreeAndGetMasterTable() {
        // Returns a fixed table unless a subclass overrides it; the result becomes the root passed
        // to initJoinMaker.
        return new TJoinTable("TEST", "t");
    }

    public void refresh() {
        getDataManager().refresh();
    }

    public void refreshCurrentPage() {
        getDataManager().refreshCurrentPage();
    }

    @LoadProperty(propertyName = "rowsPerPage")
    public void setResRowsPerPage(Integer rowsPerPage) {
        // Only stores the value; it reaches the manager through getRowsPerPage inside
        // initDataManager.
        this.rowsPerPage = rowsPerPage;
    }

    @LoadProperty(propertyName = "columnsOrder")
    public void setResSelectedColumnOrderList(TSelectedTableColumnOrderList selectedColumnOrderList) {
        this.selectedColumnOrderList = selectedColumnOrderList;
    }

    @LoadProperty(propertyName = "selectedDetailsColumns")
    public void setResSelectedDetailsColumnList(TSelectedDetailsColumnList selectedDetailsColumnList) {
        this.selectedDetailsColumnList = selectedDetailsColumnList;
    }

    @LoadProperty(propertyName = "selectedColumns")
    public void setResSelectedTableColumnList(TSelectedTableColumnList selectedTableColumnList) {
        this.selectedTableColumnList = selectedTableColumnList;
    }

    private void initComponents() {
    }

    /**
     * Metoda wirtualna zwracająca konfiguracje ustawien domyślnych
     */
    protected DefaultBrowserConfiguration getDefaultBrowserConfiguration() {
        // Each call builds a new configuration, and each getDefault* below calls this once, so
        // resolving all three defaults creates three instances.
        return new DefaultBrowserConfiguration();
    }

    /**
     * Metoda wirtualna zwracająca domyślną listę wybranych szczegółowych
     * kolumn.
     */
    protected TSelectedDetailsColumnList getDefaultSelectedDetailsColumnList() {
        DefaultBrowserConfiguration dbc = getDefaultBrowserConfiguration();
        if (dbc == null) {
            // An override returning a null configuration makes this default null too.
            return null;
        }
        return dbc.getSelectedDetailsColumnList();
    }

    /**
     * Metoda wirtualna zwracająca domyślną listę wybranych kolumn tabeli.
     */
    protected TSelectedTableColumnList getDefaultSelectedTableColumnList() {
        DefaultBrowserConfiguration dbc = getDefaultBrowserConfiguration();
        if (dbc == null) {
            return null;
        }
        return dbc.getSelectedTableColumnList();
    }

    /**
     * Metoda wirtualna zwracająca domyślną listę kolumn sortowania.
     */
    protected TSelectedTableColumnOrderList getDefaultSelectedTableColumnOrderList() {
        DefaultBrowserConfiguration dbc = getDefaultBrowserConfiguration();
        if (dbc == null) {
            return null;
        }
        return dbc.getSelectedTableColumnOrderList();
    }

    /**
     * Metoda wirtualna zwracająca wybraną liczbę wierszy na stronie. Jesli null
     * to zostanie ustawione 10 wierszy
     */
    protected int getRowsPerPage() {
        if (rowsPerPage == null) {
            // The default is written into the field, so later calls return that same value.
            rowsPerPage = TableDataManager.DEFAULT_ROWS_PER_PAGE;
        }
        return rowsPerPage;
    }

    protected TSelectedTableColumnOrderList getSelectedColumnOrderList() {
        if (selectedColumnOrderList == null) {
            // The default is cached once it is non-null; a null default is looked up again on the
            // next call.
            selectedColumnOrderList = getDefaultSelectedTableColumnOrderList();
        }
        return selectedColumnOrderList;
    }

    protected TSelectedDetailsColumnList getSelectedDetailsColumnList() {
        if (selectedDetailsColumnList == null) {
            selectedDetailsColumnList = getDefaultSelectedDetailsColumnList();
        }
        return selectedDetailsColumnList;
    }

    protected TSelectedTableColumnList getSelectedTableColumnList() {
        if (selectedTableColumnList == null) {
            selectedTableColumnList = getDefaultSelectedTableColumnList();
        }
        return selectedTableColumnList;
    }

    /**
     * Metoda wirtualna dodająca do zapytania ograniczenie where. Np. UINFO = 1
     */
    protected Criterion getSqlWhereProg() {
        return null;
    }

    protected void initDataManager() {
        // Each argument comes from a getter that prefers a loaded value and otherwise falls back
        // to a default.
        getDataManager().initJoinMaker(initTreeAndGetMasterTable(), getSelectedTableColumnList(),
                getSelectedDetailsColumnList(), getSelectedColumnOrderList(), getSqlWhereProg());
        getDataManager().setRowsPerPage(getRowsPerPage());
    }

    protected boolean isPageCountingEnabled() {
        // Read only once, when getDataManager first creates the manager.
        return false;
    }

    /**
     * Metoda wirtualna wczytująca domyślną konfiguracje
     */
    protected DefaultBrowserConfiguration loadDefaultBrowserConfiguration(Integer scriptNumber) {
        // Points the property manager at a DBXmlSource for the given script number and afterwards
        // restores the previous source, so the pane's own properties keep their usual source.
        XmlSource prevXmlSource = getPropertyManager().getXmlSource();
        getPropertyManager().setXmlSource(new DBXmlSource(DBXmlSource.DEFAULT_ID_PODMIOT, scriptNumber));
        DefaultBrowserConfiguration dbc = new DefaultBrowserConfiguration();
        try {
            getPropertyManager().loadProperties(dbc, this.getClass());
        } catch (MessageException e) {
            // On failure the error is logged, the configuration is still returned in whatever
            // state it reached, and the source is restored.
            log.error(e.getMessage(), e);
        }
        getPropertyManager().setXmlSource(prevXmlSource);
        return dbc;

    }

    /**
     * Same as the other overload, but looks up properties under the given package and class name
     * instead of this pane's class.
     */
    protected DefaultBrowserConfiguration loadDefaultBrowserConfiguration(Integer scriptNumber, String packageName, String className) {
        XmlSource prevXmlSource = getPropertyManager().getXmlSource();
        getPropertyManager().setXmlSource(new DBXmlSource(DBXmlSource.DEFAULT_ID_PODMIOT, scriptNumber));
        DefaultBrowserConfiguration dbc = new DefaultBrowserConfiguration();
        try {
            getPropertyManager().loadProperties(dbc, packageName, className);
        } catch (MessageException e) {
            log.error(e.getMessage(), e);
        }
        getPropertyManager().setXmlSource(prevXmlSource);
        return dbc;

    }

    protected void openDetailsColumnsWindow() {
        final ColumnsWindow columnsWindow = new ColumnsWindow();
        // The window is opened first and filled afterwards, with width editing hidden.
        columnsWindow.open();
        // ukrywamy edycje szerokosci
        columnsWindow.setColumnWidthButtonVisible(false);
        // ustawiamy kolumny
        columnsWindow.fillVisibleAndAvailableColumns(getDataManager().getVisibleDetailsColumnList(),
                getDataManager().getAllVisibleColumnList());
        columnsWindow.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // OK closes the window and applies the chosen columns through
                // setVisibleColumnListForSingleRow; cancel only closes it.
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.OK.getActionCommand())) {
                    columnsWindow.close();
                    getDataManager().setVisibleColumnListForSingleRow(columnsWindow.getVisibleColumnList());
                }
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.ANULUJ.getActionCommand())) {
                    columnsWindow.close();
                }
            }
        });
    }

    protected void openFilterWindow() {
        final FilterWindow filterWindow = new FilterWindow();
        // Unlike the columns dialogs, the column list is set before the window opens; FILTRUJ
        // applies the criterion and ZAMKNIJ only closes.
        filterWindow.setColumnList(getDataManager().getVisibleColumnList());
        filterWindow.open();
        filterWindow.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.FILTRUJ.getActionCommand())) {
                    filterWindow.close();
                    getDataManager().setWindowFilter(filterWindow.getCriterion());
                }
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.ZAMKNIJ.getActionCommand())) {
                    filterWindow.close();
                }
            }
        });
    }

    protected void openRowPerPageWindowContent() {
        final RowsPerPageWindow rowPerPageWindow = new RowsPerPageWindow();
        rowPerPageWindow.open();
        rowPerPageWindow.setRowPerPage(getDataManager().getRowsPerPage());
        // Each rows-per-page event applies the value at once through changeRowsPerPage; this
        // method attaches no close handling.
        rowPerPageWindow.addRowsPerPageListener(new RowsPerPageListener() {

            @Override
            public void rowsPerPageChanged(RowsPerPageEvent e) {
                getDataManager().changeRowsPerPage(rowPerPageWindow.getRowPerPage());
            }
        });

    }

    protected void openSortWindow() {
        final SortWindow sortWindow = new SortWindow();
        // Only sortable columns are offered, seeded with the manager's current order; OK replaces
        // the order and cancel leaves it unchanged.
        sortWindow.setVisibleColumnsAndColumnOrder(getDataManager().getSortableColumnList(), getDataManager().getSelectedColumnOrderList());
        sortWindow.open();
        sortWindow.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.OK.getActionCommand())) {
                    sortWindow.close();
                    getDataManager().setSelectedColumnOrderList(sortWindow.getSelectedColumnsOrder());
                }
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.ANULUJ.getActionCommand())) {
                    sortWindow.close();
                }
            }
        });
    }

    protected void openStyleSheetWindow() {
        final StyleSheetWindow styleSheetWindow = new StyleSheetWindow();
        styleSheetWindow.open();
        styleSheetWindow.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.OK.getActionCommand())) {
                    styleSheetWindow.close();
                    // The window closes before the application's current style sheet is switched
                    // to the selected name.
                    BaseApplication.getApplication().setCurrentStyleSheet(styleSheetWindow.getSelectedStyleSheetName());
                }
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.ANULUJ.getActionCommand())) {
                    styleSheetWindow.close();
                }
            }
        });
    }

    /**
     * Dzieli się na kolumny prezentowane i dostępne
     */
    protected void openTableColumnsWindow() {
        final ColumnsWindow columnsWindow = new ColumnsWindow();
        columnsWindow.open();
        // ustawiamy kolumny
        columnsWindow.fillVisibleAndAvailableColumns(getDataManager().getVisibleColumnList(),
                getDataManager().getAllVisibleColumnList());
        columnsWindow.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.OK.getActionCommand())) {
                    columnsWindow.close();
                    getDataManager().setVisibleColumnList(columnsWindow.getVisibleColumnList());
                }
                if (e.getActionCommand().equals(DialogWindow.ButtonCommand.ANULUJ.getActionCommand())) {
                    columnsWindow.close();
                }
            }
        });
    }

    /**
     * Metoda wirtualna do zapisywanie default BrowserConfiguration.
     */
    protected void saveDefaultBrowserConfiguration(DefaultBrowserConfiguration configuration, Integer scriptNumber) {
        // Uses the same source swap as loadDefaultBrowserConfiguration and saves the configuration
        // under this pane's class.
        XmlSource prevXmlSource = getPropertyManager().getXmlSource();
        getPropertyManager().setXmlSource(new DBXmlSource(DBXmlSource.DEFAULT_ID_PODMIOT, scriptNumber));
        try {
            getPropertyManager().saveProperties(configuration, this.getClass());
        } catch (MessageException e) {
            log.error(e.getMessage(), e);
        }
        getPropertyManager().setXmlSource(prevXmlSource);
    }

    protected void setSelectedColumnOrderList(TSelectedTableColumnOrderList selectedColumnOrderList) {
        // Unlike the load setters, these write straight into the manager instead of into the
        // fields read at construction.
        getDataManager().setSelectedColumnOrderList(selectedColumnOrderList);
    }

    protected void setSelectedDetailsColumnList(TSelectedDetailsColumnList selectedDetailsColumnList) {
        getDataManager().setSelectedDetailsColumnList(selectedDetailsColumnList);
    }
}
