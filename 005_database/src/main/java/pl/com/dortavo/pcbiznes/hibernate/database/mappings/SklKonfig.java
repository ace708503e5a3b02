package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One configuration entry: a parameter number and its value, always held as text. The int
 * constants below are the parameter numbers, the DEF_ constants their defaults.
 */
public class SklKonfig implements Serializable {

	// ------ poczatek definicji numerow parametrow ----------------------
	// Numery konfiguracji
	public static final int SCIEZKA_DO_LOGO = 0x01;
	/**
	 * Parameter numbers must stay unique. Value constants such as
	 * ZRODLO_ZDJEC_KARTOTEK_BAZA_DANYCH or APPEND_KGO_PRICE_YES share the same small numbers but
	 * are values, not keys.
	 */
	public static final int SCIEZKA_DO_LOGO_TLO = 0x02;
	public static final int TYTUL_STRONY_WWW = 0x03;
	public static final int MAIL_FROM = 0x04;
	public static final int MAIL_USER = 0x05;
	public static final int MAIL_PASS = 0x06;
	public static final int MAIL_HOST = 0x07;
	public static final int MAIL_CONNECTIONTIMEOUT = 0x08;
	public static final int MAIL_TIMEOUT = 0x09;
	public static final int MAIL_TYTUL_ZMIANA_HASLA = 0x0a;
	public static final int MAIL_TRESC_ZMIANA_HASLA = 0x0b;
	public static final int MAIL_TYTUL_PRZYPOMNIENIE_HASLA = 0x0c;
	public static final int MAIL_TRESC_PRZYPOMNIENIE_HASLA = 0x0d;
	public static final int MIN_ILOSC_WIERSZY = 0x0e;
	public static final int MAX_ILOSC_WIERSZY = 0x0f;
	public static final int SHOW_SQL = 0x10;
	public static final int LISTA_URZ_ZEW = 0x11;
	public static final int IDENTYF_ZAMOWIENIA = 0x12;
	public static final int IDENTYF_FAKTURY_VAT = 0x13;
	public static final int IDENTYF_WZ = 0x14;
	public static final int IDENTYF_PARAGONU = 0x15;
	public static final int ID_TYP_OPIS_KART = 0x16;

	/**
	 * LISTA_ entries hold a list, not a single value, under one parameter number.
	 */
	public static final int LISTA_RODZ_GRUP_KART = 0x17;
	/*
	 * Zawiera wpisy z KONFIG tylko dla PARAM, gdzie jako date_od jest ustawiony
	 * rodzajgrupykart.id a jako date_do jest ustawiany rodzajgrupykartkontrah.id
	 */
	public static final int LISTA_RODZ_GRUP_KONTRAH = 0x18;
	public static final int ID_TYPE_MAIL = 0x19;
	public static final int MAIL_TYTUL_REJESTRACJA_LUB_AKTYWACJA = 0x1a;
	/**
	 * 0x1c follows here; 0x24 is taken further down by
	 * UKRYWANIE_KARTOTEK_ZE_STANEM_UJEMNYM_NA_WYBRANYM_MAGAZYNIE, which is why the image links
	 * skip from 0x23 to 0x25.
	 */
	public static final int KOD_ZLOZONY_GRUPA_KONTRAH = 0x1b;
	public static final int ILOSC_DNI_CZYSC_KOSZYK_NAGL = 0x1c;

