/*
 * Builds a search form made of a combo box of searchable columns, an input whose type follows the
 * chosen column, and search and cancel buttons. It turns what was entered into a Criterion for the
 * registered SearchListeners. A single ActionListener routes every event. Choosing a column swaps
 * the input, choosing a dataset value records its index per field name, and the two button
 * commands fire searchPerformed or searchCanceled. setColumnList fills the column choices and
 * shows the first input. The everywhere entry ORs a like restriction over every other listed
 * column.
 */
package pl.com.dortavo.echo.lib.component.panels;

import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.list.ListCellRenderer;

import pl.com.dortavo.echo.lib.component.DateTextFieldGrid;
import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrSquareButton;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.database.criterion.Restrictions;
import pl.com.dortavo.echo.lib.event.SearchEvent;
import pl.com.dortavo.echo.lib.event.SearchListener;
import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.type.column.EverywhereColumn;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class SearchPane extends ContentPane {

	private static final long serialVersionUID = 8985143810341259637L;

	/**
	 * The checks are independent ifs, not else-ifs, so one event may match more than one. The text
	 * field reuses the searchPanel command, so pressing Enter in it fires a search just like the
	 * button.
	 */
	private final ActionListener actionProcessor = new ActionListener() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			if (event.getSource().equals(poleSelectField)) {
				if (poleSelectField.getSelectedItem() instanceof ILabeledColumn) {
					ILabeledColumn column = ((ILabeledColumn) poleSelectField.getSelectedItem());
					setWarunekComponent(column);
				}
			}

			// Records the selected dataset value per field name, so returning to that column
			// restores it. This is skipped for the everywhere column, where currentFieldDef is
			// null.
			if (event.getSource().equals(comboBox) && currentFieldDef != null) {
				comboBoxValuesListMap.put(currentFieldDef.getFieldName(), comboBox.getSelectedIndex());
			}

			if ("searchPanel".equals(event.getActionCommand())) {
				fireSearchPerformed();
			}

			if ("cancelSearchPanel".equals(event.getActionCommand())) {
				fireSearchCanceled();
			}
		}
	};

	private StrSquareButton cancelSearchButton;

	private List<ILabeledColumn> columnList;

	private StrComboBox comboBox;

	/**
	 * Maps a field name to the last selected index of the dataset combo box, and lasts for the
	 * life of the pane.
	 */
	private final HashMap<String, Integer> comboBoxValuesListMap = new HashMap<>();

	/**
	 * Definition of the selected column, or null while the everywhere column is selected.
	 */
	private TFieldDef currentFieldDef;

	private DateTextFieldGrid dateTextFieldGrid;

	/**
	 * Entry that means search across all listed columns. It is created once per pane and
	 * recognised with equals.
	 */
	private final EverywhereColumn everywhereColumn;

	private StrComboBox poleSelectField;

	@ResourceContainer
	private Res res;

	private StrSquareButton searchButton;

	private StrLabelMedium searchLabel;

	private String statusMessage;

	private StrTextField textField;

	/**
	 * Holds the current input as its only child once a column is chosen. getCriterion reads child
	 * 0.
	 */
	private Column warunekColumn;

	public SearchPane() {
		super();

		// Must run before initResources, which reads the icons, tooltips and texts from res.
		ResourceManager.bind(this, ClientLocale.getCurrent());

		everywhereColumn = new EverywhereColumn();

		initComponents();
		initResources();
		initListeners();
	}

	public void addSearchListener(SearchListener searchListener) {
		getEventListenerList().addListener(SearchListener.class, searchListener);
	}

	/**
	 * Reads the input according to its type: typed text for a text field, the date string for the
	 * date grid, or the selected value's database value for the dataset combo. As a side effect it
	 * stores the formatted status message. Returns null when the selected item is not a column.
	 */
	public Criterion getCriterion() {
		Object searchObject = poleSelectField.getSelectedItem();
		if (searchObject instanceof ILabeledColumn) {
			Object value = null;
			if (warunekColumn.getComponent(0) instanceof StrTextField) {
				value = ((StrTextField) warunekColumn.getComponent(0)).getText();
			}
			if (warunekColumn.getComponent(0) instanceof DateTextFieldGrid) {
				value = ((DateTextFieldGrid) warunekColumn.getComponent(0)).getDateAsString();
			}
			if (warunekColumn.getComponent(0) instanceof StrComboBox) {
				Object selectedObject = ((StrComboBox) warunekColumn.getComponent(0)).getSelectedItem();
				if (selectedObject instanceof TFieldDef.TFieldDefValue) {
					TFieldDef.TFieldDefValue val = (TFieldDef.TFieldDefValue) selectedObject;
					if (val != null) {
						value = val.getDatabaseValue();
					} else {
						value = "";
					}
				}
			}

			ILabeledColumn column = (ILabeledColumn) searchObject;

			this.statusMessage = MessageFormat.format(res.statusMessage, column.getLabel(), value);

			// The everywhere entry expands to an OR over all columns; any other column gives a
			// single like restriction.
			if (everywhereColumn.equals(column)) {
				return prepareSearchForAllFields(value);
			} else {
				return new Criterion(Restrictions.like(column, value));
			}
		}

		return null;
	}

	public void removeSearchListener(SearchListener searchListener) {
		getEventListenerList().removeListener(SearchListener.class, searchListener);
	}

	public void setCellRenderer(ListCellRenderer cellRenderer) {
		poleSelectField.setCellRenderer(cellRenderer);
	}

	/**
	 * Rebuilds the choices from the searchable columns plus the everywhere entry, sorted by label,
	 * then selects index 0 so an input is shown. For example, A (searchable), B (not searchable)
	 * and C (searchable) give everywhere, A and C in label order.
	 */
	public void setColumnList(List<ITableColumn> list) {
		this.columnList = new ArrayList<>();
		columnList.add(everywhereColumn);
		for (ITableColumn tableColumn : list) {
			if (tableColumn.isSearchable()) {
				columnList.add(tableColumn);
			}
		}

		Collections.sort(columnList, new ILabeledColumn.ColumnLabelComparator());

		poleSelectField.setList(columnList);

		if (columnList.size() > 0) {
			poleSelectField.setSelectedIndex(0);
			setWarunekComponent(columnList.get(0));
		}
	}

	/**
	 * The cancel button is enabled only while a fast search filter is active.
	 */
	public void setFastSearchFilterActive(boolean isFastSearchFilterActive) {
		cancelSearchButton.setEnabled(isFastSearchFilterActive);
	}

	/**
	 * Updates the input directly, so the input matches the column whether or not setSelectedItem
	 * raises an action event.
	 */
	public void setSelectedColumn(final ILabeledColumn column) {
		poleSelectField.setSelectedItem(column);
		setWarunekComponent(column);
	}

	private void fireSearchCanceled() {
		EventListener[] searchListeners = getEventListenerList().getListeners(SearchListener.class);
		for (EventListener eventListener : searchListeners) {
			((SearchListener) eventListener).searchCanceled();
		}
	}

	private void fireSearchPerformed() {
		EventListener[] searchListeners = getEventListenerList().getListeners(SearchListener.class);
		// Arguments are evaluated left to right, so getCriterion sets statusMessage before
		// getStatusMessage reads it, and the message matches this criterion.
		SearchEvent searchEvent = new SearchEvent(this, getCriterion(), getStatusMessage());
		for (EventListener eventListener : searchListeners) {
			((SearchListener) eventListener).searchPerformed(searchEvent);
		}
	}

	private String getStatusMessage() {
		return statusMessage;
	}

	private void initComponents() {
		Column centralColumn = new Column();
		centralColumn.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(2, Extent.PX), new Extent(0, Extent.PX), new Extent(
				0, Extent.PX)));
		add(centralColumn);

		Grid grid = new Grid();
		grid.setInsets(new Insets(new Extent(2, Extent.PX)));
		grid.setWidth(new Extent(200, Extent.PX));
		grid.setColumnWidth(0, new Extent(1000, Extent.PX));
		grid.setColumnWidth(1, new Extent(25, Extent.PX));
		grid.setColumnWidth(2, new Extent(25, Extent.PX));
		// With three columns, the label and the column choice each span a full row. The input,
		// search button and cancel button then share the next row.
		grid.setSize(3);

		centralColumn.add(grid);

		searchLabel = new StrLabelMedium();
		searchLabel.setText("search");

		GridLayoutData searchLabelLayoutData = new GridLayoutData();
		searchLabelLayoutData.setColumnSpan(3);
		searchLabel.setLayoutData(searchLabelLayoutData);

		grid.add(searchLabel);

		poleSelectField = new StrComboBox();
		poleSelectField.setWidth(new Extent(200, Extent.PX));

		GridLayoutData poleSelectFieldLayoutData = new GridLayoutData();
		poleSelectFieldLayoutData.setColumnSpan(3);
		poleSelectField.setLayoutData(poleSelectFieldLayoutData);

		grid.add(poleSelectField);

		warunekColumn = new Column();
		grid.add(warunekColumn);

		searchButton = new StrSquareButton();
		searchButton.setActionCommand("searchPanel");

		GridLayoutData searchButtonLayoutData = new GridLayoutData();
		searchButtonLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		searchButton.setLayoutData(searchButtonLayoutData);

		grid.add(searchButton);

		cancelSearchButton = new StrSquareButton();
		cancelSearchButton.setActionCommand("cancelSearchPanel");

		GridLayoutData cancelSearchButtonLayoutData = new GridLayoutData();
		cancelSearchButtonLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		cancelSearchButton.setLayoutData(cancelSearchButtonLayoutData);

		grid.add(cancelSearchButton);
	}

	private void initListeners() {
		searchButton.addActionListener(actionProcessor);
		cancelSearchButton.addActionListener(actionProcessor);
		poleSelectField.addActionListener(actionProcessor);
	}
	
	private void initResources() {
		cancelSearchButton.setToolTipText(res.cancelSearchButtonToolTip);

		searchButton.setToolTipText(res.searchButtonToolTip);

		searchLabel.setText(res.searchLabelText);

		cancelSearchButton.setIcon(res.cancelSearchButtonIconEnabled);
		cancelSearchButton.setDisabledIcon(res.cancelSearchButtonIconDisabled);

		searchButton.setIcon(res.searchButtonIconEnabled);
		searchButton.setDisabledIcon(res.searchButtonIconDisabled);
	}

	/**
	 * Starts a Criterion with the like restriction of the first column that is not the everywhere
	 * entry, then ORs each later column onto it. For example, everywhere, A and B with value x
	 * give like(A,x) or like(B,x). With no other columns the result is null.
	 */
	private Criterion prepareSearchForAllFields(Object value) {
		Criterion result = null;
		for (int idx = 0; idx < columnList.size(); idx++) {
			ILabeledColumn column = columnList.get(idx);
			if (!everywhereColumn.equals(column)) {
				if (result == null) {
					result = new Criterion(Restrictions.like(column, value));
				} else {
					result.or(Restrictions.like(column, value));
				}
			}
		}
		return result;
	}

	/**
	 * Dataset fields get a combo of their values and TIMESTAMP fields get a date grid. Everything
	 * else, including the everywhere entry treated as VARCHAR, gets a text field. Each input is
	 * created once and then reused, so text typed earlier is still there when switching back.
	 */
	private void setWarunekComponent(ILabeledColumn column) {
		int fieldType;
		if (everywhereColumn.equals(column)) {
			currentFieldDef = null;
			fieldType = Types.VARCHAR;
		} else {
			currentFieldDef = column.getFieldDef();
			fieldType = currentFieldDef.getFieldType();
		}

		Component component = null;
		if (currentFieldDef != null && TFieldDef.RodzajPola.rpDataSet.equals(currentFieldDef.getRodzajPola())) {
			if (comboBox == null) {
				comboBox = new StrComboBox();
				// Its selection events reach actionProcessor, which updates comboBoxValuesListMap.
				comboBox.addActionListener(actionProcessor);
				comboBox.setWidth(new Extent(140, Extent.PX));
			}
			TFieldDef.TFieldDefValuesList valuesList = currentFieldDef.getFieldDefValues();
			// A null or empty values list leaves the combo box with the list and selection it
			// already had.
			if (valuesList != null && valuesList.size() > 0) {
				comboBox.setList(valuesList);
				Integer selectedIndex = comboBoxValuesListMap.get(currentFieldDef.getFieldName());
				// On the first visit to a field, the index defaults to 0 and is recorded.
				if (selectedIndex == null) {
					selectedIndex = 0;
					comboBoxValuesListMap.put(currentFieldDef.getFieldName(), selectedIndex);
				}
				comboBox.setSelectedIndex(selectedIndex);
			}
			component = comboBox;
		} else {
			switch (fieldType) {
			case Types.TIMESTAMP:
				if (dateTextFieldGrid == null) {
					dateTextFieldGrid = new DateTextFieldGrid();
					dateTextFieldGrid.setWidth(new Extent(136, Extent.PX));
				}
				component = dateTextFieldGrid;
				break;
			default:
				if (textField == null) {
					textField = new StrTextField();
					textField.setActionCommand("searchPanel");
					textField.addActionListener(actionProcessor);
					textField.setWidth(new Extent(136, Extent.PX));
				}
				component = textField;
			}
		}

		// Clearing first keeps a single child, which getCriterion depends on when it reads index
		// 0.
		warunekColumn.removeAll();
		warunekColumn.add(component);
	}

	private class Res {
		private ImageReference cancelSearchButtonIconDisabled;
		private ImageReference cancelSearchButtonIconEnabled;
		private String cancelSearchButtonToolTip;
		private ImageReference searchButtonIconDisabled;
		private ImageReference searchButtonIconEnabled;
		private String searchButtonToolTip;
		private String searchLabelText;
		private String statusMessage;
	}
}
