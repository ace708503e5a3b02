/*
 * StrLabel variant: the superclass sets LabelSmallStyle, and this constructor then replaces it
 * with LabelLargeStyle.
 */
package pl.com.dortavo.echo.lib.component;

public class StrLabelLarge extends StrLabel {
  private static final long serialVersionUID = 6139129461858799691L;

  public StrLabelLarge() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("LabelLargeStyle");
  }
}
