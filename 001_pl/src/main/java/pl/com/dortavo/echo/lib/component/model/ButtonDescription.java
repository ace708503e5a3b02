package pl.com.dortavo.echo.lib.component.model;

import java.text.MessageFormat;

import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Opis przycisku.
 * 
 */
public class ButtonDescription
{
 private final ILabeledColumn column;
 private final int modelIndex;
 private Integer orderNumber;

 @ResourceContainer
 private Res res;

 private boolean selected;

 /**
  * Inicjalizuje egzemplarz klasy.
  * 
  * @param column
  *         Kolumna.
  * @param orderNumber
  *         Numer przycisku w kolejności klikania.
  * @param modelIndex
  *         Indeks w modelu.
  */
 public ButtonDescription(ILabeledColumn column, Integer orderNumber, int modelIndex)
 {
  // Fills res for the client's current locale; getTableLabel reads res.tableLabel.
  ResourceManager.bind(this, ClientLocale.getCurrent());

  this.column = column;
  this.orderNumber = orderNumber;
  this.modelIndex = modelIndex;
  // A button that arrives with an order number starts selected, and one without starts unselected.
  selected = orderNumber != null;
 }

 /**
  * Zwraca kolumnę.
  * 
  * @return Kolumna.
  */

 public ILabeledColumn getColumn()
 {
  return column;
 }

 /**
  * Zwraca etykietę przycisku.
  * 
  * @return Etykieta przycisku.
  */
 public String getLabel()
 {
  if (orderNumber == null)
  {
   return column.getLabel();
  }
  else
  {
   // orderNumber is zero-based but shown one-based, so order number 0 gives "Name (1)".
   return column.getLabel() + " (" + (orderNumber + 1) + ")";
  }
 }

 /**
  * Zwraca indeks w modelu.
  * 
  * @return Indeks w modelu.
  */
 public int getModelIndex()
 {
  return modelIndex;
 }

 /**
  * Zwraca numer przycisku w kolejności.
  * 
  * @return Numer przycisku w kolejności.
  */
 public int getOrderNumber()
 {
  // Unboxes orderNumber, so it throws NullPointerException when no order number is set.
  return orderNumber;
 }

 /**
  * Zwraca opis w dużym obszarze.
  * 
  * @return Opis w dużym obszarze.
  */

 public String getTableLabel()
 {
  // res.tableLabel is a MessageFormat pattern; the column's table label fills argument {0}.
  return MessageFormat.format(res.tableLabel, column.getTableLabel());
 }

 /**
  * Zwraca wskaźnik wybrania przycisku.
  * 
  * @return True, jeżeli przycisk jest wybrany.
  */
 public boolean isSelected()
 {
  return selected;
 }

 /**
  * Ustawia numer przycisku w kolejce wybierania.
  * 
  * @param orderNumber
  *         Numer przycisku w kolejce wybierania.
  */
 public void setOrderNumber(Integer orderNumber)
 {
  this.orderNumber = orderNumber;
 }

 /**
  * Ustawia wskaźnik wybrania przycisku.
  * 
  * @param selected
  *         True, jeżeli przycisk jest wybrany.
  */
 public void setSelected(boolean selected)
 {
  this.selected = selected;
 }

 @Override
 public String toString()
 {
  // Example: "2.Name (1) - true".
  return modelIndex + "." + getLabel() + " - " + selected;
 }

 private class Res
 {
  // Zasób: String.
  private String tableLabel;

  public Res()
  {
  }
 }

}
