/*
 * The application opens a non-closable login window inside the main window and routes its login
 * event to login. login takes the client's remote address from the active connection and asks the
 * user manager to authenticate. On success it closes the login window and shows a greeting built
 * from the contact's login name. Data errors are logged and shown, while message errors are only
 * shown.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import java.text.MessageFormat;

import nextapp.echo.app.Window;
import nextapp.echo.webcontainer.WebContainerServlet;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.event.LoginEvent;
import pl.com.dortavo.echo.lib.event.LoginListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.users.UsersManager;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Aplikacja sklepu: po starcie otwiera okno logowania.
 */
public class PcBiznesApplication extends BaseApplication {

	private static final long serialVersionUID = 3917457785329318271L;

	private static final Logger log = Logger.getLogger(PcBiznesApplication.class);

	@ResourceContainer
	private static class Res {
		/**
		 * Filled by the static bind below from this class's message file; a MessageFormat pattern
		 * whose {0} receives the login.
		 */
		private static String loggedIn;
	}

	static {
		// Runs once at class load, so Res.loggedIn is set before any login can happen.
		ResourceManager.bind(PcBiznesApplication.class);
	}

	private LoginWindow loginWindow;

	@Override
	public Window init() {
		Window window = super.init();
		loginWindow = new LoginWindow();
		// Not closable, so the login window stays until a successful login closes it.
		loginWindow.setClosable(false);
		loginWindow.addLoginListener(new LoginListener() {

			private static final long serialVersionUID = 1L;

			public void loginPerformed(LoginEvent event) {
				login(event.getLogin(), event.getPasswd());
			}
		});
		window.getContent().add(loginWindow);
		return window;
	}

	/**
	 * Logowanie osoby kontaktowej; wynik pokazywany w oknie komunikatu.
	 */
	protected void login(String login, String password) {
		// Outside an active request the address is null and is passed on as null.
		String remoteAddress = WebContainerServlet.getActiveConnection() != null ? WebContainerServlet
				.getActiveConnection().getRequest().getRemoteAddr() : null;
		try {
			OsobaKontrah osobaKontrah = new UsersManager().loginUser(login, password, remoteAddress);
			// A null result leaves the login window open and shows no message.
			if (osobaKontrah != null) {
				loginWindow.close();
				new MessageWindow(MessageFormat.format(Res.loggedIn, osobaKontrah.getLogZewLogin())).open();
			}
		} catch (DAOException e) {
			// Data errors are logged with their stack trace as well as shown; a MessageException
			// below is only shown.
			log.error(e.getMessage(), e);
			new MessageWindow(e.getTitle(), e.getMessage()).open();
		} catch (MessageException e) {
			new MessageWindow(e.getTitle(), e.getMessage()).open();
		}
	}
}
