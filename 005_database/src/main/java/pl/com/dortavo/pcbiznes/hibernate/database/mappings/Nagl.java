/*
 * Mapped bean for a document header that carries only its id.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Naglowek dokumentu (tabela NAGL).
 */
public class Nagl {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
