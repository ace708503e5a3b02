/*
 * Builds a row of four tool buttons with the action commands show, add, edit and delete, and sets
 * up their tooltips and icons from the resource holder res. The constructor runs initComponents
 * before initResources, because initResources writes into the buttons that initComponents creates.
 * It then passes two four-bit masks to the inherited setters: every bit 0–3 set for enabled, and
 * only bit 0 set for visible.
 */
package pl.com.dortavo.echo.lib.component.button.group;

import java.util.BitSet;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.StrToolButton;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class OperationButtonGroup extends StrButtonGroupRow {
	private static final long serialVersionUID = 5636319812029086611L;

	private StrToolButton addButton;

	private StrToolButton deleteButton;

	private StrToolButton editButton;
	/**
	 * res is never assigned in this class, so it must already be non-null when the constructor
	 * calls initResources, otherwise the first res read throws NullPointerException.
	 */
	@ResourceContainer
	private Res res;
	private StrToolButton showButton;

	public OperationButtonGroup() {
		super();

		// Order matters: initResources dereferences the button fields, which are null until
		// initComponents has run.
		initComponents();
		initResources();

		// Bits 0, 1, 2 and 3 are all set, so the enabled mask passed to the base class has four
		// set bits.
		final BitSet enabledButtons = new BitSet(4);

		enabledButtons.set(0);
		enabledButtons.set(1);
		enabledButtons.set(2);
		enabledButtons.set(3);

		setEnabledButtonsBitSet(enabledButtons);

		// Only bit 0 is set here, so the visible mask differs from the enabled one in bits 1–3.
		final BitSet visibleButtons = new BitSet(4);

		visibleButtons.set(0);

		setVisibleButtonsBitSet(visibleButtons);

	}

	/**
	 * Children are added in the order show, add, edit, delete; the last three get their own
	 * RowLayoutData with centre alignment, while the show button keeps the default layout.
	 */
	private void initComponents() {

		showButton = new StrToolButton();
		showButton.setActionCommand("show");
		add(showButton);

		addButton = new StrToolButton();
		addButton.setActionCommand("add");
		final RowLayoutData addButtonData = new RowLayoutData();
		addButtonData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		addButton.setLayoutData(addButtonData);
		add(addButton);

		editButton = new StrToolButton();
		editButton.setActionCommand("edit");
		final RowLayoutData editButtonData = new RowLayoutData();
		editButtonData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		editButton.setLayoutData(editButtonData);
		add(editButton);

		deleteButton = new StrToolButton();
		deleteButton.setActionCommand("delete");
		final RowLayoutData deleteButtonData = new RowLayoutData();
		deleteButtonData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
		deleteButton.setLayoutData(deleteButtonData);
		add(deleteButton);

	}

	/**
	 * Each button gets a tooltip, a normal icon and a disabled icon from the matching res fields;
	 * a null field is passed on as it is.
	 */
	private void initResources() {
		addButton.setToolTipText(res.addButtonToolTip);
		deleteButton.setToolTipText(res.deleteButtonToolTip);
		editButton.setToolTipText(res.editButtonToolTip);
		showButton.setToolTipText(res.showButtonToolTip);

		addButton.setIcon(res.addButtonIconEnabled);
		addButton.setDisabledIcon(res.addButtonIconDisabled);
		editButton.setIcon(res.editButtonIconEnabled);
		editButton.setDisabledIcon(res.editButtonIconDisabled);
		deleteButton.setIcon(res.deleteButtonIconEnabled);
		deleteButton.setDisabledIcon(res.deleteButtonIconDisabled);
		showButton.setIcon(res.showButtonIconEnabled);
		showButton.setDisabledIcon(res.showButtonIconDisabled);

	}

	/**
	 * Holds the three values for each button (disabled icon, enabled icon, tooltip); no field is
	 * assigned in this class.
	 */
	private class Res {
		private ImageReference addButtonIconDisabled;
		private ImageReference addButtonIconEnabled;
		private String addButtonToolTip;
		private ImageReference deleteButtonIconDisabled;
		private ImageReference deleteButtonIconEnabled;
		private String deleteButtonToolTip;
		private ImageReference editButtonIconDisabled;
		private ImageReference editButtonIconEnabled;
		private String editButtonToolTip;
		private ImageReference showButtonIconDisabled;
		private ImageReference showButtonIconEnabled;
		private String showButtonToolTip;
	}

}
