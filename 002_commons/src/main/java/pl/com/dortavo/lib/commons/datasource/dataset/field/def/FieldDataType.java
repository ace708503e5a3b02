package pl.com.dortavo.lib.commons.datasource.dataset.field.def;

/**
 * Enum określający typ danych pola rekordu zbioru. <br>
 * Wartości numeryczne obsługiwane przez getFieldDataType:<br>
 * Liczbowe: 10 <br>
 * Znakowe: 20 <br>
 * Numeryczne: 30 <br>
 * Long: 40 <br>
 * Czasowe: 50 <br>
 * Dwuwartościowe: 60 <br>
 * Memo: 70 <br>
 * Blob: 80 <br>
 * Daty: 90 <br>
 * 
 */
public enum FieldDataType {

    /**
     * Pole przechowujące liczby całkowite. <br>
     * odpowiednik Integer
     */
    INTEGER,

    /**
     * Pole przechowujące duże liczby całkowite. <br>
     * odpowiednik Long
     */
    LONG,

    /**
     * Pole przechowujące znaki.
     */
    STRING,

    /**
     * Pole przechowujące informacje o dacie.
     */
    DATE,

    /**
     * Pole przechowujące informacje tylko o czasie.
     */
    TIME,

    /**
     * Pole przechowujące informacje o dacie i czasie.
     */
    DATETIME,

    /**
     * Pole przechowujące liczby. Dokładna wartość zależna od definicji pola.
     */
    NUMERIC,

    /**
     * Pole przechowujące dłuższe teksty.
     */
    MEMO,

    /**
     * Pole przechowujące ciąg bajtów. (np. do wyswietlanie obrazka)
     */
    BLOB,

    /**
     * Pole przechowujące informacje dwuwartościowe. (T/N, 1/0, T/F, TRUE/FALSE)
     */
    BOOLEAN;

    /**
     * Maps a numeric type code to its constant, e.g. 40 gives LONG and 90 gives DATE. Codes are
     * multiples of ten from 10 to 90, and DATETIME has no code, so this method never returns it.
     */
    public static FieldDataType getFieldDataType(int dataType) {
        switch (dataType) {
        case 10:
            return INTEGER;
        case 20:
            return STRING;
        case 30:
            return NUMERIC;
        case 40:
            return LONG;
        case 50:
            return TIME;
        case 60:
            return BOOLEAN;
        case 70:
            return MEMO;
        case 80:
            return BLOB;
        case 90:
            return DATE;
        // Any other code, including 0 or a negative one, yields null rather than an exception, so
        // callers must check the result.
        default:
            return null;
        }
    }
}
