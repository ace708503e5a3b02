package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zdarzenie w związku z przyciskiem logowania
 */
public class LoginEvent extends EventObject {

	private static final long serialVersionUID = 8689030018135792396L;

	private final String login;

	private final String passwd;

	/**
	 * These fields are serialized with the event, while EventObject keeps its source transient, so
	 * a deserialized event keeps login and password but loses the source.
	 */
	private final boolean savePasswd;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 * @param login
	 *            - wpisana nazwa użytkownika
	 * @param passwd
	 *            - wpisane hasło
	 * @param savePasswd
	 *            - czy zapamiętać hasło
	 */
	public LoginEvent(Object source, String login, String passwd, boolean savePasswd) {
		// No trimming or null check is done here. Empty input reaches listeners as entered.
		super(source);
		this.login = login;
		this.passwd = passwd;
		this.savePasswd = savePasswd;
	}

	/**
	 * Zwraca nazwę użytkownika z kontrolki StrLogin
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Zwraca hasło z kontrolki StrLogin
	 */
	public String getPasswd() {
		return passwd;
	}

	/**
	 * Zwraca informację czy zapamiętać hasło z kontrolki StrLogin
	 */
	public boolean isSavePasswd() {
		return savePasswd;
	}

}
