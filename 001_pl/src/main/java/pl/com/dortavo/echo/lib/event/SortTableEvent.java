package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.TTableObject;

/**
 * Unlike the other events, this one is mutable. The constructor sets only the source, and all
 * three fields stay null until their setters run. A listener must therefore handle null for any
 * part the sender did not set.
 */
public class SortTableEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Lista zawierająca podtypy obiektu uzytkownika i TTableColumnOrderType (przykładowo indywiudalne uzytkownicy
	 * zmieniający <i>imie</i> i <i>nazwisko</i> według narastania wartości w polach) - KOLEJNOŚĆ POSORTOWANIA
	 */
	private TSelectedTableColumnOrderList columnOrderList;

	/**
	 * Obiekt zawierający informacje o obiekcie uzytkownika, pogrupowane według podtypów
	 */
	private TTableObject tableObject;

	/**
	 * Lista zawierająca podtypy obiektu uzytkownika (przykładowo indywidualni uzytkownicy zmieniający <i>imie</i> i
	 * <i>nazwisko</i>) - KOLUMNY W TABELI, KTÓRE MAJĄ BYC WIDOCZNE
	 */
	private TTableColumnList visibleColumnList;

	/**
	 * Konstruktor
	 * 
	 * @param source
	 *            - źródło
	 */
	public SortTableEvent(Object source) {
		super(source);
	}

	/**
	 * Zwraca lista zawierająca podtypy obiektu uzytkownika i TTableColumnOrderType (przykładowo indywiudalne uzytkownicy
	 * zmieniający <i>imie</i> i <i>nazwisko</i> według narastania wartości w polach) - KOLEJNOŚĆ POSORTOWANIA
	 */
	public TSelectedTableColumnOrderList getColumnOrderList() {
		return columnOrderList;
	}

	/**
	 * Zwraca obiekt zawierający informacje o obiekcie uzytkownika, pogrupowane według podtypów
	 */
	public TTableObject getTableObject() {
		return tableObject;
	}

	/**
	 * Zwraca lista zawierająca podtypy obiektu uzytkownika (przykładowo indywidualni uzytkownicy zmieniający <i>imie</i>
	 * i <i>nazwisko</i>) - KOLUMNY W TABELI, KTÓRE MAJĄ BYC WIDOCZNE
	 */
	public TTableColumnList getVisibleColumnList() {
		return visibleColumnList;
	}

	/**
	 * Ustawia listę zawierającą podtypy obiektu uzytkownika i TTableColumnOrderType (przykładowo indywiudalne
	 * uzytkownicy zmieniający <i>imie</i> i <i>nazwisko</i> według narastania wartości w polach)
	 */
	public void setColumnOrderList(TSelectedTableColumnOrderList columnOrderList) {
		// Only the reference is stored, so a later change to the list by the caller is visible to
		// every listener holding this event.
		this.columnOrderList = columnOrderList;
	}

	/**
	 * Ustawia obiekt zawierający informacje o obiekcie uzytkownika, pogrupowane według podtypów
	 */
	public void setTableObject(TTableObject tableObject) {
		this.tableObject = tableObject;
	}

	/**
	 * Ustawia listę zawierającą podtypy obiektu uzytkownika (przykładowo indywidualni uzytkownicy zmieniający
	 * <i>imie</i> i <i>nazwisko</i>) - KOLUMNY W TABELI, KTÓRE MAJĄ BYC WIDOCZNE
	 */
	public void setVisibleColumnList(TTableColumnList visibleColumnList) {
		this.visibleColumnList = visibleColumnList;
	}

}
