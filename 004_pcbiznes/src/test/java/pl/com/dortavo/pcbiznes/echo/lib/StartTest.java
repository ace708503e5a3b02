/*
 * Checks the application right after TestSupport initialises it: a single non-closable login
 * window with "Login" and "Hasło" labels and an icon. It also checks that a servlet, initialised
 * through mocks, answers a plain GET with an HTML page.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.com.dortavo.echo.lib.StrEchoServlet;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.service.OsobaKontrahStrService;

/** Aplikacja otwiera okno logowania, servlet odpowiada na GET strona Echo3. */
public class StartTest extends TestSupport {

	@Test
	public void applicationOpensLoginWindowAndServletAnswersGet() throws Exception {
		LoginWindow login = window(LoginWindow.class);
		assertNotNull(login);
		assertFalse("the only window of the start cannot be closed", login.isClosable());
		assertTrue(texts(), texts().contains("Login") && texts().contains("Hasło"));
		assertNotNull(login.getIcon());

		String page = get(servlet());
		// Creating and initialising the servlet is expected to register
		// OsobaKontrahStrService.INSTANCE under its ID in StrEchoServlet's registry.
		assertSame(OsobaKontrahStrService.INSTANCE, StrEchoServlet.getStrServiceRegistry().get(OsobaKontrahStrService.ID));
		assertTrue(page, page.contains("<html") && page.contains("Echo"));
	}
}
