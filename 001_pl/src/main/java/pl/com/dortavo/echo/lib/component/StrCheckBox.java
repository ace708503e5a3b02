/*
 * Check box whose only addition is the CheckBoxStyle style name, applied at construction.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.CheckBox;

public class StrCheckBox extends CheckBox {
  private static final long serialVersionUID = -5833537967428041312L;

  public StrCheckBox() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("CheckBoxStyle");
  }
}
