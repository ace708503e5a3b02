/*
 * Builds a dual-list picker: two single-column tables side by side, the left one holding chosen
 * rows and the right one the available rows, with a centre column of move buttons and a lower row
 * of sort, up and down buttons. Button actions and double clicks both go through code that removes
 * a row from one table, adds it to the other, may re-sort, and then fires a property change so
 * owners can re-read the lists. Changes of selection in the chosen table are reported separately
 * to SelectionListener instances. Both tables share one lazily built column model and one cell
 * renderer. The heights of the inner table containers are derived from the overall height.
 */
package pl.com.dortavo.echo.lib.component;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Border;
import nextapp.echo.app.Button;
import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Font;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.Table;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.event.ChangeEvent;
import nextapp.echo.app.event.ChangeListener;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.RowLayoutData;
import nextapp.echo.app.layout.TableLayoutData;
import nextapp.echo.app.list.DefaultListSelectionModel;
import nextapp.echo.app.table.DefaultTableColumnModel;
import nextapp.echo.app.table.TableCellRenderer;
import nextapp.echo.app.table.TableColumnModel;

import pl.com.dortavo.echo.lib.component.table.SortableTableColumn;
import pl.com.dortavo.echo.lib.component.table.SortableTableModel;
import pl.com.dortavo.echo.lib.event.MouseEvent;
import pl.com.dortavo.echo.lib.event.MouseListener;
import pl.com.dortavo.echo.lib.event.SortEvent;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Extends ScrollPanel with scrolling turned off, so the outer panel only frames a fixed-height
 * three-column grid.
 */
public class DoubleTableContainer extends ScrollPanel {

    /**
     * Property name fired by fireTablePropertyChanged after any move, bulk move, sort or reorder
     * of rows; it is not fired for a plain change of selection.
     */
    public static final String TABLE_SELECTION_CHANGED = "selection";

    /**
     * 23 * 6 + 4 = 142 px overall, which leaves 142 - 20 - 2 = 120 px for each table container
     * through calculateTableHeight.
     */
    private static final Extent MINIMUM_SIZE = new Extent(23 * 6 + 4);
    /**
     * 23 * 10 = 230 px, the same height initComponents sets, giving 208 px table containers.
     */
    private static final Extent NORMAL_SIZE = new Extent(23 * 10);

    private static final long serialVersionUID = 4687564065300979166L;

    /**
     * When true, rows moved into the chosen table by left, leftAll or a double click re-sort it;
     * the available table is re-sorted on every return no matter what this flag says.
     */
    private boolean autoSortSelectedTable;

