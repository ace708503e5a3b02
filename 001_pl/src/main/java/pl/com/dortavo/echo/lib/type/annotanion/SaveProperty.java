/*
 * Runtime-visible annotation with a single required propertyName string, available to reflection.
 */
package pl.com.dortavo.echo.lib.type.annotanion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)

public @interface SaveProperty
{
  public  String propertyName();
}
