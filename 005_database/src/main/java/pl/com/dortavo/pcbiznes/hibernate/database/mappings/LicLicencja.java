/*
 * Mapped bean for a licence row; the program and dealer are kept as raw integer ids, not linked
 * objects, so callers must load them separately.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Licencja programu (tabela LIC_LICENCJA).
 */
public class LicLicencja {

	private Integer id;

	/**
	 * Licence number, kept apart from the row id.
	 */
	private Integer nrLicencji;

	private Integer idLicProgram;

	private Integer idDealer;

	public Integer getId() {
		return id;
	}

	public Integer getIdDealer() {
		return idDealer;
	}

	public Integer getIdLicProgram() {
		return idLicProgram;
	}

	public Integer getNrLicencji() {
		return nrLicencji;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdDealer(Integer idDealer) {
		this.idDealer = idDealer;
	}

	public void setIdLicProgram(Integer idLicProgram) {
		this.idLicProgram = idLicProgram;
	}

	public void setNrLicencji(Integer nrLicencji) {
		this.nrLicencji = nrLicencji;
	}
}
