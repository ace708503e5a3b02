/*
 * Mapped bean for a contractor branch, linked back to its owning Kontrah; Kontrah.getOddzialGlowny
 * scans a contractor's branches and returns one whose oddzialGlowny equals 1, or null when none
 * does.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Oddzial kontrahenta (tabela ODDZIALKONTRAH).
 */
public class OddzialKontrah {

	private Integer id;

	private Kontrah kontrah;

	private String nazwa;

	/**
	 * Active flag stored as a Short; this class enforces no allowed values.
	 */
	private Short aktywny;

	/**
	 * 1 - oddzial glowny kontrahenta
	 */
	private Short oddzialGlowny;

	public Short getAktywny() {
		return aktywny;
	}

	public Integer getId() {
		return id;
	}

	public Kontrah getKontrah() {
		return kontrah;
	}

	public String getNazwa() {
		return nazwa;
	}

	public Short getOddzialGlowny() {
		return oddzialGlowny;
	}

	public void setAktywny(Short aktywny) {
		this.aktywny = aktywny;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKontrah(Kontrah kontrah) {
		this.kontrah = kontrah;
	}

	public void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}

	public void setOddzialGlowny(Short oddzialGlowny) {
		this.oddzialGlowny = oddzialGlowny;
	}
}
