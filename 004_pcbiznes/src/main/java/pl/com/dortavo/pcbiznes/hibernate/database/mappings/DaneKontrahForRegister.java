package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Date;

/**
 * Klasa przeznaczona do uzycia w rejestrze danych kontrahentow
 * 
 * 
 */
public class DaneKontrahForRegister {

	// id DANKONTRAH

	/**
	 * Id DANKONTRAH
	 */
	private Integer id;

	/**
	 * id kontrahenta
	 */
	private Integer idKontrah;

	/**
	 * id kraj
	 */
	private Integer idKraj;

	/**
	 * id uzytkownik
	 */
	private Integer idUzytkownik;

	/**
	 * Nazwa dluga
	 */
	private String nazwaDl;

	/**
	 * NIP W
	 */
	private String nipW;

	/**
	 * NIP
	 */
	private String nip;

	/**
	 * Miejscowosc
	 */
	private String miejscowosc;

	/**
	 * Kod pocztowy
	 */
	private String kodPocztowy;

	/**
	 * Poczta
	 */
	private String poczta;

	/**
	 * Ulica
	 */
	private String ulica;

	/**
	 * Numer domu
	 */
	private String nrDomu;

	/**
	 * Numer lokalu
	 */
	private String nrLokalu;

	/**
	 * Data zmiany
	 */
	private Date dataZmiany;

	/**
	 * Opis zmiany
	 */
	private String opisZmiany;

	/**
	 * Baza danych kontrahenta
	 */
	private Integer bazaDaneKontrah;

	/**
	 * Platnik VAT
	 */
	private Integer platnikVat;

	/**
	 * Leaves every field null, id included. The combined getters below tolerate that.
	 */
	public DaneKontrahForRegister() {
	}

	/**
	 * Konstruktor generyczny
	 * 
	 * @param idKontrah
	 *            id kontrahenta
	 * @param idKraj
	 *            id kraj
	 * @param idUzytkownik
	 *            id uzytkownik
	 * @param nazwaDl
	 *            Nazwa dluga
	 * @param nipW
	 *            NIP W
	 * @param nip
	 *            NIP
	 * @param miejscowosc
	 *            Miejscowosc
	 * @param kodPocztowy
	 *            Kod pocztowy
	 * @param poczta
	 *            Poczta
	 * @param ulica
	 *            Ulica
	 * @param nrDomu
	 *            Numer domu
	 * @param nrLokalu
	 *            Numer lokalu
	 * @param dataZmiany
	 *            Data zmiany
	 * @param opisZmiany
	 *            Opis zmiany
	 * @param bazaDaneKontrah
	 *            Baza danych kontrahenta
	 * @param platnikVat
	 *            Platnik VAT
	 */
	public DaneKontrahForRegister(Integer idKontrah, Integer idKraj, Integer idUzytkownik, String nazwaDl, String nipW,
			String nip, String miejscowosc, String kodPocztowy, String poczta, String ulica, String nrDomu,
			String nrLokalu, Date dataZmiany, String opisZmiany, Integer bazaDaneKontrah, Integer platnikVat) {
		// Every field except id is set here; id stays null until setId is called. Many parameters
		// share the type String or Integer. Swapping two of them still compiles and stores data in
		// the wrong fields.
		super();
		this.idKontrah = idKontrah;
		this.idKraj = idKraj;
		this.idUzytkownik = idUzytkownik;
		this.nazwaDl = nazwaDl;
		this.nipW = nipW;
		this.nip = nip;
		this.miejscowosc = miejscowosc;
		this.kodPocztowy = kodPocztowy;
		this.poczta = poczta;
		this.ulica = ulica;
		this.nrDomu = nrDomu;
		this.nrLokalu = nrLokalu;
		this.dataZmiany = dataZmiany;
		this.opisZmiany = opisZmiany;
		this.bazaDaneKontrah = bazaDaneKontrah;
		this.platnikVat = platnikVat;
	}

	/**
	 * @return the bazaDaneKontrah
	 */
	public Integer getBazaDaneKontrah() {
		return bazaDaneKontrah;
	}

