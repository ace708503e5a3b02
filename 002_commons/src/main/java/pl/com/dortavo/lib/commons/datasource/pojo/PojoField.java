/*
 * Extends the general field contract with setters for an acceptable-values provider, editability
 * and visibility, which PojoParser fills from field annotations.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import pl.com.dortavo.lib.commons.datasource.dataset.field.ValuesProvider;

public abstract interface PojoField
  extends pl.com.dortavo.lib.commons.datasource.dataset.field.Field
{
  public abstract void setAcceptableValuesProvider(ValuesProvider valuesProvider);
  
  public abstract void setEditable(boolean editable);
  
  public abstract void setVisible(boolean visible);
}
