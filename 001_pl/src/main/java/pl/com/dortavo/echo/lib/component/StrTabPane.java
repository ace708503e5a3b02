/*
 * Tab pane that applies the TabPaneStyle style name on construction and fixes the tab height at 15
 * pixels with zero tab inset.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Extent;
import nextapp.echo.extras.app.TabPane;

/**
 * TabPane
 * 
 */
public class StrTabPane extends TabPane {

	private static final long serialVersionUID = 5760433265140966867L;

	public StrTabPane() {
		super();
		initComponents();
	}

	private void initComponents() {
		setStyleName("TabPaneStyle");
		setTabHeight(new Extent(15, Extent.PX));
		setTabInset(new Extent(0, Extent.PX));
	}
}
