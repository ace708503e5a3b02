/*
 * Integration test of the activation link. The servlet gets a request for the activOsKtr service
 * with the encoded person id as uid. It marks the account active, shows a confirmation page and
 * mails the person. Requests missing uid, or with activate and uid values it cannot read, get an
 * error page instead.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.pcbiznes.echo.lib.servlet.PcBiznesServlet;

/** Odnosnik aktywacji z maila dla pracownika (servlet -> OsobaKontrahStrService). */
public class ActivationTest extends TestSupport {

	@Test
	public void activationLinkActivatesAndMails() throws Exception {
		String nip = newNip();
		String login = "a" + nip;
		int id = createOsoba(createKontrah(nip, "Aktywacja"), login, null, login + "@example.com", 0);
		PcBiznesServlet servlet = servlet();

		// uid carries the id in the encoded form that SimpleCoder.encode gives.
		String page = get(servlet, "strServiceId", "activOsKtr", "activate", "1", "uid", SimpleCoder.encode("" + id));
		assertTrue(page, page.contains("Konto użytkownika " + login + " zostało aktywowane."));
		assertEquals(1, ((Number) value("SELECT AKTYWNY FROM OSOBAKONTRAH WHERE ID_OSOBAKONTRAH = ?", id)).intValue());
		MimeMessage[] mails = mails(1);
		assertEquals(login + "@example.com", mails[0].getAllRecipients()[0].toString());
		assertTrue(body(mails[0]), body(mails[0]).contains("Twoje konto zostało aktywowane"));

		assertTrue(get(servlet, "strServiceId", "activOsKtr", "activate", "1").contains("Nieprawidłowe parametry"));
		assertTrue(get(servlet, "strServiceId", "activOsKtr", "activate", "x", "uid", "y").contains(
				"Nieprawidłowe parametry"));
	}
}
