/*
 * StrTextField subclass with no added behaviour; its initComponents is empty.
 */
package pl.com.dortavo.echo.lib.component;

public class StrNumericTextField extends StrTextField {
  private static final long serialVersionUID = -7416056364937851000L;

  public StrNumericTextField() {
    initComponents();
  }

  private void initComponents() {}
}
