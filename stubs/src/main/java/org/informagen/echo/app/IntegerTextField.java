/*
 * Stand-in for org.informagen.echo.app.IntegerTextField (Informagen Echo components),
 * which no public registry serves. The project only creates it (StrIntegerTextField
 * extends it): a TextField, rendered by Echo3's TextField peer, that keeps only the digits
 * of what is set or typed.
 */
package org.informagen.echo.app;

import nextapp.echo.app.TextField;

public class IntegerTextField extends TextField {

    private static final long serialVersionUID = 1L;

    public IntegerTextField() {
        super();
    }

    @Override
    public void setText(String newValue) {
        super.setText(newValue == null ? null : newValue.replaceAll("[^0-9]", ""));
    }
}
