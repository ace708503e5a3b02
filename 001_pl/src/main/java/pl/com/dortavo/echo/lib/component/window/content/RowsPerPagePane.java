/*
 * Lets the user enter how many rows a page should show, as a label beside a text field in a padded
 * grid. The constructor builds the components, replaces the placeholder label text with resource
 * text, and then forces focus. Callers fill the field with setRowPerPage, register for the field's
 * action events through the add and remove methods, and read the value back with getRowPerPage,
 * which never returns a negative number.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class RowsPerPagePane
    extends Panel
{
    private static final long serialVersionUID = 7595966976872627660L;

    @ResourceContainer
    private Res res;

    private StrLabelMedium rowsPerPageLabel;

    private StrTextField rowsPerPageTextField;

    /**
     * Constructor
     */
    public RowsPerPagePane()
    {
        super();
        initComponents();
        initResources();
        // Called last, once the label and text field exist, so there is a component to focus.
        forceFocusOnFirstComponent();
    }

    public void addRowsPerPageTextFieldActionListener(ActionListener actionListener)
    {
        rowsPerPageTextField.addActionListener(actionListener);
    }

    /**
     * @return numbers of rows on the page
     */
    public int getRowPerPage()
    {
        // Starts at 0 so that any text parseInt rejects yields 0. For example, "25" gives 25,
        // while "", "abc", "2.5" or "99999999999" (beyond int range) throw NumberFormatException
        // and leave 0.
        int rowCount = 0;
        try
        {
            rowCount = Integer.parseInt(rowsPerPageTextField.getText());
        }
        catch (NumberFormatException e)
        {
        }
        // parseInt accepts a sign, so "-5" parses to -5; clamping turns it into 0, which makes 0
        // the result for both bad and negative input.
        if (rowCount < 0)
        {
            rowCount = 0;
        }
        return rowCount;
    }

    public void removeRowsPerPageTextFieldActionListener(ActionListener actionListener)
    {
        rowsPerPageTextField.removeActionListener(actionListener);
    }

    /**
     * sets the number of rows on the page
     * 
     * @param rows
     */
    public void setRowPerPage(int rows)
    {
        // Takes any int unchecked; setRowPerPage(-3) shows "-3", which getRowPerPage later returns
        // as 0.
        rowsPerPageTextField.setText(String.valueOf(rows));
    }

    /**
     * Add all components
     */
    private void initComponents()
    {
        Column column = new Column();
        column.setInsets(new Insets(new Extent(8, Extent.PX), new Extent(8, Extent.PX),
            new Extent(3, Extent.PX), new Extent(3, Extent.PX)));
        add(column);

        Grid grid = new Grid();
        grid.setInsets(new Insets(new Extent(2, Extent.PX)));
        column.add(grid);

        rowsPerPageLabel = new StrLabelMedium();
        // Placeholder text; initResources overwrites it during the constructor.
        rowsPerPageLabel.setText("rows");
        grid.add(rowsPerPageLabel);

        rowsPerPageTextField = new StrTextField();
        rowsPerPageTextField.setWidth(new Extent(85, Extent.PX));
        grid.add(rowsPerPageTextField);
    }

    /**
     * Sets all needed texts
     */
    private void initResources()
    {
        // Must follow initComponents, which creates rowsPerPageLabel; res is not assigned anywhere
        // in this class.
        rowsPerPageLabel.setText(res.rowsPerPageLabelText);
    }

    /**
     * Resources
     */
    private class Res
    {
        private String rowsPerPageLabelText;
    }

}
