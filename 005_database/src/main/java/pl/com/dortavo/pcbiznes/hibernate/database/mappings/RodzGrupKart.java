/*
 * Holds an id, a name and an Integer flag, and orders instances by name; toString returns the name
 * alone.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.text.Collator;

public class RodzGrupKart implements Comparable<RodzGrupKart> {

	private Integer id;
	private String nazwaRodzaju;
	private Integer wymagany;

	/**
	 * Null names sort first: two nulls give 0, and null against "a" gives -1. Otherwise both names
	 * are upper-cased and compared with a default-locale Collator, so "abc" and "ABC" compare
	 * equal.
	 */
	public int compareTo(RodzGrupKart other) {

		if (nazwaRodzaju == null && other.getNazwaRodzaju() == null) {
			return 0;
		} else if (nazwaRodzaju != null && other.getNazwaRodzaju() == null) {
			return 1;
		} else if (nazwaRodzaju == null && other.getNazwaRodzaju() != null) {
			return -1;
		} else {
			Collator comparator = Collator.getInstance();
			return comparator.compare(nazwaRodzaju.toUpperCase(), other.getNazwaRodzaju().toUpperCase());
		}
	}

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
