/*
 * Shows three status texts in a single row, each label followed by its own separator, styled by
 * StatusBarStyle. All entries start hidden. Each setter shows its label and separator for non-null
 * text and hides both for null. resetStatus hides all of them again. The row order is fixed at
 * construction: urzadzenie, drzewo, filtr.
 */
package pl.com.dortavo.echo.lib.component.panels;

import nextapp.echo.app.Column;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;

import pl.com.dortavo.echo.lib.component.StatusBarSeparator;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;

public class StatusBar extends ContentPane implements IStatusBar {
	private static final long serialVersionUID = -2142164722454822516L;

	private StrLabelMedium urzadzenieLabel;
	private StatusBarSeparator urzadzenieSeparator;

	private StrLabelMedium drzewoLabel;
	private StatusBarSeparator drzewoSeparator;

	private StrLabelMedium filtrLabel;
	private StatusBarSeparator filtrSeparator;

	/**
	 * resetStatus must follow initComponents, because it uses the labels and separators created
	 * there.
	 */
	public StatusBar() {
		initComponents();
		resetStatus();
	}

	@Override
	public void resetStatus() {
		drzewoLabel.setVisible(false);
		drzewoSeparator.setVisible(false);

		filtrSeparator.setVisible(false);
		filtrLabel.setVisible(false);

		urzadzenieSeparator.setVisible(false);
		urzadzenieLabel.setVisible(false);
	}

	@Override
	public void setCornerIconVisible(boolean isCornerIconVisible) {
	}

	@Override
	public void setStatusDrzewa(String statusLabelText) {
		// Only null hides the entry. An empty string still shows the separator and a label with
		// blank text.
		drzewoSeparator.setVisible(statusLabelText != null ? true : false);
		drzewoLabel.setVisible(statusLabelText != null);
		drzewoLabel.setText(statusLabelText == null ? null : statusLabelText);
	}

	@Override
	public void setStatusFiltru(String statusLabelText) {
		// Same rule as setStatusDrzewa: null hides both parts, and any other text shows them.
		filtrSeparator.setVisible(statusLabelText != null);
		filtrLabel.setVisible(statusLabelText != null);
		filtrLabel.setText(statusLabelText == null ? null : statusLabelText);
	}

	@Override
	public void setStatusSzybkiegoFiltru(String statusLabelText) {
	}

	@Override
	public void setStatusUrzadzenia(String statusLabelText) {
		// Same rule as setStatusDrzewa: null hides both parts, and any other text shows them.
		urzadzenieSeparator.setVisible(statusLabelText != null);
		urzadzenieLabel.setVisible(statusLabelText != null);
		urzadzenieLabel.setText(statusLabelText == null ? null : statusLabelText);
	}

	private void initComponents() {
		setStyleName("StatusBarStyle");

		Column column = new Column();
		column.setInsets(new Insets(new Extent(4, Extent.PX), new Extent(0, Extent.PX)));
		add(column);

		Row row = new Row();
		row.setCellSpacing(new Extent(4, Extent.PX));
		column.add(row);

		// The add order sets the display order, and each separator sits directly after its label.
		urzadzenieLabel = new StrLabelMedium();
		row.add(urzadzenieLabel);

		urzadzenieSeparator = new StatusBarSeparator();
		row.add(urzadzenieSeparator);

		drzewoLabel = new StrLabelMedium();
		row.add(drzewoLabel);

		drzewoSeparator = new StatusBarSeparator();
		row.add(drzewoSeparator);

		filtrLabel = new StrLabelMedium();
		row.add(filtrLabel);

		filtrSeparator = new StatusBarSeparator();
		row.add(filtrSeparator);
	}
}
