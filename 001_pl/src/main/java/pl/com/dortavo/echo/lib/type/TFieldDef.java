/*
 * Describes one database field: its name and numeric type, default column width, visibility,
 * search and sort flags, two labels, filter kind, list of allowed values and display format. Every
 * constructor delegates, directly or through another, to the eleven-argument one, which raises
 * widths below 10 to 10. Instances order themselves by label with compareTo, ignoring case through
 * a Collator. The nested enums and value classes are shared with TJoinColumn and the column-list
 * builders.
 */
package pl.com.dortavo.echo.lib.type;

import java.text.Collator;
import java.util.ArrayList;

/**
 * Definicja pola w bazie
 */
public class TFieldDef implements Comparable<TFieldDef> {

	/**
	 * Rodzaj wyświetlania (formatowania) pola
	 */
	public static enum RodzajWysw {
		/**
		 * rwInne is the format given when no other is passed; a TJoinColumn may carry its own
		 * value that overrides the field's.
		 */
		rwBezPrzecinka, rwCena, rwCenaBezWal, rwCenaBrutto, rwCenaNetto, rwCenaSprzUmProm, rwCenaZakupuKart, rwCzas, rwCzasGodzMin, rwCzasInt, rwCztery, rwData, rwDataCzasGodzMin, rwIlosc, rwIloscCzas, rwIloscCzasZero, rwIloscGM, rwIloscZero, rwIloscZeroGM, rwInne, rwKoszykWartoscBrutto, rwKoszykWartoscNetto, rwListaDokumentow, rwMiesiac, rwNie, rwProcent, rwProcentBezProc, rwStanRealiz, rwStatus, rwTak, rwTakNie, rwWaga, rwWaluta, rwWartosc, rwWartoscBezWal, rwWartoscBrutto, rwWartoscNetto, rwWartoscZero, rwZdjecie
	}

	/**
	 * Sposób filtrowania
	 */
	public static enum RodzajPola {
		/**
		 * rpData is the filter kind every shorter constructor passes.
		 */
		rpData, rpDataSet
	}

	/**
	 * Obiekt wartości dla jednego stringa
	 */
	public static class TFieldDefValue {

		/**
		 * Wartość do pobrania
		 */
		private final Object databaseValue;

		/**
		 * Wartość do wyświetlenia
		 */
		private final String value;

		/**
		 * @param databaseValue
		 *            Wartość do pobrania 
		 * @param value Wartość do wyświetlenia 
		 */
		public TFieldDefValue(Object databaseValue, String value) {
			// Pairs the value used in the database with the text shown for it.
			this.databaseValue = databaseValue;
			this.value = value;
		}

