/*
 * Holds one description text for a record, keyed by idKartoteka and idTypOpisKart, as a
 * serializable value object; equals and hashCode both compare all three fields. Kartoteka stores
 * these in its kartOpisy HashSet, so an entry counts as a duplicate only when the record, the type
 * and the text all match.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class KartOpisy implements Serializable{

	private static final long serialVersionUID = -6945387596283013029L;
	private Integer idKartoteka;
	private Integer idTypOpisKart;
	private String opis;
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		KartOpisy other = (KartOpisy) obj;
		if (idKartoteka == null) {
			if (other.idKartoteka != null)
				return false;
		} else if (!idKartoteka.equals(other.idKartoteka))
			return false;
		if (idTypOpisKart == null) {
			// A null type id equals only another null; otherwise Integer.equals compares values,
			// so two separate Integer objects holding 7 still match.
			if (other.idTypOpisKart != null)
				return false;
		} else if (!idTypOpisKart.equals(other.idTypOpisKart))
			return false;
		if (opis == null) {
			if (other.opis != null)
				return false;
		} else if (!opis.equals(other.opis))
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
	 * @return the idTypOpisKart
	 */
	public Integer getIdTypOpisKart() {
		return idTypOpisKart;
	}
	/**
	 * @return the opis
	 */
	public String getOpis() {
		return opis;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running result by 31 and adds the field's hash, or 0 for null;
		// with all three fields null: 31*1 = 31, then 31*31 = 961, then 961*31 = 29791.
		result = prime * result + ((idKartoteka == null) ? 0 : idKartoteka.hashCode());
		result = prime * result + ((idTypOpisKart == null) ? 0 : idTypOpisKart.hashCode());
		result = prime * result + ((opis == null) ? 0 : opis.hashCode());
		return result;
	}
	/**
	 * @param idKartoteka the idKartoteka to set
	 */
	public void setIdKartoteka(Integer idKartoteka) {
		this.idKartoteka = idKartoteka;
	}
	/**
	 * @param idTypOpisKart the idTypOpisKart to set
	 */
	public void setIdTypOpisKart(Integer idTypOpisKart) {
		this.idTypOpisKart = idTypOpisKart;
	}
	/**
	 * @param opis the opis to set
	 */
	public void setOpis(String opis) {
		this.opis = opis;
	}

}
