package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adnotacja oznaczajaca, ze obiekt danego typu jest zbiorem pol.
 * 
 */
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSet {

    // Name of the data set formed by the annotated type.
    String name();

}
