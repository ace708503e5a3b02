package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca pola paska statusu
 */
public class StatusEvent extends EventObject {

	private static final long serialVersionUID = -5416882396783908919L;
	private final String statusMessage;
	private final StatusType statusType;

	/**
	 * Each value names one field of the status bar. Renaming a constant changes its name() and
	 * breaks valueOf lookups with the old text.
	 */
	public enum StatusType {
		statusDrzewa, statusUrzadzenia, statusFiltru, statusSzybkiegoFiltru
	}

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param statusMessage
	 * @param statusType
	 */
	public StatusEvent(Object source, String statusMessage, StatusType statusType) {
		super(source);
		this.statusMessage = statusMessage;
		this.statusType = statusType;
	}

	/**
	 * Zwraca wiadomości na pasek statusu
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Zwraca pole paska dla którego zmieniane są informacje
	 */
	public StatusType getStatusType() {
		return statusType;
	}

}
