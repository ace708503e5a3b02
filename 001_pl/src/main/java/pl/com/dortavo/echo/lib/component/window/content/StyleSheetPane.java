/*
 * A panel that lets the user choose a style sheet from a combo box. At construction it reads every
 * key of the StyleSheetMap singleton into a list and sorts it alphabetically. It then shows the
 * list through a list model and selects the first entry when there is one. Callers read the choice
 * as a String with getSelectedStyleSheetName and preselect one with setSelectedStyleSheetName.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.list.AbstractListModel;
import nextapp.echo.app.list.ListModel;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.resource.styles.StyleSheetMap;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class StyleSheetPane extends Panel {
    private static final long serialVersionUID = -4291314311788752877L;

    private StrLabelMedium chooseStyleLabel;

    private StrComboBox comboBox;

    @ResourceContainer
    private Res res;

    /**
     * The combo box must be filled before focus is forced, so that the focused field already has
     * its options.
     */
    public StyleSheetPane() {
	initComponents();
	initResources();
	initSelectField();

	forceFocusOnFirstComponent();
    }

    public String getSelectedStyleSheetName() {
	return (String) comboBox.getSelectedItem();
    }

    /**
     * name must be non-null, since equals is called on it. The first matching entry is selected. A
     * name not in the list leaves the current selection unchanged.
     */
    public void setSelectedStyleSheetName(String name) {
	ListModel listModel = comboBox.getModel();
	for (int h = 0; h < listModel.size(); h++) {
	    Object option = listModel.get(h);
	    if (name.equals(option)) {
		comboBox.setSelectedIndex(h);
		break;
	    }
	}
    }

    private void initComponents() {
	Column column = new Column();
	column.setInsets(new Insets(new Extent(10, Extent.PX)));
	column.setCellSpacing(new Extent(4, Extent.PX));
	add(column);

	chooseStyleLabel = new StrLabelMedium();
	chooseStyleLabel.setText("choose");
	column.add(chooseStyleLabel);

	comboBox = new StrComboBox();
	comboBox.setWidth(new Extent(205, Extent.PX));
	column.add(comboBox);
    }

    private void initResources() {
	chooseStyleLabel.setText(res.chooseStyleLabelText);
    }

    private void initSelectField() {
	StylesName stylesName = new StylesName();
	for (String skins : StyleSheetMap.getInstance().getStyleSheetKeys())
	    stylesName.add(skins);

	StylesNameListModel listModel = new StylesNameListModel(stylesName);
	comboBox.setModel(listModel);

	// An empty list has no index 0, so selection is skipped when there are no style sheets.
	if (stylesName.size() > 0) {
	    comboBox.setSelectedIndex(0);
	}
    }

    private class StylesName extends ArrayList<String> {
	private static final long serialVersionUID = 9162214856451012187L;

	/**
	 * Plain String.compareTo, which is case-sensitive: uppercase letters sort before lowercase, so
	 * "Blue" comes before "azure".
	 */
	private final Comparator<String> comparator = new Comparator<String>() {
	    @Override
	    public int compare(String first, String second) {
		return first.compareTo(second);
	    }
	};

	public void sort() {
	    Collections.sort(this, comparator);
	}
    }

    private class StylesNameListModel extends AbstractListModel {
	private static final long serialVersionUID = -8013446322691669335L;

	private final StylesName stylesName;

	/**
	 * Sorts the given list in place, so the caller's list and the model share one sorted order.
	 */
	public StylesNameListModel(StylesName stylesName) {
	    this.stylesName = stylesName;
	    this.stylesName.sort();
	}

	@Override
	public Object get(int index) {
	    return stylesName.get(index);
	}

	@Override
	public int size() {
	    return stylesName.size();
	}
    }

    private class Res {
	private String chooseStyleLabelText;

    }
}
