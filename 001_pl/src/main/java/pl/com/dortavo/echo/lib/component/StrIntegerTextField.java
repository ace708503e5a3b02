/*
 * Integer text field subclass that adds no behaviour; its constructor only calls an empty
 * initComponents.
 */
package pl.com.dortavo.echo.lib.component;

import org.informagen.echo.app.IntegerTextField;

public class StrIntegerTextField extends IntegerTextField {
  private static final long serialVersionUID = 6293232292413884216L;

  public StrIntegerTextField() {
    initComponents();
  }

  private void initComponents() {}
}
