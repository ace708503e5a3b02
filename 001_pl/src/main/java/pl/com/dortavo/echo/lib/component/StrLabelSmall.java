/*
 * StrLabel variant that sets LabelSmallStyle again after the superclass has set it, so it looks
 * the same as StrLabel.
 */
package pl.com.dortavo.echo.lib.component;

public class StrLabelSmall extends StrLabel {
  private static final long serialVersionUID = -8896233564099701211L;

  public StrLabelSmall() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("LabelSmallStyle");
  }
}
