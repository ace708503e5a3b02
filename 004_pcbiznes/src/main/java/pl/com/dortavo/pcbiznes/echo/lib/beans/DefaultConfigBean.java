/*
 * Shop settings are read lazily from the database and cached per instance. On first use, getString
 * loads every settings row into a number-to-text map; later calls answer from it, falling back to
 * a default. getInteger and the flag and list getters parse that text. Company data is loaded once
 * and kept. The licence and database version checks open their own DAO on each call and always
 * close its session. clean drops both caches, so the next call reloads them.
 */
package pl.com.dortavo.pcbiznes.echo.lib.beans;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.util.FunctionsManager;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.DaneFirmyDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.LicLicencjaDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.SklKonfigDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.WersjaDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneFirmy;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKonfig;

/**
 * Konfiguracja sklepu czytana z bazy: ustawienia z SKL_KONFIG, dane firmy z DANEFIRMY,
 * wersja bazy z WERSJA, licencja z LIC_LICENCJA. Wskazana w pliku configbean.properties.
 */
public class DefaultConfigBean implements ConfigBean {

	private static final long serialVersionUID = 6046512493562574181L;

	private static final Logger log = Logger.getLogger(DefaultConfigBean.class);

	/** Wymagana wersja bazy danych PC-Biznes. */
	private static final Integer REQUIRED_DB_VERSION = 1;

	/** Identyfikator programu (sklep) w LIC_LICENCJA. */
	private static final Integer ID_LIC_PROGRAM = 1;

	/** Wlasciwosc systemowa z numerem licencji. */
	private static final String LICENCE_NUMBER_PROPERTY = "pcbiznes.licence";

	/**
	 * Message patterns bound at class load; {0} receives the error text or licence number, except
	 * noLicenceNumber, which is logged as it stands.
	 */
	@ResourceContainer
	private static class Res {
		private static String readingSettingsFailed;
		private static String readingCompanyDataFailed;
		private static String checkingVersionFailed;
		private static String noLicenceNumber;
		private static String licenceNotFound;
		private static String checkingLicenceFailed;
	}

	static {
		ResourceManager.bind(DefaultConfigBean.class);
	}

	/**
	 * Transient, so after deserialization both caches start empty and are reloaded on demand.
	 */
	private transient Map<Integer, String> settings;

	private transient DaneFirmy daneFirmy;

	public boolean continueProcess() {
		// The licence number comes from a JVM system property, not from the database.
		String nr = System.getProperty(LICENCE_NUMBER_PROPERTY);
		if (nr == null || "".equals(nr.trim())) {
			log.warn(Res.noLicenceNumber);
			return false;
		}
		LicLicencjaDAO dao = new LicLicencjaDAO();
		try {
			// A number with no licence row for this program counts as having no licence.
			if (dao.get(Integer.valueOf(nr.trim()), ID_LIC_PROGRAM, null) == null) {
				log.warn(MessageFormat.format(Res.licenceNotFound, nr));
				return false;
			}
			return true;
		} catch (NumberFormatException e) {
			log.warn(MessageFormat.format(Res.licenceNotFound, nr));
			return false;
		} catch (DAOException e) {
			log.error(MessageFormat.format(Res.checkingLicenceFailed, e.getMessage()), e);
			return false;
		} finally {
			// The session is closed on every path, including the early returns.
			dao.closeSession();
		}
	}

	public Integer getRequiredDbVersion() {
		return REQUIRED_DB_VERSION;
	}

	public String getBackgroundImagePath() {
		return getString(SklKonfig.SCIEZKA_DO_LOGO_TLO, SklKonfig.DEF_SCIEZKA_DO_LOGO_TLO);
	}

	public Integer[] getIdRodzGrupKtr() {
		String value = getString(SklKonfig.LISTA_RODZ_GRUP_KONTRAH, null);
		// A blank setting falls back to the default list; otherwise the trimmed text is split on
		// commas.
		if (value == null || "".equals(value.trim())) {
			return SklKonfig.DEF_LISTA_RODZ_GRUP_KONTRAH;
		}
		return FunctionsManager.splitStringToIntegerArray(value.trim(), ",");
	}

	public String getKodZlozonyGrupaKtr() {
		return getString(SklKonfig.KOD_ZLOZONY_GRUPA_KONTRAH, SklKonfig.DEF_KOD_ZLOZONY_GRUPA_KONTRAH);
	}

	/**
	 * Synchronized together with clean, so a lazy load and a reset cannot interleave.
	 */
	public synchronized DaneFirmy getDaneFirmy() {
		if (daneFirmy == null) {
			DaneFirmyDAO dao = new DaneFirmyDAO();
			try {
				List<DaneFirmy> list = dao.getList();
				// When there are no rows, an empty object is cached just like a real row.
				daneFirmy = (list != null && list.size() > 0) ? list.get(0) : new DaneFirmy();
			} catch (DAOException e) {
				log.error(MessageFormat.format(Res.readingCompanyDataFailed, e.getMessage()), e);
				// On error a fresh empty object is returned without caching, so the next call
				// tries the database again.
				return new DaneFirmy();
			} finally {
				dao.closeSession();
			}
		}
		return daneFirmy;
	}

