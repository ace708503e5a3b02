/*
 * Radio button whose only addition is the RadioButtonStyle style name, applied at construction.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.RadioButton;

public class StrRadioButton extends RadioButton {
  private static final long serialVersionUID = 2529469450212447587L;

  public StrRadioButton() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("RadioButtonStyle");
  }
}
