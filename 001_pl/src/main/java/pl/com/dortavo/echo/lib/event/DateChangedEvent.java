package pl.com.dortavo.echo.lib.event;

import java.util.Date;
import java.util.EventObject;

/**
 * Klasa obsługująca zdarzenie kontrolki StrDate
 */
public class DateChangedEvent extends EventObject {

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param date
	 */
	public DateChangedEvent(Object source, Date date) {
		super(source);
		// Date is mutable and only the reference is stored, so a change made by one listener is
		// visible to every other holder.
		this.date = date;
	}

	private static final long serialVersionUID = 7568454242990801321L;

	private final Date date;

	public Date getDate() {
		return date;
	}
}
