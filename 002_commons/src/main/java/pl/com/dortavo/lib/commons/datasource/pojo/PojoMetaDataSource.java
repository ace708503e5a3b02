/*
 * Builds data set definitions from the given annotated classes once, at construction, and answers
 * lookups by data set name from that map.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.util.HashMap;

import pl.com.dortavo.lib.commons.datasource.MetaDataSource;
import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

public class PojoMetaDataSource
  implements MetaDataSource
{
  HashMap<String, DataSetDef> map = new HashMap();
  
  /**
   * Classes are parsed in order, so a later class whose data set has the same name replaces the
   * earlier definition.
   */
  public PojoMetaDataSource(Class<?>... pojoClasses)
  {
    for (Class<?> cls : pojoClasses)
    {
      PojoDataSetDef dataSetDef = PojoParser.parseClass(cls);
      this.map.put(dataSetDef.getName(), dataSetDef);
    }
  }
  
  public DataSetDef getDataSetDef(String dataSetName)
  {
    return this.map.get(dataSetName);
  }
  
  public FieldDef getFieldDef(String dataSetName, String fieldName)
  {
    DataSetDef dataSetDef = this.map.get(dataSetName);
    // Returns null when no definition has that data set name.
    return dataSetDef != null ? dataSetDef.getFieldDef(fieldName) : null;
  }
}
