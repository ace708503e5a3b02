package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

/**
 * No equals or hashCode, so identity equality only. Being Serializable, every field type,
 * StawkaVat included, must also be serializable for serialization to succeed.
 */
public class KartotekaLight implements Serializable
{

    /**
     * Fixed so edits to the class body do not by themselves change the stream class id. Change it
     * when the field layout becomes incompatible.
     */
    private static final long serialVersionUID = 1299670206652943624L;
    private Integer id;
    private Integer idRodzajKart;
    private String indeks;
    private String nazwaDl;
    private String nazwaSkr;
    /**
     * KartKGO.getCenaBruttoKGO reads the rate from here, so it must be set for any record that
     * backs a KGO price.
     */
    private StawkaVat stawkaVat;

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the idRodzajKart
     */
    public Integer getIdRodzajKart()
    {
        return idRodzajKart;
    }

    /**
     * @return the indeks
     */
    public String getIndeks()
    {
        return indeks;
    }

    /**
     * @return the nazwaDl
     */
    public String getNazwaDl()
    {
        return nazwaDl;
    }

    /**
     * @return the nazwaSkr
     */
    public String getNazwaSkr()
    {
        return nazwaSkr;
    }

    /**
     * @return the stawkaVat
     */
    public StawkaVat getStawkaVat()
    {
        return stawkaVat;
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
     * @param idRodzajKart
     *            the idRodzajKart to set
     */
    public void setIdRodzajKart(final Integer idRodzajKart)
    {
        this.idRodzajKart = idRodzajKart;
    }

    /**
     * @param indeks
     *            the indeks to set
     */
    public void setIndeks(final String indeks)
    {
        this.indeks = indeks;
    }

    /**
     * @param nazwaDl
     *            the nazwaDl to set
     */
    public void setNazwaDl(final String nazwaDl)
    {
        this.nazwaDl = nazwaDl;
    }

    /**
     * @param nazwaSkr
     *            the nazwaSkr to set
     */
    public void setNazwaSkr(final String nazwaSkr)
    {
        this.nazwaSkr = nazwaSkr;
    }

    /**
     * @param stawkaVat
     *            the stawkaVat to set
     */
    public void setStawkaVat(final StawkaVat stawkaVat)
    {
        this.stawkaVat = stawkaVat;
    }

}
