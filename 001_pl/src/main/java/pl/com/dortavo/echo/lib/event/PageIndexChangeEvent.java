package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

/**
 * Klasa obsługująca zmiany w zakresie numeracji stron wraz kontrolką
 * StrPageIndex
 */
public class PageIndexChangeEvent extends EventObject {

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - komponent
	 * @param newPageIndex
	 *            - numer nowej strony
	 */
	public PageIndexChangeEvent(Object source, int newPageIndex) {
		super(source);
		// This is a primitive int, so it is never null. Nothing checks its range, or whether
		// counting starts at zero or one.
		this.newPageIndex = newPageIndex;
	}

	private static final long serialVersionUID = 6375504870584778751L;

	private final int newPageIndex;

	/**
	 * Zwraca numer nowej strony
	 */
	public int getNewPageIndex() {
		return newPageIndex;
	}

}
