/*
 * Builds the component shown in one cell of a details table laid out as label-value pairs, either
 * two or four columns wide. Label columns (0, and 2 when four wide) show the cell value's text in
 * a label style. Value columns (1 and 3) unwrap a TDetailsTableObject and format its value by the
 * display kind of its column identifier. Quantities, prices, dates and percents become text in a
 * Label, while photos are wrapped in a one-column Grid whose icon comes from the factory given to
 * setImageFactory.
 */
package pl.com.dortavo.echo.lib.component.table;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Color;
import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Table;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.TableLayoutData;
import nextapp.echo.app.table.TableCellRenderer;

import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.type.TDetailsTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.echo.lib.util.IImageReferenceFactory;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Domyślna klasa prezentująca zawartość kolumn tabeli wyświetlającej szczegóły obiektu biznesowego
 * w formie par nagłówek - zawartość (etykieta - wartość).  
 *
 */
public class DefaultDetailsCellRenderer implements TableCellRenderer {

	private static final long serialVersionUID = -1214243802326069249L;

	/**
	 * Formatowanie liczb na ułamki dziesiętne z dwoma miejscami po przecinku
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
	
	/**
	 * Fabryka obrazków
	 */
	private IImageReferenceFactory factory;
	
	/**
	 * Formatowanie daty z godzinami i minutami
	 */
	private final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Zasoby
	 */
	@ResourceContainer
	private Res res;
	
	/**
	 * Formatowanie daty
	 */
	private final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Konstruktor
	 */
	public DefaultDetailsCellRenderer() {
		// Runs once per renderer, with the client locale current at construction; the res
		// container, whose lack text marks zero quantities, is annotated for this binding.
		ResourceManager.bind(this, ClientLocale.getCurrent());
	}

/**
 * Pobieranie fabryki obrazków
 * @return
 */
	public IImageReferenceFactory getImageFactory() {
		return factory;
	}

