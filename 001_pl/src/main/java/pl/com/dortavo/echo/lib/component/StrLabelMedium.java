/*
 * StrLabel variant: the superclass sets LabelSmallStyle, and this constructor then replaces it
 * with LabelMediumStyle.
 */
package pl.com.dortavo.echo.lib.component;

public class StrLabelMedium extends StrLabel {
  private static final long serialVersionUID = 7692386685400409907L;

  public StrLabelMedium() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("LabelMediumStyle");
  }
}
