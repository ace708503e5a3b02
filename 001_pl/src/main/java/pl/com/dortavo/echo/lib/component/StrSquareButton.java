/*
 * Button that, on top of StrButton's own setup, applies the "StrSquareButtonStyle" style name when
 * it is constructed.
 */
package pl.com.dortavo.echo.lib.component;

/**
 * kontrolka - przycisk - kwadrat
 * 
 */
public class StrSquareButton extends StrButton {

	private static final long serialVersionUID = 4920083220855413441L;

	public StrSquareButton() {
		super();
		initComponents();
	}

	private void initComponents() {
		setStyleName("StrSquareButtonStyle");
	}

}
