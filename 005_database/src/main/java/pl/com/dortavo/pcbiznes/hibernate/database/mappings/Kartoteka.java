package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Needed for the raw Iterator used by the price getters.
 */
@SuppressWarnings("rawtypes")
public class Kartoteka implements Comparable<Kartoteka>
{

    private Integer aktywny;
    /**
     * Collections start as empty sets, so the getters return non-null until a setter replaces
     * them; setters keep the passed reference unchanged.
     */
    private Collection<Cennik> cennik = new HashSet<Cennik>();
    private Integer id;
    private Integer idDefOpakDef;
    private String indeks;
    private Jm jm;
    private KartKGO kartKGO;
    private Collection<KartNazwy> kartNazwy = new HashSet<KartNazwy>();
    private Collection<KartOpisy> kartOpisy = new HashSet<KartOpisy>();
    private String nazwaDl;
    private String nazwaSkr;
    private Collection<StanMag> stanMag = new HashSet<StanMag>();
    private BigDecimal stanWsDysp;
    private BigDecimal stanWsMag;
    private StawkaVat stawkaVat;
    private Collection<WystOpak> wystOpak = new HashSet<WystOpak>();
    private Collection<ZdjecieKart> zdjecieKart = new HashSet<ZdjecieKart>();

    /**
     * @return the aktywny
     */
    public Integer getAktywny()
    {
        return aktywny;
    }

    /**
     * @return the cenaBrutto
     */
    public BigDecimal getCenaBrutto()
    {
        // Reads only the first cennik entry. With several entries, which one is read depends on
        // iteration order, which a HashSet leaves unspecified. An empty or null cennik yields
        // null.
        BigDecimal cenaBrutto = null;
        if (getCennik() != null)
        {
            final Iterator iter = getCennik().iterator();
            if (iter.hasNext())
            {
                cenaBrutto = ((Cennik) iter.next()).getCenaBrutto();
            }
        }
        return cenaBrutto;
    }

    /**
     * @return the cenaBruttoKGO
     */
    public BigDecimal getCenaBruttoKGO()
    {
        // Null when there is no KGO record. Otherwise it delegates, which needs the linked
        // KartotekaLight and its VAT rate to be present.
        if (kartKGO != null)
        {
            return kartKGO.getCenaBruttoKGO();
        }
        return null;
    }

    /**
     * @return the cenaNetto
     */
    public BigDecimal getCenaNetto()
    {
        // Same first-entry rule as getCenaBrutto.
        BigDecimal cenaNetto = null;
        if (getCennik() != null)
        {
            final Iterator iter = getCennik().iterator();
            if (iter.hasNext())
            {
                cenaNetto = ((Cennik) iter.next()).getCenaNetto();
            }
        }
        return cenaNetto;
    }

    /**
     * @return the cenaNettoKGO
     */
    public BigDecimal getCenaNettoKGO()
    {
        if (kartKGO != null)
        {
            return kartKGO.getCenaNettoKGO();
        }
        return null;
    }

    /**
     * @return the cennik
     */
    public Collection<Cennik> getCennik()
    {
        return cennik;
    }

    /**
     *
     * @return zwraca domyślne opakowanie wg idDefOpakDef
     */
    public WystOpak getDefWystOpak()
    {
        // Returns the first packaging whose definition id equals idDefOpakDef, or null if none
        // matches or the collection is empty. Once any entry exists, idDefOpakDef must be
        // non-null, and each entry's getDefOpak() is dereferenced.
        if (getWystOpak() != null)
        {
            for (final WystOpak wo : getWystOpak())
            {
                if (idDefOpakDef.equals(wo.getDefOpak().getId()))
                {
                    return wo;
                }
            }
        }
        return null;
    }

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the idDefOpakDef
     */
    public Integer getIdDefOpakDef()
    {
        return idDefOpakDef;
    }

    /**
     * @return the indeks
     */
    public String getIndeks()
    {
        return indeks;
    }

    /**
     * @return the jm
     */
    public Jm getJm()
    {
        return jm;
    }

    /**
     * @return the kartKGO
     */
    public KartKGO getKartKGO()
    {
        return kartKGO;
    }

    /**
     * @return the kartNazwy
     */
    public Collection<KartNazwy> getKartNazwy()
    {
        return kartNazwy;
    }

    /**
     * @return the kartOpisy
     */
    public Collection<KartOpisy> getKartOpisy()
    {
        return kartOpisy;
    }

    /**
     * @return the nazwaDl
     */
    public String getNazwaDl()
    {
        return nazwaDl;
    }

    /**
     * @param idTypyNazwKart
     * @return pierwszą napotkaną nazwę danego typu lub nazwę długą
     */
    public String getNazwaDlaTypu(final Integer idTypyNazwKart)
    {
        KartNazwy nazwa = null;
        // Null or -1 skips the type lookup and falls back to nazwaDl.
        if (idTypyNazwKart != null && idTypyNazwKart != -1)
        {
            for (final KartNazwy na : getKartNazwy())
            {
                // Each name's type id is dereferenced, so an entry with a null idTypNazwaKart
                // throws. With several names of one type, the first in iteration order wins.
                if (na.getIdTypNazwaKart().equals(idTypyNazwKart))
                {
                    nazwa = na;
                    break;
                }
            }
        }
        if (nazwa != null)
        {
            return nazwa.getNazwa();
        }
        else
        {
            // Also reached when no name of the requested type exists, and may itself be null.
            return getNazwaDl();
        }
    }

