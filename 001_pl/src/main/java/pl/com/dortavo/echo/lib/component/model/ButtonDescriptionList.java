package pl.com.dortavo.echo.lib.component.model;

import java.util.ArrayList;

import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

/**
 * Lista opisów przycisków.
 * 
 */
public class ButtonDescriptionList extends ArrayList<ButtonDescription>
{
 private static final long serialVersionUID = 8987968636330157095L;

 private final TSelectedTableColumnOrderList columnsOrder;
 /**
  * Holds the model indexes of selected buttons in click order. A button's position in this list is
  * its order number, and -1 marks a saved column with no matching button.
  */
 private final OrderList orderList;
 private TSqlOrderByObject.OrderTypes orderType;
 private boolean singleColumn;

 /**
  * Inicjalizuje egzemplarz klasy.
  * 
  * @param columnsOrder
  *         Kolumny wybrane do sortowania.
  */
 public ButtonDescriptionList(TSelectedTableColumnOrderList columnsOrder)
 {
  super();
  this.columnsOrder = columnsOrder;
  orderList = new OrderList();

  // Adds one -1 placeholder per saved column, so matched buttons take their saved positions
  // whatever order the buttons are added in.
  for (int i = 0; i < columnsOrder.size(); i++)
  {
   orderList.add(-1);
  }
 }

 /**
  * Dodaje przycisk do listy.
  * 
  * @param column
  *         Kolumna.
  */
 public void addButton(ILabeledColumn column)
 {
  Integer orderListIndex = null;
  // The model index is the button's position in this list; renumberButtons and getOrderNumber rely
  // on that.
  int index = super.size();

  for (int i = 0; i < columnsOrder.size(); i++)
  {
   TSelectedTableColumnOrder tstco = columnsOrder.get(i);
   // Aliases match when both are null or equal. Names are compared directly, so a saved entry
   // needs a non-null name. The first matching saved entry wins.
   if ((tstco.getTableAlias() == null ? column.getTableAlias() == null : tstco.getTableAlias().equals(column.getTableAlias()))
     && tstco.getColumnName().equals(column.getName()))
   {
    orderListIndex = i;
    break;
   }
  }

  if (orderListIndex != null)
  {
   orderList.set(orderListIndex, index);
  }

  super.add(new ButtonDescription(column, orderList.getOrderNumber(index), index));
 }

 /**
  * Zwraca kolejność sortowania.
  * 
  * @return Kolejność sortowania.
  */
 public TSqlOrderByObject.OrderTypes getOrderType()
 {
  return orderType;
 }

 /**
  * Zwraca wybrane kolumny do sortowania.
  * 
  * @return Wybrane kolumny do sortowania.
  */
 public TSelectedTableColumnOrderList getSelectedColumnsOrder()
 {
  TSelectedTableColumnOrderList tstcol = new TSelectedTableColumnOrderList();

  for (Integer orderListIndex : orderList)
  {
   // Skips placeholders left by saved columns that no added button matched.
   if (orderListIndex < 0)
   {
    continue;
   }
   ILabeledColumn column = super.get(orderListIndex).getColumn();
   // Every column gets the same orderType, and the result follows click order.
   tstcol.addColumn(column.getTableAlias(), column.getName(), orderType);
  }

  return tstcol;
 }

 /**
  * Zwraca wskaźnik wyboru jednej kolumny.
  * 
  * @return True, jeżeli wybrana jest tylko jedna kolumna.
  */
 public boolean isSingleColumn()
 {
  return singleColumn;
 }

 /**
  * Ustawia kolejność sortowania.
  * 
  * @param orderType
  *         Kolejność sortowania.
  */
 public void setOrderType(TSqlOrderByObject.OrderTypes orderType)
 {
  this.orderType = orderType;
 }

 /**
  * Ustawia wybór jednej kolumny.
  * 
  * @param singleColumn
  *         True, jeżeli ma być wybrana tylko jedna kolumna.
  */
 public void setSingleColumn(boolean singleColumn)
 {
  this.singleColumn = singleColumn;

  if (singleColumn && orderList.size() > 0)
  {
   // Keeps only the first entry of the order. If it is still a -1 placeholder, every button is
   // cleared and only the placeholder stays. Passing false changes only the flag.
   int savedOrderListIndex = orderList.get(0);

   for (int i = 0; i < size(); i++)
   {
    ButtonDescription bd = get(i);

    if (i != savedOrderListIndex)
    {
     bd.setOrderNumber(null);
     bd.setSelected(false);
    }
   }

   orderList.clear();
   orderList.add(savedOrderListIndex);
  }
 }

 /**
  * Aktualizuje wskaźnik wyboru i numer przycisku.
  * 
  * @param index
  *         Indeks w modelu.
  * @param selected
  *         True, jeżeli przycisk jest wybrany.
  */
 public void updateButton(int index, boolean selected)
 {
  ButtonDescription bd = super.get(index);

  if (selected)
  {
   if (singleColumn)
   {
    orderList.clear();
    orderList.add(bd.getModelIndex());
    // Clears every button, bd included; bd is reselected below by setSelected.
    clearButtonsSelection();
   }
   else
   {
    orderList.add(bd.getModelIndex());
   }
  }
  else
  {
   if (bd.isSelected())
   {
    // Boxed so that remove(Object) drops the value; remove(int) would drop the entry at that
    // position instead.
    orderList.remove(new Integer(bd.getModelIndex()));
   }
  }

  bd.setSelected(selected);
  bd.setOrderNumber(orderList.getOrderNumber(bd.getModelIndex()));
  renumberButtons();
 }

 private void clearButtonsSelection()
 {
  for (int i = 0; i < size(); i++)
  {
   ButtonDescription bd = get(i);
   bd.setOrderNumber(null);
   bd.setSelected(false);
  }
 }

 /**
  * Rebuilds order numbers from orderList positions for selected buttons only. For example,
  * orderList [4, 1] gives button 4 number 0 and button 1 number 1, and all others null.
  */
 private void renumberButtons()
 {
  for (int i = 0; i < size(); i++)
  {
   ButtonDescription bd = get(i);
   bd.setOrderNumber(null);

   for (int j = 0; j < orderList.size(); j++)
   {
    if (bd.isSelected() && i == orderList.get(j))
    {
     bd.setOrderNumber(j);
    }
   }
  }
 }

 private class OrderList extends ArrayList<Integer>
 {
  private static final long serialVersionUID = -4901884664812491395L;

  /**
   * Zwraca pozycję przycisku w kolejce.
   * 
   * @param index
   *         Indeks w modelu.
   * 
   * @return Numer przycisku w kolejce. Null jeżeli przycisk nie jest wybrany.
   */
  public Integer getOrderNumber(int index)
  {
   Integer result = null;

   for (int i = 0; i < size(); i++)
   {
    // An Integer compared with an int is unboxed, so this compares values, not references.
    if (get(i) == index)
    {
     result = i;
     break;
    }
   }

   return result;
  }
 }

}
