/*
 * Text area that applies the TextAreaStyle style name at construction and carries a protected
 * ResourceBundle field for subclasses.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.ResourceBundle;

import nextapp.echo.app.TextArea;

public class StrTextArea extends TextArea {

  private static final long serialVersionUID = -5267436147219927115L;

  protected ResourceBundle resourceBundle;

  public StrTextArea() {
    super();
    initComponents();
  }

  private void initComponents() {
    setStyleName("TextAreaStyle");
  }
}
