/*
 * Points to one column of a joined table: its real name, an optional alias, two labels, a required
 * flag, an optional display kind that overrides the field definition's, and sortable and
 * searchable flags that may be null. Constructors chain to the eight-argument one, filling what
 * they do not take with null. The owning TJoinTable is set afterwards through setOwner, and
 * toString then prefixes the table alias. Equality depends only on the real column name.
 */
package pl.com.dortavo.echo.lib.type;

/**
 * Wskazanie do kolumny, z zapisanym aliasem
 * 
 */
public class TJoinColumn {

	/**
	 * Etykieta kolumny
	 */
	private final String labelPola;

	/**
	 * Etykieta kolumny rozszerzona
	 */
	private final String labelPolaExt;

	/**
	 * Alias pod którym dana kolumna jest ukryta
	 */
	private final String nazwaPola;

	/**
	 * Nazwa rzeczywista kolumny
	 */
	private String orgNazwaPola;

	/**
	 * Wskazanie do tabeli, do której należy ta kolumna
	 */
	private TJoinTable owner;

	/**
	 * Czy niezbędna dla działania programu
	 */
	private final boolean required;

	/**
	 * Rodzaj wyświetlania tej kolumny, jeśli nie został podany, wtedy użyty
	 * bazowy typ
	 */
	private final TFieldDef.RodzajWysw rodzajWysw;

	/**
	 * Czy dostępna do wyszukiwania
	 */
	private final Boolean searchable;

	/**
	 * Czy dostępna do sortowania
	 */
	private final Boolean sortable;

	/**
	 * Leaves alias, labels, sort and search flags and display kind null.
	 */
	public TJoinColumn(String orgNazwaPola, boolean required) {
		this(orgNazwaPola, null, null, null, required, null, null, null);
	}

	public TJoinColumn(String orgNazwaPola, String nazwaPola, boolean required) {
		this(orgNazwaPola, nazwaPola, null, null, required, null, null, null);
	}

	/**
	 * The one label is used for both labelPola and labelPolaExt.
	 */
	public TJoinColumn(String orgNazwaPola, String nazwaPola, String labelPola, boolean required) {
		this(orgNazwaPola, nazwaPola, labelPola, labelPola, required, null, null, null);
	}

	public TJoinColumn(String orgNazwaPola, String nazwaPola, String labelPola, String labelPolaExt, boolean required) {
		this(orgNazwaPola, nazwaPola, labelPola, labelPolaExt, required, null, null, null);
	}

	/**
	 * Flags are Boolean objects, so callers may pass null; the shorter constructors always do.
	 */
	public TJoinColumn(String orgNazwaPola, String nazwaPola, String labelPola, String labelPolaExt, boolean required,
			Boolean sortable, Boolean searchable) {
		this(orgNazwaPola, nazwaPola, labelPola, labelPolaExt, required, sortable, searchable, null);
	}

	public TJoinColumn(String orgNazwaPola, String nazwaPola, String labelPola, String labelPolaExt, boolean required,
			Boolean sortable, Boolean searchable, TFieldDef.RodzajWysw rodzajWysw) {
		this.orgNazwaPola = orgNazwaPola;
		this.nazwaPola = nazwaPola;
		this.labelPola = labelPola;
		this.labelPolaExt = labelPolaExt;
		this.required = required;
		this.sortable = sortable;
		this.searchable = searchable;
		this.rodzajWysw = rodzajWysw;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TJoinColumn) {
			TJoinColumn other = (TJoinColumn) obj;

			// Only orgNazwaPola is compared, so owner, alias and labels do not affect equality;
			// the same column name under two different tables counts as equal.
			if (getOrgNazwaPola().equals(other.getOrgNazwaPola()) == true) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public String getLabelPola() {
		return labelPola;
	}

	public String getLabelPolaExt() {
		return labelPolaExt;
	}

	public String getNazwaPola() {
		return nazwaPola;
	}

	public String getOrgNazwaPola() {
		return orgNazwaPola;
	}

	public TJoinTable getOwner() {
		return owner;
	}

	public TFieldDef.RodzajWysw getRodzajWysw() {
		return rodzajWysw;
	}

	/**
	 * Czy jest to kolumna, bez której aplikacja nie może działać?
	 */
	public boolean isRequired() {
		return required;
	}

	public Boolean isSearchable() {
		return searchable;
	}

	public Boolean isSortable() {
		return sortable;
	}

	/**
	 * Changing the real name also changes the results of equals and toString.
	 */
	public void setOrgNazwaPola(String orgNazwaPola) {
		this.orgNazwaPola = orgNazwaPola;
	}

	/**
	 * The constructors never set the owner, so toString omits the table prefix until this is
	 * called.
	 */
	public void setOwner(TJoinTable owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		if (owner != null) {
			buff.append(owner.getTableAlias());
			buff.append(".");
		}
		buff.append(orgNazwaPola);

		// Example: owner alias "t", real name "id" and alias "pk" give "t.id as pk"; an alias of
		// "id" or null gives just "t.id".
		if (orgNazwaPola.equals(nazwaPola) == false && nazwaPola != null) {
			buff.append(" as ");
			buff.append(nazwaPola);
		}

		return buff.toString();
	}
}
