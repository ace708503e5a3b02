/*
 * Checks the login path of UsersManager and LoginWindow. The first test gives a UsersManager a
 * fresh DefaultConfigBean and expects the no-licence MessageException. The second test relies on
 * the application that TestSupport activates before each test. It inserts three persons into one
 * branch and drives LoginWindow through four rejected attempts and one accepted attempt. After
 * each attempt it reads and closes the resulting message window.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.beans.DefaultConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.users.UsersManager;

/** Logowanie; bez licencji "noLicense", kroki za licencja z konfiguracja testu. */
public class LoginTest extends TestSupport {

	@Test
	public void withoutLicenceLoginEndsInNoLicense() throws Exception {
		// The anonymous subclass swaps the configuration source for a new DefaultConfigBean, so
		// loginUser runs against that bean rather than the test configuration.
		UsersManager manager = new UsersManager() {
			private static final long serialVersionUID = 1L;

			@Override
			protected ConfigBean getConfigBean() {
				return new DefaultConfigBean();
			}
		};
		// Returning from the catch is the only passing path; if loginUser returns normally, the
		// AssertionError below fails the test.
		try {
			manager.loginUser("nobody", "x", "127.0.0.1");
		} catch (MessageException e) {
			assertEquals("Brak ważnej licencji sklepu internetowego. Skontaktuj się z administratorem.", e.getMessage());
			return;
		}
		throw new AssertionError("login passed without licence");
	}

	@Test
	public void loginBehindLicence() throws Exception {
		// This NIP only makes the login unique; it still lands in nips, where cleanup matches no
		// contractor for it.
		String login = "log" + newNip();
		int idOddzial = createKontrah(newNip(), "Login");
		// The three persons are active with a password, inactive with the same password, and
		// active with a null password.
		createOsoba(idOddzial, login, SimpleCoder.encode("TAJNE"), login + "@example.com", 1);
		createOsoba(idOddzial, login + "x", SimpleCoder.encode("TAJNE"), login + "x@example.com", 0);
		createOsoba(idOddzial, login + "n", null, login + "n@example.com", 1);
		LoginWindow window = window(LoginWindow.class);

		// Input is lowercase "tajne" while the stored password encodes "TAJNE"; the last step
		// expects this lowercase input to be accepted.
		fill(window, "unknown" + login, "tajne");
		click(window, "zaloguj");
		assertTrue(message().contains("Nieprawidłowy login lub hasło."));

		fill(window, login, "zle");
		click(window, "zaloguj");
		assertTrue(message().contains("Nieprawidłowy login lub hasło."));

		// konto bez zapisanego hasla nie przyjmuje dowolnego hasla
		fill(window, login + "n", "tajne");
		click(window, "zaloguj");
		assertTrue(message().contains("Nieprawidłowy login lub hasło."));

		fill(window, login + "x", "tajne");
		click(window, "zaloguj");
		assertTrue(message().contains("Konto jest nieaktywne"));

		fill(window, login, "tajne");
		click(window, "zaloguj");
		assertTrue(message().contains("Zalogowano jako " + login));
		// A successful login is expected to close the login window, so no LoginWindow remains in
		// the default window.
		assertNull(window(LoginWindow.class));
	}
}