    private ContainerEx availableContainer;
    private StrLabelMedium availableLabel;
    private SortTable availableTable;
    private TableColumnModel columnModel;
    private StrButton downButton;
    private ScrollPanel emptyPanel;
    /**
     * Single handler for all seven buttons, dispatching on the action command strings set in
     * initComponents; the checks are separate ifs, but each button carries one command, so at most
     * one branch runs per event.
     */
    private final ActionListener internalActionProcessor = new ActionListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(final ActionEvent e) {

            if ("left".equals(e.getActionCommand())) {

                // getSelectedRow yields null when nothing is selected, which makes the click a
                // no-op that fires no event.
                final Object row = availableTable.getSelectedRow();

                if (row != null) {

                    availableTable.removeRow(row);
                    selectedTable.addRow(row);

                    if (isAutoSortSelectedTable()) {

                        sortSelectedTable();
                    }

                    fireTablePropertyChanged();
                }
            }

            // The size guard stops an empty bulk move from re-sorting and firing a change.
            if ("leftAll".equals(e.getActionCommand()) && availableTable.getAllRows().size() > 0) {

                // Rows are added to the chosen table before the available table is cleared;
                // clearing first would leave getAllRows empty and the rows would be lost.
                selectedTable.addRows(availableTable.getAllRows());
                availableTable.clearTable();

                if (isAutoSortSelectedTable()) {

                    sortSelectedTable();
                }

                fireTablePropertyChanged();
            }

            if ("right".equals(e.getActionCommand())) {

                final Object row = selectedTable.getSelectedRow();

                if (row != null) {

                    selectedTable.removeRow(row);
                    availableTable.addRow(row);
                    // Returning a row always re-sorts the available table by column 0 ascending,
                    // whatever autoSortSelectedTable says.
                    sortAvailableTable();
                    fireTablePropertyChanged();
                }
            }

            if ("rightAll".equals(e.getActionCommand()) && selectedTable.getAllRows().size() > 0) {

                availableTable.addRows(selectedTable.getAllRows());
                sortAvailableTable();
                selectedTable.clearTable();
                fireTablePropertyChanged();
            }

            if ("sort".equals(e.getActionCommand()) && selectedTable.getAllRows().size() > 0) {

                sortSelectedTable();
                fireTablePropertyChanged();
            }

            if ("up".equals(e.getActionCommand()) && !selectedTable.getSelectionModel().isSelectionEmpty()) {

                // Only the lowest selected index takes part when several rows are selected.
                int min = (selectedTable.getSelectionModel()).getMinSelectedIndex();
                // Post-decrement moves that row one place up: with min 3 this calls moveRow(3, 2).
                selectedTable.moveRow(min--, min);
                fireTablePropertyChanged();
            }

            if ("down".equals(e.getActionCommand())) {

                int min = -1;

                // With no selection the first row is selected before moving, so the call becomes
                // moveRow(0, 1); this selection goes through the same model ChangeProcessor
                // listens to.
                if (!selectedTable.getSelectionModel().isSelectionEmpty()) {

                    min = (selectedTable.getSelectionModel()).getMinSelectedIndex();

                } else {

                    min = 0;
                    selectedTable.getSelectionModel().setSelectedIndex(min, true);
                }

                // Post-increment moves the row one place down: min 2 gives moveRow(2, 3).
                selectedTable.moveRow(min++, min);
                fireTablePropertyChanged();
            }
        }
    };
    private StrButton leftAllButton;
    private StrButton leftButton;
    private Column leftRightButtons;
    private Grid mainGrid;
    private boolean smallHeight;
    private StrButton rightAllButton;
    private StrButton rightButton;
    /**
     * Double-click handler mirroring the left and right buttons; comparing the source with each
     * table decides the direction, and single clicks are ignored.
     */
    private final MouseListener mouseProcessor = new MouseListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void mouseClicked(final MouseEvent event) {

            if (event.getEventType().equals(MouseEvent.MouseEventType.doubleClick)) {

                // A double click in the available table moves its selected row into the chosen
                // table, re-sorting that table only when autoSortSelectedTable is set.
                if (event.getSource().equals(availableTable)) {

                    final Object row = availableTable.getSelectedRow();

                    if (row != null) {

                        availableTable.removeRow(row);
                        selectedTable.addRow(row);

                        if (isAutoSortSelectedTable()) {

                            sortSelectedTable();
                        }

                        fireTablePropertyChanged();
                    }
                }

                // A double click in the chosen table sends its selected row back and always
                // re-sorts the available table.
                if (event.getSource().equals(selectedTable)) {

                    final Object row = selectedTable.getSelectedRow();

                    if (row != null) {

                        selectedTable.removeRow(row);
                        availableTable.addRow(row);
                        sortAvailableTable();
                        fireTablePropertyChanged();
                    }
                }
            }
        }
    };
    private final PropertyChangeListener propertyProcessor = new PropertyChangeListener() {

        @Override
        public void propertyChange(final PropertyChangeEvent event) {

            if (event.getPropertyName().equals("repaint")) {
            }
        }
    };
    private ContainerEx selectedContainer;
    private StrLabelMedium selectedLabel;
    private SortTable selectedTable;
    private StrButton sortButton;
    private SortListener sortProcessor;
    private StrButton upButton;
    private Row upDownButtons;
    private Column upDownButtonsColumn;
    private boolean upDownButtonsVisible;
    @ResourceContainer
    private Res res;

    public DoubleTableContainer() {

        super();

        // Defaults: moves into the chosen table re-sort it, and the small-height flag starts true.
        this.autoSortSelectedTable = true;
        this.smallHeight = true;

        // bind fills the @ResourceContainer field res for the current client locale; it must run
        // before initResources reads that field.
        ResourceManager.bind(this, ClientLocale.getCurrent());
        // Components must exist before initResources sets their texts and icons and before
        // initListeners attaches the handlers.
        initComponents();
        initResources();
        initListeners();

        // Replaces layout data assigned in initComponents: the move buttons are centred at the top
        // of their cell, and the sort, up and down row is left-aligned at the bottom.
        final GridLayoutData d1 = new GridLayoutData();
        d1.setAlignment(new Alignment(Alignment.CENTER, Alignment.TOP));
        leftRightButtons.setLayoutData(d1);

        final GridLayoutData d2 = new GridLayoutData();
        d2.setAlignment(new Alignment(Alignment.LEFT, Alignment.BOTTOM));
        upDownButtons.setLayoutData(d2);
    }

    /**
     * Listeners are stored under the SelectionListener class key in the component's listener list,
     * the same key fireSelectionChanged reads.
     */
    public void addSelectionListener(final SelectionListener listener) {

        getEventListenerList().addListener(DoubleTableContainer.SelectionListener.class, listener);
    }

    public List<?> getAvailableList() {

        return availableTable.getAllRows();
    }

    public List<?> getSelectedList() {

        return selectedTable.getAllRows();
    }

    /**
     * Only the chosen table's selected row is returned; a selection in the available table is not
     * reported here.
     */
    public Object getSelectedObject() {

        return selectedTable.getSelectedRow();
    }

    public boolean isAutoSortSelectedTable() {

        return autoSortSelectedTable;
    }

    public boolean isSmallHeight() {

        return smallHeight;
    }

    public boolean isUpDownButtonsVisible() {

        return upDownButtonsVisible;
    }

    public void removeSelectionListener(final SelectionListener listener) {

        getEventListenerList().removeListener(DoubleTableContainer.SelectionListener.class, listener);
    }

    public void setAutoSortSelectedTable(final boolean autoSortSelectedTable) {

        this.autoSortSelectedTable = autoSortSelectedTable;
    }

    /**
     * A null list becomes an empty TTableObject; the shared column model from getTableColumnModel
     * is set first, then the data.
     */
    public void setAvailableList(final List<?> list) {

        final TTableObject ttl = list == null ? new TTableObject() : new TTableObject(list);
        availableTable.setColumnModel(getTableColumnModel());
        availableTable.setTableObject(ttl);
    }

    /**
     * One renderer instance serves both tables.
     */
    public void setCellRenderer(final TableCellRenderer cellRenderer) {

        selectedTable.setCellRenderer(cellRenderer);
        availableTable.setCellRenderer(cellRenderer);
    }

    /**
     * initComponents calls this before mainGrid exists, so the null check skips child sizing on
     * that first call; after that the grid takes the full height and each table container gets it
     * minus 22 px.
     */
    @Override
    public void setHeight(final Extent height) {

        super.setHeight(height);

        if (mainGrid != null) {

            mainGrid.setHeight(height);
            final Extent tableHeight = calculateTableHeight(height);
            selectedContainer.setHeight(tableHeight);
            availableContainer.setHeight(tableHeight);
        }
    }

    public void setSelectedList(final List<?> list) {

        final TTableObject ttl = list == null ? new TTableObject() : new TTableObject(list);

        selectedTable.setColumnModel(getTableColumnModel());
        selectedTable.setTableObject(ttl);
    }

    /**
     * Chooses 142 px or 230 px and applies it through setHeight; the container heights set again
     * below equal those setHeight has already computed.
     */
    public void setSmallHeight(final boolean minimumHeight) {

        smallHeight = minimumHeight;

        final Extent ext = minimumHeight ? DoubleTableContainer.MINIMUM_SIZE : DoubleTableContainer.NORMAL_SIZE;
        setHeight(ext);

        final Extent tableHeight = calculateTableHeight(ext);
        selectedContainer.setHeight(tableHeight);
        availableContainer.setHeight(tableHeight);
    }

    /**
     * Hides or shows the whole row holding the sort, up and down buttons, not only the up and down
     * ones.
     */
    public void setUpDownButtonsVisible(final boolean upDownButtonsVisible) {

        this.upDownButtonsVisible = upDownButtonsVisible;
        upDownButtons.setVisible(this.upDownButtonsVisible);
    }

    public void sortAvailableTable() {

        // Sorts by column 0 ascending, the only column the shared model defines.
        availableTable.sortRows(0, true);
    }

    public void sortSelectedTable() {

        selectedTable.sortRows(0, true);
    }

    /**
     * Subtracts the 20 px spacer height and 2 px more from the raw value, ignoring units, so
     * containerHeight is expected in px: 230 gives 208. emptyPanel must already exist, which holds
     * once initComponents has run.
     */
    private Extent calculateTableHeight(final Extent containerHeight) {

        return new Extent(containerHeight.getValue() - emptyPanel.getHeight().getValue() - 2);
    }

    /**
     * Builds one column model on the first call and returns that same instance afterwards, so both
     * tables share it; its single sortable column reads model column 0 at 225 px.
     */
    private TableColumnModel getTableColumnModel() {

        if (columnModel == null) {

            columnModel = new DefaultTableColumnModel();
            final SortableTableColumn column = new SortableTableColumn(0, new Extent(225, Extent.PX));
            column.setHeaderValue("");
            columnModel.addColumn(column);

            // the header is hidden; it renders as a minimal 1x1 button
            column.setHeaderRenderer(new TableCellRenderer() {

                private static final long serialVersionUID = 1L;

                @Override
                public Component getTableCellRendererComponent(final Table table, final Object value,
                        final int column, final int row) {

                    final Button b = new Button("a");
                    b.setHeight(new Extent(1));
                    b.setWidth(new Extent(1));

                    final TableLayoutData data = new TableLayoutData();
                    data.setInsets(new Insets(0));
                    b.setLayoutData(data);
                    return b;
                }
            });
        }

        return columnModel;
    }

    private void initComponents() {

        setHeight(new Extent(230, Extent.PX));
        setScrollVisible(false);

        // Three columns: the outer ones split the width evenly and the 51 px middle one holds the
        // buttons. Cells fill left to right, row by row.
        mainGrid = new Grid();
        mainGrid.setHeight(new Extent(230, Extent.PX));
        mainGrid.setColumnWidth(0, new Extent(50, Extent.PERCENT));
        mainGrid.setColumnWidth(1, new Extent(51, Extent.PX));
        mainGrid.setColumnWidth(2, new Extent(50, Extent.PERCENT));
        mainGrid.setSize(3);
        add(mainGrid);

        // Row 0 holds the chosen label, a 20 px spacer and the available label; the placeholder
        // texts are replaced in initResources.
        selectedLabel = new StrLabelMedium();
        selectedLabel.setText("selected");

        final GridLayoutData d2 = new GridLayoutData();
        d2.setAlignment(new Alignment(Alignment.CENTER, Alignment.DEFAULT));
        selectedLabel.setLayoutData(d2);
        mainGrid.add(selectedLabel);

        // The 20 px height of emptyPanel is also what calculateTableHeight subtracts, so changing
        // it shifts every table height.
        emptyPanel = new ScrollPanel();
        emptyPanel.setHeight(new Extent(20, Extent.PX));
        emptyPanel.setScrollVisible(false);
        emptyPanel.setWidth(new Extent(49, Extent.PX));
        mainGrid.add(emptyPanel);

        availableLabel = new StrLabelMedium();
        availableLabel.setText("available");

        final GridLayoutData d21 = new GridLayoutData();
        d21.setAlignment(new Alignment(Alignment.CENTER, Alignment.DEFAULT));
        availableLabel.setLayoutData(d21);
        mainGrid.add(availableLabel);

        // Row 1 starts here. Each table container spans rows 1 and 2, so the up/down row added
        // later falls into the middle column of row 2.
        selectedContainer = new ContainerEx();
        // 208 = 230 - 20 - 2, the same value calculateTableHeight gives for the initial height.
        selectedContainer.setHeight(new Extent(208, Extent.PX));

        final GridLayoutData d3 = new GridLayoutData();
        d3.setAlignment(new Alignment(Alignment.DEFAULT, Alignment.TOP));
        d3.setRowSpan(2);
        selectedContainer.setLayoutData(d3);
        mainGrid.add(selectedContainer);

        selectedTable = new SortTable();
        selectedTable.setHeaderVisible(false);
        selectedTable.setFont(new Font(new Font.Typeface("sans-serif"), Font.PLAIN, new Extent(9, Extent.PT)));
        selectedTable.setWidth(new Extent(100, Extent.PERCENT));
        selectedTable.setBorder(new Border(new Extent(0, Extent.PX), Color.BLACK, Border.STYLE_SOLID));
        selectedContainer.add(selectedTable);

        leftRightButtons = new Column();
        final GridLayoutData d32 = new GridLayoutData();
        d32.setAlignment(new Alignment(Alignment.DEFAULT, Alignment.TOP));
        leftRightButtons.setLayoutData(d32);
        mainGrid.add(leftRightButtons);

        leftButton = new StrButton();
        leftButton.setStyleName("StrToggleButtonForColumn_45x30_Style");
        // These action command strings are what internalActionProcessor dispatches on; a new
        // button needs a matching branch there.
        leftButton.setActionCommand("left");
        leftRightButtons.add(leftButton);

        leftAllButton = new StrButton();
        leftAllButton.setStyleName("StrToggleButtonForColumn_45x30_Style");
        leftAllButton.setActionCommand("leftAll");
        leftRightButtons.add(leftAllButton);

        rightButton = new StrButton();
        rightButton.setStyleName("StrToggleButtonForColumn_45x30_Style");
        rightButton.setActionCommand("right");
        leftRightButtons.add(rightButton);

        rightAllButton = new StrButton();
        rightAllButton.setStyleName("StrToggleButtonForColumn_45x30_Style");
        rightAllButton.setActionCommand("rightAll");
        leftRightButtons.add(rightAllButton);

        availableContainer = new ContainerEx();
        availableContainer.setHeight(new Extent(208, Extent.PX));

        final GridLayoutData d4 = new GridLayoutData();
        d4.setAlignment(new Alignment(Alignment.DEFAULT, Alignment.TOP));
        d4.setRowSpan(2);
        availableContainer.setLayoutData(d4);
        mainGrid.add(availableContainer);

        availableTable = new SortTable();
        availableTable.setHeaderVisible(false);
        availableTable.setFont(new Font(new Font.Typeface("sans-serif"), Font.PLAIN, new Extent(9, Extent.PT)));
        availableTable.setWidth(new Extent(100, Extent.PERCENT));
        availableTable.setBorder(new Border(new Extent(0, Extent.PX), Color.BLACK, Border.STYLE_SOLID));
        availableContainer.add(availableTable);

        upDownButtons = new Row();

        final GridLayoutData d52 = new GridLayoutData();
        d52.setAlignment(new Alignment(Alignment.DEFAULT, Alignment.BOTTOM));
        upDownButtons.setLayoutData(d52);
        mainGrid.add(upDownButtons);

        upDownButtonsColumn = new Column();
        final RowLayoutData d5 = new RowLayoutData();
        d5.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        upDownButtonsColumn.setLayoutData(d5);
        upDownButtons.add(upDownButtonsColumn);

        sortButton = new StrButton();
        sortButton.setStyleName("StrToggleButtonForColumn_32x30_Style");
        sortButton.setActionCommand("sort");
        upDownButtonsColumn.add(sortButton);

        upButton = new StrButton();
        upButton.setStyleName("StrToggleButtonForColumn_32x30_Style");
        upButton.setActionCommand("up");
        upDownButtonsColumn.add(upButton);

        downButton = new StrButton();
        downButton.setStyleName("StrToggleButtonForColumn_32x30_Style");
        downButton.setActionCommand("down");
        upDownButtonsColumn.add(downButton);
    }

    private void initListeners() {

        sortProcessor = new DoubleTableContainer.SortProcessor();

        leftButton.addActionListener(internalActionProcessor);
        leftAllButton.addActionListener(internalActionProcessor);
        rightButton.addActionListener(internalActionProcessor);
        rightAllButton.addActionListener(internalActionProcessor);
        sortButton.addActionListener(internalActionProcessor);
        upButton.addActionListener(internalActionProcessor);
        downButton.addActionListener(internalActionProcessor);

        availableTable.addMouseListener(mouseProcessor);
        selectedTable.addMouseListener(mouseProcessor);

        availableTable.addPropertyChangeListener(propertyProcessor);
        selectedTable.addPropertyChangeListener(propertyProcessor);

        // Only the chosen table's selection model drives SelectionListener events; selecting in
        // the available table raises none.
        selectedTable.getSelectionModel().addChangeListener(new ChangeProcessor());

        // Sort requests from either table go to SortProcessor, which sorts that table's
        // TTableObject.
        availableTable.addSortListener(sortProcessor);
        selectedTable.addSortListener(sortProcessor);
    }

    /**
     * Overwrites the placeholder label texts and gives every button a tooltip plus separate icons
     * for the enabled and disabled states.
     */
    private void initResources() {

        selectedLabel.setText(res.selectedLabelText);
        availableLabel.setText(res.availableLabelText);

        leftButton.setToolTipText(res.leftButtonToolTip);
        leftAllButton.setToolTipText(res.leftAllButtonToolTip);
        rightButton.setToolTipText(res.rightButtonToolTip);
        rightAllButton.setToolTipText(res.rightAllButtonToolTip);
        sortButton.setToolTipText(res.sortButtonToolTip);
        upButton.setToolTipText(res.upButtonToolTip);
        downButton.setToolTipText(res.downButtonToolTip);

        leftButton.setIcon(res.leftButtonIconEnabled);
        leftButton.setDisabledIcon(res.leftButtonIconDisabled);

        leftAllButton.setIcon(res.leftAllButtonIconEnabled);
        leftAllButton.setDisabledIcon(res.leftAllButtonIconDisabled);

        rightButton.setIcon(res.rightButtonIconEnabled);
        rightButton.setDisabledIcon(res.rightButtonIconDisabled);

        rightAllButton.setIcon(res.rightAllButtonIconEnabled);
        rightAllButton.setDisabledIcon(res.rightAllButtonIconDisabled);

        sortButton.setIcon(res.sortButtonIconEnabled);
        sortButton.setDisabledIcon(res.sortButtonIconDisabled);

        upButton.setIcon(res.upButtonIconEnabled);
        upButton.setDisabledIcon(res.upButtonIconDisabled);

        downButton.setIcon(res.downButtonIconEnabled);
        downButton.setDisabledIcon(res.downButtonIconDisabled);
    }

    /**
     * One SelectionEvent is built and handed to every listener registered under the
     * SelectionListener key; selected is null when the selection was cleared.
     */
    protected void fireSelectionChanged(final Object selected) {

        final EventListener[] listeners = getEventListenerList().getListeners(
                DoubleTableContainer.SelectionListener.class);

        final DoubleTableContainer.SelectionEvent e = new DoubleTableContainer.SelectionEvent(this, selected);
        for (final EventListener eventListener : listeners) {

            final DoubleTableContainer.SelectionListener listener = (DoubleTableContainer.SelectionListener) eventListener;
            listener.selectionChanged(e);
        }
    }

    /**
     * The false-to-true pair carries no state; the event only signals that rows moved, were sorted
     * or were reordered, so listeners re-read the lists themselves.
     */
    protected void fireTablePropertyChanged() {

        firePropertyChange(DoubleTableContainer.TABLE_SELECTION_CHANGED, false, true);
    }

    /**
     * Turns selection-model changes into SelectionListener calls: a minimum index of -1 means
     * nothing is selected and produces a null payload.
     */
    private class ChangeProcessor implements ChangeListener {

        private static final long serialVersionUID = 3903495947932125364L;

        @Override
        public void stateChanged(final ChangeEvent event) {

            // Changes from any other source type are ignored.
            if (event.getSource() instanceof DefaultListSelectionModel) {

                if (((DefaultListSelectionModel) event.getSource()).getMinSelectedIndex() != -1) {

                    fireSelectionChanged(selectedTable.getSelectedRow());

                } else {

                    fireSelectionChanged(null);
                }
            }
        }
    }

    /**
     * Callback for changes of selection in the chosen table, with the newly selected row or null.
     */
    public interface SelectionListener extends EventListener {

        public void selectionChanged(SelectionEvent event);
    }

    public static class SelectionEvent extends EventObject {

        private static final long serialVersionUID = 3569304630753355656L;

        private final Object selectedObject;

        public SelectionEvent(final Object source, final Object selectedObject) {

            super(source);
            this.selectedObject = selectedObject;
        }

        public Object getSelectedObject() {

            return selectedObject;
        }
    }

    /**
     * Expects the event source to be a SortableTableModel and sorts that model's TTableObject by
     * the requested column and direction.
     */
    private class SortProcessor implements SortListener {

        @Override
        public void sortPerformed(final SortEvent event) {

            final SortableTableModel model = (SortableTableModel) event.getSource();
            model.getTableObject().sortTable(event.getColumnNumber(), event.isAscending());
        }
    }

    /**
     * Holder for localized texts and icons; the constructor calls ResourceManager.bind to set
     * these fields before initResources reads them.
     */
    private class Res {

        private String availableLabelText;

        private String downButtonToolTip;

        private String leftAllButtonToolTip;

        private String leftButtonToolTip;

        private String rightAllButtonToolTip;

        private String rightButtonToolTip;

        private String selectedLabelText;

        private String sortButtonToolTip;

        private String upButtonToolTip;

        private ImageReference downButtonIconDisabled;

        private ImageReference downButtonIconEnabled;

        private ImageReference leftAllButtonIconDisabled;

        private ImageReference leftAllButtonIconEnabled;

        private ImageReference leftButtonIconDisabled;

        private ImageReference leftButtonIconEnabled;

        private ImageReference rightAllButtonIconDisabled;

        private ImageReference rightAllButtonIconEnabled;

        private ImageReference rightButtonIconDisabled;

        private ImageReference rightButtonIconEnabled;

        private ImageReference sortButtonIconDisabled;

        private ImageReference sortButtonIconEnabled;

        private ImageReference upButtonIconDisabled;

        private ImageReference upButtonIconEnabled;
    }
}
