/*
 * Mapped bean for a country row, holding only its id and name with plain getters and setters.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Kraj (tabela KRAJ).
 */
public class Kraj {

	private Integer id;

	private String nazwaKraju;

	public Integer getId() {
		return id;
	}

	public String getNazwaKraju() {
		return nazwaKraju;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwaKraju(String nazwaKraju) {
		this.nazwaKraju = nazwaKraju;
	}
}
