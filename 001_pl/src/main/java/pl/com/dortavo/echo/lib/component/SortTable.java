/*
 * Echo table whose rows live in a sortable model: row, sort and column-order calls go to the model
 * only when it is a SortableTableModel, and otherwise do nothing or return null. After rows are
 * removed or cleared, the selection is placed again through refreshSelection, which clamps the
 * index to the table. The table keeps one shared cell renderer and pushes it onto every column
 * whenever the renderer or the column model changes. Client "action" input becomes single- or
 * double-click events for the registered MouseListeners.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.EventListener;
import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.Table;
import nextapp.echo.app.list.DefaultListSelectionModel;
import nextapp.echo.app.table.DefaultTableColumnModel;
import nextapp.echo.app.table.TableCellRenderer;
import nextapp.echo.app.table.TableColumnModel;

import pl.com.dortavo.echo.lib.component.table.DefaultSortableTableModel;
import pl.com.dortavo.echo.lib.component.table.DefaultTableCellRenderer;
import pl.com.dortavo.echo.lib.component.table.SortableTableColumn;
import pl.com.dortavo.echo.lib.component.table.SortableTableModel;
import pl.com.dortavo.echo.lib.event.MouseEvent;
import pl.com.dortavo.echo.lib.event.MouseListener;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;

public class SortTable extends Table {
  public static final String MOUSE_LISTENERS_CHANGED_PROPERTY = "mouseListeners";
  private static final long serialVersionUID = 1L;

  /**
   * Shared renderer for all columns; it is also applied to columns built later.
   */
  private TableCellRenderer cellRenderer;

  /**
   * The model is set before the column model because setColumnModel hands the column model to the
   * current sortable model. The renderer comes last so that it reaches the columns of the new
   * column model.
   */
  public SortTable() {
    initComponents();
    setModel(new DefaultSortableTableModel());
    setColumnModel(new DefaultTableColumnModel());
    setSelectionModel(new DefaultListSelectionModel());

    setCellRenderer(new DefaultTableCellRenderer());

  }

  public void addMouseListener(MouseListener listener) {
    this.getEventListenerList().addListener(MouseListener.class, listener);
    // Old value null marks an addition, so listeners on this component learn that the set of mouse
    // listeners changed.
    firePropertyChange(MOUSE_LISTENERS_CHANGED_PROPERTY, null, listener);
  }

  /**
   * Null rows are ignored rather than passed to the model.
   */
  public void addRow(Object row) {
    if (row == null) {
      return;
    }

    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).addRow(row);
    }
  }

  public void addRows(List<Object> rows) {
    if (rows == null) {
      return;
    }

    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).addRows(rows);
    }
  }

  public void addSortListener(SortListener listener) {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).addSortListener(listener);
    }

  }

  public void clearSelection() {
    // -1 is negative, so refreshSelection takes its clearing branch.
    refreshSelection(-1);
  }

  public void clearTable() {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).clearTable();
      // The selection is reset only when the model could be cleared; with any other model type
      // nothing changes.
      refreshSelection(-1);
    }
  }

  @SuppressWarnings("unchecked")
  public List<Object> getAllRows() {
    if (getModel() instanceof SortableTableModel) {
      return ((SortableTableModel) getModel()).getAllRows();
    } else {
      return null;
    }
  }

  public TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }

  public List<TSelectedTableColumnOrder> getColumnsOrder() {
    if (getModel() instanceof SortableTableModel) {
      return ((SortableTableModel) getModel()).getColumnsOrder();
    } else {
      return null;
    }
  }

  public Object getSelectedRow() {
    if (getModel() instanceof SortableTableModel) {
      // Uses the lowest selected index, so when several rows are selected only the topmost is
      // returned.
      return ((SortableTableModel) getModel()).getRow(getSelectionModel().getMinSelectedIndex());
    } else {
      return null;
    }
  }

  @Override
  public boolean hasActionListeners() {
    // Counting MouseListeners makes the table report that it has action listeners even when only
    // mouse listeners are registered; that is the input processInput turns into click events.
    return super.hasActionListeners() || getEventListenerList().getListenerCount(MouseListener.class) != 0;
  }

  public void moveRow(int fromIndex, int toIndex) {
    if (getModel() instanceof SortableTableModel) {
      // The model reports where the row ended up, and that index, not toIndex, is the one
      // selected.
      int newIndex = ((SortableTableModel) getModel()).moveRow(fromIndex, toIndex);

      getSelectionModel().setSelectedIndex(newIndex, true);
    }
  }

  @Override
  public void processInput(String inputName, Object inputValue) {
    // An "action" input with value "single" or "double" fires the matching click type, a null
    // value counts as a single click, and any other value fires nothing. All other inputs go to
    // the standard Table handling.
    if ("action".equals(inputName)) {
      if (inputValue != null) {
        if (inputValue.equals("single")) {
          fireMouseEvent(MouseEvent.MouseEventType.singleClick);
        }

        if (inputValue.equals("double")) {
          fireMouseEvent(MouseEvent.MouseEventType.doubleClick);
        }
      } else {
        fireMouseEvent(MouseEvent.MouseEventType.singleClick);
      }
    } else {
      super.processInput(inputName, inputValue);
    }
  }

  public void refreshCellRenderer() {
    // Applies the stored renderer again to the current columns, for example after the columns were
    // replaced.
    setCellRenderer(cellRenderer);
  }

  /**
   * Selects the row at the given index, clamped to the last row.
   * <p>
   * An index past the end selects the last row; a negative index or an
   * empty table clears the selection.
   * </p>
   * 
   * @param selectionIndex
   *          the index of the row
   */
  public void refreshSelection(int selectionIndex) {
    // Example: with 5 rows lastRow is 4, so index 7 or 4 selects row 4, index 2 selects row 2 and
    // -1 clears the selection. With 0 rows lastRow is 0 and every index clears.
    int lastRow = getModel().getRowCount() <= 0 ? 0 : getModel().getRowCount() - 1;

    if (getModel().getRowCount() > 0 && selectionIndex >= lastRow) {
      // Deselecting first means the following select always changes the row's state instead of
      // setting an already selected row again.
      getSelectionModel().setSelectedIndex(lastRow, false);
      getSelectionModel().setSelectedIndex(lastRow, true);
    } else if (selectionIndex >= 0 && selectionIndex < lastRow) {
      getSelectionModel().setSelectedIndex(selectionIndex, false);
      getSelectionModel().setSelectedIndex(selectionIndex, true);
    } else if (getModel().getRowCount() == 0 || selectionIndex < 0) {
      getSelectionModel().clearSelection();
    }
  }

  public void removeMouseListener(MouseListener listener) {
    this.getEventListenerList().removeListener(MouseListener.class, listener);
    firePropertyChange(MOUSE_LISTENERS_CHANGED_PROPERTY, listener, null);
  }

  public void removeRow(int index) {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).removeRow(index);

      // Selecting the removed index again puts the selection on the row that moved into that
      // position, or on the new last row when the removed row was the last one.
      refreshSelection(index);
    }
  }

  public void removeRow(Object row) {
    if (row == null) {
      return;
    }

    if (getModel() instanceof SortableTableModel) {
      // The model's return value is used as the index to select; a negative value clears the
      // selection.
      refreshSelection(((SortableTableModel) getModel()).removeRow(row));
    }
  }

  public void removeSortListener(SortListener listener) {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).removeSortListener(listener);
    }

  }

  public void setCellRenderer(TableCellRenderer cellRenderer) {
    // A null renderer is ignored, so the previous renderer stays in place.
    if (cellRenderer == null) {
      return;
    }

    invalidate();

    // Stored before the loop so that columns built later by setColumnModelFromTVisibleColumns and
    // refreshCellRenderer also pick it up.
    this.cellRenderer = cellRenderer;
    TableColumnModel tableColumnModel = getColumnModel();
    for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
      tableColumnModel.getColumn(i).setCellRenderer(cellRenderer);
    }
  }

  @Override
  public void setColumnModel(TableColumnModel columnModel) {
    // The sortable model receives the same column model so that both agree on the columns, and
    // then the stored renderer is applied to the new columns.
    super.setColumnModel(columnModel);
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).setColumnModel(columnModel);
    }
    refreshCellRenderer();
  }

  /**
   * Builds a fresh column model with one SortableTableColumn per entry, whose model index is its
   * position in the list; a null or empty list leaves the table with no columns.
   */
  public void setColumnModelFromTVisibleColumns(List<? extends ITableColumn> tHeadColumns) {

    DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    if (tHeadColumns != null && tHeadColumns.size() > 0) {

      int i = 0;
      for (ITableColumn column : tHeadColumns) {
        Integer width = column.getSize();
        Integer unit = column.getSizeUnit();
        // A missing unit is taken as pixels.
        if (unit == null) {
          unit = Extent.PX;
        }

        SortableTableColumn sColumn = new SortableTableColumn(i++);
        sColumn.setHeaderValue(column.getLabel());
        // The column description itself becomes the identifier, so it can be read back from the
        // column later.
        sColumn.setIdentifier(column);

        if (getCellRenderer() != null) {
          sColumn.setCellRenderer(getCellRenderer());
        }

        // pixel widths are kept at a minimum of 20
        if (unit == Extent.PX) {
          // Example: a 12 px or unsized column becomes 20 px, and 50 px stays 50. Widths in other
          // units are not clamped, and a null width there leaves the column without an explicit
          // width.
          if (width == null || width < 20) {
            width = 20;
          }
        }

        if (width != null) {
          sColumn.setWidth(new Extent(width, unit));
        }
        columnModel.addColumn(sColumn);
      }
    }

    setColumnModel(columnModel);
    // Fired after the column model is replaced, so listeners are told that the column widths
    // changed.
    firePropertyChange("columnWidth", false, true);
    invalidate();
  }

  public void setColumnsOrder(List<TSelectedTableColumnOrder> columnsOrder) {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).setColumnsOrder(columnsOrder);
    }
  }

  /**
   * The height is ignored.
   */
  public void setHeight(Extent height) {
  }

  public void setTableObject(TTableObject tTableObject) {
    // Unlike the row methods, this rejects null with an exception instead of ignoring it.
    if (tTableObject == null) {
      throw new IllegalArgumentException("Table object can not be null!");
    }

    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).setTableObject(tTableObject);

      // A non-empty table object selects the first row; an empty one clears the selection.
      if (tTableObject.size() > 0) {
        getSelectionModel().setSelectedIndex(0, true);
      } else {
        getSelectionModel().clearSelection();
      }
    }
  }

  public void sortRows(int column, boolean ascending) {
    if (getModel() instanceof SortableTableModel) {
      ((SortableTableModel) getModel()).sortByColumn(column, ascending);
      // Invalidated so that the reordered rows are rendered again.
      invalidate();
    }
  }

  /**
   * Returns early when no listener list exists yet. The event is created once, only if at least
   * one MouseListener exists, and the same event is passed to every listener.
   */
  private void fireMouseEvent(MouseEvent.MouseEventType eventType) {
    if (!this.hasEventListenerList())
      return;

    EventListener[] listeners = this.getEventListenerList().getListeners(MouseListener.class);
    MouseEvent e = null;

    for (int index = 0; index < listeners.length; index++) {
      if (e == null)
        e = new MouseEvent(this, eventType);

      ((MouseListener) listeners[index]).mouseClicked(e);
    }
  }

  private void initComponents() {
    setStyleName("TableStyle");
    // Columns are not derived from the model automatically; they come only from the column model
    // set explicitly.
    setAutoCreateColumnsFromModel(false);
  }
}
