/*
 * Mapped bean for a contractor's contact person, tying name, status flags and shop login data to
 * an OddzialKontrah branch and one main e-mail record. The class only stores values: nothing here
 * keeps logZewAktywne, logZewLogin and logZewHaslo consistent, and the flags are Integer, so null
 * stays distinct from 0.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Osoba kontaktowa kontrahenta (tabela OSOBAKONTRAH).
 */
public class OsobaKontrah {

	private Integer id;

	private String imie;

	private String nazwisko;

	/**
	 * 1 - osoba aktywna
	 */
	private Integer aktywny;

	/**
	 * 1 - konto w eSklepie aktywne (LOG_ZEW_AKTYWNE)
	 */
	private Integer logZewAktywne;

	/**
	 * Login for the external account, stored exactly as given, with no trimming or uniqueness
	 * check in this class.
	 */
	private String logZewLogin;

	/**
	 * Returned exactly as set; this class neither hashes nor checks it.
	 */
	private String logZewHaslo;

	/**
	 * Branch link; the owning contractor is reached through it via getKontrah.
	 */
	private OddzialKontrah oddzialKontrah;

	/**
	 * Glowny e-mail osoby
	 */
	private EmailOsobaKtr emailOsobaKtr;

	public Integer getAktywny() {
		return aktywny;
	}

	public EmailOsobaKtr getEmailOsobaKtr() {
		return emailOsobaKtr;
	}

	public Integer getId() {
		return id;
	}

	public String getImie() {
		return imie;
	}

	public Integer getLogZewAktywne() {
		return logZewAktywne;
	}

	public String getLogZewHaslo() {
		return logZewHaslo;
	}

	public String getLogZewLogin() {
		return logZewLogin;
	}

	public String getNazwisko() {
		return nazwisko;
	}

	public OddzialKontrah getOddzialKontrah() {
		return oddzialKontrah;
	}

	public void setAktywny(Integer aktywny) {
		this.aktywny = aktywny;
	}

	public void setEmailOsobaKtr(EmailOsobaKtr emailOsobaKtr) {
		this.emailOsobaKtr = emailOsobaKtr;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImie(String imie) {
		this.imie = imie;
	}

	public void setLogZewAktywne(Integer logZewAktywne) {
		this.logZewAktywne = logZewAktywne;
	}

	public void setLogZewHaslo(String logZewHaslo) {
		this.logZewHaslo = logZewHaslo;
	}

	public void setLogZewLogin(String logZewLogin) {
		this.logZewLogin = logZewLogin;
	}

	public void setNazwisko(String nazwisko) {
		this.nazwisko = nazwisko;
	}

	public void setOddzialKontrah(OddzialKontrah oddzialKontrah) {
		this.oddzialKontrah = oddzialKontrah;
	}
}
