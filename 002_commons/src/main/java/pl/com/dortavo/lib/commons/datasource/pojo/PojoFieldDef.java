/*
 * Describes one annotated field, as built by PojoParser.parseClass: its name, label, description,
 * domain name, length and data type, all fixed at construction. Only the owning data set
 * definition can be set afterwards.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDataType;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

class PojoFieldDef
  implements FieldDef
{
  private static final long serialVersionUID = 3366556349803439017L;
  private final FieldDataType type;
  private final String name;
  private final int length;
  private final String label;
  private final String domainName;
  private final String description;
  /**
   * Null until setDataSetDef is called; the constructor does not set it.
   */
  private DataSetDef dataSetDef;
  
  /**
   * Arguments come in a different order from the fields: name, description, domain name, label,
   * length, type. PojoParser passes null as domainName when the annotation leaves it empty.
   */
  public PojoFieldDef(String name, String description, String domainName, String label, int length, FieldDataType type)
  {
    this.description = description;
    this.domainName = domainName;
    this.label = label;
    this.length = length;
    this.name = name;
    this.type = type;
  }
  
  public DataSetDef getDataSetDef()
  {
    return this.dataSetDef;
  }
  
  public void setDataSetDef(DataSetDef dataSetDef)
  {
    this.dataSetDef = dataSetDef;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public String getDomainName()
  {
    return this.domainName;
  }
  
  public String getLabel()
  {
    return this.label;
  }
  
  public int getLength()
  {
    return this.length;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public FieldDataType getType()
  {
    return this.type;
  }
}