    /**
     * @return the nazwaSkr
     */
    public String getNazwaSkr()
    {
        return nazwaSkr;
    }

    /**
     * @return the stanMag
     */
    public Collection<StanMag> getStanMag()
    {
        return stanMag;
    }

    /**
     * @param idMagazyn
     * @return stan dla podanego magazynu lub null
     */
    public StanMag getStanMag(final Integer idMagazyn)
    {
        // idMagazyn must be non-null, and the collection must not have been set to null. Returns
        // the first match by warehouse id, or null.
        for (final StanMag sm : getStanMag())
        {
            if (idMagazyn.equals(sm.getId().getIdMagazyn()))
            {
                return sm;
            }
        }
        return null;
    }

    /**
     * @return the stanWsDysp
     */
    public BigDecimal getStanWsDysp()
    {
        return stanWsDysp;
    }

    /**
     * @return the stanWsMag
     */
    public BigDecimal getStanWsMag()
    {
        return stanWsMag;
    }

    /**
     * @return the stawkaVat
     */
    public StawkaVat getStawkaVat()
    {
        return stawkaVat;
    }

    /**
     * @return the wystOpak
     */
    public Collection<WystOpak> getWystOpak()
    {
        return wystOpak;
    }

    /**
     * @return the zdjecieKart
     */
    public Collection<ZdjecieKart> getZdjecieKart()
    {
        return zdjecieKart;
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
     * @param cennik
     *            the cennik to set
     */
    public void setCennik(final Collection<Cennik> cennik)
    {
        this.cennik = cennik;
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
     * @param idDefOpakDef
     *            the idDefOpakDef to set
     */
    public void setIdDefOpakDef(final Integer idDefOpakDef)
    {
        this.idDefOpakDef = idDefOpakDef;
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
     * @param jm
     *            the jm to set
     */
    public void setJm(final Jm jm)
    {
        this.jm = jm;
    }

    /**
     * @param kartKGO
     *            the kartKGO to set
     */
    public void setKartKGO(final KartKGO kartKGO)
    {
        this.kartKGO = kartKGO;
    }

    /**
     * @param kartNazwy
     *            the kartNazwy to set
     */
    public void setKartNazwy(final Collection<KartNazwy> kartNazwy)
    {
        this.kartNazwy = kartNazwy;
    }

    /**
     * @param kartOpisy
     *            the kartOpisy to set
     */
    public void setKartOpisy(final Collection<KartOpisy> kartOpisy)
    {
        this.kartOpisy = kartOpisy;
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
     * @param stanMag
     *            the stanMag to set
     */
    public void setStanMag(final Collection<StanMag> stanMag)
    {
        this.stanMag = stanMag;
    }

    /**
     * @param stanWsDysp
     *            the stanWsDysp to set
     */
    public void setStanWsDysp(final BigDecimal stanWsDysp)
    {
        this.stanWsDysp = stanWsDysp;
    }

    /**
     * @param stanWsMag
     *            the stanWsMag to set
     */
    public void setStanWsMag(final BigDecimal stanWsMag)
    {
        this.stanWsMag = stanWsMag;
    }

    /**
     * @param stawkaVat
     *            the stawkaVat to set
     */
    public void setStawkaVat(final StawkaVat stawkaVat)
    {
        this.stawkaVat = stawkaVat;
    }

    /**
     * @param wystOpak
     *            the wystOpak to set
     */
    public void setWystOpak(final Collection<WystOpak> wystOpak)
    {
        this.wystOpak = wystOpak;
    }

    /**
     * @param zdjecieKart
     *            the zdjecieKart to set
     */
    public void setZdjecieKart(final Collection<ZdjecieKart> zdjecieKart)
    {
        this.zdjecieKart = zdjecieKart;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Kartoteka o)
    {
        // Orders by nazwaDl with null names first. Non-equal names go through the default locale's
        // Collator, so national letters sort by that locale's rules rather than by char code.
        if (nazwaDl == null)
        {
            if (o.nazwaDl != null)
                return -1;
        }
        else if (o.nazwaDl == null)
            return 1;
        else if (!nazwaDl.equals(o.nazwaDl))
            return Collator.getInstance().compare(nazwaDl, o.nazwaDl);

        // Equal names, or two null names, compare as 0. The ordering ignores id while equals uses
        // only id, so a TreeSet treats two records with the same nazwaDl as one.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Kartoteka other = (Kartoteka) obj;
        // Identity rests on id alone. Two records whose id is null are equal to each other,
        // whatever their other fields.
        if (id == null)
        {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Matches equals: id 5 gives 31 × 1 + 5 = 36, and a null id gives 31.
        result = prime * result + (id == null ? 0 : id.hashCode());
        return result;
    }

}
