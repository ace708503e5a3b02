/*
 * Button that, on top of StrButton's setup, applies the "StrToggleButton" style name when it is
 * constructed.
 */
package pl.com.dortavo.echo.lib.component;

/**
 * kontrolka - przycisk narzedziowy
 * 
 */
public class StrToolButton extends StrButton {

	private static final long serialVersionUID = 7490693349416352990L;

	public StrToolButton() {
		super();
		initComponents();
	}

	private void initComponents() {
		setStyleName("StrToggleButton");
	}
}
