package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Klasa przeznaczona do uzycia w rejestrze kontrahentow.
 * 
 * 
 */
public class KontrahForRegister {

	/**
	 * id
	 */
	private Integer id;

	/**
	 * Nazwa skrot (Nazwa skr.)
	 */
	private String nazwaSkr;

	/**
	 * Nr kontrah (Nr kontrahenta)
	 */
	private Integer nrKontrah;

	/**
	 * Telefon
	 */
	private String telefon;

	/**
	 * Fax
	 */
	private String fax;

	/**
	 * Baza kontrahenta
	 */
	private Integer bazaKontrah;

	/**
	 * Odbiorca
	 */
	private Integer odbiorca;

	/**
	 * Dostawca
	 */
	private Integer dostawca;

	/**
	 * Zastrz. rozl
	 */
	private Integer zastrzRozl;

	/**
	 * Nie handlowy W:
	 */
	private Integer nieHandlowyW;

	/**
	 * Wiele oddzialow
	 */
	private Integer wieleOddzialow;

	/**
	 * Aktywny
	 */
	private Integer aktywny;

	/**
	 * Konstruktor bezparametrowy
	 */
	public KontrahForRegister() {
	}

	/**
	 * Konstruktor generyczny
	 * 
	 * @param nazwaSkr
	 *            Nazwa skrot (Nazwa skr.)
	 * @param nrKontrah
	 *            Nr kontrah (Nr kontrahenta)
	 * @param telefon
	 *            Telefon
	 * @param fax
	 *            Fax
	 * @param bazaKontrah
	 *            Baza kontrahenta
	 * @param odbiorca
	 *            Odbiorca
	 * @param dostawca
	 *            Dostawca
	 * @param zastrzRozl
	 *            Zastrz. rozl
	 * @param nieHandlowyW
	 *            Nie handlowy W:
	 * @param wieleOddzialow
	 *            Wiele oddzialow
	 * @param aktywny
	 *            Aktywny
	 */
	public KontrahForRegister(String nazwaSkr, Integer nrKontrah, String telefon, String fax, Integer bazaKontrah,
			Integer odbiorca, Integer dostawca, Integer zastrzRozl, Integer nieHandlowyW, Integer wieleOddzialow,
			Integer aktywny) {
		// id is not a parameter and stays null until setId is called. Most parameters are Integer,
		// and telefon and fax are both String. Swapping two arguments compiles silently and stores
		// values in the wrong fields.
		super();
		this.nazwaSkr = nazwaSkr;
		this.nrKontrah = nrKontrah;
		this.telefon = telefon;
		this.fax = fax;
		this.bazaKontrah = bazaKontrah;
		this.odbiorca = odbiorca;
		this.dostawca = dostawca;
		this.zastrzRozl = zastrzRozl;
		this.nieHandlowyW = nieHandlowyW;
		this.wieleOddzialow = wieleOddzialow;
		this.aktywny = aktywny;
	}

	/**
	 * @return the aktywny
	 */
	public Integer getAktywny() {
		// The flag fields are boxed Integer and may be null. Unboxing a null one to int throws
		// NullPointerException.
		return aktywny;
	}

	/**
	 * @return the bazaKontrah
	 */
	public Integer getBazaKontrah() {
		return bazaKontrah;
	}

	/**
	 * @return the dostawca
	 */
	public Integer getDostawca() {
		return dostawca;
	}

	/**
	 * @return the fax
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		// Null for objects built by either constructor until setId is called.
		return id;
	}

	/**
	 * @return the nazwaSkr
	 */
	public String getNazwaSkr() {
		return nazwaSkr;
	}

	/**
	 * @return the nieHandlowyW
	 */
	public Integer getNieHandlowyW() {
		return nieHandlowyW;
	}

	/**
	 * @return the nrKontrah
	 */
	public Integer getNrKontrah() {
		return nrKontrah;
	}

	/**
	 * @return the odbiorca
	 */
	public Integer getOdbiorca() {
		return odbiorca;
	}

	/**
	 * @return the telefon
	 */
	public String getTelefon() {
		return telefon;
	}

	/**
	 * @return the wieleOddzialow
	 */
	public Integer getWieleOddzialow() {
		return wieleOddzialow;
	}

	/**
	 * @return the zastrzRozl
	 */
	public Integer getZastrzRozl() {
		return zastrzRozl;
	}

	/**
	 * @param aktywny
	 *            the aktywny to set
	 */
	public void setAktywny(Integer aktywny) {
		this.aktywny = aktywny;
	}

	/**
	 * @param bazaKontrah
	 *            the bazaKontrah to set
	 */
	public void setBazaKontrah(Integer bazaKontrah) {
		this.bazaKontrah = bazaKontrah;
	}

	/**
	 * @param dostawca
	 *            the dostawca to set
	 */
	public void setDostawca(Integer dostawca) {
		this.dostawca = dostawca;
	}

	/**
	 * @param fax
	 *            the fax to set
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param nazwaSkr
	 *            the nazwaSkr to set
	 */
	public void setNazwaSkr(String nazwaSkr) {
		this.nazwaSkr = nazwaSkr;
	}

	/**
	 * @param nieHandlowyW
	 *            the nieHandlowyW to set
	 */
	public void setNieHandlowyW(Integer nieHandlowyW) {
		this.nieHandlowyW = nieHandlowyW;
	}

	/**
	 * @param nrKontrah
	 *            the nrKontrah to set
	 */
	public void setNrKontrah(Integer nrKontrah) {
		this.nrKontrah = nrKontrah;
	}

	/**
	 * @param odbiorca
	 *            the odbiorca to set
	 */
	public void setOdbiorca(Integer odbiorca) {
		this.odbiorca = odbiorca;
	}

	/**
	 * @param telefon
	 *            the telefon to set
	 */
	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	/**
	 * @param wieleOddzialow
	 *            the wieleOddzialow to set
	 */
	public void setWieleOddzialow(Integer wieleOddzialow) {
		this.wieleOddzialow = wieleOddzialow;
	}

	/**
	 * @param zastrzRozl
	 *            the zastrzRozl to set
	 */
	public void setZastrzRozl(Integer zastrzRozl) {
		this.zastrzRozl = zastrzRozl;
	}

}
