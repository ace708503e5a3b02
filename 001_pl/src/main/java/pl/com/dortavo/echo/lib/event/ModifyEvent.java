package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zmiany nad kontrolką związaną z modyfikacją danych
 */
public class ModifyEvent extends EventObject {

	private static final long serialVersionUID = 1060559110619632460L;
	/**
	 * This flag can be false, so receiving a ModifyEvent alone does not mean the data changed.
	 */
	private final boolean modified;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - komponent
	 * @param modified
	 *            - czy dane zostały zmodyfikowane
	 */
	public ModifyEvent(Object source, boolean modified) {
		super(source);
		this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}

}
