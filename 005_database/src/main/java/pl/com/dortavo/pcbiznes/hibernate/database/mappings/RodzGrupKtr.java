/*
 * Serializable bean with the same three fields as RodzGrupKart but no ordering; toString returns
 * the name, which is null when unset.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class RodzGrupKtr implements Serializable {

	/**
	 * A fixed version id keeps serialized forms readable while the field layout stays the same.
	 */
	private static final long serialVersionUID = -5730743142071014105L;

	private Integer id;
	private String nazwaRodzaju;
	private Integer wymagany;

	public Integer getId() {
		return id;
	}

	public String getNazwaRodzaju() {
		return nazwaRodzaju;
	}

	public Integer getWymagany() {
		return wymagany;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwaRodzaju(String nazwaRodzaju) {
		this.nazwaRodzaju = nazwaRodzaju;
	}

	public void setWymagany(Integer wymagany) {
		this.wymagany = wymagany;
	}

	@Override
	public String toString() {
		return nazwaRodzaju;
	}
}
