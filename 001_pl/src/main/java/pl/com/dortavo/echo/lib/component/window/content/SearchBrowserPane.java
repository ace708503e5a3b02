/*
 * Shows a sortable, paged table of rows, a details table and a search panel inside an inner window
 * pane, and keeps them in step with the data manager. Data manager events flow into the table,
 * details table, toolbar button groups and status setters; toolbar buttons and menu commands flow
 * back as data manager calls or layout changes. The constructor builds the inner pane first,
 * because every later step reaches the tables and split panes through it. The details and tree
 * split-pane layouts are loaded through the @LoadProperty setters, saved through the @SaveProperty
 * getters, and fall back to built-in defaults when nothing was loaded.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.util.BitSet;

import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.extras.app.menu.DefaultMenuModel;
import nextapp.echo.extras.app.menu.DefaultMenuStateModel;
import nextapp.echo.extras.app.menu.DefaultOptionModel;
import nextapp.echo.extras.app.menu.DefaultRadioOptionModel;
import nextapp.echo.extras.app.menu.DefaultToggleOptionModel;
import nextapp.echo.extras.app.menu.ItemModel;
import nextapp.echo.extras.app.menu.MenuModel;
import nextapp.echo.extras.app.menu.SeparatorModel;

import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.component.SortTable;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.component.button.group.OperationButtonGroup;
import pl.com.dortavo.echo.lib.component.button.group.PageNavigatorButtonGroup;
import pl.com.dortavo.echo.lib.component.button.group.RefreshButtonGroup;
import pl.com.dortavo.echo.lib.component.button.group.SortFilterButtonGroup;
import pl.com.dortavo.echo.lib.component.button.group.StrButtonGroupRow;
import pl.com.dortavo.echo.lib.component.button.group.WindowButtonGroup;
import pl.com.dortavo.echo.lib.component.table.SortableTableColumn;
import pl.com.dortavo.echo.lib.event.ComponentOrientationEvent;
import pl.com.dortavo.echo.lib.event.ComponentOrientationListener;
import pl.com.dortavo.echo.lib.event.DetailsTableEvent;
import pl.com.dortavo.echo.lib.event.DetailsTableListener;
import pl.com.dortavo.echo.lib.event.MouseEvent;
import pl.com.dortavo.echo.lib.event.MouseListener;
import pl.com.dortavo.echo.lib.event.PageIndexChangeEvent;
import pl.com.dortavo.echo.lib.event.PageIndexChangeListener;
import pl.com.dortavo.echo.lib.event.PageNavigatorChangeEvent;
import pl.com.dortavo.echo.lib.event.PageNavigatorChangeListener;
import pl.com.dortavo.echo.lib.event.SearchEvent;
import pl.com.dortavo.echo.lib.event.SearchListener;
import pl.com.dortavo.echo.lib.event.SortEvent;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.event.SortTableEvent;
import pl.com.dortavo.echo.lib.event.SortTableListener;
import pl.com.dortavo.echo.lib.event.StatusEvent;
import pl.com.dortavo.echo.lib.event.StatusListener;
import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableRowObject;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class SearchBrowserPane extends AbstractBrowserPane {

	protected class Res {

		public ImageReference addMenuItemIcon;
		public String addMenuItemText;
		public String detailsBottomMenuItemText;
		public ImageReference detailsColumnsMenuItemIcon;
		public String detailsColumnsMenuItemText;
		public String detailsHiddenMenuItemText;
		public String detailsRightMenuItemText;
		public ImageReference editMenuItemIcon;
		public String editMenuItemText;
		public ImageReference filterMenuItemIcon;
		public String filterMenuItemText;
		public ImageReference filterOnMenuItemIcon;
		public String filterOnMenuItemText;
		public String operationsMenuText;
		public ImageReference removeMenuItemIcon;
		public String removeMenuItemText;
		public ImageReference rowsPerPageMenuItemIcon;
		public String rowsPerPageMenuItemText;
		public String searchPanelHiddenMenuItemText;
		public String searchPanelLeftMenuItemText;
		public String searchPanelRightMenuItemText;
		public ImageReference showMenuItemIcon;
		public String showMenuItemText;
		public String showStatusBarMenuItemText;
		public String showToolBarMenuItemText;
		public ImageReference sortMenuItemIcon;
		public String sortMenuItemText;
		public String sortMenuText;
		public String styleSheetMenuItemText;
		public ImageReference tableColumnsMenuItemIcon;
		public String tableColumnsMenuItemText;
		public String viewMenuText;
	}

	private static final long serialVersionUID = -4280533612577140393L;

	/**
	 * Layout for the details split pane. It is null until the loader setter runs or
	 * getDetailsOrientationProperties stores the default in it.
	 */
	private SplitPaneOrientationProperties detailsOrientationProperties;

	/**
	 * Inner pane that owns the sort table, details table and search pane. The table getters and
	 * most listeners reach their components through it, so it must exist before any of them run.
	 */
	private SearchBrowserWindowPane searchBrowserPane;

	private SplitPaneOrientationProperties treeOrientationProperties;

	@ResourceContainer
	protected Res res;

	/**
	 * Order matters. initComponents creates the inner pane that the later steps use.
	 * initSearchBrowserWindowPane applies the orientation that prepareMenuStateModel reads last,
	 * so the menu radio items start out matching the layout.
	 */
	public SearchBrowserPane() {
		super();
		initComponents();
		initSearchBrowserWindowPane();
		initToolBar();
		initListeners();
		initSortTable();
		prepareMenuStateModel();
	}

	/**
	 * Builds a new model on each call: operations, sort and view submenus. The command strings are
	 * the keys the menu action listener and prepareMenuStateModel compare against. Radio items
	 * that share a group id form one exclusive choice: three for details placement and three for
	 * tree placement.
	 */
	@Override
	public MenuModel getMenuBarModel() {
		DefaultMenuModel rv = new DefaultMenuModel();

		DefaultMenuModel operationsModel = new DefaultMenuModel("", res.operationsMenuText);
		operationsModel.addItem(createMenuItem("show", res.showMenuItemText, res.showMenuItemIcon));
		operationsModel.addItem(createMenuItem("add", res.addMenuItemText, res.addMenuItemIcon));
		operationsModel.addItem(createMenuItem("edit", res.editMenuItemText, res.editMenuItemIcon));
		operationsModel.addItem(createMenuItem("delete", res.removeMenuItemText, res.removeMenuItemIcon));

		DefaultMenuModel sortModel = new DefaultMenuModel("", res.sortMenuText);
		sortModel.addItem(createMenuItem("sort", res.sortMenuItemText, res.sortMenuItemIcon));
		sortModel.addItem(createMenuItem("filter", res.filterMenuItemText, res.filterMenuItemIcon));
		sortModel.addItem(createMenuItem("filterOn", res.filterOnMenuItemText, res.filterOnMenuItemIcon));

		DefaultMenuModel viewModel = new DefaultMenuModel("", res.viewMenuText);
		viewModel.addItem(createCheckBoxItem("toolBarVisible", res.showToolBarMenuItemText));
		viewModel.addItem(createCheckBoxItem("statusBarVisible", res.showStatusBarMenuItemText));
		viewModel.addItem(createSeparatorMenuItem());
		viewModel.addItem(createRadioMenuItem("detailsRight", "szczegoly", res.detailsRightMenuItemText));
		viewModel.addItem(createRadioMenuItem("detailsDown", "szczegoly", res.detailsBottomMenuItemText));
		viewModel.addItem(createRadioMenuItem("detailsNone", "szczegoly", res.detailsHiddenMenuItemText));
		viewModel.addItem(createSeparatorMenuItem());
		viewModel.addItem(createRadioMenuItem("treeLeft", "drzewo", res.searchPanelLeftMenuItemText));
		viewModel.addItem(createRadioMenuItem("treeRight", "drzewo", res.searchPanelRightMenuItemText));
		viewModel.addItem(createRadioMenuItem("treeNone", "drzewo", res.searchPanelHiddenMenuItemText));
		viewModel.addItem(createSeparatorMenuItem());
		viewModel.addItem(createMenuItem("tableColumns", res.tableColumnsMenuItemText,
				res.tableColumnsMenuItemIcon));
		viewModel.addItem(createMenuItem("detailsColumns", res.detailsColumnsMenuItemText,
				res.detailsColumnsMenuItemIcon));
		viewModel.addItem(createSeparatorMenuItem());
		viewModel.addItem(createMenuItem("rowsPerPage", res.rowsPerPageMenuItemText,
				res.rowsPerPageMenuItemIcon));
		viewModel.addItem(createSeparatorMenuItem());
		viewModel.addItem(createMenuItem("styleSheet", res.styleSheetMenuItemText, null));

		rv.addItem(operationsModel);
		rv.addItem(sortModel);
		rv.addItem(viewModel);

		return rv;
	}

	/**
	 * Saved under "detailsPanel". The value is read live from the inner pane, not from the field
	 * the loader sets, so user changes to the layout are what get stored.
	 */
	@SaveProperty(propertyName = "detailsPanel")
	public SplitPaneOrientationProperties getResDetailsPanelProperties() {
		return searchBrowserPane.getDetailsPanelOrientationProperties();
	}

	@SaveProperty(propertyName = "treePanel")
	public SplitPaneOrientationProperties getResTreePanelProperties() {
		return searchBrowserPane.getTreePanelOrientationProperties();
	}

	public SearchBrowserWindowPane getSearchBrowserWindowPane() {
		return searchBrowserPane;
	}

	/**
	 * Returns null when nothing is selected or when the selected object is not a TTableRowObject.
	 */
	public TTableRowObject getSelectedRow() {
		TTableRowObject rv = null;

		Object obj = getSortTable().getSelectedRow();
		if (obj instanceof TTableRowObject) {
			rv = (TTableRowObject) obj;
		}

		return rv;
	}

	/**
	 * Re-applies the data manager's visible columns and column order after the base open. The
	 * table then reflects that state as it is at open time, not only as it was at construction.
	 */
	@Override
	public void open(Component parent) {
		super.open(parent);
		initSortTable();
	}

	/**
	 * Hides or shows both close buttons, the title bar's and the WindowButtonGroup's. The
	 * instanceof check also skips a toolbar that lacks that group, which would give null.
	 */
	public void setCloseable(boolean closeable) {
		getTitleBar().setCloseButtonVisible(closeable);

		StrButtonGroupRow group = getToolBar().getButtonGroupOnRightSide(WindowButtonGroup.class);
		if (group instanceof WindowButtonGroup) {
			((WindowButtonGroup) group).setCloseButtonVisible(closeable);
		}
	}

	/**
	 * Only stores the value. The inner pane sees it only when initSearchBrowserWindowPane reads it
	 * through getDetailsOrientationProperties.
	 */
	@LoadProperty(propertyName = "detailsPanel")
	public void setResDetailsPanelProperties(SplitPaneOrientationProperties propertyValue) {
		detailsOrientationProperties = propertyValue;
	}

	/**
	 * Stored for getTreeOrientationProperties under the same "treePanel" name the matching getter
	 * saves with.
	 */
	@LoadProperty(propertyName = "treePanel")
	public void setResTreePanelProperties(SplitPaneOrientationProperties propertyValue) {
		treeOrientationProperties = propertyValue;
	}

	private void initComponents() {
		setStyleName("BrowserPaneStyle");

		searchBrowserPane = new SearchBrowserWindowPane();
		add(searchBrowserPane);
	}

	/**
	 * These factories are what getMenuBarModel builds items with. They are protected and
	 * non-final, so a subclass can swap the item types.
	 */
	protected ItemModel createCheckBoxItem(String command, String text) {
		return new DefaultToggleOptionModel(command, text);
	}

	protected ItemModel createMenuItem(String command, String text, ImageReference image) {
		return new DefaultOptionModel(command, text, image);
	}

	protected ItemModel createRadioMenuItem(String command, String groupId, String text) {
		return new DefaultRadioOptionModel(command, groupId, text);
	}

	protected ItemModel createSeparatorMenuItem() {
		return new SeparatorModel();
	}

	/**
	 * Default details layout: first component down, with both extents 150 px.
	 */
	protected SplitPaneOrientationProperties getDefDetailsOrientationProperties() {
		return new SplitPaneOrientationProperties(
				StrSplitPane.SplitPaneFirstComponentOrientation.down, new Extent(150), new Extent(150));
	}

	/**
	 * Default tree layout: first component on the right, with both extents 210 px.
	 */
	protected SplitPaneOrientationProperties getDefTreeOrientationProperties() {
		return new SplitPaneOrientationProperties(
				StrSplitPane.SplitPaneFirstComponentOrientation.right, new Extent(210), new Extent(210));
	}

	/**
	 * Lazily stores the default, so the same instance comes back on later calls. A loaded value
	 * set before the first call takes precedence.
	 */
	protected SplitPaneOrientationProperties getDetailsOrientationProperties() {
		if (detailsOrientationProperties == null) {
			detailsOrientationProperties = getDefDetailsOrientationProperties();
		}
		return detailsOrientationProperties;
	}

	protected DetailsTable getDetailsTable() {
		return searchBrowserPane.getDetailsTable();
	}

	protected SortTable getSortTable() {
		return searchBrowserPane.getSortTable();
	}

	/**
	 * Same lazy default as the details layout, using getDefTreeOrientationProperties.
	 */
	protected SplitPaneOrientationProperties getTreeOrientationProperties() {
		if (treeOrientationProperties == null) {
			treeOrientationProperties = getDefTreeOrientationProperties();
		}
		return treeOrientationProperties;
	}

	protected void initListeners() {
		getDataManager().addDetailsTableListener(new DetailsTableListener() {

			@Override
			public void detailsChanged(DetailsTableEvent event) {
				// Rows are cleared first, so details of the previously shown row do not remain
				// beside the new row's details.
				getDetailsTable().removeAllRows();
				getDetailsTable().setTableObject(event.getRowId(), event.getDetails());
			}
		});

		getDataManager().addPageNavigatorChangeListener(new PageNavigatorChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void pageIndexChanged(PageNavigatorChangeEvent event) {
				// The group is looked up at event time. A toolbar without a page navigator simply
				// ignores the event.
				PageNavigatorButtonGroup btnGrp = (PageNavigatorButtonGroup) getToolBar()
						.getButtonGroupOnRightSide(PageNavigatorButtonGroup.class);
				if (btnGrp != null) {
					btnGrp.setPageIndex(event.getNewPageIndex());
					btnGrp.setTotalPages(event.getTotalPages());
					btnGrp.setNextPageAvailable(event.isNextPageAvailable());
					btnGrp.setPageCountingEnabled(event.isPageCountingEnalbed());
				}
			}
		});

		getDataManager().addStatusListener(new StatusListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void statusChanged(StatusEvent event) {
				// A null status type is skipped, since switching on a null enum would throw. Types
				// not listed fall through the switch unchanged.
				if (event.getStatusType() != null) {
					switch (event.getStatusType()) {
					case statusDrzewa:
						setStatusDrzewa(event.getStatusMessage());
						break;
					case statusUrzadzenia:
						setStatusUrzadzenia(event.getStatusMessage());
						break;
					case statusFiltru:
						setStatusFiltru(event.getStatusMessage());
						break;
					case statusSzybkiegoFiltru:
						setStatusSzybkiegoFiltru(event.getStatusMessage());
						break;
					}
				}
			}
		});

		getDataManager().addSortTableListener(new SortTableListener() {

			@Override
			public void columnOrderChanged(SortTableEvent event) {
				getSortTable().setColumnsOrder(event.getColumnOrderList());
			}

			@Override
			public void tableObjectChanged(SortTableEvent event) {
				// The table is replaced first, so getSelectedRow below reads the selection of the
				// new data. The data manager then gets the selected id, or null when none.
				getSortTable().setTableObject(event.getTableObject());

				TTableRowObject selectedRow = getSelectedRow();
				if (selectedRow != null) {
					getDataManager().setSelectedRowId(selectedRow.getId());
				} else {
					getDataManager().setSelectedRowId(null);
				}

				SortFilterButtonGroup btnGrp = (SortFilterButtonGroup) getToolBar()
						.getButtonGroupOnLeftSide(SortFilterButtonGroup.class);
				if (btnGrp != null) {
					// Updates the filter button's active state from the data manager after each
					// data change.
					btnGrp.setWindowFilterActive(getDataManager().isWindowFilterActive());
				}

				// Re-evaluates which operation buttons are enabled for the new data and selection.
				refreshOperationButtons();
			}

			@Override
			public void tableVisibleColumnsChanged(SortTableEvent event) {
				// The search pane gets the same visible column list as the table, so searching
				// offers exactly the shown columns.
				getSortTable().setColumnModelFromTVisibleColumns(event.getVisibleColumnList());
				searchBrowserPane.getSearchPane().setColumnList(event.getVisibleColumnList());
			}
		});

		addButtonsActionListener(new ActionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// The outer null check lets the equals calls below run on the command. The command
				// strings are distinct, so at most one branch acts per event.
				if (e.getActionCommand() != null) {
					if (e.getActionCommand().equals("show")) {
					}
					if (e.getActionCommand().equals("add")) {
					}
					if (e.getActionCommand().equals("edit")) {
					}
					if (e.getActionCommand().equals("delete")) {
					}
					if (e.getActionCommand().equals("sort")) {
						openSortWindow();
					}
					if (e.getActionCommand().equals("filter")) {
						openFilterWindow();
					}
					if (e.getActionCommand().equals("filterOn")) {
						// Passing null clears the window filter.
						getDataManager().setWindowFilter(null);
					}
					if ("refresh".equals(e.getActionCommand())) {
						refresh();
					}
					if (e.getActionCommand().equals("details")) {
						// The "details" and "search" buttons cycle the orientation instead of
						// setting it. The orientation listeners below then re-sync the menu's
						// radio items whenever the inner pane reports a change.
						searchBrowserPane.rotateDetailsOrientation();
					}
					if (e.getActionCommand().equals("search")) {
						searchBrowserPane.rotateTreeOrientation();
					}
					if (e.getActionCommand().equals("close")) {
						close();
					}
				}
			}
		});

		addMenuActionListener(new ActionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand() != null) {
					if (e.getActionCommand().equals("show")) {
					}
					if (e.getActionCommand().equals("add")) {
					}
					if (e.getActionCommand().equals("edit")) {
					}
					if (e.getActionCommand().equals("delete")) {
					}
					if (e.getActionCommand().equals("sort")) {
						openSortWindow();
					}
					if (e.getActionCommand().equals("filter")) {
						openFilterWindow();
					}
					if (e.getActionCommand().equals("filterOn")) {
						getDataManager().setWindowFilter(null);
					}
					if (e.getActionCommand().equals("toolBarVisible")) {
						// Toggle items invert the current visibility instead of reading the check
						// box state.
						setToolBarVisible(!isToolBarVisible());
					}
					if (e.getActionCommand().equals("statusBarVisible")) {
						setStatusBarVisible(!isStatusBarVisible());
					}
					if (e.getActionCommand().equals("detailsRight")) {
						searchBrowserPane.setDetailsOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.right);
						// Right-side details use two columns and bottom details use four, the same
						// mapping initSearchBrowserWindowPane applies at start. "detailsNone"
						// leaves the column count as it was.
						getDetailsTable().setColumnsCount(DetailsTable.ColumnsCount.two);
					}
					if (e.getActionCommand().equals("detailsDown")) {
						searchBrowserPane.setDetailsOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.down);
						getDetailsTable().setColumnsCount(DetailsTable.ColumnsCount.four);
					}
					if (e.getActionCommand().equals("detailsNone")) {
						searchBrowserPane.setDetailsOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
					}
					if (e.getActionCommand().equals("treeRight")) {
						searchBrowserPane.setTreeOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.right);
					}
					if (e.getActionCommand().equals("treeLeft")) {
						searchBrowserPane.setTreeOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.left);
					}
					if (e.getActionCommand().equals("treeNone")) {
						searchBrowserPane.setTreeOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
					}
					if (e.getActionCommand().equals("tableColumns")) {
						openTableColumnsWindow();
					}
					if (e.getActionCommand().equals("detailsColumns")) {
						openDetailsColumnsWindow();
					}
					if (e.getActionCommand().equals("rowsPerPage")) {
						openRowPerPageWindowContent();
					}
					if (e.getActionCommand().equals("styleSheet")) {
						openStyleSheetWindow();
					}
					if (e.getActionCommand().equals("close")) {
						close();
					}
				}
			}
		});

		getSortTable().addSortListener(new SortListener() {

			@Override
			public void sortPerformed(SortEvent event) {
				// Maps the clicked column number to its column identifier. Only an ITableColumn
				// identifier leads to a new ordering; any other identifier is ignored.
				SortableTableColumn column = (SortableTableColumn) getSortTable().getColumnModel().getColumn(
						event.getColumnNumber());
				Object columnIdentifier = column.getIdentifier();
				if (columnIdentifier instanceof ITableColumn) {
					ITableColumn tableColumn = (ITableColumn) columnIdentifier;

					// The list holds this one column only, so it replaces any previous
					// multi-column order. For example, clicking a column with isAscending false
					// yields that alias and name with DESC.
					TSelectedTableColumnOrderList selectedColumn = new TSelectedTableColumnOrderList();
					selectedColumn.addColumn(tableColumn.getTableAlias(), tableColumn.getName(), event.isAscending() ? TSqlOrderByObject.OrderTypes.ASC : TSqlOrderByObject.OrderTypes.DESC);
					getDataManager().setSelectedColumnOrderList(selectedColumn);

					// The search pane's selected column follows the sort only while
					// isFaseSearchFilterActive reports false.
					if (!getDataManager().isFaseSearchFilterActive()) {
						searchBrowserPane.setSelectedColumn(tableColumn);
					}
				}
			}
		});

		getSortTable().addMouseListener(new MouseListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void mouseClicked(MouseEvent e) {
				// Single and double clicks both push the selected row id, or null, to the data
				// manager. Other event types leave it untouched.
				switch (e.getEventType()) {
				case singleClick:
				case doubleClick:
					TTableRowObject selectedRow = getSelectedRow();
					if (selectedRow != null) {
						getDataManager().setSelectedRowId(selectedRow.getId());
					} else {
						getDataManager().setSelectedRowId(null);
					}
					break;
				}
			}
		});

		searchBrowserPane.addDetailsOrientationListener(new ComponentOrientationListener() {

			private static final long serialVersionUID = 1L;

			// Rebuilds the whole menu state so the details radio group matches the new layout.
			@Override
			public void orientationChanged(ComponentOrientationEvent event) {
				prepareMenuStateModel();
			}
		});

		searchBrowserPane.addTreeOrientationListener(new ComponentOrientationListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void orientationChanged(ComponentOrientationEvent event) {
				prepareMenuStateModel();
			}
		});

		searchBrowserPane.addSearchListener(new SearchListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void searchCanceled() {
				// Cancelling clears the fast search filter by passing null for both the where
				// clause and the status message.
				getDataManager().setFastSearchFilter(null, null);
			}

			@Override
			public void searchPerformed(SearchEvent event) {
				// Forwards the search pane's SQL where clause and status text to the data manager
				// as the fast search filter.
				getDataManager().setFastSearchFilter(event.getSqlWhere(), event.getStatusMessage());
			}
		});
	}

	protected void initSearchBrowserWindowPane() {
		// Applies the loaded or default layouts, then gives the search pane the data manager's
		// visible columns.
		searchBrowserPane.setDetailsPanelOrientationProperties(getDetailsOrientationProperties());
		searchBrowserPane.setTreePanelOrientationProperties(getTreeOrientationProperties());

		searchBrowserPane.getSearchPane().setColumnList(getDataManager().getVisibleColumnList());

		StrSplitPane.SplitPaneFirstComponentOrientation value = getDetailsOrientationProperties()
				.getFirstComponentOrientation();
		// Column count follows where the details sit. For example, the default orientation down
		// gives four columns and right gives two. Any other orientation keeps the table's current
		// count.
		switch (value) {
		case down:
			getDetailsTable().setColumnsCount(DetailsTable.ColumnsCount.four);
			break;
		case right:
			getDetailsTable().setColumnsCount(DetailsTable.ColumnsCount.two);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the columns first, then applies the data manager's column order to them.
	 */
	protected void initSortTable() {
		getSortTable().setColumnModelFromTVisibleColumns(getDataManager().getVisibleColumnList());

		getSortTable().setColumnsOrder(getDataManager().getSelectedColumnOrderList());
	}

	/**
	 * Left side: operations, sort/filter and refresh groups. Right side: page navigator and window
	 * groups. The other methods look these groups up by class.
	 */
	protected void initToolBar() {
		getToolBar().addButtonGroupOnLeftSide(new OperationButtonGroup());
		getToolBar().addButtonGroupOnLeftSide(new SortFilterButtonGroup());
		getToolBar().addButtonGroupOnLeftSide(new RefreshButtonGroup());

		PageNavigatorButtonGroup pageNavigatorGroup = new PageNavigatorButtonGroup();
		// A page change made by the user goes to the data manager. The data manager's
		// PageNavigatorChangeListener in initListeners then writes the index and totals back into
		// this group.
		pageNavigatorGroup.addPageIndexChangeListener(new PageIndexChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void pageIndexChanged(PageIndexChangeEvent event) {
				getDataManager().changeCurrentPage(event.getNewPageIndex());
			}
		});
		getToolBar().addButtonGroupOnRightSide(pageNavigatorGroup);

		getToolBar().addButtonGroupOnRightSide(new WindowButtonGroup());
	}

	/**
	 * Builds a fresh state model on each call and replaces the old one, so stale selections never
	 * linger. One radio item per group is marked. An orientation with no case here, such as left
	 * for details or down for tree, leaves its group unmarked.
	 */
	protected void prepareMenuStateModel() {
		DefaultMenuStateModel stateModel = new DefaultMenuStateModel();

		stateModel.setSelected("toolBarVisible", isToolBarVisible());
		stateModel.setSelected("statusBarVisible", isStatusBarVisible());

		StrSplitPane.SplitPaneFirstComponentOrientation detailsPanelOrientation = searchBrowserPane.getDetailsOrientation();
		switch (detailsPanelOrientation) {
		case down:
			stateModel.setSelected("detailsDown", true);
			break;
		case right:
			stateModel.setSelected("detailsRight", true);
			break;
		case none:
			stateModel.setSelected("detailsNone", true);
			break;
		}

		StrSplitPane.SplitPaneFirstComponentOrientation treePanelOrientation = searchBrowserPane.getTreeOrientation();
		switch (treePanelOrientation) {
		case right:
			stateModel.setSelected("treeRight", true);
			break;
		case none:
			stateModel.setSelected("treeNone", true);
			break;
		case left:
			stateModel.setSelected("treeLeft", true);
			break;
		}

		getMenuBarPane().setStateModel(stateModel);
	}

	protected void refreshOperationButtons() {
		OperationButtonGroup operationButtonGroup = (OperationButtonGroup) getToolBar()
				.getButtonGroupOnLeftSide(OperationButtonGroup.class);
		if (operationButtonGroup != null) {
			TTableRowObject selectedRow = getSelectedRow();
			// one bit per operation button; with no selection only button 1 stays enabled
			BitSet enabledButtons = new BitSet(4);
			// A row counts as selected if either getSelectedRow returns a row or the selection
			// model has an index. So a selected object that is not a TTableRowObject still enables
			// all four, giving {0,1,2,3}. No selection at all gives {1}.
			if (selectedRow == null && getSortTable().getSelectionModel().getMinSelectedIndex() == -1) {
				enabledButtons.set(1);
			} else {
				enabledButtons.set(0);
				enabledButtons.set(1);
				enabledButtons.set(2);
				enabledButtons.set(3);
			}
			operationButtonGroup.setEnabledButtonsBitSet(enabledButtons);
		}
	}
}