	/**
	 * Pobranie komponentu prezentującego wartość komórek w tabeli.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Component getTableCellRendererComponent(Table table, Object value,
			int column, int row) {
		// A null cell value yields no component at all, before any cast or style is applied.
		if (value == null) return null;
		Label lTekst = new Label();
		TableLayoutData gridLayoutData = new TableLayoutData();
		gridLayoutData.setInsets(new Insets(5, 5, 15, 0));
		lTekst.setLayoutData(gridLayoutData);

		// The cast requires the table to be a DetailsTable; its column count decides which columns
		// are labels and which are values.
		DetailsTable detailsTable = (DetailsTable) table;
		
		// styl komórki
		switch (detailsTable.getColumnsCount()) {
		// Two-column layout: column 0 is a label whose text is set here, and column 1 is a value
		// whose text is set later by the formatting step.
		case two:
			if (column == 0) {
				// nagłówek
				lTekst.setStyleName("DetailsLabelStyle");
				lTekst.setText(value.toString());
			}
			if (column == 1)
				// wartość
				lTekst.setStyleName("DetailsValueStyle");
			break;
		// Four-column layout holds two pairs side by side: columns 0 and 2 are labels, and columns
		// 1 and 3 are values.
		case four:
			if (column == 0) {
				// nagłówek 1
				lTekst.setStyleName("DetailsLabelStyle");
				lTekst.setText(value.toString());
			}
			if (column == 1)
				// wartość 1
				lTekst.setStyleName("DetailsValueStyle");
			if (column == 2) {
				// nagłówek 2
				lTekst.setStyleName("DetailsLabelStyle");
				lTekst.setText(value.toString());
			}
			if (column == 3)
				// wartość 2
				lTekst.setStyleName("DetailsValueStyle");
			break;
		}

		// formatowanie komórki
		if (column == 1 || column == 3) {
			// Value columns only get text when the value is a TDetailsTableObject; any other value
			// leaves the label styled but empty.
			if (value instanceof TDetailsTableObject) {
				TDetailsTableObject pTableObject = (TDetailsTableObject) value;
				ITableColumn rodzajKolumnyWartosci = pTableObject
						.getColumnIdentifier();
				Object wartoscKolumny = pTableObject.getColumnValue();
			
				// Without a column identifier, the raw value's toString is used, and a null value
				// gives no text.
				if (rodzajKolumnyWartosci != null) {
					switch (rodzajKolumnyWartosci.getRodzajWysw()) {
					case rwInne:
						lTekst.setText(wartoscKolumny == null ? null
								: wartoscKolumny.toString());
						break;
					case rwIloscGM:
						if (wartoscKolumny instanceof BigDecimal) {
							BigDecimal ilosc = (BigDecimal) wartoscKolumny;
							// Both sides are scaled to two places, so the BigDecimal equals check,
							// which also compares scale, matches any value that rounds to zero.
							// For example, 0.004 rounds to 0.00 and shows the lack text in red,
							// while 0.005 rounds to 0.01 and is formatted as 0.01.
							if (ilosc
									.setScale(2, RoundingMode.HALF_UP)
									.equals(new BigDecimal(0).setScale(2,
											RoundingMode.HALF_UP))) {
								lTekst.setText(res.lack);
								lTekst.setForeground(new Color(255, 0, 0));
							} else
								lTekst.setText(decimalFormat.format(ilosc
										.doubleValue()));
						}
						break;
					// All three price kinds share one two-decimal format; a value that is not a
					// BigDecimal leaves the label empty.
					case rwCenaNetto:
					case rwCenaBezWal:
					case rwCenaBrutto:
						if (wartoscKolumny instanceof BigDecimal) {
							BigDecimal cena = (BigDecimal) wartoscKolumny;
							lTekst.setText(new DecimalFormat(",##0.00")
									.format(cena.doubleValue()));
						}
						break;
					case rwData:
						if (wartoscKolumny instanceof Timestamp) {
							Timestamp data = (Timestamp) wartoscKolumny;
							lTekst.setText(shortDateFormat.format(data));
						}
						break;
					// Like rwData, which uses the short yyyy-MM-dd form, this kind needs a
					// Timestamp, and it adds hours and minutes; other types get no text.
					case rwDataCzasGodzMin:
						if (wartoscKolumny instanceof Timestamp) {
							Timestamp data = (Timestamp) wartoscKolumny;
							lTekst.setText(longDateFormat.format(data));
						}
						break;
					case rwProcent:
						// An Integer 15 renders as 15%; other types leave the label empty.
						if (wartoscKolumny instanceof Integer) {
							Integer procent = (Integer) wartoscKolumny;
							lTekst.setText(procent == null ? "0%" : procent
									+ "%");
						}
						break;
					case rwZdjecie:
						// Photos replace the table layout data with grid layout data that centres
						// the label inside a one-column Grid, and the Grid, not the label, is
						// returned as the cell.
						GridLayoutData gridLayoutData1 = new GridLayoutData();
						gridLayoutData1.setAlignment(new Alignment(
								Alignment.CENTER, Alignment.CENTER));
						gridLayoutData1.setInsets(new Insets(1));
						lTekst.setLayoutData(gridLayoutData1);

						TableLayoutData tableLayoutData1 = new TableLayoutData();
						tableLayoutData1.setInsets(new Insets(1));

						Grid grid = new Grid(1);
						grid.setLayoutData(tableLayoutData1);
						grid.add(lTekst);

						// Without a factory, or when the factory has no image for this value, the
						// grid is returned with an empty label and default sizes.
						if (factory == null)
							return grid;
						IImageReferenceFactory.RozmiarZdjecia fmin = IImageReferenceFactory.RozmiarZdjecia.min;
						ImageReference ir = factory.getImageReference(
								wartoscKolumny, fmin);
						if (ir == null)
							return grid;
						// The grid cell is sized to the width and height of the min photo size,
						// the same size requested from the factory.
						grid.setColumnWidth(0, new Extent(fmin.getWidth().intValue()));
						grid.setRowHeight(0, new Extent(fmin.getHeight().intValue()));
						lTekst.setIcon(ir);

						return grid;
					default:
						lTekst.setText(wartoscKolumny == null ? null
								: wartoscKolumny.toString());
					}
				} else
					lTekst.setText(wartoscKolumny == null ? null : wartoscKolumny
							.toString());
			}
		}
	
		return lTekst;
	}

	/**
	 * Ustawianie fabryki obrazków
	 * @param rendererFactory
	 */
	public void setImageFactory(IImageReferenceFactory rendererFactory) {
		this.factory = rendererFactory;
	}
	
	/**
	 * Holds the localized texts filled in by the resource binding; lack is shown for quantities
	 * that round to zero.
	 */
	private class Res {
		
		private String lack;

	}
}
