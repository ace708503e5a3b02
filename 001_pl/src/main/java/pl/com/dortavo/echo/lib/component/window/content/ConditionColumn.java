/*
 * Builds one filter-condition row in an Echo UI: a field combo box, an operator combo box, a value
 * editor that changes with the chosen field, and and/or/cancel buttons. Picking a field runs
 * setValueComponent, which swaps the single editor inside valueColumn and resets the operator
 * list. getSimpleExpression later reads that editor and turns field, operator and value into a
 * Restrictions expression. Clicks on the three buttons are re-fired to listeners added through
 * addActionListener, with this column as the source and the button's action command ("and", "or"
 * or "cancel"). setAsFirstCondition and setNextConditionOperator change only which buttons are
 * visible or enabled.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.sql.Types;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.TextField;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.ColumnLayoutData;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.DateTextFieldGrid;
import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.database.criterion.Restrictions;
import pl.com.dortavo.echo.lib.database.criterion.Restrictions.Operator;
import pl.com.dortavo.echo.lib.database.criterion.SimpleExpression;
import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.type.TFieldDef.TFieldDefValue;
import pl.com.dortavo.echo.lib.type.TFieldDef.TFieldDefValuesList;
import pl.com.dortavo.echo.lib.type.column.EverywhereColumn;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ConditionColumn extends Column {

  private static final long serialVersionUID = 345922344456490513L;

  /**
   * Each constant names the buttons a row offers; setButtonMask maps them to visibility and
   * enabled state, for example and_cancel keeps "and" visible but disabled, hides "or" and leaves
   * cancel active.
   */
  public enum ConditionButtonMask {
    and_cancel,
    and_or,
    and_or_cancel,
    or_cancel;
  }

  /**
   * Pole tekstowe dla wybranego typu wartości string, &nbsp; Long, &nbsp; Double, &nbsp; Integer,
   * &nbsp; Float
   */
  private TextField textField;
  /**
   * Pole data
   */
  private DateTextFieldGrid dateTextFieldGrid;
  /**
   * Rebuilds the value editor whenever the selection is an ILabeledColumn; any other selected item
   * leaves the current editor in place.
   */
  private final ActionListener internalActionProcessor = new ActionListener() {

    private static final long serialVersionUID = 1L;

    public void actionPerformed(final ActionEvent event) {
      if (event.getSource().equals(fieldComboBox)
          || event.getSource().equals(conditionComboBox)) {
        if (fieldComboBox.getSelectedItem() instanceof ILabeledColumn) {
          final ILabeledColumn item = (ILabeledColumn) fieldComboBox.getSelectedItem();
          setValueComponent(item);
        }
      }

    }
  };

  /**
   * Re-fires each button click from this column, so listeners see the row itself as the source and
   * can tell the buttons apart only by the action command.
   */
  private final ActionListener actionProcessor = new ActionListener() {

    private static final long serialVersionUID = 1L;

    public void actionPerformed(final ActionEvent event) {
      // The listener array is read on every click, so listeners added or removed later take effect
      // on the next click.
      final EventListener[] listeners = getEventListenerList().getListeners(ActionListener.class);
      final ActionEvent e =
          new ActionEvent(ConditionColumn.this, event.getActionCommand());
      for (int i = 0; i < listeners.length; i++) {
        ((ActionListener) listeners[i]).actionPerformed(e);
      }
    }
  };

  private StrComboBox fieldComboBox;
  private StrComboBox conditionComboBox;
  private StrButton andButton;
  private StrButton orButton;
  private StrButton cancelButton;
  private Column valueColumn;

  /**
   * Created on the first data-set field and then reused for every data-set field; its list and
   * selection are replaced on each switch.
   */
  private StrComboBox comboBox;

  /**
   * Maps a field name to the last index picked in comboBox, so coming back to the same data-set
   * field restores its earlier choice.
   */
  private final HashMap<String, Integer> comboBoxValuesListMap =
      new HashMap<String, Integer>();
  /**
   * Null while the everywhere pseudo-column is selected; otherwise the definition of the selected
   * field.
   */
  private TFieldDef currentFieldDef;

  /**
   * Only stored and used to set the buttons; the owner reads it back through
   * getNextConditionOperator.
   */
  private Criterion.ExpressionOperator nextConditionOperator;

  @ResourceContainer
  private Res res;
  /**
   * Compared with equals in setValueComponent to spot the pseudo-column that has no field
   * definition and is edited as VARCHAR text.
   */
  private final EverywhereColumn everywhereColumn;

  /**
   * Order matters: bind populates res, initComponents creates the buttons, and initResources then
   * replaces their placeholder texts, so it needs both steps done first.
   */
  public ConditionColumn() {
    ResourceManager.bind(this, ClientLocale.getCurrent());
    everywhereColumn = new EverywhereColumn();
    initComponents();
    initResources();
    initActionListeners();
    setConditionComboBoxModel(Operator.toArrayList());
  }

  public void addActionListener(final ActionListener l) {
    getEventListenerList().addListener(ActionListener.class, l);
  }

  public Criterion.ExpressionOperator getNextConditionOperator() {
    return nextConditionOperator;
  }

  /**
   * Returns null when no ILabeledColumn is selected, when no operator is selected, or when the
   * operator is not one of the seven handled cases. Example: a text editor holding "abc" with
   * operator like gives Restrictions.like(field, "abc"); a data-set combo gives the selected
   * item's database value instead of its label.
   */
  public SimpleExpression getSimpleExpression() {
    SimpleExpression result = null;

    if (fieldComboBox.getSelectedItem() instanceof ILabeledColumn) {
      Object value = null;
      // Relies on setValueComponent having put exactly one editor at index 0 of valueColumn.
      if (valueColumn.getComponent(0) instanceof StrTextField) {
        value = ((StrTextField) valueColumn.getComponent(0)).getText();

      }

      if (valueColumn.getComponent(0) instanceof DateTextFieldGrid) {
        value =
            ((DateTextFieldGrid) valueColumn.getComponent(0))
                .getDateAsString();
      }

      if (valueColumn.getComponent(0) instanceof StrComboBox) {
        final Object item = ((StrComboBox) valueColumn.getComponent(0)).getSelectedItem();
        if (item instanceof TFieldDefValue) {
          final TFieldDefValue fDefValue = (TFieldDefValue) item;
          if (fDefValue != null) {
            value = fDefValue.getDatabaseValue();
          } else
            value = "";
        }

      }

      final ILabeledColumn field = (ILabeledColumn) fieldComboBox.getSelectedItem();
      final Operator operator = (Operator) conditionComboBox.getSelectedItem();

      if (operator != null)
        switch (operator) {
          case eq:
            result = Restrictions.eq(field, value);
            break;
          case ge:
            result = Restrictions.ge(field, value);
            break;
          case gt:
            result = Restrictions.gt(field, value);
            break;
          case le:
            result = Restrictions.le(field, value);
            break;
          case like:
            result = Restrictions.like(field, value);
            break;
          case lt:
            result = Restrictions.lt(field, value);
            break;
          case ne:
            result = Restrictions.ne(field, value);
            break;
          default:
            break;
        }
    }

    return result;
  }

  public void removeActionListener(final ActionListener l) {
    getEventListenerList().removeListener(ActionListener.class, l);
  }

  /**
   * The first row hides and disables cancel; every later row shows all three buttons enabled.
   */
  public void setAsFirstCondition(final boolean firstCondition) {
    if (firstCondition)
      setButtonMask(ConditionButtonMask.and_or);
    else
      setButtonMask(ConditionButtonMask.and_or_cancel);
  }

  /**
   * A null list is rejected; an empty list is set but selects nothing and leaves the current
   * editor. Otherwise the first entry is selected and its editor is built here.
   */
  public void setColumnList(final List<ILabeledColumn> list) {
    if (list == null)
      throw new IllegalArgumentException("Column list can not be null!");

    fieldComboBox.setList(list);
    if (list.size() > 0) {
      fieldComboBox.setSelectedIndex(0);
      setValueComponent(list.get(0));
    }
  }

  /**
   * AND leaves "and" visible but disabled and hides "or"; OR does the mirror image. Null is stored
   * but leaves the buttons as they are.
   */
  public void setNextConditionOperator(final Criterion.ExpressionOperator operator) {
    nextConditionOperator = operator;
    if (nextConditionOperator != null)
      switch (nextConditionOperator) {
        case AND:
          setButtonMask(ConditionButtonMask.and_cancel);
          break;
        case OR:
          setButtonMask(ConditionButtonMask.or_cancel);
          break;
        default:
          break;
      }
  }

  /**
   * Baseline for every mask: all three buttons visible and enabled, so each mask only has to
   * switch off what it hides.
   */
  private void clearSettings() {
    andButton.setVisible(true);
    andButton.setEnabled(true);
    orButton.setVisible(true);
    orButton.setEnabled(true);
    cancelButton.setVisible(true);
    cancelButton.setEnabled(true);
  }

  /**
   * Dodaje {@link #actionProcessor} dla przyciskow and, or oraz cancel
   */
  private void initActionListeners() {
    andButton.addActionListener(actionProcessor);
    orButton.addActionListener(actionProcessor);
    cancelButton.addActionListener(actionProcessor);

    fieldComboBox.addActionListener(internalActionProcessor);
  }

  /**
   * The main grid has three columns (170 px field, 150 px operator, 100% value); its fourth child,
   * the button grid, wraps to the first cell of a second grid row.
   */
  private void initComponents() {
    final Grid gridMainLayout = new Grid();
    gridMainLayout.setInsets(new Insets(new Extent(2, Extent.PX)));
    gridMainLayout.setColumnWidth(0, new Extent(170, Extent.PX));
    gridMainLayout.setColumnWidth(1, new Extent(150, Extent.PX));
    gridMainLayout.setColumnWidth(2, new Extent(100, Extent.PERCENT));
    gridMainLayout.setSize(3);
    add(gridMainLayout);

    fieldComboBox = new StrComboBox();
    fieldComboBox.setWidth(new Extent(170, Extent.PX));
    gridMainLayout.add(fieldComboBox);

    conditionComboBox = new StrComboBox();
    conditionComboBox.setWidth(new Extent(150, Extent.PX));
    gridMainLayout.add(conditionComboBox);

    valueColumn = new Column();
    gridMainLayout.add(valueColumn);

    // The 20 px cell holds the and/or row; the 100% cell holds the right-aligned cancel button.
    final Grid gridColumn2 = new Grid();
    gridColumn2.setColumnWidth(0, new Extent(20, Extent.PX));
    gridColumn2.setColumnWidth(1, new Extent(100, Extent.PERCENT));
    gridColumn2.setSize(2);
    gridMainLayout.add(gridColumn2);

    final Row rowAndOrColumn = new Row();
    rowAndOrColumn.setCellSpacing(new Extent(4, Extent.PX));
    gridColumn2.add(rowAndOrColumn);

    andButton =
        new StrButton();
    andButton.setStyleName("StrButtonSmallStyle");
    // "and", "or" and "cancel" are placeholders; initResources replaces them with localized texts
    // right after this method.
    andButton.setText("and");
    andButton.setActionCommand("and");
    final RowLayoutData columnLayoutData = new RowLayoutData();
    columnLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
    columnLayoutData.setInsets(new Insets(new Extent(0, Extent.PX),
        new Extent(0, Extent.PX), new Extent(4, Extent.PX), new Extent(0,
            Extent.PX)));
    andButton.setLayoutData(columnLayoutData);

    rowAndOrColumn.add(andButton);

    orButton = new StrButton();
    orButton.setStyleName("StrButtonSmallStyle");
    orButton.setText("or");
    orButton.setActionCommand("or");
    final RowLayoutData columnLayoutData1 = new RowLayoutData();
    columnLayoutData1.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
    columnLayoutData1.setInsets(new Insets(new Extent(0, Extent.PX),
        new Extent(0, Extent.PX), new Extent(4, Extent.PX), new Extent(0,
            Extent.PX)));
    orButton.setLayoutData(columnLayoutData1);
    rowAndOrColumn.add(orButton);

    final Column cancelColumn = new Column();
    gridColumn2.add(cancelColumn);

    final Row cancelRow = new Row();
    cancelRow.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
    final ColumnLayoutData cancelRowColumnLayoutData = new ColumnLayoutData();
    cancelRowColumnLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
    cancelRow.setLayoutData(cancelRowColumnLayoutData);
    cancelColumn.add(cancelRow);

    cancelButton = new StrButton();
    cancelButton.setStyleName("StrButtonSmallStyle");
    cancelButton.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
    cancelButton.setText("cancel");
    cancelButton.setActionCommand("cancel");
    cancelRow.add(cancelButton);
  }

  private void initResources() {
    andButton.setText(res.andButtonText);
    orButton.setText(res.orButtonText);
    cancelButton.setText(res.cancelButtonText);
  }

  /**
   * Every branch starts from clearSettings, so applying a mask never depends on the mask applied
   * before it.
   */
  private void setButtonMask(final ConditionButtonMask conditionButtonMode) {
    switch (conditionButtonMode) {
      case and_or_cancel:
        clearSettings();
        break;
      case and_or:
        clearSettings();
        cancelButton.setVisible(false);
        cancelButton.setEnabled(false);
        break;
      case and_cancel:
        clearSettings();
        andButton.setEnabled(false);
        orButton.setVisible(false);
        orButton.setEnabled(false);
        break;
      case or_cancel:
        clearSettings();
        orButton.setEnabled(false);
        andButton.setVisible(false);
        andButton.setEnabled(false);
        break;
      default:
        break;
    }
  }

  /**
   * A null or empty list leaves the operator box without a selection; otherwise the first operator
   * is selected.
   */
  private void setConditionComboBoxModel(final List<Operator> operators) {
    conditionComboBox.setList(operators);
    if ((operators != null) && (operators.size() > 0))
      conditionComboBox.setSelectedIndex(0);
  }

  /**
   * Chooses the editor: data-set fields get comboBox with the field's values, TIMESTAMP fields get
   * the date grid, and everything else, including the everywhere column, gets the text field. Each
   * editor is created once and reused, so text typed earlier is still there on return. Example:
   * switching from a TIMESTAMP field to a VARCHAR one swaps the date grid for the text field and
   * resets the operator list to the full list with its first entry selected.
   */
  private void setValueComponent(final ILabeledColumn column) {
    int fielType;

    if (everywhereColumn.equals(column)) {
      currentFieldDef = null;
      fielType = Types.VARCHAR;
    } else {
      currentFieldDef = column.getFieldDef();
      fielType = currentFieldDef.getFieldType();
    }
    Component component;
    ColumnLayoutData columnLayoutData = new ColumnLayoutData();

    if ((currentFieldDef != null)
        && (TFieldDef.RodzajPola.rpDataSet.equals(currentFieldDef.getRodzajPola()))) {
      if (comboBox == null) {
        comboBox = new StrComboBox();
        comboBox.setWidth(new Extent(240, Extent.PX));
        // Registered once, when comboBox is created; it stores the index under whatever field is
        // current at click time.
        comboBox.addActionListener(new ActionListener() {

          private static final long serialVersionUID = 1L;

          public void actionPerformed(final ActionEvent e) {
            comboBoxValuesListMap.put(currentFieldDef.getFieldName(),
                comboBox.getSelectedIndex());
          }
        });
      }

      final TFieldDefValuesList valuesList = currentFieldDef.getFieldDefValues();
      // A null or empty value list leaves comboBox showing the previous field's list and
      // selection.
      if ((valuesList != null) && (valuesList.size() > 0)) {
        comboBox.setList(valuesList);
        Integer lastSelectedIndex =
            comboBoxValuesListMap.get(currentFieldDef.getFieldName());
        // On the first visit to a field, index 0 is selected and recorded.
        if (lastSelectedIndex == null) {
          lastSelectedIndex = 0;
          comboBoxValuesListMap.put(currentFieldDef.getFieldName(),
              lastSelectedIndex);
        }
        comboBox.setSelectedIndex(lastSelectedIndex);
      }
      setConditionComboBoxModel(Operator.toArrayListForDataSet());
      component = comboBox;
    } else {
      switch (fielType) {

        case Types.TIMESTAMP:
          if (dateTextFieldGrid == null) {
            dateTextFieldGrid = new DateTextFieldGrid();
            dateTextFieldGrid.setWidth(new Extent(125, Extent.PX));
          }
          setConditionComboBoxModel(Operator.toArrayList());
          component = dateTextFieldGrid;
          break;
        default:
          if (textField == null) {
            textField = new StrTextField();
            textField.setWidth(new Extent(235, Extent.PX));
          }
          setConditionComboBoxModel(Operator.toArrayList());
          component = textField;
          break;
      }
    }
    component.setLayoutData(columnLayoutData);
    // Clearing before adding keeps exactly one child, the one getSimpleExpression reads at index
    // 0.
    valueColumn.removeAll();
    valueColumn.add(component);
  }

  private class Res {

    private String andButtonText;
    private String orButtonText;
    private String cancelButtonText;
  }

}
