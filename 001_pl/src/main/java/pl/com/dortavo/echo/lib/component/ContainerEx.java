package pl.com.dortavo.echo.lib.component;

/**
 * Pojemnik o stałej wysokości (setHeight), którego zawartość jest przewijana.
 */
public class ContainerEx extends ScrollPanel {

	private static final long serialVersionUID = 1L;

	public ContainerEx() {
		setScrollVisible(true);
	}
}