	public Integer getIdTypEmail() {
		return getInteger(SklKonfig.ID_TYPE_MAIL, SklKonfig.DEF_ID_TYPE_MAIL);
	}

	public String getLokalnyAdresSerwera() {
		return getString(SklKonfig.LOKALNY_ADRES_SERWERA, SklKonfig.DEF_LOKALNY_ADRES_SERWERA);
	}

	public String getMailFrom() {
		return getString(SklKonfig.MAIL_FROM, SklKonfig.DEF_MAIL_FROM);
	}

	public String getMailHost() {
		return getString(SklKonfig.MAIL_HOST, SklKonfig.DEF_MAIL_HOST);
	}

	public String getMailPassword() {
		return getString(SklKonfig.MAIL_PASS, SklKonfig.DEF_MAIL_PASS);
	}

	/** Brak osobnego ustawienia: tresc domyslna z zasobow DefaultMailManager. */
	public String getMailRegisterKontrahForCompanyMessage() {
		return null;
	}

	public String getMailSmtpConnectionTimeout() {
		return getString(SklKonfig.MAIL_CONNECTIONTIMEOUT, SklKonfig.DEF_SMTP_CONNECTION_TIMEOUT);
	}

	public Integer getMailSmtpPort() {
		// No default port: the result is null when the setting is unset or not a number.
		return getInteger(SklKonfig.MAIL_SMTP_PORT, null);
	}

	public String getMailSmtpTimeout() {
		return getString(SklKonfig.MAIL_TIMEOUT, SklKonfig.DEF_SMTP_TIMEOUT);
	}

	/** Brak osobnego ustawienia: podpis to nazwa firmy (DefaultMailManager). */
	public String getMailThanksSignature() {
		return null;
	}

	public String getMailTitlePrefixForUsers() {
		return getString(SklKonfig.MAIL_TITLE_PREFIX_FOR_USERS, "");
	}

	public String getMailUserName() {
		return getString(SklKonfig.MAIL_USER, SklKonfig.DEF_MAIL_USER);
	}

	public String getTytulStronyWWW() {
		return getString(SklKonfig.TYTUL_STRONY_WWW, "");
	}

	/**
	 * Compares the given version with the database; a DAO error counts as a wrong version.
	 */
	public boolean isCorrectVersionOfPcBiznes(Integer version) {
		WersjaDAO dao = new WersjaDAO();
		try {
			return dao.isCorrectVersionOfPcBiznes(version);
		} catch (DAOException e) {
			log.error(MessageFormat.format(Res.checkingVersionFailed, e.getMessage()), e);
			return false;
		} finally {
			dao.closeSession();
		}
	}

	public boolean isRegisterNewKontrah() {
		String value = getString(SklKonfig.REJESTROWANIE_KONTRAHENTOW, null);
		if (value == null || "".equals(value.trim())) {
			return SklKonfig.DEF_REJESTROWAC_KONTRAHENTOW;
		}
		// Only "1" or "true" in any case enable registration; any other non-blank text, for
		// example "yes", disables it.
		return "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim());
	}

	/** Rejestracja osob kontaktowych jest zawsze dostepna. */
	public boolean isRegisterNewOsobaKontrah() {
		return true;
	}

	public synchronized void clean() {
		// Both caches are dropped together, so the next getter reloads from the database.
		settings = null;
		daneFirmy = null;
	}

	/**
	 * Blank or non-numeric text yields the default: " 25 " gives 25, and "x" gives defaultValue.
	 */
	private Integer getInteger(int numerParam, Integer defaultValue) {
		String value = getString(numerParam, null);
		if (value == null || "".equals(value.trim())) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Synchronized, so one thread loads the map while others wait and then read the same map.
	 */
	private synchronized String getString(int numerParam, String defaultValue) {
		if (settings == null) {
			Map<Integer, String> map = new HashMap<Integer, String>();
			SklKonfigDAO dao = new SklKonfigDAO();
			try {
				// When a parameter number appears twice, the value of the last row read wins.
				for (SklKonfig k : dao.getList()) {
					map.put(k.getNumerParam(), k.getWartosc());
				}
			} catch (DAOException e) {
				log.error(MessageFormat.format(Res.readingSettingsFailed, e.getMessage()), e);
				// On error, settings stays null, so every later call retries the load; this call
				// answers with the default.
				return defaultValue;
			} finally {
				dao.closeSession();
			}
			// The map is published only after a complete, successful read.
			settings = map;
		}
		String value = settings.get(numerParam);
		// A null stored value is treated the same as a missing key.
		return value != null ? value : defaultValue;
	}
}
