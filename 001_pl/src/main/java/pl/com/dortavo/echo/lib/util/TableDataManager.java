/*
 * Pages rows of a joined table query out of the database and tells registered listeners when the
 * page data, column order, visible columns, page position, status text or selected-row details
 * change. Filter, column and master-table setters hand their value to the JoinMaker, usually mark
 * the row count for reload, and then call loadTableObject from row 0. loadTableObject builds SQL
 * through JoinMaker, fetches it through DBManager, stores the offset and page, and fires data and
 * navigator events. While lockExecuteQuery is set, loads and details queries return early; refresh
 * and refreshCurrentPage lift the lock for one load and then put it back.
 */
package pl.com.dortavo.echo.lib.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.event.DetailsTableEvent;
import pl.com.dortavo.echo.lib.event.DetailsTableListener;
import pl.com.dortavo.echo.lib.event.PageNavigatorChangeEvent;
import pl.com.dortavo.echo.lib.event.PageNavigatorChangeListener;
import pl.com.dortavo.echo.lib.event.SortTableEvent;
import pl.com.dortavo.echo.lib.event.SortTableListener;
import pl.com.dortavo.echo.lib.event.StatusEvent;
import pl.com.dortavo.echo.lib.event.StatusEvent.StatusType;
import pl.com.dortavo.echo.lib.event.StatusListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.TDetailsTableObject;
import pl.com.dortavo.echo.lib.type.TJoinTable;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.database.DBManager;
import pl.com.dortavo.echo.lib.util.database.JoinMaker;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class TableDataManager implements Serializable {

	private static Logger log = Logger.getLogger(TableDataManager.class);
	private static final long serialVersionUID = -605473065265179874L;

	public final static int DEFAULT_ROWS_PER_PAGE = 10;
	
	public final static int DEFAULT_MAX_ROWS_PER_PAGE = 100;
	/**
	 * Null until set; getMaxRowsPerPage fills in DEFAULT_MAX_ROWS_PER_PAGE on first read.
	 */
	private Integer maxRowsPerPage;
	
	public final static int DEFAULT_MIN_ROWS_PER_PAGE = 10;
	/**
	 * Null until set; getMinRowsPerPage fills in DEFAULT_MIN_ROWS_PER_PAGE on first read.
	 */
	private Integer minRowsPerPage;
	
	@ResourceContainer	
private	Res	res;

	/**
	 * Offset held before the last changeCurrentPage; without page counting, a forward load that
	 * returns no rows falls back to it.
	 */
	private int oldStartRowsFrom;
	private final DBManager dbManager;

	private final JoinMaker joinMaker;
	
	/**
	 * Created lazily by getEventListenerList, so it stays null until a listener is added or an
	 * event is fired.
	 */
	private EventListenerList listenerList;
	private boolean formatSQLQuery;
	/**
	 * When true, loadTableObject and putDataInToDetailsTable return without querying, and
	 * getRowsCount returns the cached count.
	 */
	private boolean lockExecuteQuery;
	
	/**
	 * When true, a separate count query gives the total number of pages; when false, only the size
	 * of the fetched page decides whether a next page exists.
	 */
	private boolean pageCountingEnabled;
	
	private boolean partialResult;
	
	/**
	 * Makes getRowsCount rerun the count query; loadTableObject clears it only after a fetch
	 * succeeds.
	 */
	private boolean reloadRowsCount;
	
	/**
	 * Total row count from the last count query; it is kept as is when the count query fails.
	 */
	private int rowsCount = 0;	
	private int rowsPerPage;
	/**
	 * Master-table id whose details are shown; null means the details view is cleared.
	 */
	private Integer selectedRowId;
	
	/**
	 * Offset of the first row of the page that is currently shown.
	 */
	private int startRowsFrom;
	
	private TTableObject tableObject;
	
	/**
	 * Resources are bound for the current client locale first. The object starts with partial
	 * results on, page counting off and no lock.
	 */
	public TableDataManager() {
		ResourceManager.bind(this, ClientLocale.getCurrent());
		this.dbManager = new DBManager();
		this.joinMaker = new JoinMaker();
		this.partialResult = true;
		this.reloadRowsCount = false;
		this.lockExecuteQuery = false;
		this.formatSQLQuery = false;
		this.setPageCountingEnabled(false);
	}
	
	public void addDetailsTableListener(DetailsTableListener listener) {
		getEventListenerList().add(DetailsTableListener.class, listener);
	}
	
	public void addPageNavigatorChangeListener(PageNavigatorChangeListener listener) {
		getEventListenerList().add(PageNavigatorChangeListener.class, listener);
	}
	
	public void addSortTableListener(SortTableListener listener) {
		getEventListenerList().add(SortTableListener.class, listener);
	}
	
	public void addStatusListener(StatusListener listener) {
		getEventListenerList().add(StatusListener.class, listener);
	}
	
	/**
	 * The page index is zero-based, so the offset is rowsPerPage * pageIndex; for example, page 3
	 * at 10 rows starts at row 30. The current offset is saved first so that a load without
	 * counting can step back if it finds no rows.
	 */
	public void changeCurrentPage(int pageIndex) {
		this.oldStartRowsFrom = this.startRowsFrom;
		this.loadTableObject(this.rowsPerPage * pageIndex);
	}
	
	/**
	 * The new size is clamped to [min, max]; with the defaults, 250 becomes 100 and 5 becomes 10.
	 * Only a real change triggers a recount and a jump to the first page.
	 */
	public void changeRowsPerPage(int rowsPerPage) {
		int oldRowsPerPage = this.rowsPerPage;
		this.rowsPerPage = Math.max(getMinRowsPerPage(), Math.min(rowsPerPage, getMaxRowsPerPage()));
		if (oldRowsPerPage != this.rowsPerPage) {
			this.setReloadRowsCount(true);
			this.loadTableObject(0);
		}
	}
	
	public void clearSelectedColumnOrderList() {
		this.setSelectedColumnOrderList(new TSelectedTableColumnOrderList());
	}
	
	public TTableColumnList getAllVisibleColumnList() {
		return this.joinMaker.getAllVisibleColumnList();
	}

	/**
	 * Setting null through setMaxRowsPerPage restores the default on the next read.
	 */
	public Integer getMaxRowsPerPage() {
		if (this.maxRowsPerPage == null) {
			this.maxRowsPerPage = DEFAULT_MAX_ROWS_PER_PAGE;
		}
		return this.maxRowsPerPage;
	}

	public Integer getMinRowsPerPage() {
		if (this.minRowsPerPage == null) {
			this.minRowsPerPage = DEFAULT_MIN_ROWS_PER_PAGE;
		}
		return this.minRowsPerPage;
	}

	/**
	 * With counting on, the count query runs only when the reload flag is set. A MessageException
	 * is logged and the previous count is returned. The flag is not cleared here. With counting
	 * off, the result is just the size of the current page, or 0 before the first load.
	 */
	public int getRowsCount() {
		if (this.isPageCountingEnabled()) {
			if (this.isLockExecuteQuery()) {
				return this.rowsCount;
			}
			if (this.isReloadRowsCount())		{	
				try {
					String rowsCountQuery = this.joinMaker.createCountQuery(false, this.formatSQLQuery);
					this.rowsCount = this.dbManager.getRowNumberFromDBForQuery(rowsCountQuery);
				} catch (MessageException e) {
					log.error(e.getMessage(), e);
				}
			}
			return this.rowsCount;		
        } else {
        	if (this.tableObject != null) {
        		return this.tableObject.size();
        	}
    		return 0;
        }
	}
	
	public Integer getRowsPerPage() {
		// The stored value is clamped on every read, so a field still at 0 becomes the minimum (10
		// by default) the first time it is read.
		this.rowsPerPage = Math.max(getMinRowsPerPage(), Math.min(this.rowsPerPage, getMaxRowsPerPage()));
		return this.rowsPerPage;
	}
	
	public TSelectedTableColumnOrderList getSelectedColumnOrderList() {
		return this.joinMaker.getSelectedColumnOrderList();	
	}
	
	public TSelectedDetailsColumnList getSelectedDetailsColumnList() {
		return this.joinMaker.getSelectedDetailsColumnList();
	}
	
	public Integer getSelectedRowId() {
		return this.selectedRowId;
	}

	public TSelectedTableColumnList getSelectedTableColumnList() {
		return this.joinMaker.getSelectedColumnList();	
	}
	
	/**
	 * Builds a new list each call, keeping the order of the visible columns whose isSortable is
	 * true.
	 */
	public TTableColumnList getSortableColumnList() {
		TTableColumnList sortableColumnList = new TTableColumnList();
		TTableColumnList visibleTableColumnList = this.joinMaker.getVisibleTableColumnList();
		for (ITableColumn column : visibleTableColumnList) {
			if (column.isSortable()) {
				sortableColumnList.add(column);
			}
		}		
		return sortableColumnList;
	}
	
	public TTableColumnList getVisibleColumnList() {
		return this.joinMaker.getVisibleTableColumnList();	
	}
		
	public TTableColumnList getVisibleDetailsColumnList() {
		return this.joinMaker.getVisibleDetailsColumnList();
	}
	
	/**
	 * Sets every query part without loading or firing events, so no data appears until something
	 * such as refresh calls loadTableObject.
	 */
	public void initJoinMaker(TJoinTable masterTable, TSelectedTableColumnList selectedColumnList, TSelectedDetailsColumnList selectedDetailsColumnList, TSelectedTableColumnOrderList selectedColumnOrderList, Criterion programFilter) {
		this.joinMaker.setMasterTable(masterTable);
		this.joinMaker.setSelectedTableColumnList(selectedColumnList);
		this.joinMaker.setSelectedDetailsColumnList(selectedDetailsColumnList);
		this.joinMaker.setSelectedColumnOrderList(selectedColumnOrderList);
		this.joinMaker.setProgramFilter(programFilter);
	}

	public boolean isAdditionalFilterActive() {
		return this.joinMaker.isAdditionalFilterActive();
	}
	
	public boolean isFaseSearchFilterActive() {
		return this.joinMaker.isFaseSearchFilterActive();
	}
	
	public boolean isFormatSQLQuery() {
		return this.formatSQLQuery;
	}

	public boolean isLockExecuteQuery() {
		return this.lockExecuteQuery;
	}

	public boolean isPageCountingEnabled() {
		return this.pageCountingEnabled;
	}
	
	public boolean isPartialResult() {
		return this.partialResult;
	}

	public boolean isReloadRowsCount() {
		return this.reloadRowsCount;
	}
	
	public boolean isTreeFilterActive() {
		return this.joinMaker.isTreeFilterActive();
	}

	public boolean isWhereProgFilterActive() {
		return this.joinMaker.isWhereProgFilterActive();
	}
	
	public boolean isWindowFilterActive() {
		return this.joinMaker.isWindowFilterActive();
	}
	
	public void removeDetailsTableListener(DetailsTableListener listener) {
		getEventListenerList().remove(DetailsTableListener.class, listener);
	}
	
	public void removePageNavigatorChangeListener(PageNavigatorChangeListener listener) {
		getEventListenerList().remove(PageNavigatorChangeListener.class, listener);
	}
	
	public void removeSortTableListener(SortTableListener listener) {
		getEventListenerList().remove(SortTableListener.class, listener);
	}
	
	public void removeStatusListener(StatusListener listener) {
		getEventListenerList().remove(StatusListener.class, listener);
	}
	
	/**
	 * Recounts and reloads the first page even if queries are locked; the caller's lock state is
	 * restored afterwards.
	 */
	public void refresh() {
		this.setReloadRowsCount(true);
		boolean lockState = this.isLockExecuteQuery();
		this.setLockExecuteQuery(false);
		this.loadTableObject(0);
		this.setLockExecuteQuery(lockState);
	}
	
	/**
	 * Reloads the same offset without recounting, so the total page count comes from the cached
	 * rowsCount.
	 */
	public void refreshCurrentPage() {
		this.setReloadRowsCount(false);
		boolean lockState = this.isLockExecuteQuery();
		this.setLockExecuteQuery(false);
		this.loadTableObject(this.startRowsFrom);
		this.setLockExecuteQuery(lockState);
	}
	
	public void setAdditionalFilter(Criterion additionalFilter) {
		this.setAdditionalFilter(additionalFilter, null);
	}
	
	/**
	 * The status event carries filterName, or null when the filter is null, even if a name was
	 * passed.
	 */
	public void setAdditionalFilter(Criterion additionalFilter, String filterName) {
		this.setReloadRowsCount(true);
		this.joinMaker.setAdditionalFilter(additionalFilter);
		this.loadTableObject(0);		
		String statusDescription = additionalFilter == null ? null : filterName;
		this.setStatus(statusDescription, StatusType.statusUrzadzenia);
	}

	public void setFastSearchFilter(Criterion additionalFilter) {
		this.setFastSearchFilter(additionalFilter, null);
	}
	
	public void setFastSearchFilter(Criterion additionalFilter, String filterName) {
		this.setReloadRowsCount(true);
		this.joinMaker.setFastSearchFilter(additionalFilter);
		this.loadTableObject(0);		
		String statusDescription = additionalFilter == null ? null : filterName;
		this.setStatus(statusDescription, StatusType.statusSzybkiegoFiltru);
	}

	public void setFormatSQLQuery(boolean formatSQLQuery) {
		this.formatSQLQuery = formatSQLQuery;
	}
	
	public void setLockExecuteQuery(boolean lockExecuteQuery) {
		this.lockExecuteQuery = lockExecuteQuery;
	}

	/**
	 * The JoinMaker's master-table-changed flag is cleared only after the load, so the query built
	 * during loadTableObject is made while the flag is still set.
	 */
	public void setMasterTable(TJoinTable masterTable) {
		this.joinMaker.setMasterTable(masterTable);
		this.setReloadRowsCount(true);
		this.loadTableObject(0);
		this.joinMaker.setMasterTableChanged(false);
	}
	
	public void setMaxRowsPerPage(Integer maxRowsPerPage) {
		this.maxRowsPerPage = maxRowsPerPage;
	}
	
	public void setMinRowsPerPage(Integer minRowsPerPage) {
		this.minRowsPerPage = minRowsPerPage;
	}
	
	public void setPageCountingEnabled(boolean pageCountingEnabled) {
		this.pageCountingEnabled = pageCountingEnabled;
	}

	public void setPartialResult(boolean partialResult) {
		this.partialResult = partialResult;
	}
	
	public void setProgramFilter(Criterion programFilter) {
		this.joinMaker.setProgramFilter(programFilter);
	}
	
	public void setReloadRowsCount(boolean reloadRowCount) {
		this.reloadRowsCount = reloadRowCount;
	}

	/**
	 * Clamps like changeRowsPerPage but does not reload, so the new size takes effect on the next
	 * load.
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = Math.max(getMinRowsPerPage(), Math.min(rowsPerPage, getMaxRowsPerPage()));
	}
	
	/**
	 * Fires columnOrderChanged before reloading from row 0; the reload flag is left alone, so the
	 * row count is not refreshed.
	 */
	public void setSelectedColumnOrderList(TSelectedTableColumnOrderList columnOrderList) {
		this.joinMaker.setSelectedColumnOrderList(columnOrderList);
		this.fireTableColumnOrderChanged(columnOrderList);
		this.loadTableObject(0);
	}
	
	public void setSelectedDetailsColumnList(TSelectedDetailsColumnList selectedColumnList) {
		this.joinMaker.setSelectedDetailsColumnList(selectedColumnList);
	}
	
	/**
	 * Storing an id immediately queries its details, unless queries are locked.
	 */
	public void setSelectedRowId(Integer selectedRowId) {
		this.selectedRowId = selectedRowId;
		this.putDataInToDetailsTable(this.selectedRowId);	
	}
	
	public void setSelectedTableColumnList(TSelectedTableColumnList selectedColumnList) {
		this.joinMaker.setSelectedTableColumnList(selectedColumnList);
	}
	
	public void setStatus(String statusDescription, StatusType statusType) {
		this.fireStatusChanged(statusType, statusDescription);
	}
	
	public void setTreeFilter(Criterion treeFilter) {
		this.setTreeFilter(treeFilter, null);
	}	

	public void setTreeFilter(Criterion treeFilter, String filterName) {
		this.setReloadRowsCount(true);
		this.joinMaker.setTreeFilter(treeFilter);
		this.loadTableObject(0);		
		String statusDescription = treeFilter == null ? null : filterName;
		this.setStatus(statusDescription, StatusType.statusDrzewa);
	}
	
	/**
	 * Replacing the visible columns also drops the window filter and the sort order. Listeners get
	 * the new columns and an empty order before the first page is reloaded with a fresh count.
	 */
	public void setVisibleColumnList(List<?> visibleColumnList) {
		this.joinMaker.setSelectedTableColumnListFromVisibleColumnList(visibleColumnList);
		this.joinMaker.setWindowFilter(null);
		this.setReloadRowsCount(true);
		this.joinMaker.setSelectedColumnOrderList(new TSelectedTableColumnOrderList());
		this.fireTableVisibleColumnsChanged(this.getVisibleColumnList());
		this.fireTableColumnOrderChanged(new TSelectedTableColumnOrderList());
		this.loadTableObject(0);
	}

	/**
	 * Only the details view is re-queried, for the row that is already selected.
	 */
	public void setVisibleColumnListForSingleRow(List<?> visibleColumnList) {
		this.joinMaker.setSelectedDetailsColumnListFromVisibleColumnList(visibleColumnList);
		this.putDataInToDetailsTable(this.selectedRowId);
	}

	public void setWindowFilter(Criterion windowFilter) {
		this.setWindowFilter(windowFilter, null);
	}

	/**
	 * Unlike the other filter setters, a missing name falls back to the localized res.activeFilter
	 * text; a null filter still sends a null status.
	 */
	public void setWindowFilter(Criterion windowFilter, String filterName) {
		this.setReloadRowsCount(true);
		this.joinMaker.setWindowFilter(windowFilter);
		this.loadTableObject(0);	
		if (filterName == null) {
			filterName = this.res.activeFilter;
		}
		String statusDescription = windowFilter == null ? null : filterName;
		this.setStatus(statusDescription, StatusType.statusFiltru);
	}

	/**
	 * Sends the newly loaded page to each SortTableListener through tableObjectChanged.
	 */
	private void fireDataChanged(TTableObject tableObject) {
		//guaranteed to return a non-null array 
		EventListener[] listeners = getEventListenerList().getListeners(SortTableListener.class);
		SortTableEvent event = new SortTableEvent(this);
		event.setTableObject(tableObject);
		for (int i = 0; i < listeners.length; i++) {
			((SortTableListener) listeners[i]).tableObjectChanged(event);
		}
	}
	
	/**
	 * The event carries the master row id and the detail rows; both are null when the details view
	 * should be emptied.
	 */
	private void fireDetailsTableObjectChanged(Integer masterTableId, List<TDetailsTableObject> detailsTableObject) {
		//guaranteed to return a non-null array 
		EventListener[] listeners = getEventListenerList().getListeners(DetailsTableListener.class);
		DetailsTableEvent event = new DetailsTableEvent(this, masterTableId, detailsTableObject);
		for (int i = 0; i < listeners.length; i++) {
			((DetailsTableListener) listeners[i]).detailsChanged(event);
		}
	}

	private void fireDetailsTableObjectChanged(List<TDetailsTableObject> detailsTableObject) {
		this.fireDetailsTableObjectChanged(null, detailsTableObject);
	}

	/**
	 * totalPages only counts pages when pageCountingEnabled is true; without counting,
	 * loadTableObject passes the current page index there.
	 */
	private void firePageNavigatorChanged(int currentPage, int totalPages, boolean nextPageAvailable, boolean pageCountingEnabled) {
		//guaranteed to return a non-null array
		EventListener[] listeners = getEventListenerList().getListeners(PageNavigatorChangeListener.class);
		PageNavigatorChangeEvent event = new PageNavigatorChangeEvent(this, currentPage, totalPages, nextPageAvailable, pageCountingEnabled);
		for (EventListener listener : listeners) {
			((PageNavigatorChangeListener) listener).pageIndexChanged(event);
		}
	}
	
	private void fireStatusChanged(StatusType statusType, String newStatus) {
		//Guaranteed to return a non-null array
		EventListener[] listeners = getEventListenerList().getListeners(StatusListener.class);
		StatusEvent event = new StatusEvent(this, newStatus, statusType);
		for (int i = 0; i < listeners.length; i++) {
			((StatusListener) listeners[i]).statusChanged(event);
		}
	}
	
	private void fireTableColumnOrderChanged(TSelectedTableColumnOrderList columnOrderList) {
		//guaranteed to return a non-null array 
		EventListener[] listeners = getEventListenerList().getListeners(SortTableListener.class);
		SortTableEvent event = new SortTableEvent(this);
		event.setColumnOrderList(columnOrderList);
		for (int i = 0; i < listeners.length; i++) {
			((SortTableListener) listeners[i]).columnOrderChanged(event);
		}
	}
	
	private void fireTableVisibleColumnsChanged(TTableColumnList visibleColumnList) {
		// guaranteed to return a non-null array
		EventListener[] listeners = getEventListenerList().getListeners(SortTableListener.class);
		SortTableEvent event = new SortTableEvent(this);
		event.setVisibleColumnList(visibleColumnList);
		for (int i = 0; i < listeners.length; i++) {
			((SortTableListener) listeners[i]).tableVisibleColumnsChanged(event);
		}
	}
	
	/**
	 * Ceiling division of rows by page size. Up to one page of rows, including 0, gives 1 page; 30
	 * rows at 10 per page gives 3, and 25 rows gives 2.5, rounded up to 3.
	 */
	private int getTotalPages(int rowsCount, int rowsPerPage) {
		int totalPages = 1;
		if (rowsCount <= rowsPerPage) {
			totalPages = 1;
		}
		else {								
			if (rowsCount % rowsPerPage == 0) {
				totalPages = rowsCount / rowsPerPage;
			}
			else {
				// zaokragla w gore
				BigDecimal rowsN = new BigDecimal(rowsCount);
				BigDecimal rowsPerPageN = new BigDecimal(rowsPerPage);
				totalPages = rowsN.divide(rowsPerPageN, RoundingMode.UP).intValue();					
			}
		}
		return totalPages;
	}

	/**
	 * Fetches the page that starts at rowsFrom and decides the current page, the page total and
	 * whether a next page exists. Only then does it store the state and notify listeners. A lock
	 * or a failed fetch leaves every field and listener untouched.
	 */
	private void loadTableObject(int rowsFrom) {
		if (this.isLockExecuteQuery()) {
			return;
		}
		String queryForDB = this.joinMaker.createQuery(false, this.isPartialResult(), this.getRowsPerPage(), rowsFrom, this.formatSQLQuery);
		TTableObject tableObject = null;
		try {
			// A MessageException is only logged; tableObject stays null and the method returns
			// below, so the reload flag stays set for the next attempt.
			tableObject = this.dbManager.getTableObjectFromDB(queryForDB, this.joinMaker.getMasterTableIdColumnName(), this.joinMaker.getSelectForTable());
		} catch (MessageException e) {
			log.error(e.getMessage(), e);
		}
		
		if (tableObject == null) {
			return;
		}
		
		int newCurrentPage = 0;
		int newTotalPages = 0;

		int currentRowsPerPage = this.getRowsPerPage();
		boolean nextPageAvailable = true;
		if (this.isPageCountingEnabled()) { // liczenie stron
			// The offset and page are stored before getRowsCount runs, then listeners get the
			// data.
			this.startRowsFrom = rowsFrom;
			this.tableObject = tableObject;
			int rowsCount = this.getRowsCount();
			this.fireDataChanged(tableObject);
		
			newTotalPages = this.getTotalPages(rowsCount, currentRowsPerPage);
			if (this.startRowsFrom > 0) {
				BigDecimal rowsN = new BigDecimal(this.startRowsFrom);
				BigDecimal rowsPerPageN = new BigDecimal(currentRowsPerPage);
				// The current page is the offset divided by the page size, rounded HALF_UP; offset
				// 30 at 10 rows is page 3, and an uneven offset such as 25 also gives page 3.
				newCurrentPage = rowsN.divide(rowsPerPageN, RoundingMode.HALF_UP).intValue();
			}
		
			// The last page has index totalPages - 1; with 3 pages, page 2 has no next page.
			if (newCurrentPage >= newTotalPages - 1) {
				nextPageAvailable = false;
			}
		} else { // przejscie bez liczenia stron
			int tableObjectSize = tableObject.size();
			// An empty result while moving forward means the previous page was the last one. The
			// old offset and page are kept, no data event is fired, and next is disabled; for
			// example, going from offset 20 to 30 and getting 0 rows stays on page 2.
			if (tableObjectSize == 0 && rowsFrom > this.oldStartRowsFrom) {
				this.startRowsFrom = this.oldStartRowsFrom;
				if (this.startRowsFrom > 0) {
					BigDecimal rowsN = new BigDecimal(this.startRowsFrom);
					BigDecimal rowsPerPageN = new BigDecimal(currentRowsPerPage);
					newCurrentPage = rowsN.divide(rowsPerPageN, RoundingMode.HALF_UP).intValue();
				}
				nextPageAvailable = false;
			} else {
				this.startRowsFrom = rowsFrom;
				this.tableObject = tableObject;
				this.fireDataChanged(tableObject);
				if (this.startRowsFrom > 0) {
					BigDecimal rowsN = new BigDecimal(this.startRowsFrom);
					BigDecimal rowsPerPageN = new BigDecimal(currentRowsPerPage);
					newCurrentPage = rowsN.divide(rowsPerPageN, RoundingMode.HALF_UP).intValue();
				}
				
				// A page with fewer rows than the page size is the last one. A full last page
				// still enables next until the following load comes back empty.
				if (tableObjectSize < currentRowsPerPage) {
					nextPageAvailable = false;
				}
			}
			// Without counting, the reported total equals the current page index.
			newTotalPages = newCurrentPage;
		}

		this.firePageNavigatorChanged(newCurrentPage, newTotalPages, nextPageAvailable, this.isPageCountingEnabled());
		// Cleared only after a successful fetch, so the next load does not recount unless a setter
		// asks for it again.
		this.setReloadRowsCount(false);
	}

	/**
	 * Details are queried only for a selected row when details columns are visible; otherwise the
	 * event carries a null id and a null list. If the query fails, the event still fires with the
	 * id and a null list.
	 */
	private void putDataInToDetailsTable(Integer selectedRowId) {
		if (this.isLockExecuteQuery()) {
			return;
		}
		if (selectedRowId != null) {
			if (this.getVisibleDetailsColumnList().size() > 0) {
				String queryForDB = this.joinMaker.createQueryForSingleRow(selectedRowId, this.formatSQLQuery);
				List<TDetailsTableObject> detailsTableObject = null;
				try {
					detailsTableObject = this.dbManager.getDetailsForSelectedRowFromDB(queryForDB, this.getVisibleDetailsColumnList(), this.joinMaker.getSelectForDetails());
				} catch (MessageException e) {
					log.error(e.getMessage(), e);					
				}								
				this.fireDetailsTableObjectChanged(selectedRowId, detailsTableObject);
			}
			else {
				this.fireDetailsTableObjectChanged(null);
			}
		}
		else {
			this.fireDetailsTableObjectChanged(null);
		}
	}
	
	/**
	 * Lazy creation means no code path sees a null list; it is protected so subclasses reach the
	 * same listeners.
	 */
	protected EventListenerList getEventListenerList() {
		if (this.listenerList == null) {
			this.listenerList = new EventListenerList();
		}
		return this.listenerList;
	}
	
	private class Res {
		private String activeFilter;		
	}
}