	// Zrodlo zdjec kartotek
	public static final int ZRODLO_ZDJEC_KARTOTEK = 0x1d;
	// 0 -> Przechowywanie w bazie danych
	public static final int ZRODLO_ZDJEC_KARTOTEK_BAZA_DANYCH = 0;
	// 1 -> Pliki bez skalowania
	public static final int ZRODLO_ZDJEC_KARTOTEK_PLIKI_BEZ_SKALOWANIA = 1;
	// 2 -> Pliki ze skalowaniem
	public static final int ZRODLO_ZDJEC_KARTOTEK_PLIKI_ZE_SKALOWANIEM = 2;
	/*
	 * - gdy sa zapisywane w plikach to zawiera sciezke do katalogu gdzie sa
	 * przechowywane zdj ekartotek - gdy zrodlo zdj ekartotek jest to pliki ze
	 * skalowanie to zawiera sciezke do zmodyfikowanych miniatur - gdy zrodlo
	 * zdj ekartotek jest to pliki bez skalowania to jest ignorowany
	 */
	public static final int KATALOG_ZDJEC_KARTOTEK = 0x1e;
	/*
	 * - gdy zdjecia kartotek sa trzymane w bazie albo w plikach to zawiera
	 * sciezke do miniaturek zdjec kartotek. - gdy pliki sa z przeskalowaniem
	 * to zawiera sciezke do standardowego katalogu na zdjecia kartotek
	 */
	public static final int KATALOG_MINIATUR_ZDJEC_KARTOTEK = 0x1f;
	/*
	 * - pelny linkowy adres (z domena) do katalogu z plikami z miniaturkami. -
	 * w sytuacji, gdy zrodlem zdjec jest zdjecie to informacja jest generowana
	 * automatycznie. - w sytuacji gdy zrodlemzdjec jest katalog z obrazkami, to
	 * jest brany z konfiguracji
	 */
	public static final int LINK_DO_KATALOGU_ZE_ZDJECIAMI_KARTOTEK = 0x20;
	/*
	 * - podkatalog, ktory lezy w linkowym adresie ze zdjeciami kartotek do
	 * zdjec w wersji mini - w sytuacji, gdy zrodlem zdjec jest zdjecie
	 * to informacja jest generowana automatycznie. - w sytuacji gdy zrodlemzdjec
	 * jest katalog z obrazkami, to jest brany z konfiguracji
	 */
	public static final int LINK_DO_MINI_ZDJEC_KARTOTEK = 0x21;
	/*
	 * - podkatalog, ktory lezy w linkowym adresie ze zdjeciami kartotek do
	 * zdjec w wersji medium - w sytuacji, gdy zrodlem zdjec jest zdjecie
	 * to informacja jest generowana automatycznie. - w sytuacji gdy zrodlemzdjec
	 * jest katalog z obrazkami, to jest brany z konfiguracji
	 */
	public static final int LINK_DO_MEDIUM_ZDJEC_KARTOTEK = 0x22;
	/*
	 * - podkatalog, ktory lezy w linkowym adresie ze zdjeciami kartotek do
	 * zdjec w wersji maximum - w sytuacji, gdy zrodlem zdjec jest zdjecie
	 * to informacja jest generowana automatycznie. - w sytuacji gdy zrodlemzdjec
	 * jest katalog z obrazkami, to jest brany z konfiguracji
	 */
	public static final int LINK_DO_MAXIMUM_ZDJEC_KARTOTEK = 0x23;
	/*
	 * ograniczanie stanow kartotek do maksymalnej wartosci np. WWW maksymalny
	 * stan = 0-nao, 1-tak
	 */
	public static final int OGRANICZANIE_STANOW_PO_MAX_WARTOSC_STAN = 0x25;
	// wartosc maksymalna do jakiej ograniczane sa stany
	public static final int MAX_WARTOSC_STAN = 0x26;

	// ukrywanie kartotek ze stanem ujemnym
	/*
	 * ukrywanie kartotek ze stanem ujemnym na aktualnym magazynie lub na
	 * wszystkich dla wartosci = 0 wszystkie lacznie dla wartosci = 1 na
	 * wybranym-aktualnym magazynie
	 */
	public static final int UKRYWANIE_KARTOTEK_ZE_STANEM_UJEMNYM_NA_WSZYSTKICH_MAGAZYNACH = 0x4c;
	// kartoteki z ujemnym stanem na wybranym-aktualnym magazynie
	public static final int UKRYWANIE_KARTOTEK_ZE_STANEM_UJEMNYM_NA_WYBRANYM_MAGAZYNIE = 0x24;
	// ukrywanie kartotek nieaktywnych
	public static final int UKRYWANIE_KARTOTEK_NIEAKTYWNYCH = 0x27;

