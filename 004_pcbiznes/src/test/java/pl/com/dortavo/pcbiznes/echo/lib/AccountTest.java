/*
 * Integration tests that drive the application windows through TestSupport helpers and then check
 * the database. One follows registration with a NIP that already has an account into login and the
 * user data window. The other changes a password through ChangePasswordWindow and checks the
 * stored value and the mail sent.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.ChangePasswordWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.RegisterOsobaKontrahWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.UserDataWindow;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OsobaKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/** Zmiana danych osoby (sciezka "konto istnieje" rejestracji); zmiana hasla z e-mailem. */
public class AccountTest extends TestSupport {

	@Test
	public void existingAccountEditsUserData() throws Exception {
		String nip = newNip();
		String login = "u" + nip;
		int id = createOsoba(createKontrah(nip, "Dane"), login, SimpleCoder.encode("STARE"), login + "@example.com", 1);

		click(window(LoginWindow.class), "register");
		// The NIP belongs to the counterparty just created, so saving leads to a question;
		// answering tak opens the login window.
		fill(window(RegisterOsobaKontrahWindow.class), "x" + login, "h", "h", "Jan", "Nowak", "x@example.com", nip);
		click(window(RegisterOsobaKontrahWindow.class), "zapisz");
		click(app.getDefaultWindow().getContent(), "tak");
		LoginWindow login2 = window(LoginWindow.class);
		// The password was stored as encoded STARE and is typed as Stare, so login succeeds
		// despite the different case.
		fill(login2, login, "Stare");
		click(login2, "zaloguj");

		UserDataWindow userData = window(UserDataWindow.class);
		fill(userData, login, "Janusz", "Nowakowski", "janusz" + nip + "@example.com");
		click(userData, "zapisz");
		// An accepted save closes the user data window.
		assertNull(window(UserDataWindow.class));
		assertEquals("Janusz Nowakowski", value("SELECT IMIE || ' ' || NAZWISKO FROM OSOBAKONTRAH WHERE ID_OSOBAKONTRAH = ?", id));
		assertEquals("janusz" + nip + "@example.com",
				value("SELECT EMAIL FROM EMAILOSOBAKTR WHERE ID_OSOBAKONTRAH = ?", id));
	}

	@Test
	public void passwordChangedOnceAndMailed() throws Exception {
		String nip = newNip();
		String login = "c" + nip;
		int id = createOsoba(createKontrah(nip, "Haslo"), login, SimpleCoder.encode("STARE"), login + "@example.com", 1);
		OsobaKontrahDAO dao = new OsobaKontrahDAO();
		OsobaKontrah osoba = dao.get(id);
		dao.closeSession();

		ChangePasswordWindow window = new ChangePasswordWindow();
		window.setOsobaKontrah(osoba);
		window.open();
		fill(window, "zle", "nowe1", "nowe1");
		click(window, "zapisz");
		assertTrue(message().contains("nieprawidłową"));

		// The old password is accepted in lower case. The new one is stored upper-cased as NOWE1
		// but appears lower-cased as nowe1 in the mail body.
		fill(window, "stare", "nowe1", "nowe1");
		click(window, "zapisz");
		click(app.getDefaultWindow().getContent(), "tak");
		assertTrue(message().contains(login + "@example.com"));
		assertEquals("NOWE1", SimpleCoder.decode((String) value(
				"SELECT LOG_ZEW_HASLO FROM OSOBAKONTRAH WHERE ID_OSOBAKONTRAH = ?", id)));

		MimeMessage[] mails = mails(1);
		assertEquals(1, mails.length);
		assertTrue(body(mails[0]), body(mails[0]).contains("Zmiana hasła") && body(mails[0]).contains("nowe1"));
	}
}
