package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;

public class KartKGO
{

    private BigDecimal cenaNettoKGO;
    private Integer idKartoteka;
    private KartotekaLight kartotekaKGO;

    /**
     * @return the cenaNettoKGO
     */
    public BigDecimal getCenaNettoKGO()
    {
        return cenaNettoKGO;
    }

    /**
     * @return obliczona wartość brutto
     */
    public BigDecimal getCenaBruttoKGO()
    {
        // Needs kartotekaKGO, its stawkaVat and cenaNettoKGO all set; a null in any of them throws
        // NullPointerException.
        final BigDecimal vat = kartotekaKGO.getStawkaVat().getWartosc();
        // The rate is added to one, so it is taken as a fraction. Net 10.00 with rate 0.23 gives
        // 10.00 × 1.23 = 12.3000, unrounded, with the scales summed.
        return cenaNettoKGO.multiply(BigDecimal.ONE.add(vat));
    }

    /**
     * @return the idKartoteka
     */
    public Integer getIdKartoteka()
    {
        return idKartoteka;
    }

    /**
     * @return the kartotekaKGO
     */
    public KartotekaLight getKartotekaKGO()
    {
        return kartotekaKGO;
    }

    /**
     * @param cenaNettoKGO
     *            the cenaNettoKGO to set
     */
    public void setCenaNettoKGO(final BigDecimal cenaNettoKGO)
    {
        this.cenaNettoKGO = cenaNettoKGO;
    }

    /**
     * @param idKartoteka
     *            the idKartoteka to set
     */
    public void setIdKartoteka(final Integer idKartoteka)
    {
        this.idKartoteka = idKartoteka;
    }

    /**
     * @param kartotekaKGO
     *            the kartotekaKGO to set
     */
    public void setKartotekaKGO(final KartotekaLight kartotekaKGO)
    {
        this.kartotekaKGO = kartotekaKGO;
    }

}
