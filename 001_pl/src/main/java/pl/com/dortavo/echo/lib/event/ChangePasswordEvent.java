package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zdarzenia przycisku do zmiany hasła
 */
public class ChangePasswordEvent extends EventObject {

	/**
	 * Values are stored exactly as passed. Nothing checks for null or compares the new password
	 * with its confirmation, so whoever handles the event must do that.
	 */
	private static final long serialVersionUID = -6273984766530499045L;
	private final String currentPassword;
	private final String newPassword;
	private final String confirmedNewPassword;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 * @param currentPassword
	 *            - aktualne hasło
	 * @param newPassword
	 *            - nowe hasło
	 * @param confirmedNewPassword
	 *            - potwierdzenie hasła
	 */
	public ChangePasswordEvent(Object source, String currentPassword, String newPassword,
			String confirmedNewPassword) {
		super(source);
		this.currentPassword = currentPassword;
		this.newPassword = newPassword;
		this.confirmedNewPassword = confirmedNewPassword;
	}

	/**
	 * Zwraca potwierdzenie nowego hasła
	 */
	public String getConfirmedNewPassword() {
		return confirmedNewPassword;
	}

	/**
	 * Zwraca aktualnie używane hasło
	 */
	public String getCurrentPassword() {
		return currentPassword;
	}

	/**
	 * Zwraca żądane nowe hasło
	 */
	public String getNewPassword() {
		return newPassword;
	}

}
