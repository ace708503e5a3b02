package pl.com.dortavo.lib.commons.datasource.dataset.field.def;

import java.io.Serializable;

import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;

/**
 * Interfejs wyspecyfikowujący definicję pola zbioru.
 * 
 */
public interface FieldDef extends Serializable {

    /**
     * Pobranie DataSetDef.
     */
    public DataSetDef getDataSetDef();

    /**
     * Pobranie nazwy pola.
     */
    public String getName();

    /**
     * Pobranie typu danych pola.
     */
    public FieldDataType getType();

    /**
     * nazwa domeny pola.
     */
    public String getDomainName();

    /**
     * Pobranie etykiety pola. Etykieta to nazwa widoczna przez użytkownika.
     */
    public String getLabel();

    /**
     * Pobranie opisu informacji czym jest pole.
     */
    public String getDescription();

    /**
     * Pobranie liczby znaków pola.
     */
    public int getLength();

}
