/*
 * Reads the DataSet and Field annotations by reflection to describe a class and to wrap an object.
 * parseClass turns each annotated declared field into a PojoFieldDef; parse calls parseClass and
 * then builds one PojoFieldImpl per annotated field, pairing it with the definition of the same
 * name and copying its flags from the annotation. Data types come from a FieldType annotation or
 * else a static table filled when the class loads, and acceptable values come from
 * createValuesProvider.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.datasource.dataset.field.ArrayValuesProvider;
import pl.com.dortavo.lib.commons.datasource.dataset.field.EnumValuesProvider;
import pl.com.dortavo.lib.commons.datasource.dataset.field.ValuesProvider;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDataType;

class PojoParser
{
  private static final Logger logger = Logger.getLogger(PojoParser.class);
  
  /**
   * Keys are matched exactly, so a subclass of a listed type is not found; the map is static and
   * shared by all callers.
   */
  static HashMap<Class<?>, FieldDataType> map = new HashMap();
  
  public static PojoDataSet parse(Object pojoObject)
  {
    // Returns null with a warning for an object whose class lacks the DataSet annotation.
    if (!pojoObject.getClass().isAnnotationPresent(DataSet.class))
    {
      logger.warn("Class " + pojoObject.getClass().getName() + " require an " + DataSet.class.getName() + " annotation ");
      return null;
    }
    DataSet dataSetAnnotation = pojoObject.getClass().getAnnotation(DataSet.class);
    PojoDataSet dataSet = new PojoDataSet(dataSetAnnotation.name(), pojoObject);
    PojoDataSetDef dataSetDef = parseClass(pojoObject.getClass());
    
    // getDeclaredFields yields only fields declared by the class itself, so annotated superclass
    // fields are skipped here and in parseClass.
    java.lang.reflect.Field[] fields = pojoObject.getClass().getDeclaredFields();
    for (java.lang.reflect.Field field : fields) {
      if (field.isAnnotationPresent(Field.class))
      {
        Field annotation = field.getAnnotation(Field.class);
        
        String fieldName = annotation.name();
        String labelName;
        // An empty annotation name falls back to the Java field name, the same rule parseClass
        // uses, so the definition lookup below finds the match.
        if (fieldName.length() == 0) {
          fieldName = field.getName();
        }
        labelName = annotation.label();
        if (labelName.length() == 0) {
          labelName = fieldName;
        }
        // field definitions were already built by parseClass
        PojoFieldDef fieldDef = (PojoFieldDef)dataSetDef.getFieldDef(fieldName);
        
        
        PojoFieldImpl pojoField = new PojoFieldImpl(fieldDef, field, fieldName);
        pojoField.setRequired(annotation.required());
        pojoField.setEditable(annotation.editable());
        pojoField.setEnabled(annotation.enabled());
        pojoField.setUnique(annotation.unique());
        pojoField.setVisible(annotation.visible());
        pojoField.setSupportPressReturn(annotation.supportPressReturn());
        
        // May be null when the field has no source of acceptable values.
        pojoField.setAcceptableValuesProvider(createValuesProvider(field));
        
        dataSet.addField(pojoField);
        dataSet.addDataSetDef(dataSetDef);
      }
    }
    return dataSet;
  }
  
  public static PojoDataSetDef parseClass(Class<?> cls)
  {
    if (!cls.isAnnotationPresent(DataSet.class))
    {
      logger.warn("Class " + cls.getName() + " require an " + DataSet.class.getName() + " annotation ");
      return null;
    }
    DataSet dataSetAnnotation = cls.getAnnotation(DataSet.class);
    PojoDataSetDef dataSetDef = new PojoDataSetDef(dataSetAnnotation.name());
    
    java.lang.reflect.Field[] fields = cls.getDeclaredFields();
    for (java.lang.reflect.Field field : fields) {
      if (field.isAnnotationPresent(Field.class))
      {
        Field annotation = field.getAnnotation(Field.class);
        String fieldName = annotation.name();
        if (fieldName.length() == 0) {
          fieldName = field.getName();
        }
        // The label falls back to the resolved name; with no name and no label on a field called
        // amount, both name and label become amount.
        String labelName = annotation.label();
        if (labelName.length() == 0) {
          labelName = fieldName;
        }
        FieldDataType fieldType = getFieldDataType(field);
        // An empty domain name is stored as null.
        String domainName = annotation.domainName().length() == 0 ? null : annotation.domainName();
        
        PojoFieldDef pojoFieldDefinition = new PojoFieldDef(fieldName, annotation.description(), domainName, labelName, annotation.length(), fieldType);
        
        dataSetDef.addFieldDef(pojoFieldDefinition);
      }
    }
    return dataSetDef;
  }
  
  /**
   * A FieldType annotation wins over the table, and a type missing from the table becomes STRING.
   * For example an int field maps through Integer.TYPE to INTEGER, while a java.sql.Timestamp
   * field, a subclass of java.util.Date but not a key itself, becomes STRING.
   */
  private static FieldDataType getFieldDataType(java.lang.reflect.Field field)
  {
    if (field.isAnnotationPresent(FieldType.class))
    {
      FieldType fieldTypeAnnotation = field.getAnnotation(FieldType.class);
      return fieldTypeAnnotation.type();
    }
    FieldDataType fieldType = map.get(field.getType());
    if (fieldType != null) {
      return fieldType;
    }
    return FieldDataType.STRING;
  }
  
  /**
   * Sources are tried in order: an explicit provider class created with its no-argument
   * constructor, then the constants of an enum field, then fixed values from FieldValues. A
   * provider annotation on an enum field therefore overrides the enum constants. FieldValues on a
   * non-String field, an IllegalAccessException or InstantiationException, or no source at all
   * yields null.
   */
  private static ValuesProvider createValuesProvider(java.lang.reflect.Field field)
  {
    Class<?> fieldClass = field.getType();
    try
    {
      if (field.isAnnotationPresent(FieldValuesProvider.class))
      {
        FieldValuesProvider annotation = field.getAnnotation(FieldValuesProvider.class);
        return (ValuesProvider)annotation.providerClass().newInstance();
      }
      if (Enum.class.isAssignableFrom(fieldClass)) {
        return new EnumValuesProvider((Enum[])fieldClass.getEnumConstants());
      }
      if (field.isAnnotationPresent(FieldValues.class)) {
        if (String.class.isAssignableFrom(fieldClass))
        {
          FieldValues annotation = field.getAnnotation(FieldValues.class);
          return new ArrayValuesProvider(annotation.values());
        }
        logger.warn("Only String fields can be annotiated with " + FieldValues.class.getName() + " annotation.");
        
        return null;
      }
    }
    catch (IllegalAccessException e)
    {
      logger.warn("Can not create values provider instance: " + fieldClass.getName(), e);
      
      return null;
    }
    catch (InstantiationException e)
    {
      logger.warn("Can not create values provider instance: " + fieldClass.getName(), e);
    }
    return null;
  }
  
  /**
   * Primitive and wrapper forms are both registered, e.g. Long.TYPE and Long.class both give LONG;
   * java.sql.Date and java.util.Date both give DATE, and Float, Double and BigDecimal share
   * NUMERIC.
   */
  static
  {
    map.put(Boolean.TYPE, FieldDataType.BOOLEAN);
    map.put(Boolean.class, FieldDataType.BOOLEAN);
    
    map.put(Date.class, FieldDataType.DATE);
    map.put(java.util.Date.class, FieldDataType.DATE);
    map.put(Time.class, FieldDataType.TIME);
    map.put(Calendar.class, FieldDataType.DATETIME);
    
    map.put(Long.TYPE, FieldDataType.LONG);
    map.put(Long.class, FieldDataType.LONG);
    
    map.put(Double.TYPE, FieldDataType.NUMERIC);
    map.put(Double.class, FieldDataType.NUMERIC);
    
    map.put(Float.TYPE, FieldDataType.NUMERIC);
    map.put(Float.class, FieldDataType.NUMERIC);
    
    map.put(BigDecimal.class, FieldDataType.NUMERIC);
    
    map.put(Integer.TYPE, FieldDataType.INTEGER);
    map.put(Integer.class, FieldDataType.INTEGER);
    map.put(BigInteger.class, FieldDataType.INTEGER);
    
    map.put(Short.TYPE, FieldDataType.INTEGER);
    map.put(Short.class, FieldDataType.INTEGER);
    
    map.put(Byte.TYPE, FieldDataType.INTEGER);
    map.put(Byte.class, FieldDataType.INTEGER);
  }
}
