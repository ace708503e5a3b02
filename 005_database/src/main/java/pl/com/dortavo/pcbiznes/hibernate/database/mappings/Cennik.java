/*
 * Holds the cenaBrutto and cenaNetto amounts as BigDecimal together with the idDefCeny and
 * idKartoteka ids. It defines value equality and a matching hash over all four fields, so two
 * separately loaded instances with the same values count as the same key in hash-based
 * collections; it can also be serialized.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;
import java.math.BigDecimal;

public class Cennik implements Serializable {

	private static final long serialVersionUID = -8251420714676652648L;
	
	private BigDecimal cenaBrutto;
	private BigDecimal cenaNetto;
	private Integer idDefCeny;
	private Integer idKartoteka;
	
	/**
	 * Requires exactly the same runtime class, then compares each field null-safely, with two
	 * nulls counting as a match. BigDecimal.equals also compares scale, so a cenaNetto of 10.0
	 * does not equal one of 10.00.
	 */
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
		Cennik other = (Cennik) obj;
		if (cenaBrutto == null) {
			if (other.cenaBrutto != null) {
				return false;
			}
		} else if (!cenaBrutto.equals(other.cenaBrutto)) {
			return false;
		}
		if (cenaNetto == null) {
			if (other.cenaNetto != null) {
				return false;
			}
		} else if (!cenaNetto.equals(other.cenaNetto)) {
			return false;
		}
		if (idDefCeny == null) {
			if (other.idDefCeny != null) {
				return false;
			}
		} else if (!idDefCeny.equals(other.idDefCeny)) {
			return false;
		}
		if (idKartoteka == null) {
			if (other.idKartoteka != null) {
				return false;
			}
		} else if (!idKartoteka.equals(other.idKartoteka)) {
			return false;
		}
		return true;
	}


	public BigDecimal getCenaBrutto() {
		return cenaBrutto;
	}


	public BigDecimal getCenaNetto() {
		return cenaNetto;
	}


	public Integer getIdDefCeny() {
		return idDefCeny;
	}


	public Integer getIdKartoteka() {
		return idKartoteka;
	}


	/**
	 * Folds the same four fields as equals with multiplier 31, counting null as 0, so equal
	 * objects always get equal hashes; an instance with every field null hashes to 923521 (31 to
	 * the fourth power).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + 
				((cenaBrutto == null) ? 0 : cenaBrutto.hashCode());
		result = prime * result + 
				((cenaNetto == null) ? 0 : cenaNetto.hashCode());
		result = prime * result + 
				((idDefCeny == null) ? 0 : idDefCeny.hashCode());
		result = prime * result + 
				((idKartoteka == null) ? 0 : idKartoteka.hashCode());
		return result;
	}


	public void setCenaBrutto(BigDecimal cenaBrutto) {
		this.cenaBrutto = cenaBrutto;
	}


	public void setCenaNetto(BigDecimal cenaNetto) {
		this.cenaNetto = cenaNetto;
	}


	public void setIdDefCeny(Integer idDefCeny) {
		this.idDefCeny = idDefCeny;
	}


	public void setIdKartoteka(Integer idKartoteka) {
		this.idKartoteka = idKartoteka;
	}


}
