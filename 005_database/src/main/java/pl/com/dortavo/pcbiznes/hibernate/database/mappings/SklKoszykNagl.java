/*
 * Holds one header record: owner and session identifiers, a timestamp, a stored total and item
 * count, and a collection of SklKoszykPoz items. addPozycje merges incoming items into that
 * collection by kartoteka id, and the lookup methods scan the same collection linearly. equals and
 * hashCode use only the six scalar fields and never pozycje, so headers with different items but
 * identical fields compare equal. toString prints the fields, then each item on its own line.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class SklKoszykNagl {

    /**
     * Per-instance formatter used only by toString; it takes no part in equals or hashCode.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Integer id;

    private Integer idOsobaKontrah;

    private String idHttpSession;

    private Date data;

    private BigDecimal suma;

    private Integer iloscPoz;

    /**
     * Starts as an empty ArrayList so addPozycje and the lookups work on a fresh header;
     * setPozycje can replace it.
     */
    private Collection<SklKoszykPoz> pozycje = new ArrayList<SklKoszykPoz>();

	/**
	 * Merges by kartoteka id, which is what SklKoszykPoz.equals compares: an existing item for
	 * kartoteka 7 with ilosc 2 plus an incoming one with ilosc 3 leaves one item with ilosc 5 and
	 * the incoming urzZew, and the incoming object is dropped. Two incoming items for one
	 * kartoteka also merge, since the first is added before the second is checked. suma and
	 * iloscPoz are not changed here.
	 */
	public void addPozycje(Collection<SklKoszykPoz> pozycje) {

		for (SklKoszykPoz koszykPoz : pozycje) {

			if (this.pozycje.contains(koszykPoz)) {

				// contains has just matched on kartoteka id, so this lookup returns the item that
				// equals matched.
				SklKoszykPoz existingPoz = getKoszykPozByKartoteka(koszykPoz.getKartoteka());

				existingPoz.setIlosc(existingPoz.getIlosc().add(koszykPoz.getIlosc()));
				// The later item's urzZew replaces the earlier one rather than both being kept.
				existingPoz.setUrzZew(koszykPoz.getUrzZew());
			} else {

				// The back reference is set only for newly added items; merged ones keep their own
				// header.
				koszykPoz.setSklKoszykNagl(this);

				this.pozycje.add(koszykPoz);
			}
		}
	}

    @Override
	public boolean equals(Object obj) {

		if (this == obj) {

			return true;
		}
		if (obj == null) {

			return false;
		}
		if (getClass() != obj.getClass()) {

			return false;
		}
		SklKoszykNagl other = (SklKoszykNagl) obj;
		if (data == null) {

			if (other.data != null) {

				return false;
			}
		} else if (!data.equals(other.data)) {

			return false;
		}
		if (id == null) {

			if (other.id != null) {

				return false;
			}
		} else if (!id.equals(other.id)) {

			return false;
		}
		if (idHttpSession == null) {

			if (other.idHttpSession != null) {

				return false;
			}
		} else if (!idHttpSession.equals(other.idHttpSession)) {

			return false;
		}
		if (idOsobaKontrah == null) {

			if (other.idOsobaKontrah != null) {

				return false;
			}
		} else if (!idOsobaKontrah.equals(other.idOsobaKontrah)) {

			return false;
		}
		if (iloscPoz == null) {

			if (other.iloscPoz != null) {

				return false;
			}
		} else if (!iloscPoz.equals(other.iloscPoz)) {

			return false;
		}
		if (suma == null) {

			if (other.suma != null) {

				return false;
			}
		} else if (!suma.equals(other.suma)) {

			return false;
		}
		return true;
	}

    /**
     * @return the data
     */
    public Date getData() {

	return data;
    }

    /**
     * @return the id
     */
    public Integer getId() {

	return id;
    }

    /**
     * @return the idHttpSession
     */
    public String getIdHttpSession() {

	return idHttpSession;
    }

    /**
     * @return the idOsobaKontrah
     */
    public Integer getIdOsobaKontrah() {

	return idOsobaKontrah;
    }

    /**
     * @return the iloscPoz
     */
    public Integer getIloscPoz() {

	return iloscPoz;
    }

    /**
     * Returns the first item whose id equals the argument, or null; the argument must not be null,
     * since equals is called on it.
     */
    public SklKoszykPoz getKoszykPozById(Integer id) {

	SklKoszykPoz ret = null;
	for (SklKoszykPoz item : getPozycje()) {
	    if (id.equals(item.getId())) {

		ret = item;
		break;
	    }
	}
	return ret;
    }

    /**
     * Returns null for a null kartoteka or when nothing matches; items without a kartoteka are
     * skipped, not compared.
     */
    public SklKoszykPoz getKoszykPozByKartoteka(Kartoteka kartoteka) {
        SklKoszykPoz ret = null;
		if (kartoteka == null) {
			return ret;
	    }
	    for (SklKoszykPoz item : getPozycje()) {
	    	if (item.getKartoteka() != null && kartoteka.getId().equals(item.getKartoteka().getId())) {
	    		ret = item;
	    		break;
	    	}
	    }
	    return ret;
    }

    /**
     * @return the pozycje
     */
    public Collection<SklKoszykPoz> getPozycje() {

	return pozycje;
    }

	/**
	 * Returns null, not an empty list, when urzZew or its id is null or no item matches; the list
	 * is created on the first match. Every item needs a non-null urzZew, as its id is read
	 * unchecked.
	 */
	public List<SklKoszykPoz> getPozycje(UrzZew urzZew) {

		List<SklKoszykPoz> ret = null;
		if (urzZew == null) {

			return ret;
		}
		if (urzZew.getId() == null) {

			return ret;
		}

		for (SklKoszykPoz poz : pozycje) {

			if (urzZew.getId().equals(poz.getUrzZew().getId())) {

				if (ret == null) {

					ret = new ArrayList<SklKoszykPoz>();
				}
				ret.add(poz);
			}
		}

		return ret;
	}

	/**
	 * @return the suma
	 */
	public BigDecimal getSuma() {

		return suma;
	}

	/**
	 * Mixes the same six fields equals compares, so equal headers hash alike; changing any of them
	 * while the header sits in a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + (data == null ? 0 : data.hashCode());
		result = prime * result + (id == null ? 0 : id.hashCode());
		result = prime * result + (idHttpSession == null ? 0 : idHttpSession.hashCode());
		result = prime * result + (idOsobaKontrah == null ? 0 : idOsobaKontrah.hashCode());
		result = prime * result + (iloscPoz == null ? 0 : iloscPoz.hashCode());
		result = prime * result + (suma == null ? 0 : suma.hashCode());
		return result;
	}

	/**
     * @param data
     *            the data to set
     */
    public void setData(Date data) {

	this.data = data;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {

	this.id = id;
    }

    /**
     * @param idHttpSession
     *            the idHttpSession to set
     */
    public void setIdHttpSession(String idHttpSession) {

	this.idHttpSession = idHttpSession;
    }

    /**
     * @param idOsobaKontrah
     *            the idOsobaKontrah to set
     */
    public void setIdOsobaKontrah(Integer idOsobaKontrah) {

	this.idOsobaKontrah = idOsobaKontrah;
    }

    /**
     * @param iloscPoz
     *            the iloscPoz to set
     */
    public void setIloscPoz(Integer iloscPoz) {

	this.iloscPoz = iloscPoz;
    }

    /**
     * @param pozycje
     *            the pozycje to set
     */
    public void setPozycje(Collection<SklKoszykPoz> pozycje) {

	// Stores the collection as given; unlike addPozycje, it does not set each item's back
	// reference to this header.
	this.pozycje = pozycje;
    }

    /**
     * @param suma
     *            the suma to set
     */
    public void setSuma(BigDecimal suma) {

	this.suma = suma;
    }

    @Override
    public String toString() {

	final StringBuffer ret = new StringBuffer();

	ret.append("Naglowek koszyka:\n"); //$NON-NLS-1$
	ret.append("id: ").append(this.id).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
	ret.append("id httpsession: ").append(this.idHttpSession).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
	ret.append("id osobakontrah: ").append(this.idOsobaKontrah).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
	// A null date prints as null; otherwise it is formatted to the minute.
	ret.append("data: ").append(this.data == null ? null : this.dateFormat.format(this.data)).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
	ret.append("suma: ").append(this.suma).append(", "); //$NON-NLS-1$ //$NON-NLS-2$

	// The item block appears only for a non-empty collection, and its count is the stored
	// iloscPoz, not the collection size, so the two can differ.
	if (getPozycje().size() > 0) {

	    ret.append("pozycje(").append(this.iloscPoz).append("):\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    for (SklKoszykPoz poz : getPozycje()) {

		ret.append("\t- " + poz).append("\n");
	    }
	}

	return ret.toString();
    }
}
