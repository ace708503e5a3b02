/*
 * Returns the active Echo application's locale, or the JVM default when no instance is active or
 * it reports no locale.
 */
package pl.com.dortavo.echo.lib.util;

import java.util.Locale;

import nextapp.echo.app.ApplicationInstance;

public class ClientLocale {

	public static Locale getCurrent() {
		ApplicationInstance activeApplicationInstance = ApplicationInstance.getActive();
		Locale result = null;
		if (activeApplicationInstance != null) {
			result = activeApplicationInstance.getLocale();
		}
		if (result == null) {
			result = Locale.getDefault();
		}
		return result;
	}

	private ClientLocale() {
	}
}
