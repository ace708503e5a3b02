/*
 * Holds the current value of one annotated Java field together with its definition, the reflected
 * field and a validation result. setValue stores a value and notifies listeners only when it
 * changes, and verify rebuilds the validation result from the required rule.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.datasource.dataset.field.AbstractField;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationStatus;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.impl.ValidationInfoFactory;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.impl.ValidationInfoImpl;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.impl.ValidationResultImpl;

class PojoFieldImpl
  extends AbstractField
  implements PojoField
{
  static final Logger logger = Logger.getLogger(PojoFieldImpl.class);
  /**
   * Made accessible in the constructor so private members of the object can be reached through
   * reflection.
   */
  private final Field field;
  private final PojoFieldDef pojoFieldDef;
  private final ValidationResultImpl validationResult;
  /**
   * Stored separately from the reflected Java field; setValue does not write to the object.
   */
  private Object value;
  
  PojoFieldImpl(PojoFieldDef pojoFieldDef, Field field, String fieldName)
  {
    super(fieldName);
    
    this.pojoFieldDef = pojoFieldDef;
    this.field = field;
    try
    {
      // A SecurityException is only logged; the field is still built and stays inaccessible.
      this.field.setAccessible(true);
    }
    catch (SecurityException e)
    {
      logger.warn(e);
    }
    this.validationResult = new ValidationResultImpl();
  }
  
  public FieldDef getDef()
  {
    return this.pojoFieldDef;
  }
  
  public Field getField()
  {
    return this.field;
  }
  
  public ValidationResult getValidationResult()
  {
    return this.validationResult;
  }
  
  public Object getValue()
  {
    return this.value;
  }
  
  public void setValue(Object value)
  {
    // hasChanged comes from AbstractField; when it reports no change nothing is stored and no
    // event fires.
    if (hasChanged(this.value, value))
    {
      this.value = value;
      logger.debug("Value of field: " + getName() + " has changed.");
      fireValueChanged();
    }
  }
  
  /**
   * Earlier entries are cleared first, so each call reflects only the current value. A required
   * field gets one entry, VALIDATION_ERROR when the value is null and VALIDATION_OK otherwise; a
   * field that is not required gets none. Listeners are notified on every call, changed or not.
   */
  public ValidationStatus verify()
  {
    List validationInfoList = this.validationResult.getValidationsInfo();
    validationInfoList.clear();
    if (isRequired())
    {
      ValidationInfoImpl requiredValidationInfo = ValidationInfoFactory.createRequiredValidationInfo(getName());
      
      requiredValidationInfo.setValidationStatus(this.value == null ? ValidationStatus.VALIDATION_ERROR : ValidationStatus.VALIDATION_OK);
      
      validationInfoList.add(requiredValidationInfo);
    }
    this.validationResult.verifyValidationStatus();
    fireAfterValidationStatusChanged();
    return this.validationResult.getValidationStatus();
  }
}
