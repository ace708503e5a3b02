/*
 * Builds a row with a single tool button whose action command is "refresh", then gives it a
 * tooltip, an icon and a disabled icon taken from res. The constructor must call initComponents
 * before initResources, because the button field is null until it is created.
 */
package pl.com.dortavo.echo.lib.component.button.group;

import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.component.StrToolButton;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class RefreshButtonGroup extends StrButtonGroupRow {
	private static final long serialVersionUID = -7085602650274805423L;

	private StrToolButton refreshButton;

	@ResourceContainer
	private Res res;

	public RefreshButtonGroup() {
		super();
		initComponents();
		initResources();

	}

	private void initComponents() {
		refreshButton = new StrToolButton();
		refreshButton.setActionCommand("refresh");
		add(refreshButton);
	}

	/**
	 * Reads res directly, so res must already be non-null when the constructor runs this, or a
	 * NullPointerException is thrown.
	 */
	private void initResources() {
		refreshButton.setToolTipText(res.refreshButtonToolTip);
		refreshButton.setIcon(res.refreshButtonIconEnabled);
		refreshButton.setDisabledIcon(res.refreshButtonIconDisabled);
	}

	private class Res {

		private ImageReference refreshButtonIconDisabled;
		private ImageReference refreshButtonIconEnabled;
		private String refreshButtonToolTip;
	}

}
