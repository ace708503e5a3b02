/*
 * A sort-settings panel: a bottom strip holds ascending/descending radio buttons and a
 * single-column check box, and above it a bordered area holds a SortButtonsColumn that does the
 * actual column ordering. Callers feed it with setColumns and read the result back with
 * getSelectedColumnsOrder. The order type lives in two places, the orderType field and the
 * SortButtonsColumn. setColumns and the radio-button listener keep the two in step. The check box
 * only pushes its state into the SortButtonsColumn.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.util.List;

import nextapp.echo.app.Color;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImageBorder;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.SplitPane;
import nextapp.echo.app.button.ButtonGroup;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.extras.app.BorderPane;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrCheckBox;
import pl.com.dortavo.echo.lib.component.StrRadioButton;
import pl.com.dortavo.echo.lib.component.model.SortButtonColumnsModel;
import pl.com.dortavo.echo.lib.component.window.content.model.SortButtonsColumn;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject.OrderTypes;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class SortPane extends Panel {
    private static final long serialVersionUID = 8010988944372301749L;

    /**
     * One listener serves all three controls and branches on the action command. Both radio
     * buttons share "orderType", so the branch reads ascRadioButton alone: selected gives ASC,
     * otherwise DESC.
     */
    private final ActionListener actionProcessor = new ActionListener() {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand() != null) {
		if (e.getActionCommand().equals("simpleColumn")) {
		    sortButtonsColumn.setSingleColumn(simpleColumnCheckBox.isSelected());
		}

		if (e.getActionCommand().equals("orderType")) {
		    orderType = ascRadioButton.isSelected() ? OrderTypes.ASC
			    : OrderTypes.DESC;
		    sortButtonsColumn.setOrderType(orderType);
		}
	    }
	}

    };

    private StrRadioButton ascRadioButton;
    private StrRadioButton descRadioButton;

    /**
     * Mirrors the order type last pushed to sortButtonsColumn, so the radio buttons and the column
     * agree.
     */
    private OrderTypes orderType;
    private final ButtonGroup orderTypeButtonGroup;
    @ResourceContainer
    private Res res;

    private StrCheckBox simpleColumnCheckBox;
    /**
     * Always false, so every setColumns call starts the column in multi-column mode whatever the
     * check box shows.
     */
    private final boolean singleColumn = false;

    private SortButtonsColumn sortButtonsColumn;

    /**
     * initComponents must run first because initResources and initListeners use the controls it
     * creates. The group is attached last and makes the two radio buttons mutually exclusive.
     */
    public SortPane() {
	initComponents();
	initResources();
	initListeners();

	orderTypeButtonGroup = new ButtonGroup();
	ascRadioButton.setGroup(orderTypeButtonGroup);
	descRadioButton.setGroup(orderTypeButtonGroup);

    }

    public TSelectedTableColumnOrderList getSelectedColumnsOrder() {
	return sortButtonsColumn.getSelectedColumnsOrder();
    }

    /**
     * selectedColumnsOrder must be non-null, because its size() is read. The order type comes from
     * the first selected entry. For example, a list whose first entry is DESC selects the
     * descending button. An empty list falls back to ASC.
     */
    public void setColumns(List<?> columns,
	    TSelectedTableColumnOrderList selectedColumnsOrder) {

	sortButtonsColumn.setModel(new SortButtonColumnsModel(columns,
		selectedColumnsOrder));

	sortButtonsColumn.setSingleColumn(singleColumn);

	if (selectedColumnsOrder.size() > 0) {
	    orderType = selectedColumnsOrder.get(0).getOrderType();
	} else
	    orderType = OrderTypes.ASC;

	sortButtonsColumn.setOrderType(orderType);

	// Selecting one button clears the other through the shared ButtonGroup. An order type other
	// than ASC or DESC leaves both buttons as they were.
	switch (orderType) {
	case ASC:
	    ascRadioButton.setSelected(true);
	    break;

	case DESC:
	    descRadioButton.setSelected(true);
	    break;
	}
    }

    private void initComponents() {
	// With the bottom-to-top orientation the first child, the control row, sits at the bottom in a
	// 23px strip. The sort column fills the rest above it.
	SplitPane splitPane = new SplitPane();
	splitPane.setSeparatorPosition(new Extent(23, Extent.PX));
	splitPane.setOrientation(SplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
	add(splitPane);

	Row row = new Row();
	row.setCellSpacing(new Extent(4, Extent.PX));
	splitPane.add(row);

	// The texts set here are placeholders; initResources replaces them with the values from res.
	ascRadioButton = new StrRadioButton();
	ascRadioButton.setStyleName("RadioButtonStyle");
	ascRadioButton.setLineWrap(false);
	ascRadioButton.setText("ascending");
	ascRadioButton.setSelected(true);
	ascRadioButton.setActionCommand("orderType");
	row.add(ascRadioButton);

	descRadioButton = new StrRadioButton();
	descRadioButton.setStyleName("RadioButtonStyle");
	descRadioButton.setLineWrap(false);
	descRadioButton.setText("descending");
	descRadioButton.setActionCommand("orderType");
	row.add(descRadioButton);

	simpleColumnCheckBox = new StrCheckBox();
	simpleColumnCheckBox.setStyleName("CheckBoxStyle");
	simpleColumnCheckBox.setText("simpleColumn");
	simpleColumnCheckBox.setActionCommand("simpleColumn");
	row.add(simpleColumnCheckBox);

	BorderPane bp1 = new BorderPane();
	bp1.setBorder(new FillImageBorder(null, new Insets(new Extent(2,
		Extent.PX)), new Insets(new Extent(2, Extent.PX))));
	splitPane.add(bp1);

	BorderPane bp2 = new BorderPane();
	bp2.setStyleName("BorderPaneStyle");
	Color PaneBorderField_backgroundColor = new Color(16184818);
	bp2.setBackground(PaneBorderField_backgroundColor);
	Color PanelBorderField_borderColor = new Color(12632256);
	bp2.setBorder(new FillImageBorder(PanelBorderField_borderColor,
		new Insets(new Extent(1, Extent.PX)),
		new Insets(new Extent(1, Extent.PX))));
	bp1.add(bp2);

	// Insets of 20px and 25px on the first two sides keep the sort buttons off the 1px border of
	// bp2.
	sortButtonsColumn = new SortButtonsColumn();
	sortButtonsColumn.setInsets(new Insets(new Extent(20, Extent.PX),
		new Extent(25, Extent.PX), new Extent(0, Extent.PX),
		new Extent(0, Extent.PX)));
	bp2.add(sortButtonsColumn);
    }

    /**
     * Each control gets the same actionProcessor, which tells them apart by action command.
     */
    private void initListeners() {
	simpleColumnCheckBox.addActionListener(actionProcessor);
	ascRadioButton.addActionListener(actionProcessor);
	descRadioButton.addActionListener(actionProcessor);
    }

    /**
     * Runs after initComponents, so the controls already exist when their captions are replaced.
     */
    private void initResources() {
	ascRadioButton.setText(res.ascRadioButtonText);
	descRadioButton.setText(res.descRadioButtonText);
	simpleColumnCheckBox.setText(res.simpleColumnCheckBoxText);
    }

    /**
     * Holds the captions read by initResources; its fields have no initializer here.
     */
    private class Res {
	private String ascRadioButtonText;

	private String descRadioButtonText;

	private String simpleColumnCheckBoxText;

    }

}
