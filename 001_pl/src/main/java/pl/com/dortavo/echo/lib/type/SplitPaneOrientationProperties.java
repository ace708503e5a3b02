/*
 * Mutable holder for the settings of a StrSplitPane: which orientation the first component takes,
 * plus one separator position as an Extent for each layout direction. The constructor and setters
 * store values as given without checks, and toString builds a one-line summary of all three.
 */
package pl.com.dortavo.echo.lib.type;

import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.component.StrSplitPane;

/**
 * Klasa trzymająca parametry orientacji StrSplitPane
 * 
 */
public class SplitPaneOrientationProperties {

	private StrSplitPane.SplitPaneFirstComponentOrientation firstComponentOrientation;

	private Extent horizontalSeparatorPosition;

	private Extent verticalSeparatorPosition;

	/**
	 * All three values are stored by reference, with no check for null.
	 */
	public SplitPaneOrientationProperties(StrSplitPane.SplitPaneFirstComponentOrientation firstComponentOrientation,
			Extent horizontalSeparatorPosition, Extent verticalSeparatorPosition) {
		this.firstComponentOrientation = firstComponentOrientation;
		this.horizontalSeparatorPosition = horizontalSeparatorPosition;
		this.verticalSeparatorPosition = verticalSeparatorPosition;
	}

	public StrSplitPane.SplitPaneFirstComponentOrientation getFirstComponentOrientation() {
		return firstComponentOrientation;
	}

	public Extent getHorizontalSeparatorPosition() {
		return horizontalSeparatorPosition;
	}

	public Extent getVerticalSeparatorPosition() {
		return verticalSeparatorPosition;
	}

	public void setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation firstComponentOrientation) {
		this.firstComponentOrientation = firstComponentOrientation;
	}

	public void setHorizontalSeparatorPosition(Extent horizontalSeparatorPosition) {
		this.horizontalSeparatorPosition = horizontalSeparatorPosition;
	}

	public void setVerticalSeparatorPosition(Extent verticalSeparatorPosition) {
		this.verticalSeparatorPosition = verticalSeparatorPosition;
	}

	/**
	 * Produces text such as "Orientation: X; Horizontal position: H; Vertical position: V; " with
	 * a trailing separator after the last part.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append("Orientation: ");
		// toString is called directly here, so a null orientation throws NullPointerException,
		// while null extents below are printed as "null" by StringBuffer.append.
		buff.append(firstComponentOrientation.toString());
		buff.append("; ");

		buff.append("Horizontal position: ");
		buff.append(horizontalSeparatorPosition);
		buff.append("; ");

		buff.append("Vertical position: ");
		buff.append(verticalSeparatorPosition);
		buff.append("; ");

		return buff.toString();
	}
}
