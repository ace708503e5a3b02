package pl.com.dortavo.echo.lib.util;

import javax.servlet.http.HttpSession;

import nextapp.echo.webcontainer.Connection;
import nextapp.echo.webcontainer.WebContainerServlet;

/**
 *	Dostep do aktualnej sesji uzytkownika
 *
 */
public class ClientSession {

	/**
	 *	Zwraca aktualna sesje uzytkownia
	 *
	 * @return Biezaca sesja uzytkownika
	 */
	public static HttpSession getCurrent() {
		Connection connection = WebContainerServlet.getActiveConnection();
		HttpSession result = null;
		if (connection != null) {
			// getSession() creates a session when none exists. Outside an active Echo connection
			// the result is null.
			result = connection.getRequest().getSession();
		}

		return result;
	}

	private ClientSession() {
	}
}
