/*
 * Extends the echopoint DirectHtml component, adding a resourceBundle field for subclasses and
 * calling initComponents when constructed.
 */
package pl.com.dortavo.echo.lib.component;

import echopoint.DirectHtml;

import java.util.ResourceBundle;

public class HtmlPane extends DirectHtml {

    private static final long serialVersionUID = 1L;

    protected ResourceBundle resourceBundle;

    public HtmlPane()
    {
        initComponents();
    }

    private void initComponents()
    {
    }
}
