package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Plain property holder with no equals or hashCode, so two instances compare by identity even when
 * every field matches.
 */
public class GrupaKontrah
{

    private Integer gruIdGrupaKontrah;
    private Integer id;
    private Integer idRodzGrupKtr;
    private String kodGrupy;
    private String kodZlozony;
    private String nazwaGrupy;

    /**
     * Only kodZlozony feeds toString; nazwaZlozona is not part of the displayed text.
     */
    private String nazwaZlozona;

    /**
     * @return the gruIdGrupaKontrah
     */
    public Integer getGruIdGrupaKontrah()
    {
        return gruIdGrupaKontrah;
    }

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the idRodzGrupKtr
     */
    public Integer getIdRodzGrupKtr()
    {
        return idRodzGrupKtr;
    }

    /**
     * @return the kodGrupy
     */
    public String getKodGrupy()
    {
        return kodGrupy;
    }

    /**
     * @return the kodZlozony
     */
    public String getKodZlozony()
    {
        return kodZlozony;
    }

    /**
     * @return the nazwaGrupy
     */
    public String getNazwaGrupy()
    {
        return nazwaGrupy;
    }

    /**
     * @return the nazwaZlozona
     */
    public String getNazwaZlozona()
    {
        return nazwaZlozona;
    }

    /**
     * @param gruIdGrupaKontrah
     *            the gruIdGrupaKontrah to set
     */
    public void setGruIdGrupaKontrah(final Integer gruIdGrupaKontrah)
    {
        this.gruIdGrupaKontrah = gruIdGrupaKontrah;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final Integer id)
    {
        this.id = id;
    }

    /**
     * @param idRodzGrupKtr
     *            the idRodzGrupKtr to set
     */
    public void setIdRodzGrupKtr(final Integer idRodzGrupKtr)
    {
        this.idRodzGrupKtr = idRodzGrupKtr;
    }

    /**
     * @param kodGrupy
     *            the kodGrupy to set
     */
    public void setKodGrupy(final String kodGrupy)
    {
        this.kodGrupy = kodGrupy;
    }

    /**
     * @param kodZlozony
     *            the kodZlozony to set
     */
    public void setKodZlozony(final String kodZlozony)
    {
        this.kodZlozony = kodZlozony;
    }

    /**
     * @param nazwaGrupy
     *            the nazwaGrupy to set
     */
    public void setNazwaGrupy(final String nazwaGrupy)
    {
        this.nazwaGrupy = nazwaGrupy;
    }

    /**
     * @param nazwaZlozona
     *            the nazwaZlozona to set
     */
    public void setNazwaZlozona(final String nazwaZlozona)
    {
        this.nazwaZlozona = nazwaZlozona;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Anything that renders this object as text shows the composite code alone. When
        // kodZlozony is unset this returns null, and string concatenation then prints "null".
        return kodZlozony;
    }

}