	// Numery param w konfiguracji
	public static final int LOKALNY_ADRES_SERWERA = 40;
	/**
	 * Decimal numbering continues the hex block: 0x27 is 39, so 40 is the next free number.
	 */
	public static final int FILTROWAC_KARTOTEKI_PO_GRUPIE_KARTOTEKOWEJ = 41;
	public static final int FILTR_KARTOTEK_RODZ_GRUP_KART = 42;
	public static final int FILTR_KARTOTEK_GRUPAKART = 43;
	public static final int MAIL_TYTUL_ZAMOWIENIA = 44;

	// #### INFORMACJE O KGO ####

	// konfiguracja slidera promocji (alerty/ostrzezenia)
	public static final int PROMOCJE_CZY_POKAZYWAC = 45;
	/*
	 * id_RodzGrupyKart Id rodzielny z pozycja z tabeli rodzgrupykart
	 */
	public static final int PROMOCJE_RODZ_GRUP_KART = 46;
	/*
	 * id_GrupaKart Id rodzielny z pozycja z tabeli grupykart
	 */
	public static final int PROMOCJE_GRUPA_KART = 47;

	public static final int DOMYSLNE_URZ_ZEW = 48;

	// konfiguracja slidera uslugi (alerty/ostrzezenia)
	// usluga czy pokazywac
	public static final int USLUGI_CZY_POKAZYWAC = 49;

	public static final int LOKALNY_ADRES_TOMCAT_MANAGERA = 50;
	public static final int KATALOG_TYMCZASOWY_AKTUALIZACJI = 51;

	// ----------------------------------
	// konfiguracja wysylania zamowien na serwer produkcyjny
	// ----------------------------------
	public static final int PRZESYLAC_ZAMOWIENIA_Z_CENA_UZGODNIONA = 52;
	/**
	 * Ten transport cost parameters take the consecutive numbers 58 to 67, then 68 is 0x44, so the
	 * hex constants resume at 0x45.
	 */
	public static final int LISTA_SPOS_DOSTAWY = 53;
	public static final int LISTA_SPOS_PLATNOSCI = 54;
	public static final int KWOTA_MINIMALNA_WOLNA_OD_KOSZTOW_TRANSPORTU = 55;
	public static final int KWOTA_MINIMALNA_PODANA_JAKO_NETTO = 56;
	public static final int REJESTROWANIE_KONTRAHENTOW = 57;
	public static final int KOSZTY_TRANSPORTU_PARAM_1 = 58;
	public static final int KOSZTY_TRANSPORTU_PARAM_2 = 59;
	public static final int KOSZTY_TRANSPORTU_PARAM_3 = 60;
	public static final int KOSZTY_TRANSPORTU_PARAM_4 = 61;
	public static final int KOSZTY_TRANSPORTU_PARAM_5 = 62;
	public static final int KOSZTY_TRANSPORTU_PARAM_6 = 63;
	public static final int KOSZTY_TRANSPORTU_PARAM_7 = 64;
	public static final int KOSZTY_TRANSPORTU_PARAM_8 = 65;
	public static final int KOSZTY_TRANSPORTU_PARAM_9 = 66;
	public static final int KOSZTY_TRANSPORTU_PARAM_10 = 67;

	/*
	 * prefiks tytulu maila dla uzytkownikow
	 */
	public static final int MAIL_TITLE_PREFIX_FOR_USERS = 68;

	/*
	 * aby formatowac opisy kartotek w htmlu
	 */
	public static final int FORMATUJ_OPISY_KARTOTEK_JAKO_HTML = 0x45;

	/*
	 * Opcja ta siluje na systemie KGO opcje ID osoba kontrah zawarta w
	 * SKLoryginaleid_osobakontrah_note
	 */
	public static final int IDENTYFIKACJA_OSOBY_SKLADAJACEJ_ZAMOWIENIE = 0x46;

	/* Nazwa do wykorzystania jako nagłówek w zaleznosci od jezyka */
	public static final int ID_TYP_NAZWA_KART = 0x47;
	// ------

	/**
	 * Informacja o wyswietlaniu ilości stron w tabelach.
	 */
	public static final int OBLICZANIE_ILOSCI_STRON_W_TABELACH = 0x48;

	/**
	 * Czy wyświetlać tytuł na slajderze promocji
	 */
	public static final int PROMOCJE_TYTUL = 0x49;
	
