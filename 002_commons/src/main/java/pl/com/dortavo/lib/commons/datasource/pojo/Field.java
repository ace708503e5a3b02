package pl.com.dortavo.lib.commons.datasource.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {

    /**
     * Nazwa pola.
     */
    String name() default "";

    /**
     * Domena pola.
     */
    String domainName() default "";

    /**
     * Etykieta pola.
     */
    String label() default "";

    /**
     * Opis pola.
     */
    String description() default "";

    /**
     * Maksymalna dlugosc dla pol tekstowych.
     */
    int length() default 0;

    /**
     * Czy pole musi miec ustawiona wartosc.
     */
    boolean required() default false;

    /**
     * Czy pole moze byc edytowane domyslnie.
     */
    boolean editable() default true;

    /**
     * Czy pole jest wogole dostepne.
     */
    boolean enabled() default true;

    /**
     * Czy pole musi byc unikalne.
     */
    boolean unique() default false;

    /**
     * Czy pole jest widoczne dla uzytkownika.
     */
    boolean visible() default true;

    /**
     * Czy pole obsluguje nacisniecie klawisza Enter.
     */
    boolean supportPressReturn() default false;

}
