/*
 * Password field that applies the TextFieldStyle style name at construction.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.PasswordField;

public class StrPasswordField extends PasswordField {
  private static final long serialVersionUID = -2362338149832270154L;

  public StrPasswordField() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("TextFieldStyle");
  }
}
