/*
 * Pairs a parameter number with its value stored as text, and collects as constants the numbers of
 * known parameters plus default values for two of them.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Klasa konfiguracyjna - numery parametrów i ich domyślne wartości
 */
public class KonfFirmy
{
    public static final int LISTA_RODZ_GRUP_KART = 622;
    public static final int LISTA_URZ_ZEW = 616;
    public static final int IDENTYF_ZAMOWIENIA = 617;
    public static final int IDENTYF_FAKTURY_VAT = 618;
    public static final int IDENTYF_WZ = 619;
    public static final int IDENTYF_PARAGONU = 620;
    public static final int ID_OPIS_KARTOTEKI = 621;
    public static final int OBSLUGA_KGO = 595;
    /**
     * Default paired by name with OBSLUGA_KGO; it is a boolean while wartosc is a String, so
     * comparing a stored value with it means parsing wartosc first.
     */
    public static final boolean DEF_OBSLUGA_KGO = false;
    public static final int ILOSC_MIEJSC_PO_PRZECINKU = 160;
    /**
     * Default paired with ILOSC_MIEJSC_PO_PRZECINKU, typed int, so a stored text value must be
     * parsed to compare.
     */
    public static final int DEF_ILOSC_MIEJSC_PO_PRZECINKU = 2;
    private Integer numerParam;
    private String wartosc;

    /**
     * Leaves numerParam and wartosc null; both getters return null until the setters run.
     */
    public KonfFirmy()
    {
    }

    public KonfFirmy(final Integer numerParam, final String wartosc)
    {
        this.numerParam = numerParam;
        this.wartosc = wartosc;
    }

    /**
     * @return the numerParam
     */
    public Integer getNumerParam()
    {
        return numerParam;
    }

    /**
     * @return the wartosc
     */
    public String getWartosc()
    {
        return wartosc;
    }

    /**
     * @param numerParam
     *            the numerParam to set
     */
    public void setNumerParam(final Integer numerParam)
    {
        this.numerParam = numerParam;
    }

    /**
     * @param wartosc
     *            the wartosc to set
     */
    public void setWartosc(final String wartosc)
    {
        this.wartosc = wartosc;
    }

}
