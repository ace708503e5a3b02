package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

import pl.com.dortavo.echo.lib.component.StrSplitPane;

/**
 * Klasa obsługująca połączenie zdarzeń i kontrolki StrSplitPane
 */
public class ComponentOrientationEvent extends EventObject {

	private static final long serialVersionUID = 1095863148008002002L;
	private final StrSplitPane.SplitPaneFirstComponentOrientation componentOrientation;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - komponent
	 * @param componentOrientation
	 *            - ustawienie rozmiaru pierwszego komponentu w kontrolce StrSplitPane
	 */
	public ComponentOrientationEvent(Object source,
			StrSplitPane.SplitPaneFirstComponentOrientation componentOrientation) {
		// EventObject throws IllegalArgumentException on a null source, so every event here needs
		// a non-null source. The orientation itself is stored unchecked and may be null.
		super(source);
		this.componentOrientation = componentOrientation;
	}

	/**
	 * Zwraca ustawienie rozmiaru pierwszego komponentu w kontrolce StrSplitPane
	 */
	public StrSplitPane.SplitPaneFirstComponentOrientation getComponentOrientation() {
		return componentOrientation;
	}
}
