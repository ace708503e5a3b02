package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca kliknięcia myszki
 */
public class MouseEvent extends EventObject {

	/**
	 * Konstruktor
	 * 
	 * @param source
	 * @param eventType
	 *            - akcja myszki
	 */
	public MouseEvent(Object source, MouseEventType eventType) {
		super(source);
		this.eventType = eventType;
	}

	/**
	 * Only two click kinds exist. eventType is stored unchecked, so a listener may still get null.
	 */
	public enum MouseEventType {
		singleClick, doubleClick
	};

	private static final long serialVersionUID = -8536144112624825388L;

	private final MouseEventType eventType;

	/**
	 * Zwraca akcję myszki
	 */
	public MouseEventType getEventType() {
		return eventType;
	}
}
