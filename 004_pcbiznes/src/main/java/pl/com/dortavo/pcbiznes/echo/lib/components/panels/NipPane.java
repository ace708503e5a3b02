/*
 * Builds a panel with one padded row holding a medium label and a 150-pixel NIP text field, which
 * callers reach through getNipTextField. The constructor creates the widgets, then replaces the
 * label's placeholder text with the text from the resource container, then moves focus to the
 * first component.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.TextField;
import nextapp.echo.app.layout.ColumnLayoutData;

import pl.com.dortavo.echo.lib.component.NipTextField;
import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class NipPane extends Panel {

	private static final long	serialVersionUID	= 2786884487075581738L;

	private class Res {
		private String	nipLabelText;
	}

	private StrLabelMedium	nipLabel;

	private NipTextField		nipTextField;

	@ResourceContainer
	private Res							res;

	public NipPane() {
		initComponents();
		// Must run after initComponents, because initResources writes into nipLabel, which stays
		// null until initComponents creates it.
		initResources();
		forceFocusOnFirstComponent();
	}

	public TextField getNipTextField() {
		return nipTextField;
	}

	private void initComponents() {
		Column column = new Column();
		add(column);

		Row row = new Row();
		row.setCellSpacing(new Extent(4, Extent.PX));
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(new Extent(10, Extent.PX)));
		row.setLayoutData(cld);
		column.add(row);

		nipLabel = new StrLabelMedium();
		// This placeholder text is overwritten by initResources.
		nipLabel.setText("nipLabel");
		row.add(nipLabel);

		nipTextField = new NipTextField();
		nipTextField.setWidth(new Extent(150, Extent.PX));
		row.add(nipTextField);
	}

	private void initResources() {
		nipLabel.setText(res.nipLabelText);
	}
}
