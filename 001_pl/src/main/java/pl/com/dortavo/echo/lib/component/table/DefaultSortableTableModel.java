/*
 * Holds the rows and column definitions of a sortable table and notifies listeners when they
 * change. Rows live in a TTableObject, columns in a TableColumnModel and the sort order in a list
 * of TSelectedTableColumnOrder, and each of the three is created empty on first access if none was
 * set. Every method that changes rows fires fireTableDataChanged after the change. Rows are never
 * reordered here: sortByColumn records the direction, hands a SortEvent to registered
 * SortListeners and leaves any reordering to them.
 */
package pl.com.dortavo.echo.lib.component.table;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import nextapp.echo.app.table.AbstractTableModel;
import nextapp.echo.app.table.DefaultTableColumnModel;
import nextapp.echo.app.table.TableColumn;
import nextapp.echo.app.table.TableColumnModel;

import pl.com.dortavo.echo.lib.event.SortEvent;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

/**
 * Tabela przechowująca dane, mogąca być sortowana
 *
 */
public class DefaultSortableTableModel extends AbstractTableModel
		implements SortableTableModel 
	{

	private static final long serialVersionUID = 4669554348328249214L;
	
	/**
	 * Informacja, czy bieżące sortowanie jest w kolejności rosnącej (ascending)
	 */
	private boolean ascending;
	
	/**
	 * Zestaw kolumn tej tablicy
	 */
	private TableColumnModel columnModel; 
	
	/**
	 * Lista kolumn, według których tablica jest sortowana
	 */
	private List<TSelectedTableColumnOrder> columnsOrder;
	
	/**
	 * Obiekt przechowywujący obiekty biznesowe widoczne w tabeli
	 */
	private TTableObject tableObject;
	
	/**
	 * With no column model, getColumnModel creates an empty default one on first use.
	 */
	public DefaultSortableTableModel(){}
	
	/**
	 * Tworzenie tabeli przechowującej obiekty wyświetlane np. przez komponent DetailsTable
	 * przypisanego do niej modelu kolumn TableColumnModel
	 * @param columnModel model kolumn dla displayera tej tabeli
	 */
	public DefaultSortableTableModel(TableColumnModel columnModel) {
		super();
		setColumnModel(columnModel);
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#addRow(java.lang.Object)
	 */
	@Override
	public void addRow(Object row) {
		// Each single add fires a full data-changed event, not a row-insert event.
		getTableObject().add(row);
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#addRows(java.util.List)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addRows(List<Object> rows) {
		// The whole list is added before one change event is fired, so a bulk load triggers a
		// single refresh.
		getTableObject().addAll(rows);
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#addSortListener(pl.com.dortavo.echo.lib.event.SortListener)
	 */
	@Override
	public void addSortListener(SortListener l) {
		// Sort listeners share the model's listener list and are registered under the SortListener
		// class.
		getEventListenerList().addListener(SortListener.class, l);
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#clearTable()
	 */
	@Override
	public void clearTable() {
		getTableObject().clear();
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getAllRows()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getAllRows() {
		return (List) getTableObject().clone();
	}

	/* (non-Javadoc)
	 * @see nextapp.echo.app.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<? extends TableColumn> getColumnClass(int columnIndex) {
		// Returns the class of the TableColumn object at that index, not the class of the cell
		// data; a null column gives null.
		TableColumn tc = getColumnModel().getColumn(columnIndex);
		return tc != null ? tc.getClass() : null;
	}

	/* (non-Javadoc)
	 * @see nextapp.echo.app.table.AbstractTableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return getColumnModel().getColumnCount();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getColumnIdentifier(int)
	 */
	@Override
	public ITableColumn getColumnIdentifier(int columnIndex) {
		TableColumn tc = getColumnModel().getColumn(columnIndex);
		// Columns whose identifier is not an ITableColumn give null.
		if (tc.getIdentifier() instanceof ITableColumn)
			return (ITableColumn) tc.getIdentifier();
		return null;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getColumnModel()
	 */
	@Override
	public TableColumnModel getColumnModel() {
		if (columnModel == null)
			columnModel = new DefaultTableColumnModel();
		return columnModel;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		TableColumn tc = getColumnModel().getColumn(columnIndex);
		// A missing column or a missing header value gives null instead of the text null.
		if (tc != null && tc.getHeaderValue() != null)
			return tc.getHeaderValue().toString();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getColumnsOrder()
	 */
	@Override
	public List<TSelectedTableColumnOrder> getColumnsOrder() {
		if (columnsOrder == null) {
			columnsOrder = new ArrayList<TSelectedTableColumnOrder>();
		}
		return columnsOrder;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getRow(int)
	 */
	@Override
	public Object getRow(int row) {
		// Indexes outside 0 to size-1 give null instead of failing.
		if (row >= 0 && row < getTableObject().size()) {
			return getTableObject().get(row);
		} else
			return null;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return getTableObject() == null ? 0 : getTableObject().size();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#getTableObject()
	 */
	@Override
	public TTableObject getTableObject() {
		if (tableObject == null)
			tableObject = new TTableObject();
		return tableObject;
	}

	/* (non-Javadoc)
	 * @see nextapp.echo.app.table.AbstractTableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int column, int row) {
		// Each row is either a List holding one value per column or a single object shown in every
		// column. For a list row [a, b], column 1 gives b and column 2 gives null.
		if (row < getTableObject().size()) {
			Object objects = getTableObject().get(row);
			if (objects instanceof List) {
				List ob = (List) objects;
				if (column < ob.size())
					return ob.get(column);
			} else
				return objects;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#indexOf(java.lang.Object)
	 */
	@Override
	public int indexOf(Object row) {
		return getTableObject().indexOf(row);
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#isCurrentSortAscending()
	 */
	@Override
	public boolean isCurrentSortAscending() {
		return ascending;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#moveRow(int, int)
	 */
	@Override
	public int moveRow(int fromIndex, int toIndex) {
		// fromIndex must be a valid index; only the target is checked. With rows [A, B, C],
		// moveRow(0, 2) removes A to give [B, C], inserts it at 2 to give [B, C, A] and returns 2.
		// An out-of-range target changes nothing and returns fromIndex.
		if (toIndex >= 0 && toIndex < getTableObject().size()) {
			Object row = getTableObject().get(fromIndex);
			getTableObject().remove(fromIndex);
			getTableObject().add(toIndex, row);
			fireTableDataChanged();
			return toIndex;
		} else
			return fromIndex;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#removeRow(int)
	 */
	@Override
	public void removeRow(int rowIndex) {
		// An invalid index is ignored, and no event is fired.
		if (rowIndex >= 0 && rowIndex < getTableObject().size()) {
			getTableObject().remove(rowIndex);
			fireTableDataChanged();
		}
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#removeRow(java.lang.Object)
	 */
	@Override
	public int removeRow(Object row) {
		// The returned index is where the first equal row sat before removal. It is -1 when no row
		// is equal, and then no event is fired.
		int i = getTableObject().indexOf(row);
		if (i > -1) {
			getTableObject().remove(row);
			fireTableDataChanged();
		}
		return i;
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#removeSortListener(pl.com.dortavo.echo.lib.event.SortListener)
	 */
	@Override
	public void removeSortListener(SortListener l) {
		getEventListenerList().removeListener(SortListener.class, l);
	}

	/**
	 * Ustawianie modelu kolumn dla tej tabeli
	 * @param columnModel
	 */
	public void setColumnModel(TableColumnModel columnModel) {
		this.columnModel = columnModel;
	}

	/**
	 * Ustawanie sposobu sortowania tabeli
	 * @param columnsOrder
	 */
	public void setColumnsOrder(List<TSelectedTableColumnOrder> columnsOrder) {
		this.columnsOrder = columnsOrder;
		// Only the first entry sets the direction: ASC makes it ascending and DESC descending. An
		// empty list keeps the previous direction, and a null list fails on size().
		if (columnsOrder.size() > 0) {
			switch (columnsOrder.get(0).getOrderType()) {
			case ASC:
				ascending = true;
				break;
			case DESC:
				ascending = false;
				break;
			}
		}
			
	}

	/**
	 * Ustawianie obiektu przechowywującego listę obiektów biznesowych w tej tabeli.
	 * Powoduje wywołanie {@link #fireTableDataChanged()}.
	 * @param tableObject obiekt z wierszami z obiektami biznesowymi 
	 */
	public void setTableObject(TTableObject tableObject) {
		// Replacing the whole row container fires one data-changed event; passing null makes the
		// next access create an empty container.
		this.tableObject = tableObject;
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#sortByColumn(int, boolean)
	 */
	@Override
	public void sortByColumn(int columnIndex, boolean ascending) {
		// columnIndex is used as a position in the sort-order list. Positions outside that list
		// skip the update, but listeners are still notified. The ascending field is not changed
		// here; only setColumnsOrder sets it.
		if (getColumnsOrder() != null) 
			if (columnIndex >= 0 && columnIndex < getColumnsOrder().size()) {
				getColumnsOrder().get(columnIndex).setOrderType(ascending ? TSqlOrderByObject.OrderTypes.ASC : TSqlOrderByObject.OrderTypes.DESC);
			}
		// Every listener gets the same event carrying this model, the index and the requested
		// direction.
		SortEvent se = new SortEvent(this, columnIndex, ascending);
		EventListener[] listeners = getEventListenerList().getListeners(
				SortListener.class);
		for (EventListener l : listeners)
			((SortListener) l).sortPerformed(se);
	}

	/* (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.table.SortableTableModel#updateRow(java.lang.Object, java.lang.Object)
	 */
	@Override
	public void updateRow(Object oldRow, Object newRow) {
		// Equal rows are left in place with no event. Otherwise oldRow must be non-null and
		// present, and newRow takes its index.
		if (!oldRow.equals(newRow)) {
			int index = getTableObject().indexOf(oldRow);
			getTableObject().remove(index);
			getTableObject().add(index, newRow);
			fireTableDataChanged();
		}
		
	}

}
