/*
 * Mapped bean for a payment method row, holding its id and name with plain accessors.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Sposob platnosci (tabela SPOSPLATNOSCI).
 */
public class SposPlatnosci {

	private Integer id;

	private String nazwa;

	public Integer getId() {
		return id;
	}

	public String getNazwa() {
		return nazwa;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}
}
