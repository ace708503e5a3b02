package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

import pl.com.dortavo.echo.lib.database.criterion.Criterion;

/**
 * Zdarzenie wyszukiwania
 */
public class SearchEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * This may be null if the caller passed no criterion. It is exposed through getSqlWhere, not a
	 * getter named after the field.
	 */
	private final Criterion where;

	private final String statusMessage;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 * @param where
	 *            - obiekt Criterion, który posiada warunki wyszukiwania
	 * @param statusMessage
	 *            - treść wiadomości z informacją na pasek statusu
	 */
	public SearchEvent(Object source, Criterion where, String statusMessage) {
		super(source);
		this.where = where;
		this.statusMessage = statusMessage;
	}

	/**
	 * Zwraca obiekt Criterion do sql umożliwiający wyszukiwanie
	 */
	public Criterion getSqlWhere() {
		return where;
	}

	/**
	 * Zwraca treść wiadomości z informacją na pasek statusu
	 */
	public String getStatusMessage() {
		return statusMessage;
	}
}