		public Object getDatabaseValue() {
			return databaseValue;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Returns the display text, so printing a pair shows the label rather than the database
		 * value.
		 */
		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Lista wartości
	 */
	public static class TFieldDefValuesList extends ArrayList<TFieldDefValue> {

		private static final long serialVersionUID = -3556397879448524011L;

		/**
		 * Wraps the two values in a TFieldDefValue and appends it.
		 */
		public void add(Object databaseValue, String value) {
			add(new TFieldDefValue(databaseValue, value));
		}
	}

	/**
	 * Domyślna szerokość kolumny
	 */
	private int defaultColumnWidth = 0;

	/**
	 * Wartości dostępne dla tego pola
	 */
	private final TFieldDefValuesList fieldDefValuesList;

	/**
	 * Etykieta tego pola
	 */
	private String fieldLabel = "";

	/**
	 * Etykieta tego pola (wybór warunków)
	 */
	private String fieldLabelExt = "";

	/**
	 * Id tego pola
	 */
	private final String fieldName;

	/**
	 * Typ pola
	 */
	private final int fieldType;

	/**
	 * Typ filtrowania
	 */
	private RodzajPola rodzajPola = RodzajPola.rpData;

	/**
	 * Typ formatowania
	 */
	private RodzajWysw rodzajWysw = RodzajWysw.rwInne;

	/**
	 * Czy jest przeszukiwalna?
	 */
	private boolean searchable = true;

	/**
	 * Czy jest sortowalna?
	 */
	private boolean sortable = true;

	/**
	 * Czy widoczna?
	 */
	private boolean visible = true;

	/**
	 * Goes through the nine-argument and then the eleven-argument constructor: width 0 becomes 10,
	 * visible ends up false despite the field initializer, labels are empty, the value list is
	 * null, and searchable and sortable are true.
	 */
	public TFieldDef(String fieldName, int fieldType) {
		this(fieldName, fieldType, 0, false, "", "", TFieldDef.RodzajPola.rpData, null, TFieldDef.RodzajWysw.rwInne);
	}

	public TFieldDef(String fieldName, int fieldType, int defaultColumnWidth, boolean visible, boolean searchable,
			boolean sortable, String fieldLabel, String fieldLabelExt, RodzajPola rodzajPola,
			TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw) {
		this.fieldName = fieldName;
		this.fieldType = fieldType;

		// Example: a width of 0 or -5 is stored as 10, while 10 or 120 are kept as given.
		if (defaultColumnWidth < 10) {
			defaultColumnWidth = 10;
		}
		this.defaultColumnWidth = defaultColumnWidth;
		this.visible = visible;
		this.searchable = searchable;
		this.sortable = sortable;

		// The value list is kept by reference and may be null, which several delegating
		// constructors pass.
		this.fieldDefValuesList = fieldDefValuesList;
		this.fieldLabel = fieldLabel;
		this.fieldLabelExt = fieldLabelExt;
		this.rodzajPola = rodzajPola;
		this.rodzajWysw = rodzajWysw;
	}

	/**
	 * The single label is used for both fieldLabel and fieldLabelExt.
	 */
	public TFieldDef(String fieldName, int fieldType, int defaultColumnWidth, boolean visible, String fieldLabel) {
		this(fieldName, fieldType, defaultColumnWidth, visible, fieldLabel, fieldLabel, TFieldDef.RodzajPola.rpData,
				null, TFieldDef.RodzajWysw.rwInne);
	}

	public TFieldDef(String fieldName, int fieldType, int defaultColumnWidth, boolean visible, String fieldLabel,
			RodzajWysw rodzajWysw) {
		this(fieldName, fieldType, defaultColumnWidth, visible, fieldLabel, fieldLabel, TFieldDef.RodzajPola.rpData,
				null, rodzajWysw);
	}

	/**
	 * Fixes searchable and sortable to true; only the eleven-argument constructor lets callers set
	 * them.
	 */
	public TFieldDef(String fieldName, int fieldType, int defaultColumnWidth, boolean visible, String fieldLabel,
			String fieldLabelExt, RodzajPola rodzajPola, TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw) {
		this(fieldName, fieldType, defaultColumnWidth, visible, true, true, fieldLabel, fieldLabelExt,
				rodzajPola, fieldDefValuesList, rodzajWysw);
	}

	public TFieldDef(String fieldName, int fieldType, int defaultColumnWidth, boolean visible, String fieldLabel,
			String fieldLabelExt, RodzajWysw rodzajWysw) {
		this(fieldName, fieldType, defaultColumnWidth, visible, fieldLabel, fieldLabelExt, TFieldDef.RodzajPola.rpData,
				null, rodzajWysw);
	}

	public int compareTo(TFieldDef o) {
		// Null labels compare equal to each other and sort before any non-null label.
		if (fieldLabel == null && o.getFieldLabel() == null) {
			return 0;
		} else if (fieldLabel != null && o.getFieldLabel() == null) {
			return 1;
		} else if (fieldLabel == null && o.getFieldLabel() != null) {
			return -1;
		} else {
			// Both labels are upper-cased, then compared by a Collator for the default locale; for
			// example "abc" against "ABD" compares "ABC" with "ABD" and returns a negative number.
			return Collator.getInstance().compare(fieldLabel.toUpperCase(), o.getFieldLabel().toUpperCase());
		}

	}

	public int getDefaultColumnWidth() {
		return defaultColumnWidth;
	}

	public TFieldDefValuesList getFieldDefValues() {
		return fieldDefValuesList;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public String getFieldLabelExt() {
		return fieldLabelExt;
	}

	public String getFieldName() {
		return fieldName;
	}

	public int getFieldType() {
		return fieldType;
	}

	public RodzajPola getRodzajPola() {
		return rodzajPola;
	}

	public RodzajWysw getRodzajWysw() {
		return rodzajWysw;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public boolean isSortable() {
		return sortable;
	}

	public boolean isVisible() {
		return visible;
	}
}
