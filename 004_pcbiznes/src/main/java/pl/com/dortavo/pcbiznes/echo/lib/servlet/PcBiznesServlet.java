/*
 * Sets up the shop's web servlet: init runs the parent setup, then registers the Hibernate session
 * factory under CONNECTION_NAME, then adds OsobaKontrahStrService.INSTANCE to the service
 * registry, and newApplicationInstance supplies the Echo application.
 */
package pl.com.dortavo.pcbiznes.echo.lib.servlet;

import javax.servlet.ServletException;

import nextapp.echo.app.ApplicationInstance;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;

import pl.com.dortavo.echo.lib.StrEchoServlet;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.PcBiznesApplication;
import pl.com.dortavo.pcbiznes.echo.lib.service.OsobaKontrahStrService;

/**
 * Servlet sklepu: rejestruje fabryke sesji Hibernate (hibernate.cfg.xml, adres bazy mozna
 * zmienic wlasciwoscia systemowa firebird.url) i serwis aktywacji kont.
 */
public class PcBiznesServlet extends StrEchoServlet {

	private static final long serialVersionUID = -1450245862000245148L;

	public static final String CONNECTION_NAME = "pcbiznes";

	/**
	 * Rejestruje fabryke sesji dla polaczenia {@link #CONNECTION_NAME} jako domyslnego.
	 */
	public static void registerSessionFactory() throws DAOException {
		// Loads hibernate.cfg.xml from the classpath root; a firebird.url that is null, empty or
		// only whitespace is ignored, so the URL from the file stays, and a set value is trimmed
		// before use.
		Configuration configuration = new Configuration().configure("/hibernate.cfg.xml");
		String url = System.getProperty("firebird.url");
		if (url != null && !"".equals(url.trim())) {
			configuration.setProperty(Environment.URL, url.trim());
		}
		HibernateSessionProvider.registerSessionFactory(CONNECTION_NAME, configuration, true);
	}

	@Override
	public void init() throws ServletException {
		super.init();
		try {
			registerSessionFactory();
		} catch (DAOException e) {
			// A registration failure is rethrown with the same message and cause, so servlet
			// startup fails and the service below is never added.
			throw new ServletException(e.getMessage(), e);
		}
		getStrServiceRegistry().add(OsobaKontrahStrService.INSTANCE);
	}

	@Override
	public ApplicationInstance newApplicationInstance() {
		// Echo calls this for each new user session, so every session gets its own application
		// instance.
		return new PcBiznesApplication();
	}
}
