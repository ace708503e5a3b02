/*
 * Text field whose constructor applies the TextFieldStyle style name and makes no other change.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.TextField;

public class StrTextField extends TextField {

  private static final long serialVersionUID = 3914889533797439597L;

  public StrTextField() {
    super();
    initComponents();
  }

  private void initComponents() {
    setStyleName("TextFieldStyle");
  }
}