	/**
	 * @return the dataZmiany
	 */
	public Date getDataZmiany() {
		// Returns the stored Date itself. Modifying the returned object modifies this record.
		return dataZmiany;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the idKontrah
	 */
	public Integer getIdKontrah() {
		return idKontrah;
	}

	/**
	 * @return the idKraj
	 */
	public Integer getIdKraj() {
		return idKraj;
	}

	/**
	 * @return the idUzytkownik
	 */
	public Integer getIdUzytkownik() {
		return idUzytkownik;
	}

	/**
	 * Zwraca wartosc pol kod pocztowy i poczta
	 * 
	 * @return wartosc (kod pocztowy + poczta)
	 */
	public String getKodPoczta() {
		StringBuffer sB = new StringBuffer();
		// A part is skipped when it is null or blank, but a kept part is appended untrimmed. Code
		// "12-345" with poczta "Abc" gives "12-345 Abc". The code alone gives "12-345 " with a
		// trailing space.
		if (getKodPocztowy() != null && !"".equals(getKodPocztowy().trim())) {
			sB.append(getKodPocztowy()).append(" ");
		}
		if (getPoczta() != null && !"".equals(getPoczta().trim())) {
			sB.append(getPoczta());
		}
		return sB.toString();
	}

	/**
	 * @return the kodPocztowy
	 */
	public String getKodPocztowy() {
		return kodPocztowy;
	}

	/**
	 * @return the miejscowosc
	 */
	public String getMiejscowosc() {
		return miejscowosc;
	}

	/**
	 * @return the nazwaDl
	 */
	public String getNazwaDl() {
		return nazwaDl;
	}

	/**
	 * @return the nip
	 */
	public String getNip() {
		return nip;
	}

	/**
	 * @return the nipW
	 */
	public String getNipW() {
		return nipW;
	}

	/**
	 * @return the nrDomu
	 */
	public String getNrDomu() {
		return nrDomu;
	}

	/**
	 * @return the nrLokalu
	 */
	public String getNrLokalu() {
		return nrLokalu;
	}

	/**
	 * @return the opisZmiany
	 */
	public String getOpisZmiany() {
		return opisZmiany;
	}

	/**
	 * @return the platnikVat
	 */
	public Integer getPlatnikVat() {
		return platnikVat;
	}

	/**
	 * @return the poczta
	 */
	public String getPoczta() {
		return poczta;
	}

	/**
	 * @return the ulica
	 */
	public String getUlica() {
		return ulica;
	}

	/**
	 * Zwraca wartosc pol ulica, nr. domu i nr. lokalu
	 * 
	 * @return wartosc (ulica + nr. domu + nr. lokalu)
	 */
	public String getUlicaDomLokal() {
		StringBuffer sB = new StringBuffer();
		// Each kept part ends with a space, so a non-empty result always has a trailing one.
		// "Polna", "5" and "3" give "Polna 5 / 3 ". A lokal without a house number still gets the
		// slash, as in "Polna / 3 ". All blank gives "".
		if (getUlica() != null && !"".equals(getUlica().trim())) {
			sB.append(getUlica()).append(" ");
		}
		if (getNrDomu() != null && !"".equals(getNrDomu().trim())) {
			sB.append(getNrDomu()).append(" ");
		}
		if (getNrLokalu() != null && !"".equals(getNrLokalu().trim())) {
			sB.append("/ ").append(getNrLokalu()).append(" ");
		}
		return sB.toString();
	}

	/**
	 * @param bazaDaneKontrah
	 *            the bazaDaneKontrah to set
	 */
	public void setBazaDaneKontrah(Integer bazaDaneKontrah) {
		this.bazaDaneKontrah = bazaDaneKontrah;
	}

	/**
	 * @param dataZmiany
	 *            the dataZmiany to set
	 */
	public void setDataZmiany(Date dataZmiany) {
		// The Date is stored as the same object, not copied. Changing it afterwards through the
		// caller's reference also changes this record.
		this.dataZmiany = dataZmiany;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param idKontrah
	 *            the idKontrah to set
	 */
	public void setIdKontrah(Integer idKontrah) {
		this.idKontrah = idKontrah;
	}

	/**
	 * @param idKraj
	 *            the idKraj to set
	 */
	public void setIdKraj(Integer idKraj) {
		this.idKraj = idKraj;
	}

	/**
	 * @param idUzytkownik
	 *            the idUzytkownik to set
	 */
	public void setIdUzytkownik(Integer idUzytkownik) {
		this.idUzytkownik = idUzytkownik;
	}

	/**
	 * @param kodPocztowy
	 *            the kodPocztowy to set
	 */
	public void setKodPocztowy(String kodPocztowy) {
		this.kodPocztowy = kodPocztowy;
	}

	/**
	 * @param miejscowosc
	 *            the miejscowosc to set
	 */
	public void setMiejscowosc(String miejscowosc) {
		this.miejscowosc = miejscowosc;
	}

	/**
	 * @param nazwaDl
	 *            the nazwaDl to set
	 */
	public void setNazwaDl(String nazwaDl) {
		this.nazwaDl = nazwaDl;
	}

	/**
	 * @param nip
	 *            the nip to set
	 */
	public void setNip(String nip) {
		this.nip = nip;
	}

	/**
	 * @param nipW
	 *            the nipW to set
	 */
	public void setNipW(String nipW) {
		this.nipW = nipW;
	}

	/**
	 * @param nrDomu
	 *            the nrDomu to set
	 */
	public void setNrDomu(String nrDomu) {
		this.nrDomu = nrDomu;
	}

	/**
	 * @param nrLokalu
	 *            the nrLokalu to set
	 */
	public void setNrLokalu(String nrLokalu) {
		this.nrLokalu = nrLokalu;
	}

	/**
	 * @param opisZmiany
	 *            the opisZmiany to set
	 */
	public void setOpisZmiany(String opisZmiany) {
		this.opisZmiany = opisZmiany;
	}

	/**
	 * @param platnikVat
	 *            the platnikVat to set
	 */
	public void setPlatnikVat(Integer platnikVat) {
		this.platnikVat = platnikVat;
	}

	/**
	 * @param poczta
	 *            the poczta to set
	 */
	public void setPoczta(String poczta) {
		this.poczta = poczta;
	}

	/**
	 * @param ulica
	 *            the ulica to set
	 */
	public void setUlica(String ulica) {
		this.ulica = ulica;
	}

}
