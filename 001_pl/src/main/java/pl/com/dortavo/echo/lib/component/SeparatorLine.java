/*
 * Scroll panel whose only addition is the SeparatorLineStyle style, applied at construction; its
 * scroll visibility stays unset and reads as false.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.ResourceBundle;

public class SeparatorLine extends ScrollPanel {
  private static final long serialVersionUID = 1L;
  protected ResourceBundle resourceBundle;

  public SeparatorLine() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("SeparatorLineStyle");
  }
}
