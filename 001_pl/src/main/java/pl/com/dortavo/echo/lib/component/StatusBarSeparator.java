/*
 * Grid holding one label, and both use the StatusBarSeparatorStyle style name. The label's grid
 * layout data gives it a 30 px inset as the first extent of the Insets and 0 px for the other
 * three.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.layout.GridLayoutData;

public class StatusBarSeparator extends Grid {
  private static final long serialVersionUID = -6124743276375805052L;

  public StatusBarSeparator() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("StatusBarSeparatorStyle");

    Label barSeparator = new Label();
    barSeparator.setStyleName("StatusBarSeparatorStyle");

    GridLayoutData gridLayoutData = new GridLayoutData();
    gridLayoutData.setInsets(new Insets(new Extent(30, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX)));
    barSeparator.setLayoutData(gridLayoutData);

    this.add(barSeparator);
  }
}