	/**
	 * Co system ma zrobic w przypadku gdy ilosc norm zakupowych podana do zakupu/sprzedazy nie pasuje do wybranych gabarytow.
	 * <ul>Mozliwosci:
	 * <li>0 = Nie rob nic (def.)
	 * <li>1 = Wyswietlaj alert ale pozwalaj kontynuowac kupowanie lub sprzedawac
	 * <li>2 = Wyswietlaj ostrzezenie i nie pozwalaj kontynuowac kupowanie lub sprzedawac
	 * <li>3 = Wykonaj podana iloc na grupy tzn wstaw jako ilosc PACZEK.
	 * </ul>  
	 */
	public static final int CONTROL_BOX_AMOUNT_TYPE = 0x4A;
	/**Nie rob nic*/
	public static final int CONTROL_BOX_AMOUNT_TYPE_DO_NOTHING = 0x00;
	/**Wyswietlaj ostrzezenie ale pozwalaj kontynuowac*/
	public static final int CONTROL_BOX_AMOUNT_TYPE_WARN_AND_ALLOW = 0x01;
	/**Wyswietlaj ostrzezenie i nie pozwalaj kontynuowac*/
	public static final int CONTROL_BOX_AMOUNT_TYPE_WARN_AND_FORBID = 0x02;
	/**Wykonaj podana iloc na grupy tzn wstaw jako ilosc PACZEK*/
	public static final int CONTROL_BOX_AMOUNT_TYPE_INSERT_AS_AMOUNT_OF_BOXES = 0x03;
	
	/**
	 * 0x4D follows 0x4C; 0x4B is defined below as SHOW_DATA_FOR_ANONYMOUS_USERS, so check the
	 * whole list before taking a new number.
	 */
	public static final int OUTPUT_URL_AFTER_LOGOUT = 0x4D;

	/**
	 * 0x4E is the parameter number; the two constants after it are its allowed values, 0 and 1.
	 */
	public static final int APPEND_KGO_PRICE = 0x4E;	
	public static final int APPEND_KGO_PRICE_NO = 0;
	public static final int APPEND_KGO_PRICE_YES = 1;
	
	/**
	 * Czy pokazywać dane dla niezalogowanych korzystających klientów. 
	 */
	public static final int SHOW_DATA_FOR_ANONYMOUS_USERS = 0x4B;
	/**Port serwera SMTP*/
	public static final int MAIL_SMTP_PORT = 0x4F;
	
	// ------- koniec definicji numerow parametrow -----------------------

	// ------ poczatek definicji domyslnych wartosci parametrow -----------------
	public static final Integer DEF_ZRODLO_ZDJEC_KARTOTEK = ZRODLO_ZDJEC_KARTOTEK_BAZA_DANYCH;
	/**
	 * Text defaults are empty strings rather than null, so callers can use them without a null
	 * check.
	 */
	public static final String DEF_SCIEZKA_DO_LOGO = "";

	public static final String DEF_SCIEZKA_DO_LOGO_TLO = "";

	public static final String DEF_MAIL_FROM = "";

	public static final String DEF_MAIL_USER = "";

	public static final String DEF_MAIL_PASS = "";

	public static final String DEF_MAIL_HOST = "";

	/**
	 * Timeouts are kept as text in milliseconds: 30000 means 30 seconds.
	 */
	public static final String DEF_SMTP_CONNECTION_TIMEOUT = "30000"; //milisekundy

	public static final String DEF_SMTP_TIMEOUT = "30000"; //milisekundy

	/**
	 * Row count defaults give a range of 5 to 100.
	 */
	public static final int DEF_MIN_ILOSC_WIERSZY = 5;

	public static final int DEF_MAX_ILOSC_WIERSZY = 100;

	public static final boolean DEF_SHOW_SQL = false;

	public static final String DEF_IDENTYF_ZAMOWIENIA = "ZAI";

	public static final String DEF_IDENTYF_FAKTURY_VAT = "Fvat";

	public static final String DEF_IDENTYF_WYDANIA_NA_ZEWNATRZ = "WZ";

	public static final String DEF_IDENTYF_PARAGONU = "PAR";

