package pl.com.dortavo.echo.lib.exception;

import java.sql.SQLException;

import org.apache.commons.mail.EmailException;
import org.hibernate.HibernateException;
import org.hibernate.exception.GenericJDBCException;

/**
 * Wyjątek zwracający obiekt zawierający tlumaczenie wyjątku z logiki aplikacji
 * na komunikat systemowy. Dodatkowo implementuje metody zwracające tytuł komunikatu
 * i treść wiadomości.
 * 
 */
public class MessageException extends Exception {
	private static final long serialVersionUID = 3363569445427796285L;
	private String message;
	private String title;

	/**
	 * tworzy komunikat na postawie tytułu oraz treści wiadomości
	 * 
	 * @param title
	 *            tytuł wiadomości
	 * @param message
	 *            treść wiadomości
	 */
	public MessageException(String title, String message) {
		super();
		this.title = title;
		this.message = message;
	}

	/**
	 * tworzy komunikat z rzuconego wyjątku i tłumaczy poszczególne wyjątki
	 * 
	 * @param message
	 *            treść wiadomości
	 * @param exception
	 *            wyjątek
	 */
	public MessageException(String message, Throwable exception) {
		// The cause is kept by the superclass, but the message field is reassigned below for each
		// exception type, and getMessage returns that field.
		super(message, exception);
		this.message = message;
		if (exception instanceof EmailException) {
			EmailException ex1 = (EmailException) exception;
			title = "Błąd EmailException";
			this.message = ex1.getMessage();
		} else if (exception instanceof GenericJDBCException) {
			GenericJDBCException ex5 = (GenericJDBCException) exception;
			// The cause's text is used only by the default case, which shows the driver's message
			// instead of Hibernate's wrapper text.
			String originalMessage = ex5.getCause().getMessage();
			switch (ex5.getErrorCode()) {
			case 335544472: // zły login i/lub hasło
				title = "Błąd podczas łączenia z bazą";
				this.message = "Błędny login lub hasło.";
				break;
			case 335544344: // zły plik bazy
				title = "Błąd podczas łączenia z bazą";
				this.message = "Nie można odczytać pliku bazy danych.";
				break;
			case 335544721: // zły adres serwera (niepoprawny lub zapora sieciowa)
				title = "Błąd podczas łączenia z bazą";
				this.message = "Nie można połączyć się ze zdalnym serwerem.";
				break;
			case 335544336: // deadlock
				title = "Błąd bazy danych: ";
				this.message = "Blokada deadlock. W tym samym momencie inna osoba aktualizowała ten sam wiersz w bazie danych. Spróbuj ponownie zapisać dane.";
				break;
			default:
				title = "Błąd bazy danych";
				this.message = originalMessage;
				break;
			}
		} else if (exception instanceof HibernateException) {
			HibernateException ex2 = (HibernateException) exception;
			title = "Błąd HibernateException";
			// This is an exact string match; any other wording falls through to the untranslated
			// Hibernate message.
			if (ex2.getMessage().equals("Illegal attempt to associate a collection with two open sessions")) {
				this.message = "Próba skojarzenia kolekcji z dwoma otwartymi sesjami";
			} else {
				this.message = ex2.getMessage();
			}
		} else if (exception instanceof SQLException) {
			SQLException ex3 = (SQLException) exception;
			switch (ex3.getErrorCode()) {
			case 335544472: // zły login i/lub hasło
				title = "Błąd podczas łączenia z bazą";
				this.message = "Błędny login lub hasło.";
				break;
			case 335544344: // zły plik bazy
				title = "Błąd podczas łączenia z bazą";
				this.message = "Nie można odczytać pliku bazy danych.";
				break;
			case 335544721: // zły adres serwera (niepoprawny lub zapora sieciowa)
				title = "Błąd podczas łączenia z bazą";
				this.message = "Nie można połączyć się ze zdalnym serwerem.";
				break;
			default:
				title = "Błąd bazy danych";
				this.message = ex3.getMessage();
			}
		} else if (exception instanceof MessageException) {
			MessageException ex4 = (MessageException) exception;
			title = ex4.getTitle();
			this.message = ex4.getMessage();
		} else {
			// For any other type, the message stays as the constructor argument, and the title
			// carries the class's simple name, e.g. Błąd "NullPointerException".
			title = "Błąd \"" + exception.getClass().getSimpleName() + "\"";
		}
	}

	/**
	 * tworzy komunikat na podstawie rzuconego wyjątku
	 * 
	 * @param exception
	 *            {@link Throwable}
	 */
	public MessageException(Throwable exception) {
		// The message is taken from the exception itself, so it may be null.
		this(exception.getMessage(), exception);
	}

	/**
	 * zwraca treść wiadomości
	 */
	@Override
	public String getMessage() {
		// Returns the translated text set above, not the superclass message.
		return message;
	}

	/**
	 * zwraca tytuł wiadomości
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * zmienia treść wiadomości
	 * 
	 * @param message
	 *            treść
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * zmienia tytuł wiadomości
	 * 
	 * @param title
	 *            tytuł
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
