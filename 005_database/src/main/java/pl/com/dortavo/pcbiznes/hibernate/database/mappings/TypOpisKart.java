package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Typ opisu kartoteki (tabela TYPOPISKART).
 */
public class TypOpisKart {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