	/**
	 * The field is a primitive int and cannot be null, so -1 is the default.
	 */
	public static final int DEF_ID_TYP_OPIS_KART = -1;

	public static final int DEF_ID_TYPE_MAIL = -1;

	public static final String DEF_KOD_ZLOZONY_GRUPA_KONTRAH = "";

	/* Domyslna ilosc dni przez ktore przechowywane beda koszyki zakupow */
	public static final int DEF_ILOSC_DNI_CZYSC_KOSZYK_NAGL = 2;

	/*
	 * Domyslny katalog na zdjecia (uzywwany zdjecia sa przechowywane w plikach)
	 */
	public static final String DEF_LINK_DO_KATALOGU_ZE_ZDJECIAMI_KARTOTEK = "";

	/*
	 * Domyslny katalog na miniaturki zdjec
	 */
	public static final String DEF_LINK_DO_KATALOGU_ZE_ZDJECIAMI_KARTOTEK_MINI = "esklep_img_min";

	/*
	 * Domyslny katalog na midiumy zdjec
	 */
	public static final String DEF_LINK_DO_KATALOGU_ZE_ZDJECIAMI_KARTOTEK_MEDIUM = "esklep_img_med";

	/*
	 * Domyslny katalog na maximumy zdjec
	 */
	public static final String DEF_LINK_DO_KATALOGU_ZE_ZDJECIAMI_KARTOTEK_NORMAL = "esklep_img";

	/*
	 * ograniczanie stanow kartotek do maksymalnej wartosci np. WWW maksymalny
	 * stan = 0-nao, 1-tak
	 */
	public static final boolean DEF_OGRANICZANIE_STANOW_PO_MAX_WARTOSC_STAN = false;

	/*
	 * wartosc defaultowa maks stanu
	 */
	public static final BigDecimal DEF_MAX_WARTOSC_STAN = new BigDecimal(100);

	/*
	 * ukrywanie kartotek ze stanem ujemnym na wybranym magazynie
	 */
	public static final boolean DEF_UKRYWANIE_KARTOTEK_ZE_STANEM_UJEMNYM_NA_WYBRANYM_MAGAZYNIE = false;

	/* ukrywanie kartotek ze stanem ujemnym na wszystkich magazynjach */
	public static final boolean DEF_UKRYWANIE_KARTOTEK_ZE_STANEM_UJEMNYM_NA_WSZYSTKICH_MAGAZYNACH = false;

	/*
	 * ukrywanie kartotek nieaktywnych
	 */
	public static final boolean DEF_UKRYWANIE_KARTOTEK_NIEAKTYWNYCH = false;

	public static final String DEF_LOKALNY_ADRES_SERWERA = "";

	public static final boolean DEF_FILTROWAC_KARTOTEKI_PO_GRUPIE_KARTOTEKOWEJ = false;

	/**
	 * Null defaults mean no value is set. Readers of these parameters must handle null.
	 */
	public static final Integer DEF_FILTR_KARTOTEK_RODZ_GRUP_KART = null;

	public static final Integer DEF_FILTR_KARTOTEK_GRUPAKART = null;

	// konfiguracja wysylania zamowien na serwer produkcyjny
	public static final boolean DEF_PRZESYLAC_ZAMOWIENIA_Z_CENA_UZGODNIONA = true;

	/*
	 * Kwota minimalna ktora klient musi wydac, aby zakupy w sklepie bylo
	 * wolne od oplat za transport
	 */
	public static final BigDecimal DEF_KWOTA_MINIMALNA_WOLNA_OD_KOSZTOW_TRANSPORTU = null;

	// czy kwota minimalna podana jest jako netto
	public static final boolean DEF_KWOTA_MINIMALNA_PODANA_JAKO_NETTO = false;

	public static final String DEF_LOKALNY_ADRES_TOMCAT_MANAGERA = "http://localhost:8080/manager";

	public static final String DEF_KATALOG_TYMCZASOWY_AKTUALIZACJI = "temp";

	public static final UrzZew DEF_DOMYSLNE_URZ_ZEW = null;

	/**
	 * These default lists and the array are shared static objects. Anything added to them changes
	 * the default for every caller in the JVM.
	 */
	public static final List<RodzGrupKart> DEF_LISTA_RODZ_GRUP_KART = new ArrayList<RodzGrupKart>();

