package pl.com.dortavo.lib.commons.reman.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Oznacza klase (statyczna klase zagniezdzona) lub pole (instancja klasy wewnetrznej),
 * ktorej pola {@link pl.com.dortavo.lib.commons.reman.ResourceManager} wypelnia zasobami.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface ResourceContainer {
}
