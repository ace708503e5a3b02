/*
 * Drives registration from the login window's "register" button and checks the results with plain
 * JDBC queries and GreenMail. When the NIP already belongs to a contractor, the test expects a
 * person saved with AKTYWNY 0, a decodable password and a linked e-mail row. It also expects two
 * mails, one to the person and one to the operator. When the NIP is unknown, a "tak" answer leads
 * to RegisterKontrahWindow, and saving it creates DANEKONTRAH and KONTRAH rows and sends a single
 * operator mail.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.RegisterKontrahWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.RegisterOsobaKontrahWindow;

/** Rejestracja osoby firmy o znanym NIP; rejestracja nowej firmy, gdy NIP nieznany. */
public class RegistrationTest extends TestSupport {

	@Test
	public void personOfKnownContractorIsRegisteredInactiveAndMailed() throws Exception {
		String nip = newNip();
		createKontrah(nip, "Rejestr");
		String login = "r" + nip;
		click(window(LoginWindow.class), "register");
		RegisterOsobaKontrahWindow window = window(RegisterOsobaKontrahWindow.class);

		// Values go into the window's text fields in component-tree order: login, password,
		// confirmation, first name, surname, e-mail, NIP. Different confirmation values must be
		// rejected before anything is saved.
		fill(window, login, "haslo1", "haslo2", "Anna", "Kowalska", login + "@example.com", nip);
		click(window, "zapisz");
		assertTrue(message().contains("Hasło i potwierdzenie hasła są różne."));

		fill(window, login, "haslo1", "haslo1", "Anna", "Kowalska", login + "@example.com", nip);
		click(window, "zapisz");
		String done = message();
		assertTrue(done, done.contains("Rejestracja zakończona."));
		assertEquals(0, ((Number) value("SELECT AKTYWNY FROM OSOBAKONTRAH WHERE UPPER(LOG_ZEW_LOGIN) = UPPER(?)", login)).intValue());
		// "haslo1" was typed, yet the stored value is expected to decode to "HASLO1", so
		// registration stores the password in upper case.
		assertEquals("HASLO1", SimpleCoder.decode(
				(String) value("SELECT LOG_ZEW_HASLO FROM OSOBAKONTRAH WHERE UPPER(LOG_ZEW_LOGIN) = UPPER(?)", login)));
		assertEquals(login + "@example.com", value("SELECT e.EMAIL FROM EMAILOSOBAKTR e JOIN OSOBAKONTRAH o "
				+ "ON o.ID_EMAILOSOBAKTR = e.ID_EMAILOSOBAKTR WHERE UPPER(o.LOG_ZEW_LOGIN) = UPPER(?)", login));

		// The order of received messages is not relied on; each mail is matched by its first
		// recipient.
		MimeMessage[] mails = mails(2);
		assertEquals(2, mails.length);
		String toUser = null, toOperator = null;
		for (MimeMessage m : mails) {
			String to = m.getAllRecipients()[0].toString();
			if (to.equals(login + "@example.com")) {
				toUser = body(m);
			} else if (to.equals("esklep@example.com")) {
				toOperator = body(m);
			}
		}
		assertTrue(toUser, toUser.toLowerCase().contains(login) && toUser.contains("Dziękujemy za rejestrację"));
		// The operator mail must carry both an activating link with a uid and a link with
		// activate=0.
		assertTrue(toOperator, toOperator.contains("strServiceId=activOsKtr&activate=1&uid=")
				&& toOperator.contains("activate=0"));
	}

	@Test
	public void unknownNipRegistersNewContractor() throws Exception {
		String nip = newNip();
		click(window(LoginWindow.class), "register");
		RegisterOsobaKontrahWindow window = window(RegisterOsobaKontrahWindow.class);
		fill(window, "n" + nip, "h", "h", "Piotr", "Zieliński", "n" + nip + "@example.com", nip);
		click(window, "zapisz");
		// The question about the unknown NIP is answered by searching the whole default window for
		// the button whose command is "tak".
		click(app.getDefaultWindow().getContent(), "tak");

		RegisterKontrahWindow kontrahWindow = window(RegisterKontrahWindow.class);
		// Ten values fill RegisterKontrahWindow's text fields in tree order, with the NIP second
		// and two fields left empty.
		fill(kontrahWindow, "Nowa Firma", nip, "123456789", "", "Gdańsk", "Morska", "80-001", "Gdańsk", "5", "");
		click(kontrahWindow, "zapisz");
		assertTrue(message().contains("Firma"));
		assertEquals("Nowa Firma", value("SELECT NAZWADL FROM DANEKONTRAH WHERE NIPW = ?", nip));
		// The new contractor's short name is expected to be its NIP.
		assertEquals(nip, value("SELECT k.NAZWASKR FROM KONTRAH k JOIN DANEKONTRAH d ON d.ID_KONTRAH = k.ID_KONTRAH "
				+ "WHERE d.NIPW = ?", nip));

		MimeMessage[] mails = mails(1);
		assertEquals("esklep@example.com", mails[0].getAllRecipients()[0].toString());
		assertTrue(body(mails[0]), body(mails[0]).contains("Nowa Firma") && body(mails[0]).contains("Morska"));
	}
}
