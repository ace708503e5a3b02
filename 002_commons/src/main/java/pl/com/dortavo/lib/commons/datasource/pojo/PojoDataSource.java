/*
 * Holds data sets built from annotated plain Java objects, keyed by data set name, beside a
 * separate map of their definitions. addPojo parses an object, registers its data set and default
 * definition, then refreshes field values in every registered data set, not only the new one. Flag
 * access, field lookup and verification read the data set map, while getDataSetDef and getFieldDef
 * read the definition map.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.datasource.DataSource;
import pl.com.dortavo.lib.commons.datasource.MetaDataSource;
import pl.com.dortavo.lib.commons.datasource.dataset.DataSet;
import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;
import pl.com.dortavo.lib.commons.datasource.dataset.flag.Flag;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationStatus;
import pl.com.dortavo.lib.commons.util.OrderMap;

public class PojoDataSource implements DataSource, MetaDataSource {

  private static final Logger logger = Logger.getLogger(PojoDataSource.class);
  /**
   * Passed to each data set added by addPojo; the no-argument constructor sets it to true.
   */
  private final boolean autoUpdatePojo;
  private Map<String, PojoDataSetDef> dataSetDefMap;
  private OrderMap<String, PojoDataSet> dataSetMap;

  public PojoDataSource() {
    this.dataSetDefMap = new HashMap();
    this.dataSetMap = new OrderMap();

    this.autoUpdatePojo = true;
  }

  public PojoDataSource(boolean autoUpdatePojo) {
    this.dataSetDefMap = new HashMap();
    this.dataSetMap = new OrderMap();

    this.autoUpdatePojo = autoUpdatePojo;
  }

  /**
   * Returns null for an unknown data set name; otherwise the field is cast to PojoField and would
   * throw ClassCastException for any other field type.
   */
  public PojoField getPojoField(String dataSetName, String fieldName) {
    DataSet dataSet = getDataSet(dataSetName);
    if (dataSet != null) {
      return (PojoField) dataSet.getField(fieldName);
    }
    return null;
  }

  /**
   * The data set is registered before its auto-update setting is applied and before
   * updateFieldsValues runs, so the refresh loop already includes it.
   */
  public void addPojo(Object pojo) {
    PojoDataSet dataSet = PojoParser.parse(pojo);
    if (dataSet != null) {
      addDataSet(dataSet);
      dataSet.setAutoUpdatePojo(this.autoUpdatePojo);
      addDataSetDef(dataSet.getDefaultDataSetDef());
      updateFieldsValues();
    } else {
      // Reached when PojoParser.parse returns null, which it does for a class without the DataSet
      // annotation.
      logger.warn("Class " + pojo.getClass().getName() + " require an " + DataSet.class.getName() + " annotation ");
    }
  }

  public DataSet getDataSet(String dataSetName) {
    return (DataSet) getDataSetMap().get(dataSetName);
  }

  public DataSetDef getDataSetDef(String dataSetName) {
    return (DataSetDef) getDataSetDefMap().get(dataSetName);
  }

  public Collection<? extends DataSet> getDataSets() {

    return getDataSetMap().getValueList();
  }

  /**
   * Scans the field list in order and returns the first definition whose name equals fieldName;
   * null if the data set or the field is unknown.
   */
  public FieldDef getFieldDef(String dataSetName, String fieldName) {
    DataSetDef dataSetDef = getDataSetDef(dataSetName);
    if (dataSetDef != null) {
      for (FieldDef fieldDef : dataSetDef.getFieldDefList()) {
        if (fieldDef.getName().equals(fieldName)) {
          return fieldDef;
        }
      }
    }
    return null;
  }

  /**
   * Presence is checked with getFlag, but the value returned comes from getDefaultFlag; either
   * miss logs a warning and returns null.
   */
  public Flag getFlag(String dataSetName, String flagName) {
    PojoDataSet dataSet = getDataSetMap().get(dataSetName);
    if (dataSet == null) {
      logger.warn("DataSet " + dataSetName + " not exist");
      return null;
    }
    if (dataSet.getFlag(flagName) == null) {
      logger.warn("Plag " + flagName + " in DataSet " + dataSetName + " not exist");
      return null;
    }
    return dataSet.getDefaultFlag(flagName);
  }

  /**
   * A missing flag is created as a PojoFlag holding flagValue and added to the data set; an
   * existing one keeps its identity and only its default flag's value is replaced.
   */
  public Flag initFlag(String dataSetName, String flagName, Object flagValue) {
    PojoDataSet dataSet = getDataSetMap().get(dataSetName);
    if (dataSet == null) {
      logger.warn("DataSet " + dataSetName + " not exist");
      return null;
    }
    Flag flag = dataSet.getFlag(flagName);
    if (flag == null) {

      flag = new PojoFlag(flagValue);
      dataSet.addFlag(flagName, (PojoFlag) flag);
    } else {

      dataSet.getDefaultFlag(flagName).setValue(flagValue);
    }
    return flag;
  }

  public void updateFieldsValues() {
    for (String key : getDataSetMap().keySet()) {
      (getDataSetMap().get(key)).updateFieldsValues();
    }
  }

  public void updatePojoValues() {
    for (String key : getDataSetMap().keySet()) {
      (getDataSetMap().get(key)).updatePojoValues();
    }
  }

  /**
   * Calls verify on every field of every data set, which also refreshes each field's validation
   * result. A status replaces the running one, starting from VALIDATION_OK, only when its priority
   * is strictly greater, so among equal priorities the first found is kept. Every field must be a
   * PojoFieldImpl or the cast throws ClassCastException.
   */
  public ValidationStatus verify() {
    ValidationStatus summaryValidationsStatus = ValidationStatus.VALIDATION_OK;

    for (PojoDataSet dataSet : getDataSetMap().getValueList()) {
      for (PojoField pojoField : dataSet.getFields()) {
        ValidationStatus validationStatus = ((PojoFieldImpl) pojoField).verify();
        if (validationStatus.getPriority() > summaryValidationsStatus.getPriority()) {
          summaryValidationsStatus = validationStatus;
        }
      }

    }

    return summaryValidationsStatus;
  }

  protected void addDataSet(PojoDataSet dataSet) {
    getDataSetMap().put(dataSet.getName(), dataSet);
  }

  protected void addDataSetDef(PojoDataSetDef dataSetDef) {
    getDataSetDefMap().put(dataSetDef.getName(), dataSetDef);
  }

  protected Map<String, PojoDataSetDef> getDataSetDefMap() {
    if (this.dataSetDefMap == null) {
      this.dataSetDefMap = new HashMap();
    }
    return this.dataSetDefMap;
  }

  protected OrderMap<String, PojoDataSet> getDataSetMap() {
    if (this.dataSetMap == null) {
      this.dataSetMap = new OrderMap();
    }
    return this.dataSetMap;
  }
}
