/*
 * Shows a localized label above a 200-pixel combo box inside a padded column. Callers fill and
 * read the combo box through getSelectField. Resources are bound before components are built, and
 * the label text is replaced with the resource value once both exist.
 */
package pl.com.dortavo.echo.lib.component.panels;

import nextapp.echo.app.Column;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;

import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class MagazinePane extends ContentPane
{

    private static final long serialVersionUID = 6979768507135516551L;

    private StrComboBox comboBox;

    private StrLabelMedium magazineLabel;

    @ResourceContainer
    private Res res;

    public MagazinePane()
    {
        super();

        // Must precede initResources, which reads res.magazineLabelText.
        ResourceManager.bind(this, ClientLocale.getCurrent());

        initComponents();
        initResources();
    }

    public StrComboBox getSelectField()
    {
        return comboBox;
    }

    private void initComponents()
    {
        Column centralColumn = new Column();
        centralColumn.setInsets(new Insets(new Extent(4, Extent.PX), new Extent(4, Extent.PX), new Extent(0, Extent.PX),
                new Extent(0, Extent.PX)));
        centralColumn.setCellSpacing(new Extent(4, Extent.PX));
        add(centralColumn);

        magazineLabel = new StrLabelMedium();
        // Overwritten by initResources with the localized text, so this literal is seen only if
        // that step is skipped.
        magazineLabel.setText("magazine");
        centralColumn.add(magazineLabel);
        comboBox = new StrComboBox();
        comboBox.setWidth(new Extent(200, Extent.PX));
        centralColumn.add(comboBox);
    }

    private void initResources()
    {
        magazineLabel.setText(res.magazineLabelText);
    }

    private class Res
    {
        private String magazineLabelText;
    }
}
