package pl.com.dortavo.echo.lib.component.button.group;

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
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.ColumnLayoutData;
import nextapp.echo.app.layout.RowLayoutData;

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
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Panel do wyszukiwania danych, ze względu na specyfikę, używany bardziej
 * lokalnie niż item bazowy.
 */
public class SearchPanelGroup
		extends StrButtonGroupRow {
	/**
	 * @see Serializable
	 */
	private static final long serialVersionUID = -7886330997581506677L;

	/**
	 * Procesor zdarzeń.
	 */
	private final ActionListener actionProcessor = new ActionListener() {
		/**
		 * @see Serializable
		 */
		private static final long serialVersionUID = 1L;

		// One listener serves the field selector, the value combo box, both buttons and the text
		// field. The checks are independent, so every event is tested against all of them. The
		// text field also uses the "searchPanel" command, so pressing Enter in it runs a search
		// just like the button.
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			if (actionEvent.getSource().equals(SearchPanelGroup.this.poleSelectField) && (SearchPanelGroup.this.poleSelectField.getSelectedItem() instanceof ILabeledColumn)) {
				final ILabeledColumn selectedColumn = (ILabeledColumn) SearchPanelGroup.this.poleSelectField.getSelectedItem();
				setWarunekComponent(selectedColumn);
			}
			if (actionEvent.getSource().equals(SearchPanelGroup.this.comboBox) && (SearchPanelGroup.this.currentFieldDef != null)) {
				// Remember the chosen index per field name, so switching away from this field and
				// back restores the choice.
				SearchPanelGroup.this.comboBoxValuesListMap.put(SearchPanelGroup.this.currentFieldDef.getFieldName(), SearchPanelGroup.this.comboBox.getSelectedIndex());
			}
			if ("searchPanel".equals(actionEvent.getActionCommand())) {
				SearchPanelGroup.this.fireSearchPerformed();
			}
			if ("cancelSearchPanel".equals(actionEvent.getActionCommand())) {
				SearchPanelGroup.this.fireSearchCanceled();
			}
		}
	};

	/**
	 * Przycisk "odwołaj", anuluje filtr wyszukiwania panelu.
	 */
	private StrSquareButton cancelSearchButton;

	/**
	 * Cache listy kolumn używane podczas wyszukiwania.
	 */
	private List<ILabeledColumn> columnList;

	/**
	 * Pole wyboru wartości używane gdy pole ma zdefiniowany zbiór wartości.
	 */
	private StrComboBox comboBox;

	/**
	 * Mapowanie wybranych indeksów w comboBoxie dla zdefiniowanych pól. Jeżeli
	 * pole nie występuje w mapowaniu to zostanie wybrana pierwsza pozycja.
	 */
	private final HashMap<String, Integer> comboBoxValuesListMap = new HashMap<String, Integer>();

	/**
	 * Pole definicji dla pola wybranego do "wyszukiwania".
	 */
	private TFieldDef currentFieldDef;

	/**
	 * Pole do wpisywania wartości daty.
	 */
	private DateTextFieldGrid dateTextFieldGrid;

	/**
	 * Pola wyboru - wszystkie możliwe pola definicji.
	 */
	private final EverywhereColumn everywhereColumn = new EverywhereColumn();

	/**
	 * Pole wyboru.
	 */
	private StrComboBox poleSelectField;

	/**
	 * No initializer here. Field initializers run after super(), whose constructor binds resources
	 * for this object, so an initializer would overwrite the bound value.
	 */
	@ResourceContainer
	private Res res;

	/**
	 * Przycisk "szukaj".
	 */
	private StrSquareButton searchButton;

	/**
	 * Etykieta "szukaj".
	 */
	private StrLabelMedium searchLabel;

	/**
	 * String wiadomości - budowane dla każdego kryterium wyszukiwania, (pola,
	 * wyszukiwanej wartości) ostatnie ustawiane jest w obiekcie
	 * {@link SearchEvent}.
	 */
	private String statusMessage;

	/**
	 * Pole do wpisywania wartości używane dla pól innych niż data i zbiór
	 * wartości.
	 */
	private StrTextField textField;

	/**
	 * Kolumna pola wyboru.
	 */
	private Column warunekColumn;

	/**
	 * Default constructor.
	 */
	public SearchPanelGroup() {
		// initResources writes to the components and initListeners attaches to them, so both must
		// run after initComponents.
		super();
		initComponents();
		initResources();
		initListeners();
	}

	/**
	 * Dodaje obiekt nasłuchiwacza do this komponentu.
	 * 
	 * @param listener
	 *            {@link SearchListener} obiekt nasłuchiwacza
	 */
	public void addSearchListener(final SearchListener listener) {
		getEventListenerList().addListener(SearchListener.class, listener);
	}

	/**
	 * Metoda zwraca kryterium wyszukiwania na podstawie pól this formularza.
	 * 
	 * @return Criterion kryterium wyszukiwania
	 */
	public Criterion getCriterion() {
		// Stays null while no column is selected, for example before setColumnList has run.
		Criterion c = null;
		Object o = this.poleSelectField.getSelectedItem();
		if (o instanceof ILabeledColumn) {
			Object value = null;
			// After setWarunekComponent, warunekColumn holds exactly one child, so only index 0 is
			// read. The type of that child tells which kind of input is active.
			if (this.warunekColumn.getComponent(0) instanceof StrTextField) {
				value = ((StrTextField) this.warunekColumn.getComponent(0)).getText();
			}
			if (this.warunekColumn.getComponent(0) instanceof DateTextFieldGrid) {
				value = ((DateTextFieldGrid) this.warunekColumn.getComponent(0)).getDateAsString();
			}
			if (this.warunekColumn.getComponent(0) instanceof StrComboBox) {
				// If the selected item is not a TFieldDefValue, value stays null.
				Object objValue = ((StrComboBox) this.warunekColumn.getComponent(0)).getSelectedItem();
				if (objValue instanceof TFieldDef.TFieldDefValue) {
					TFieldDef.TFieldDefValue fieldDefValue = (TFieldDef.TFieldDefValue) objValue;
					if (fieldDefValue != null) {
						value = fieldDefValue.getDatabaseValue();
					} else {
						value = "";
					}
				}
			}

			ILabeledColumn colLab = (ILabeledColumn) o;
			// Side effect: fireSearchPerformed reads this message right after building the
			// criterion, so the message describes that criterion. The pattern gets the column
			// label as argument 0 and the value as argument 1.
			this.statusMessage = MessageFormat.format(this.res.statusMessage, colLab.getLabel(), value);
			if (this.everywhereColumn.equals(colLab)) {
				c = prepareSearchForAllFields(value);
			} else {
				c = new Criterion(Restrictions.like(colLab, value));
			}
		}
		return c;
	}

	/**
	 * Odwołuje nasłuchiwacza.
	 * 
	 * @param listener
	 *            {@link SearchListener} obiekt nasłuchiwacza
	 */
	public void removeSearchListener(final SearchListener listener) {
		getEventListenerList().removeListener(SearchListener.class, listener);
	}

	/**
	 * Metoda ustawia listę kolumn używanych podczas wyszukiwana.
	 * 
	 * @param list
	 *            List<ITableColumn> lista kolumn, z których brane są
	 *            kolumny wyszukiwalne
	 */
	public void setColumnList(final List<ITableColumn> list) {
		// A fresh list is built on every call. The "everywhere" entry is always included, followed
		// only by searchable columns. After sorting by label, that entry need not stay first.
		this.columnList = new ArrayList<ILabeledColumn>();
		this.columnList.add(this.everywhereColumn);
		for (ITableColumn col : list) {
			if (col.isSearchable()) {
				this.columnList.add(col);
			}
		}
		Collections.sort(this.columnList, new ILabeledColumn.ColumnLabelComparator());
		this.poleSelectField.setList(this.columnList);
		if (this.columnList.size() > 0) {
			// setWarunekComponent is called explicitly, so the input component matches the first
			// entry without relying on an action event from the selector.
			this.poleSelectField.setSelectedIndex(0);
			setWarunekComponent(this.columnList.get(0));
		}
	}

	/**
	 * W zależności od wartości zmiennej <code>active</code> metoda aktywudje
	 * lub deaktywuje przycisk "odwołaj" wyszukiwanie.
	 */
	public void setFastSearchFilterActive(final boolean active) {
		this.cancelSearchButton.setEnabled(active);
	}

	/**
	 * Ustawienie aktywnykolumny w panelu.
	 */
	public void setSelectedColumn(final ILabeledColumn selectedColumn) {
		this.poleSelectField.setSelectedItem(selectedColumn);
		setWarunekComponent(selectedColumn);
	}

	/**
	 * Metoda wysyła zdarzenie anulowania wyszukiwania do słuchaczy.
	 */
	private void fireSearchCanceled() {
		EventListener[] l = getEventListenerList().getListeners(SearchListener.class);
		for (EventListener eventListener : l) {
			((SearchListener) eventListener).searchCanceled();
		}
	}

	/**
	 * Metoda wysyła zdarzenie dało wyszukania podanych elementów.
	 */
	private void fireSearchPerformed() {
		EventListener[] l = getEventListenerList().getListeners(SearchListener.class);
		// Arguments are evaluated left to right, so getCriterion() updates statusMessage before
		// gerStatusMessage() reads it.
		SearchEvent searchEvent = new SearchEvent(this, getCriterion(), gerStatusMessage());
		for (EventListener eventListener : l) {
			((SearchListener) eventListener).searchPerformed(searchEvent);
		}
	}

	/**
	 * @return the statusMessage
	 */
	private String gerStatusMessage() {
		return this.statusMessage;
	}

	/**
	 * Metoda inicjalizuje komponenty używane w panelu.
	 */
	private void initComponents() {
		// The whole panel is one Row passed to the overridden add, so it lands after the
		// separator. A Row is not a button, so search and cancel clicks reach only actionProcessor
		// and are not forwarded to the group's ActionListeners.
		Row row = new Row();
		row.setCellSpacing(new Extent(4, Extent.PX));
		RowLayoutData layoutData1 = new RowLayoutData();
		layoutData1.setInsets(new Insets(new Extent(4, Extent.PX), new Extent(0, Extent.PX)));
		row.setLayoutData(layoutData1);
		add(row);

		this.searchLabel = new StrLabelMedium();
		// Placeholder; initResources replaces it with the resource text.
		this.searchLabel.setText("search");
		row.add(this.searchLabel);

		this.poleSelectField = new StrComboBox();
		this.poleSelectField.setWidth(new Extent(160, Extent.PX));
		row.add(this.poleSelectField);

		this.warunekColumn = new Column();
		row.add(this.warunekColumn);

		this.searchButton = new StrSquareButton();
		this.searchButton.setActionCommand("searchPanel");
		RowLayoutData layoutData2 = new RowLayoutData();
		layoutData2.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		this.searchButton.setLayoutData(layoutData2);
		row.add(this.searchButton);

		this.cancelSearchButton = new StrSquareButton();
		this.cancelSearchButton.setActionCommand("cancelSearchPanel");
		RowLayoutData layoutData3 = new RowLayoutData();
		layoutData3.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		this.cancelSearchButton.setLayoutData(layoutData3);
		row.add(this.cancelSearchButton);
	}

	/**
	 * Metoda zakłada nasłuchiwaczy komponentów this panelu.
	 */
	private void initListeners() {
		this.searchButton.addActionListener(this.actionProcessor);
		this.cancelSearchButton.addActionListener(this.actionProcessor);
		this.poleSelectField.addActionListener(this.actionProcessor);
	}

	/**
	 * Metoda pobiera i ustawia zasoby przypisane do komponentów panelu.
	 */
	private void initResources() {
		this.cancelSearchButton.setToolTipText(this.res.cancelSearchButtonToolTip);
		this.searchButton.setToolTipText(this.res.searchButtonToolTip);
		this.searchLabel.setText(this.res.searchLabelText);

		this.cancelSearchButton.setIcon(this.res.cancelSearchButtonIconEnabled);
		this.cancelSearchButton.setDisabledIcon(this.res.cancelSearchButtonIconDisabled);

		this.searchButton.setIcon(this.res.searchButtonIconEnabled);
		this.searchButton.setDisabledIcon(this.res.searchButtonIconDisabled);
	}

	/**
	 * Metoda obsługuje przypadek "Wszędzie" wyszukiwania.
	 */
	private Criterion prepareSearchForAllFields(final Object value) {
		// ORs like(col, value) over every listed column except the "everywhere" entry. With
		// columns A and B, the result is like(A, v) or like(B, v). Returns null when the list
		// holds only the "everywhere" entry, and needs setColumnList to have run.
		Criterion crit = null;
		for (int i = 0; i < this.columnList.size(); i++) {
			ILabeledColumn col = this.columnList.get(i);
			if (!this.everywhereColumn.equals(col)) {
				if (crit == null) {
					crit = new Criterion(Restrictions.like(col, value));
				} else {
					crit.or(Restrictions.like(col, value));
				}
			}
		}
		return crit;
	}

	/**
	 * Metoda ustawia komponent do wprowadzenia wartości wyszukiwania na
	 * podstawie wybranego typu pola.
	 * 
	 * @param column
	 *            {@link ILabeledColumn} zlecona kolumna
	 */
	private void setWarunekComponent(final ILabeledColumn column) {

		// The "everywhere" entry has no field definition and is searched as text, hence VARCHAR
		// and a null currentFieldDef.
		int fieldType = 0;
		if (this.everywhereColumn.equals(column)) {
			this.currentFieldDef = null;
			fieldType = Types.VARCHAR;
		} else {
			this.currentFieldDef = column.getFieldDef();
			fieldType = this.currentFieldDef.getFieldType();
		}
		Component warComponent = null;

		// Fields with a defined value set get the combo box whatever their SQL type.
		if ((this.currentFieldDef != null) && TFieldDef.RodzajPola.rpDataSet.equals(this.currentFieldDef.getRodzajPola())) {
			// Input components are created once and reused. A value typed for one column is still
			// there after switching to another column of the same kind.
			if (this.comboBox == null) {
				this.comboBox = new StrComboBox();
				this.comboBox.setWidth(new Extent(200, Extent.PX));
				this.comboBox.addActionListener(this.actionProcessor);
			}

			TFieldDef.TFieldDefValuesList fieldDefValues = this.currentFieldDef.getFieldDefValues();
			// A null or empty value list leaves the combo box with whatever list it had before.
			if ((fieldDefValues != null) && (fieldDefValues.size() > 0)) {
				this.comboBox.setList(fieldDefValues);
				Integer selectedIndex = this.comboBoxValuesListMap.get(this.currentFieldDef.getFieldName());
				// On the first visit to a field, the first entry is selected and recorded.
				if (selectedIndex == null) {
					selectedIndex = 0;
					this.comboBoxValuesListMap.put(this.currentFieldDef.getFieldName(), selectedIndex);
				}
				this.comboBox.setSelectedIndex(selectedIndex);
			}
			warComponent = this.comboBox;
		} else {
			switch (fieldType) {
			// Only TIMESTAMP gets the date input; every other type, Types.DATE included, falls
			// through to the text field.
			case Types.TIMESTAMP:
				if (this.dateTextFieldGrid == null) {
					this.dateTextFieldGrid = new DateTextFieldGrid();
					this.dateTextFieldGrid.setWidth(new Extent(200, Extent.PX));
				}
				warComponent = this.dateTextFieldGrid;
				break;
			default:
				if (this.textField == null) {
					this.textField = new StrTextField();
					this.textField.setWidth(new Extent(196, Extent.PX));
					this.textField.setActionCommand("searchPanel");
					this.textField.addActionListener(this.actionProcessor);
				}
				warComponent = this.textField;
				break;
			}
		}

		ColumnLayoutData layoutData01 = new ColumnLayoutData();
		layoutData01.setInsets(new Insets(0));
		warComponent.setLayoutData(layoutData01);

		// Replaces the single child, keeping the one-child rule that getCriterion relies on.
		this.warunekColumn.removeAll();
		this.warunekColumn.add(warComponent);
	}

	/**
	 * Kontener zasobów do komponentu
	 */
	private class Res {
		/**
		 * These fields are filled through resource binding. statusMessage is the MessageFormat
		 * pattern used in getCriterion.
		 */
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
