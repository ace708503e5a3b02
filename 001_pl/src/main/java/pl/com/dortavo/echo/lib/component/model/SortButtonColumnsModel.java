package pl.com.dortavo.echo.lib.component.model;

import java.util.List;

import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

/**
 * Model przycisków sortowania.
 * 
 */
public class SortButtonColumnsModel
{
 private final TSelectedTableColumnOrderList columnsOrder;
 private ButtonDescriptionList descriptionList;
 private final List<?> visibleColumns;

 /**
  * Inicjalizuje egzemplarz klasy.
  * 
  * @param visibleColumns
  *         Kolumny widoczne w tabeli.
  * @param columnsOrder
  *         Poprzednio wybrane kolumny do sortowania.
  */
 public SortButtonColumnsModel(List<?> visibleColumns, TSelectedTableColumnOrderList columnsOrder)
 {
  this.visibleColumns = visibleColumns;
  this.columnsOrder = columnsOrder;

  // Uses both fields, so it runs after they are set.
  init();
 }

 /**
  * Zwraca listę opisów przycisków.
  * 
  * @return Lista opisów przycisków.
  */
 public ButtonDescriptionList getButtonDescriptions()
 {
  return descriptionList;
 }

 /**
  * Zwraca zapamiętany sposób sortowania.
  * 
  * @return Sposób sortowania.
  */
 public TSqlOrderByObject.OrderTypes getOrderType()
 {
  // Null until setOrderType is called.
  return descriptionList.getOrderType();
 }

 /**
  * Zwraca zapamiętane kolumny sortowania.
  * 
  * @return Kolumny sortowania.
  */
 public TSelectedTableColumnOrderList getSelectedColumnsOrder()
 {
  // Builds a new list from the current selection on every call.
  return descriptionList.getSelectedColumnsOrder();
 }

 /**
  * Zwraca wskaźnik wybrania jednej kolumny.
  * 
  * @return True, jeżeli wybrana jest tylko jedna kolumna.
  */
 public boolean isSingleColumn()
 {
  return descriptionList.isSingleColumn();
 }

 /**
  * Aktualizuje opisy przycisków.
  * 
  * @param index
  *         Indeks w modelu.
  * @param selected
  *         True, jeżeli przycisk jest wybrany.
  */
 public void selectButton(int index, boolean selected)
 {
  // index is the position in the button list, not in visibleColumns; the two differ when
  // visibleColumns holds entries that are not ILabeledColumn.
  descriptionList.updateButton(index, selected);
 }

 /**
  * Ustawia zapamiętany sposób sortowania.
  * 
  * @param orderType
  *         Sposób sortowania.
  */
 public void setOrderType(TSqlOrderByObject.OrderTypes orderType)
 {
  descriptionList.setOrderType(orderType);
 }

 /**
  * Ustawia wskaźnik wybrania jednej kolumny.
  * 
  * @param singleColumn
  *         True, jeżeli ma być wybrana tylko jedna kolumna.
  */
 public void setSingleColumn(boolean singleColumn)
 {
  descriptionList.setSingleColumn(singleColumn);
 }

 private void init()
 {
  descriptionList = new ButtonDescriptionList(columnsOrder);

  for (int i = 0; i < visibleColumns.size(); i++)
  {
   Object o = visibleColumns.get(i);

   // Entries that are not ILabeledColumn get no button and take no model index. For [labeled,
   // other, labeled] the buttons get indexes 0 and 1.
   if (o instanceof ILabeledColumn)
   {
    ILabeledColumn column = (ILabeledColumn) o;
    descriptionList.addButton(column);
   }
  }
 }

}
