package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zdarzenia przycisku rejestracji kontrahenta
 */
public class RegisterOsobaKontahEvent extends EventObject {

	private static final long serialVersionUID = 4327619504689055969L;

	/**
	 * All ten values are stored as passed. There is no trimming, no null check, and no comparison
	 * of password with confirmedPassword.
	 */
	private final String login;
	private final String password;
	private final String confirmedPassword;
	private final String name;
	private final String surname;
	private final String email;
	private final String nip;
	private final String city;
	private final String street;
	private final String homeNumber;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 * @param login
	 *            - login
	 * @param password
	 *            - hasło
	 * @param confirmedPassword
	 *            - potwierdzenie hasła
	 * @param name
	 *            - imię
	 * @param surname
	 *            - nazwisko
	 * @param email
	 *            - adres e-mail
	 * @param nip
	 *            - NIP
	 * @param city
	 *            - miasto
	 * @param street
	 *            - ulica
	 * @param homeNumber
	 *            - numer domu
	 */
	public RegisterOsobaKontahEvent(Object source, String login, String password, String confirmedPassword,
			String name, String surname, String email, String nip, String city, String street, String homeNumber) {
		// These are ten String parameters in a row, so the compiler cannot catch a swapped pair.
		// Callers must follow this order: login, password, confirmedPassword, name, surname,
		// email, nip, city, street, homeNumber.
		super(source);

		this.login = login;
		this.password = password;
		this.confirmedPassword = confirmedPassword;
		this.name = name;
		this.surname = surname;
		this.email = email;
		this.nip = nip;
		this.city = city;
		this.street = street;
		this.homeNumber = homeNumber;
	}

	/**
	 * Zwraca miasto
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Zwraca potwierdzone hasło
	 */
	public String getConfirmedPassword() {
		return confirmedPassword;
	}

	/**
	 * Zwraca adres e-mail
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Zwraca numer domu
	 */
	public String getHomeNumber() {
		return homeNumber;
	}

	/**
	 * Zwraca login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Zwraca imię
	 */
	public String getName() {
		return name;
	}

	/**
	 * Zwraca NIP
	 */
	public String getNip() {
		return nip;
	}

	/**
	 * Zwraca hasło
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Zwraca ulicę
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * Zwraca nazwisko
	 */
	public String getSurname() {
		return surname;
	}

}
