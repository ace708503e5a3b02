/*
 * Builds HTML mail bodies. Each create method gathers named values in a LinkedHashMap, escapes the
 * data fields, and passes them with a template path to fill. fill reads the template as UTF-8 from
 * the class path and replaces every ${key} with its value. Header, info, text and footer go in
 * unescaped, so they may carry markup. The static block binds the Res messages once at class load,
 * before any method needs them for a MessageException.
 */
package pl.com.dortavo.pcbiznes.echo.lib.mail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Tworzy tresci wiadomosci e-mail z szablonow HTML (/resource/html/*.html).
 * Znaczniki ${nazwa} w szablonie zastepowane sa podanymi wartosciami.
 */
public class MailFactory implements Serializable {

	private static final long serialVersionUID = -6360416227047370364L;

	/**
	 * Title and MessageFormat patterns for template errors. templateNotFound takes the path as
	 * {0}; templateReadFailed takes the path and the IO message.
	 */
	@ResourceContainer
	private static class Res {
		private static String informationTitle;
		private static String templateNotFound;
		private static String templateReadFailed;
	}

	static {
		ResourceManager.bind(MailFactory.class);
	}

	/**
	 * Tresc powiadomienia firmy o rejestracji nowego kontrahenta.
	 */
	public String createNewKontrahBody(KontrahForRegister k, DaneKontrahForRegister d, String nazwaKraju, String header,
			String info, String companyName, String wwwAdress, String path) throws MessageException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("header", header);
		values.put("info", info);
		values.put("nazwa", escape(d.getNazwaDl()));
		values.put("nip", escape(d.getNip()));
		values.put("ulica", escape(d.getUlicaDomLokal()));
		values.put("kodPoczta", escape(d.getKodPoczta()));
		values.put("miejscowosc", escape(d.getMiejscowosc()));
		values.put("kraj", escape(nazwaKraju));
		values.put("telefon", escape(k.getTelefon()));
		values.put("fax", escape(k.getFax()));
		values.put("companyName", escape(companyName));
		values.put("www", escape(wwwAdress));
		return fill(path, values);
	}

	/**
	 * Tresc powiadomienia o rejestracji (lub aktywacji) osoby kontaktowej.
	 */
	public String createNewOsobaKontrahBody(OsobaKontrah oz, String header, String text, String companyName,
			String wwwAdress, String path) throws MessageException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("header", header);
		values.put("text", text);
		values.put("imie", escape(oz.getImie()));
		values.put("nazwisko", escape(oz.getNazwisko()));
		values.put("login", escape(oz.getLogZewLogin()));
		values.put("email", escape(oz.getEmailOsobaKtr() != null ? oz.getEmailOsobaKtr().getEmail() : null));
		// The company and its current data are looked up null-safely, so a person with no branch
		// or company still gets a body, with empty firma and nip.
		Kontrah k = oz.getOddzialKontrah() != null ? oz.getOddzialKontrah().getKontrah() : null;
		DaneKontrah dk = k != null ? k.getAktualneDane() : null;
		values.put("firma", escape(k != null ? k.getNazwa() : null));
		values.put("nip", escape(dk != null ? dk.getNip() : null));
		values.put("companyName", escape(companyName));
		values.put("www", escape(wwwAdress));
		return fill(path, values);
	}

	/**
	 * Tresc wiadomosci z loginem i haslem osoby kontaktowej (zmiana, przypomnienie).
	 */
	public String createOsobaKontrahPassBody(OsobaKontrah k, String actionName, String footer, String companyName,
			String wwwAdress, String path) throws MessageException {
		// The stored password is decoded and then lowercased for the mail, so a stored value
		// decoding to NOWE1 appears as nowe1. A null stored password gives an empty value.
		String pass = k.getLogZewHaslo() != null ? SimpleCoder.decode(k.getLogZewHaslo()) : null;
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("header", actionName);
		values.put("imie", escape(k.getImie()));
		values.put("nazwisko", escape(k.getNazwisko()));
		values.put("login", escape(k.getLogZewLogin()));
		values.put("haslo", escape(pass != null ? pass.toLowerCase() : null));
		values.put("footer", footer);
		values.put("companyName", escape(companyName));
		values.put("www", escape(wwwAdress));
		return fill(path, values);
	}

	/**
	 * Null becomes an empty string. The ampersand is replaced first so the entities added
	 * afterwards are not escaped again; for example a<b&c becomes a&lt;b&amp;c.
	 */
	private String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Replaces all occurrences of each placeholder in map order; placeholders with no entry stay
	 * in the text as they are. Example: template <td>${nip}</td> with nip 1&2 yields
	 * <td>1&amp;2</td>.
	 */
	private String fill(String path, Map<String, String> values) throws MessageException {
		String result = readTemplate(path);
		for (Map.Entry<String, String> e : values.entrySet()) {
			result = result.replace("${" + e.getKey() + "}", e.getValue() != null ? e.getValue() : "");
		}
		return result;
	}

	private String readTemplate(String path) throws MessageException {
		// Class.getResourceAsStream resolves a path starting with / from the class path root,
		// otherwise relative to this class's package. A missing template becomes a
		// MessageException rather than a null body.
		InputStream in = MailFactory.class.getResourceAsStream(path);
		if (in == null) {
			throw new MessageException(Res.informationTitle, MessageFormat.format(Res.templateNotFound, path));
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MessageException(Res.informationTitle, MessageFormat.format(Res.templateReadFailed, path,
					e.getMessage()));
		} finally {
			// Closing happens on every path. A failure to close is ignored so it cannot replace
			// the result or the earlier exception.
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
