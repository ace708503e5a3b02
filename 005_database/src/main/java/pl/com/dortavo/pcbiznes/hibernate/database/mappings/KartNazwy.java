/*
 * Holds one name text for a record, keyed by idKartoteka and idTypNazwaKart, as a serializable
 * value object whose equals and hashCode both use all three fields, with null matching only null.
 * Kartoteka keeps these in a HashSet and getNazwaDlaTypu returns the first entry whose
 * idTypNazwaKart matches, so two entries that differ only in nazwa both stay in the set.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class KartNazwy implements Serializable{
	private static final long serialVersionUID = -6945387596283013029L;
	private Integer idKartoteka;
	private Integer idTypNazwaKart;
	private String nazwa;
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes rather than using instanceof means a subclass instance is never
		// equal to a plain KartNazwy, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		KartNazwy other = (KartNazwy) obj;
		if (idKartoteka == null) {
			if (other.idKartoteka != null)
				return false;
		} else if (!idKartoteka.equals(other.idKartoteka))
			return false;
		if (idTypNazwaKart == null) {
			if (other.idTypNazwaKart != null)
				return false;
		} else if (!idTypNazwaKart.equals(other.idTypNazwaKart))
			return false;
		if (nazwa == null) {
			if (other.nazwa != null)
				return false;
		} else if (!nazwa.equals(other.nazwa))
			return false;
		return true;
	}
	/**
	 * @return the idKartoteka
	 */
	public Integer getIdKartoteka() {
		return idKartoteka;
	}
	/**
	 * @return the idTypNazwaKart
	 */
	public Integer getIdTypNazwaKart() {
		return idTypNazwaKart;
	}
	/**
	 * @return the nazwa
	 */
	public String getNazwa() {
		return nazwa;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals, so equal objects hash alike; changing a field while the
		// object sits in a HashSet leaves it in the wrong bucket, and contains or remove then miss
		// it.
		result = prime * result + ((idKartoteka == null) ? 0 : idKartoteka.hashCode());
		result = prime * result + ((idTypNazwaKart == null) ? 0 : idTypNazwaKart.hashCode());
		result = prime * result + ((nazwa == null) ? 0 : nazwa.hashCode());
		return result;
	}
	/**
	 * @param idKartoteka the idKartoteka to set
	 */
	public void setIdKartoteka(Integer idKartoteka) {
		this.idKartoteka = idKartoteka;
	}
	/**
	 * @param idTypNazwaKart the idTypNazwaKart to set
	 */
	public void setIdTypNazwaKart(Integer idTypNazwaKart) {
		this.idTypNazwaKart = idTypNazwaKart;
	}
	/**
	 * @param nazwa the nazwa to set
	 */
	public void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}
}
