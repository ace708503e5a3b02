/*
 * Holds the name, nip values, country and address parts of one party, linked to a kontrah and an
 * optional platnik Kontrah, and builds several display strings from the address parts. getAdres
 * and getKodMiasto skip only null parts, while getKodPoczta and getUlicaDomLokal also skip parts
 * that are blank after trimming. getKontrahNab chooses platnik over kontrah, and toString prints
 * only the ids and the kontrah name of the linked objects, not their whole state.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class DaneKontrah {

	private Integer id;
	private Integer bazaDaneKontrah;
	private Kontrah kontrah;
	/**
	 * Optional; when it is set, getKontrahNab returns it in place of kontrah.
	 */
	private Kontrah platnik;
	private String nazwaDl;
	private String miejscowosc;
	private String nrDomu;
	private String nrLokalu;
	private String ulica;
	private String nipW;
	private Kraj kraj;
	private String kodPocztowy;
	private String poczta;
	private String nip;

	public DaneKontrah() {
	}

	/**
	 * Builds the same line as DaneFirmy.getAdres, appending only non-null parts; for example Main,
	 * 5, 2, 00-950, Town gives "Main 5 /2 , 00-950 Town".
	 */
	public String getAdres() {
		StringBuffer sb = new StringBuffer();
		if (getUlica() != null) {
			sb.append(getUlica()).append(" ");
		}
		if (getNrDomu() != null) {
			sb.append(getNrDomu()).append(" ");
		}
		if (getNrLokalu() != null) {
			sb.append("/").append(getNrLokalu()).append(" ");
		}
		if (getKodPocztowy() != null) {
			sb.append(", ").append(getKodPocztowy()).append(" ");
		}
		if (getMiejscowosc() != null) {
			if (getKodPocztowy() == null) {
				sb.append(", ");
			}
			sb.append(getMiejscowosc());
		}
		return sb.toString();
	}

	public Integer getBazaDaneKontrah() {
		return bazaDaneKontrah;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Joins the postal code and miejscowosc with one space; with only the code set, the result
	 * keeps a trailing space, as in "00-950 ".
	 */
	public String getKodMiasto() {
		StringBuffer sb = new StringBuffer();
		if (getKodPocztowy() != null) {
			sb.append(getKodPocztowy()).append(" ");
		}
		if (getMiejscowosc() != null) {
			sb.append(getMiejscowosc());
		}
		return sb.toString();
	}

	/**
	 * Unlike getKodMiasto, this uses poczta and skips values that are blank after trim, yet it
	 * appends the untrimmed originals; a code of " " with poczta Town gives "Town".
	 */
	public String getKodPoczta() {
		StringBuffer sb = new StringBuffer();

		final String kodPocz = getKodPocztowy();

		if (kodPocz != null && !"".equals(kodPocz.trim())) {
			sb.append(getKodPocztowy()).append(" ");
		}

		final String poczta = getPoczta();
		if (poczta != null && !"".equals(poczta.trim())) {
			sb.append(getPoczta());
		}

		return sb.toString();
	}

	public String getKodPocztowy() {
		return kodPocztowy;
	}

	public Kontrah getKontrah() {
		return kontrah;
	}

	/**
	 * Returns platnik when it is set and falls back to kontrah otherwise; the result is null only
	 * when both are null.
	 */
	public Kontrah getKontrahNab() {
		return (getPlatnik() == null ? getKontrah() : getPlatnik());
	}

	public Kraj getKraj() {
		return kraj;
	}

	public String getMiejscowosc() {
		return miejscowosc;
	}

	public String getNazwaDl() {
		return nazwaDl;
	}

	public String getNip() {
		return nip;
	}

	public String getNipW() {
		return nipW;
	}

	public String getNrDomu() {
		return nrDomu;
	}

	public String getNrLokalu() {
		return nrLokalu;
	}

	public Kontrah getPlatnik() {
		return platnik;
	}

	public String getPoczta() {
		return poczta;
	}

	public String getUlica() {
		return ulica;
	}

	/**
	 * Skips null and blank parts and prefixes nrLokalu with a slash and a space, so Main, 5, 2
	 * gives "Main 5 / 2 " with a trailing space; it never includes the postal code or miejscowosc.
	 */
	public String getUlicaDomLokal() {
		StringBuffer res = new StringBuffer();

		final String ulica = getUlica();
		if (ulica != null && !"".equals(ulica.trim())) {
			res.append(getUlica()).append(" ");
		}

		final String nrDomu = getNrDomu();
		if (nrDomu != null && !"".equals(nrDomu.trim())) {
			res.append(getNrDomu()).append(" ");
		}

		final String nrLokalu = getNrLokalu();
		if (nrLokalu != null && !"".equals(nrLokalu.trim())) {
			res.append("/ ").append(getNrLokalu()).append(" ");
		}

		return res.toString();
	}

	public void setBazaDaneKontrah(Integer bazaDaneKontrah) {
		this.bazaDaneKontrah = bazaDaneKontrah;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKodPocztowy(String kodPocztowy) {
		this.kodPocztowy = kodPocztowy;
	}

	public void setKontrah(Kontrah kontrah) {
		this.kontrah = kontrah;
	}

	public void setKraj(Kraj kraj) {
		this.kraj = kraj;
	}

	public void setMiejscowosc(String miejscowosc) {
		this.miejscowosc = miejscowosc;
	}

	public void setNazwaDl(String nazwaDl) {
		this.nazwaDl = nazwaDl;
	}

	public void setNip(String nip) {
		this.nip = nip;
	}

	public void setNipW(String nipW) {
		this.nipW = nipW;
	}

	public void setNrDomu(String nrDomu) {
		this.nrDomu = nrDomu;
	}

	public void setNrLokalu(String nrLokalu) {
		this.nrLokalu = nrLokalu;
	}

	public void setPlatnik(Kontrah platnik) {
		this.platnik = platnik;
	}

	public void setPoczta(String poczta) {
		this.poczta = poczta;
	}

	public void setUlica(String ulica) {
		this.ulica = ulica;
	}

	/**
	 * Prints the ids of the linked Kontrah objects instead of the objects, each guarded against
	 * null, and leaves out nip, nipW, kraj, kodPocztowy and poczta.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("id: ");
		buffer.append(id);
		buffer.append(", ");
		buffer.append("bazaDaneKontrah: ");
		buffer.append(bazaDaneKontrah);
		buffer.append(", ");
		buffer.append("kontrah: ");
		buffer.append(kontrah == null ? null : kontrah.getId());
		buffer.append(", ");
		buffer.append("platnik: ");
		buffer.append(platnik == null ? null : platnik.getId());
		buffer.append(", ");
		buffer.append("kontrah nazwa: ");
		buffer.append(kontrah == null ? null : kontrah.getNazwa());
		buffer.append(", ");
		buffer.append("miejscowosc: ");
		buffer.append(miejscowosc);
		buffer.append(", ");
		buffer.append("nazwaDl: ");
		buffer.append(nazwaDl);
		buffer.append(", ");
		buffer.append("ulica: ");
		buffer.append(ulica);
		buffer.append(", ");
		buffer.append("nrDomu: ");
		buffer.append(nrDomu);
		buffer.append(", ");
		buffer.append("nrLokalu: ");
		buffer.append(nrLokalu);
		return buffer.toString();
	}

}
