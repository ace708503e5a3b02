/*
 * Runtime-retained field annotation carrying a fixed array of string values for that field.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lista wartosci dla pol.
 * 
 */
@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface FieldValues {

    String[] values();

}
