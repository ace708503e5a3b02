/*
 * Runtime-retained annotation placed on a member variable to state its FieldDataType explicitly,
 * so it can be read through reflection.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDataType;

/**
 * Adnotacja, ktora okresla typ pola.
 * 
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldType {

    FieldDataType type();

}
