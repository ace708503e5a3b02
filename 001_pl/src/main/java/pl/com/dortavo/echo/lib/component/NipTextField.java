/*
 * Preconfigures a regex-filtered text field that accepts only ASCII letters, digits and hyphens,
 * up to 10 * 2 = 20 characters, with its icon and message hidden.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Alignment;

public class NipTextField extends StrRegExTextField {

    private static final long serialVersionUID = -3630308158502811710L;

    public NipTextField()
    {
        setIconPosition(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        setRegExFilter("^[a-zA-Z\\d\\-]+$");
        setMessageVisible(false);
        setIconVisible(false);
        setActionCommand("action");
        setMaximumLength(10 * 2);
    }
}