	public static final Integer[] DEF_LISTA_RODZ_GRUP_KONTRAH = new Integer[] {};

	public static final List<SposDostawy> DEF_LISTA_SPOS_DOSTAWY = new ArrayList<SposDostawy>();

	public static final List<SposPlatnosci> DEF_LISTA_SPOS_PLATNOSCI = new ArrayList<SposPlatnosci>();

	public static final List<UrzZew> DEF_LISTA_URZ_ZEW = new ArrayList<UrzZew>();

	public static final boolean DEF_REJESTROWAC_KONTRAHENTOW = false;

	// Konfiguracja promocji
	public static final boolean DEF_PROMOCJE_CZY_POKAZYWAC = false;

	public static final Integer DEF_PROMOCJE_RODZ_GRUP_KART = null;

	public static final Integer DEF_PROMOCJE_GRUPA_KART = null;

	// koniguracja uslug
	public static final boolean DEF_USLUGI_CZY_POKAZYWAC = false;

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_1 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_2 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_3 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_4 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_5 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_6 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_7 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_8 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_9 = "";

	public static final String DEF_KOSZTY_TRANSPORTU_PARAM_10 = "";

	public static final boolean DEF_FORMATUJ_OPISY_KARTOTEK_JAKO_HTML = false;

	public static final boolean DEF_IDENTYFIKACJA_OSOBY_SKLADAJACEJ_ZAMOWIENIE = false;

	public static final int DEF_ID_TYP_NAZWA_KART = -1;

	/**
	 * Domyślna wartość informacji o wyswietlaniu ilości stron w tabelach.
	 */
	public static final boolean DEF_OBLICZANIE_ILOSCI_STRON_W_TABELACH = true;

	public static final boolean DEF_SHOW_DATA_FOR_ANONYMOUS_USERS = true;
		
	/**
	 * Defaults to 0, APPEND_KGO_PRICE_NO.
	 */
	public static final int DEF_APPEND_KGO_PRICE = APPEND_KGO_PRICE_NO;
		
	/**
	 * Co system ma zrobic w przypadku gdy ilosc norm zakupowych podana do zakupu/sprzedazy nie pasuje do wybranych gabarytow.
	 */
	public static final int DEF_CONTROL_BOX_AMOUNT_TYPE = CONTROL_BOX_AMOUNT_TYPE_DO_NOTHING;
	
	
	// ------- koniec definicji domyslnych wartosci parametrow -----------------------
	private static final long serialVersionUID = -4054180721069789711L;

	/**
	 * Key of the entry, one of the parameter number constants above.
	 */
	private Integer numerParam;

	/**
	 * Every value, whether number, flag or list, is stored as its string form.
	 */
	private String wartosc;

	public SklKonfig() {

		super();
	}

	/**
	 * Converts any value with toString, for example BigDecimal 100 becomes "100" and Boolean.FALSE
	 * becomes "false". A null Object becomes "", not null.
	 */
	public SklKonfig(Integer numerParam, Object wartosc) {

		super();

		this.numerParam = numerParam;
		this.wartosc = wartosc != null ? wartosc.toString() : "";
	}

	/**
	 * A String argument, including a bare null literal, resolves to this overload, so here null is
	 * stored as null.
	 */
	public SklKonfig(Integer numerParam, String wartosc) {

		super();

		this.numerParam = numerParam;
		this.wartosc = wartosc;
	}

	/**
	 * @return the numerParam
	 */
	public Integer getNumerParam() {

		return numerParam;
	}

	/**
	 * @return the wartosc
	 */
	public String getWartosc() {

		return wartosc;
	}

	/**
	 * @param numerParam
	 *            the numerParam to set
	 */
	public void setNumerParam(Integer numerParam) {

		this.numerParam = numerParam;
	}

	/**
	 * @param wartosc
	 *            the wartosc to set
	 */
	public void setWartosc(String wartosc) {

		this.wartosc = wartosc;
	}

	@Override
	public String toString() {

		// For example parameter 16 with "false" prints as 16: "false".
		return numerParam + ": \"" + wartosc + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
