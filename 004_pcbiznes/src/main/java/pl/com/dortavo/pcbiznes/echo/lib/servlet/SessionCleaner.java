package pl.com.dortavo.pcbiznes.echo.lib.servlet;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Klasa sesyjna. SessionListener, który nie wykonuje żadnych działań.
 */
public class SessionCleaner implements HttpSessionListener {

	public SessionCleaner(){
		super();
	}
	/**
	 * Both callbacks are empty, so registering this listener changes no session behaviour.
	 */
	public void sessionCreated(HttpSessionEvent se) {
	}

	public void sessionDestroyed(HttpSessionEvent se) {
	}
}
