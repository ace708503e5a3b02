package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * No equals or hashCode, so instances compare by identity. Two copies of the same row are
 * therefore unequal in sets and maps.
 */
public class GrupaUzytkownik
{

    private Integer aktywny;
    private Integer id;
    private String nazwaGrupy;

    /**
     * @return the aktywny
     */
    public Integer getAktywny()
    {
        return aktywny;
    }

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the nazwaGrupy
     */
    public String getNazwaGrupy()
    {
        return nazwaGrupy;
    }

    /**
     * @param aktywny
     *            the aktywny to set
     */
    public void setAktywny(final Integer aktywny)
    {
        this.aktywny = aktywny;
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
     * @param nazwaGrupy
     *            the nazwaGrupy to set
     */
    public void setNazwaGrupy(final String nazwaGrupy)
    {
        this.nazwaGrupy = nazwaGrupy;
    }

}
