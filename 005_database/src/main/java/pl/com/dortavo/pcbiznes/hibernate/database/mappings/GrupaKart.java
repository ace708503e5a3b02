/*
 * Holds one group with nazwaGrupy, nazwaZlozona and the ids gruIdGrupaKart and idRodzGrupKart.
 * Ordering, hashing and toString all depend on nazwaGrupy alone, and the ids play no part in them.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.text.Collator;

public class GrupaKart implements Comparable<GrupaKart> {

	private Integer gruIdGrupaKart;// pole id grupy nadrzędnej
	private Integer id;
	private Integer idRodzGrupKart;
	private String nazwaGrupy;
	private String nazwaZlozona;

	public GrupaKart() {

	}

	/**
	 * Leaves id null until setId is called.
	 */
	public GrupaKart(String nazwaGrupy, String nazwaZlozona,
			Integer gruIdGrupaKart, Integer idRodzGrupKart) {
		this.nazwaGrupy = nazwaGrupy;
		this.nazwaZlozona = nazwaZlozona;
		this.gruIdGrupaKart = gruIdGrupaKart;
		this.idRodzGrupKart = idRodzGrupKart;
	}

	/**
	 * A null other sorts before this, a null nazwaGrupy sorts before any non-null one, and two
	 * null names compare as 0. Different names go through Collator.getInstance() for the default
	 * locale, so the order follows that locale's collation rules rather than char codes.
	 */
	public int compareTo(GrupaKart other) {
		if (this == other) {
			return 0;
		}
		if (other == null) {
			return 1;
		}
		if (this.nazwaGrupy == null) {
			if (other.nazwaGrupy != null) {
				return -1;
			}
		} else if (other.nazwaGrupy == null) {
			return 1;
		} else if (!this.nazwaGrupy.equals(other.nazwaGrupy)) {
			Collator collator = Collator.getInstance();
			return collator.compare(this.nazwaGrupy, other.nazwaGrupy);
		}
		return 0;
	}

	public Integer getGruIdGrupaKart() {
		return gruIdGrupaKart;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIdRodzGrupKart() {
		return idRodzGrupKart;
	}

	public String getNazwaGrupy() {
		return nazwaGrupy;
	}

	public String getNazwaZlozona() {
		return nazwaZlozona;
	}

	/**
	 * Uses nazwaGrupy alone, matching compareTo; a null name hashes to 31, and any other name
	 * hashes to 31 plus the String hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((nazwaGrupy == null) ? 0 : nazwaGrupy.hashCode());
		return result;
	}

	public void setGruIdGrupaKart(Integer gruIdGrupaKart) {
		this.gruIdGrupaKart = gruIdGrupaKart;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdRodzGrupKart(Integer idRodzGrupKart) {
		this.idRodzGrupKart = idRodzGrupKart;
	}

	public void setNazwaGrupy(String nazwaGrupy) {
		this.nazwaGrupy = nazwaGrupy;
	}

	public void setNazwaZlozona(String nazwaZlozona) {
		this.nazwaZlozona = nazwaZlozona;
	}

	/**
	 * Returns nazwaGrupy itself, so it yields null when the name is unset.
	 */
	@Override
	public String toString() {
		return this.nazwaGrupy;
	}
}
