/*
 * Renders a table cell as a wrapping medium label with insets of 2, showing the value's text by
 * default. When the column's identifier in the table's column model is an ITableColumn, its
 * display kind picks the alignment and format. Amounts are right-aligned with two decimals,
 * integers 0 and 1 become localized no and yes, timestamps become yyyy-MM-dd, and anything else is
 * left-aligned.
 */
package pl.com.dortavo.echo.lib.component.table;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Component;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Table;
import nextapp.echo.app.layout.TableLayoutData;
import nextapp.echo.app.table.TableCellRenderer;

import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Standardowy displejer komórek w tabeli
 *
 */
public class DefaultTableCellRenderer implements TableCellRenderer {

	private static final long serialVersionUID = -2012242273851504219L;

	/**
	 * Formatowanie liczb na ułamki dziesiętne z dwoma miejscami po przecinku
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat(",##0.00");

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
	public DefaultTableCellRenderer() {
		// Runs once per renderer, with the client locale current at construction; the yes and no
		// texts come from the res container annotated for this binding.
		ResourceManager.bind(this, ClientLocale.getCurrent());
		
	}


	/* (non-Javadoc)
	 * @see nextapp.echo.app.table.TableCellRenderer#getTableCellRendererComponent(nextapp.echo.app.Table, java.lang.Object, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(Table tabela, Object wartosc,
			int kolumna, int wiersz) {
			final StrLabelMedium lTekst = new StrLabelMedium();

			lTekst.setLineWrap(true);

			lTekst.setText(wartosc == null ? null : wartosc.toString());

			TableLayoutData gridLayoutData1 = new TableLayoutData();
			gridLayoutData1.setInsets(new Insets(2, 2, 2, 2));
			lTekst.setLayoutData(gridLayoutData1);

					// Columns without an ITableColumn identifier keep the plain text, and no
					// alignment is set here.
					if (tabela.getColumnModel()
							.getColumn(kolumna)
					.getIdentifier() instanceof ITableColumn) {
						ITableColumn kolDef = (ITableColumn) tabela.getColumnModel()
								 .getColumn(kolumna).getIdentifier();
				switch (kolDef.getRodzajWysw()) {
				case rwWartosc:
					gridLayoutData1.setAlignment(new Alignment(Alignment.RIGHT, Alignment.CENTER));
					// formatowanie komórki
					if (wartosc instanceof BigDecimal) {
						BigDecimal dWartosc = (BigDecimal) wartosc;
						// 1234.5 becomes 1,234.50, using the grouping and decimal symbols of the
						// default locale; values that are not BigDecimals keep their plain text
						// but are still right-aligned.
						lTekst.setText(decimalFormat
								.format(dWartosc.doubleValue()));
					}
					break;
				case rwTakNie:
					// Wirtualna kolumna prezentująca wartość 0 jako Nie
					// i 1 jako Tak
					if (wartosc instanceof Integer) {
						// Integers other than 0 and 1 keep their numeric text but are still
						// centred; values that are not Integers are neither translated nor
						// centred.
						switch ((Integer) wartosc) {
						case 0:
							lTekst.setText(res.no);
							break;
						case 1:
							lTekst.setText(res.yes);
							break;
						}
						gridLayoutData1.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
					}
					break;
				case rwData:
					gridLayoutData1.setAlignment(new Alignment(Alignment.RIGHT, Alignment.CENTER));
					if (wartosc instanceof Timestamp) {
						Timestamp data = (Timestamp) wartosc;
						lTekst.setText(shortDateFormat.format(data));
					}
					break;
				default:
					gridLayoutData1.setAlignment(new Alignment(Alignment.LEFT, Alignment.CENTER));
					if (wartosc != null)
						lTekst.setText(wartosc.toString());
				}

			}
			return lTekst;
	}


	/**
	 * Localized texts used by the rwTakNie display kind to show 0 and 1.
	 */
	private class Res {

		private String no;

		private String yes;

	}
}
