package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

public class GrupaOsobaKtr implements Serializable
{

    private static final long serialVersionUID = -3299276805807048172L;
    private Integer aktywny;
    private Integer id;
    private String nazwaGrupy;
    /**
     * Starts as an empty set, so the getter never returns null before a setter runs. Duplicates
     * are judged by WystGrupaOsKtr's equals.
     */
    private Collection<WystGrupaOsKtr> wystGrupaOsKtr = new HashSet<WystGrupaOsKtr>();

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
     * @return the wystGrupaOsKtr
     */
    public Collection<WystGrupaOsKtr> getWystGrupaOsKtr()
    {
        return wystGrupaOsKtr;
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

    /**
     * @param wystGrupaOsKtr
     *            the wystGrupaOsKtr to set
     */
    public void setWystGrupaOsKtr(final Collection<WystGrupaOsKtr> wystGrupaOsKtr)
    {
        // Stores the given reference as is, so a null passed here makes the getter return null.
        this.wystGrupaOsKtr = wystGrupaOsKtr;
    }

}
