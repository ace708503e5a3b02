/*
 * Edits the width of one table column. The column name is shown read-only, the size is typed into
 * a four-character field, and the unit is picked from a list. setColumn loads a column and
 * remembers its size, and getColumnSize turns the typed text back into an Extent, falling back to
 * the remembered size when the text cannot be used. Labels and the unit name come from resources
 * bound for the client locale.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.GridLayoutData;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ColumnPane extends Panel
{
	/**
	 * Its fields are never assigned in this class; they are read only after the constructor's
	 * ResourceManager.bind call.
	 */
	private class Res
	{
		private String columnLabelText;

		private String columnSizeLabelText;

		private String unitLabelText;

		private String unitPixelText;
	}

	/**
	 * Pairs a display label with an Extent unit constant; toString returns the label, so the
	 * object reads as its label wherever it is turned into text.
	 */
	private class Units
	{
		private final int extentUnit;

		private final String label;

		public Units(final String label, final int extentUnit) {
			this.label = label;
			this.extentUnit = extentUnit;
		}

		public int getExtentUnit()
		{
			return extentUnit;
		}

		public String getLabel()
		{
			return label;
		}

		@Override
		public String toString()
		{
			return getLabel();
		}
	}

	private static final long serialVersionUID = 3929110940462687375L;

	private StrLabelMedium columnLabel;

	private StrLabelMedium columnSizeLabel;

	private StrTextField columnSizeTextField;

	private StrTextField columnTextField;

	/**
	 * Size of the column last passed to setColumn; stays 0 until then.
	 */
	private int oldColumnSize;

	@ResourceContainer
	private Res res;

	private StrLabelMedium unitLabel;

	private StrComboBox unitsSelectField;

	public ColumnPane() {
		super();

		// Binding must come before initResources and initUnitsModel, which read res, and
		// initComponents must run before both because they fill the widgets it creates.
		ResourceManager.bind(this, ClientLocale.getCurrent());

		initComponents();
		initResources();
		initUnitsModel();
		forceFocusOnFirstComponent();
	}

	public void addColumnSizeTextFieldActionListener(final ActionListener actionListener)
	{
		columnSizeTextField.addActionListener(actionListener);
	}

	public Extent getColumnSize()
	{
		final Units unitExtent = (Units) unitsSelectField.getSelectedItem();

		int size = 1;
		// Text that is not an integer, including an empty field, falls back to oldColumnSize, and
		// so does a negative number: with oldColumnSize 120, both "abc" and "-5" give 120 px.
		try {
			size = Integer.parseInt(columnSizeTextField.getText());
		}
		catch (final NumberFormatException exception) {
			size = oldColumnSize;
		}

		if (size < 0) {
			size = oldColumnSize;
		}

		// Zero becomes 1, so a typed "0" gives 1 px; this also covers a fallback to an
		// oldColumnSize of 0 when setColumn was never called.
		if (size == 0) {
			size = 1;
		}

		// The unit is taken from the selected Units entry, not from the column.
		return new Extent(size, unitExtent.getExtentUnit());
	}

	public void removeColumnSizeTextFieldActionListener(final ActionListener actionListener)
	{
		columnSizeTextField.removeActionListener(actionListener);
	}

	public void setColumn(final ITableColumn tableColumn)
	{
		oldColumnSize = tableColumn.getSize();

		columnTextField.setText(tableColumn.getLabel());
		columnSizeTextField.setText(String.valueOf(tableColumn.getSize()));

		// Selects the first listed unit whose Extent constant equals the column's unit; if none
		// matches, -1 is passed to setSelectedIndex.
		int sIndex = -1;

		Units u;
		for (int i = 0; i < unitsSelectField.getModel().size(); i++) {
			u = (Units) unitsSelectField.getModel().get(i);
			if (u.getExtentUnit() == tableColumn.getSizeUnit()) {
				sIndex = i;
				break;
			}
		}

		unitsSelectField.setSelectedIndex(sIndex);
	}

	private void initComponents()
	{
		Column column = new Column();
		column.setInsets(new Insets(new Extent(8)));
		add(column);

		Grid grid = new Grid();
		grid.setInsets(new Insets(new Extent(2)));
		// Four cells per row: the name label plus a text field spanning three cells, then the size
		// label, size field, unit label and unit list.
		grid.setSize(4);
		column.add(grid);

		columnLabel = new StrLabelMedium();
		columnLabel.setStyleName("LabelMediumStyle");
		// Placeholder texts that initResources later replaces.
		columnLabel.setText("column");
		GridLayoutData columnlabelLayoutData = new GridLayoutData();
		columnlabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
		columnLabel.setLayoutData(columnlabelLayoutData);
		grid.add(columnLabel);

		columnTextField = new StrTextField();
		columnTextField.setStyleName("TextFieldStyle");
		// The column name is for display only.
		columnTextField.setEnabled(false);
		columnTextField.setWidth(new Extent(100, Extent.PERCENT));
		GridLayoutData textLayoutData = new GridLayoutData();
		textLayoutData.setColumnSpan(3);
		columnTextField.setLayoutData(textLayoutData);
		grid.add(columnTextField);

		columnSizeLabel = new StrLabelMedium();
		columnSizeLabel.setStyleName("LabelMediumStyle");
		columnSizeLabel.setText("size");
		GridLayoutData columnsizelabelLayoutData = new GridLayoutData();
		columnsizelabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
		columnSizeLabel.setLayoutData(columnsizelabelLayoutData);
		grid.add(columnSizeLabel);

		columnSizeTextField = new StrTextField();
		columnSizeTextField.setStyleName("TextFieldStyle");
		columnSizeTextField.setWidth(new Extent(35, Extent.PX));
		// Limits input to four characters, so a typed size stays at or below 9999, or at or above
		// -999 with a sign.
		columnSizeTextField.setMaximumLength(4);
		grid.add(columnSizeTextField);

		unitLabel = new StrLabelMedium();
		unitLabel.setStyleName("LabelMediumStyle");
		unitLabel.setText("unit");
		grid.add(unitLabel);

		unitsSelectField = new StrComboBox();
		unitsSelectField.setStyleName("SelectFieldStyle");
		unitsSelectField.setWidth(new Extent(100, Extent.PX));
		grid.add(unitsSelectField);
	}

	private void initResources()
	{
		columnLabel.setText(res.columnLabelText);
		columnSizeLabel.setText(res.columnSizeLabelText);
		unitLabel.setText(res.unitLabelText);
	}

	private void initUnitsModel()
	{
		// Pixels are the only unit offered; the entry carries the localized label and is selected
		// by default.
		List<Units> list = new ArrayList<Units>();
		list.add(new Units(res.unitPixelText, Extent.PX));
		unitsSelectField.setList(list);

		unitsSelectField.setSelectedIndex(0);
	}
}
