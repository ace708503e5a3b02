/*
 * Runtime-retained field annotation that names a ValuesProvider class for the field instead of
 * listing values inline.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pl.com.dortavo.lib.commons.datasource.dataset.field.ValuesProvider;

@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldValuesProvider {

    Class<? extends ValuesProvider> providerClass();

}
