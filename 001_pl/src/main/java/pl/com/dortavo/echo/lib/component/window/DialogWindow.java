/*
 * Builds a modal dialog window whose user content sits above a bar of command buttons chosen by a
 * ButtonMask and forwards every button click to the window's own ActionListeners. The first call
 * to add creates, in order, the content pane, the split pane, the buttons grid and both button
 * rows, and only then attaches the split pane to the window. Until that first add, the window
 * holds neither content nor buttons. Each button's action event is re-fired by fireActionPerformed
 * with the button's action command, and close fires "close" the same way.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.EventListener;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Color;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.SplitPane;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.RowLayoutData;
import nextapp.echo.app.layout.SplitPaneLayoutData;

import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.component.button.StrButtonList;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class DialogWindow extends StrWindow {

	/**
	 * Read by getRightSideButtons for every button label and icon, but never assigned anywhere in
	 * this class.
	 */
	@ResourceContainer
	private Res	res;

	private static final long serialVersionUID	= 7611449624935969358L;

	public static final String CLOSE_ACTION_COMMAND = "close";

	/**
	 * Created lazily by their getters and then kept, so reloadButtons can empty and refill the
	 * same rows in place.
	 */
	private Row	rightButtonsRow, leftButtonsRow;

	private ButtonMask buttonMask;

	private SplitPane splitPane;

	private ContentPane pane;

	private Grid buttonsGrid;

	/**
	 * Defaults to F2 in the ButtonMask constructors; the KlawiszFunkcyjny constructors and setter
	 * also use it to choose the button mask.
	 */
	private KlawiszFunkcyjny klawiszFunkcyjny;

	public DialogWindow() {

		this(ButtonMask.OK_Anuluj);
	}

	public DialogWindow(ButtonMask buttonMask) {

		this(buttonMask, true);
	}

	/**
	 * Every constructor except the KlawiszFunkcyjny ones ends here, with iconVisible passed on to
	 * the superclass, so initComponents runs exactly once per instance.
	 */
	public DialogWindow(ButtonMask buttonMask, boolean iconVisible) {

		super(iconVisible);

		this.buttonMask = buttonMask;
		this.klawiszFunkcyjny = KlawiszFunkcyjny.F2;

		initComponents();
	}

	public DialogWindow(KlawiszFunkcyjny klawiszFunkcyjny) {

		this(klawiszFunkcyjny, true);
	}

	public DialogWindow(KlawiszFunkcyjny klawiszFunkcyjny, boolean iconVisible) {

		super(iconVisible);

		this.klawiszFunkcyjny = klawiszFunkcyjny;

		// F8 has no case, so buttonMask stays null here and getButtonMask later falls back to OK;
		// a null argument throws NullPointerException at this switch.
		switch (klawiszFunkcyjny) {
			case F2:
				buttonMask = ButtonMask.Zamknij;
			break;
			case F3:
			case F5:
				buttonMask = ButtonMask.Zapisz_Zamknij;
			break;
		}
		initComponents();
	}

	/**
	 * Redirects children into the inner content pane rather than the window itself, which keeps
	 * the button bar below them; the first call here is what builds and attaches the whole layout.
	 */
	@Override
	public void add(Component c) {

		getContentPane().add(c);
	}

	/**
	 * Adds an <code>ActionListener</code> to this component.
	 * 
	 * @param l
	 *            the <code>ActionListener</code> to add
	 */
	public void addActionListener(ActionListener l) {

		getEventListenerList().addListener(ActionListener.class, l);
	}

	/**
	 * Listeners receive "close" only after the superclass has run its own close.
	 */
	@Override
	public void close() {

		super.close();
		fireActionPerformed(CLOSE_ACTION_COMMAND);
	}

	/**
	 * The null fallback covers a window built with F8, where no mask is chosen.
	 */
	public ButtonMask getButtonMask() {

		if (buttonMask == null) {
			buttonMask = ButtonMask.OK;
		}

		return buttonMask;
	}

	public KlawiszFunkcyjny getKlawiszFunkcyjny() {

		if (klawiszFunkcyjny == null) {
			klawiszFunkcyjny = KlawiszFunkcyjny.F2;
		}

		return klawiszFunkcyjny;
	}

	/**
	 * Always null here, so the left row stays empty; callers test for null before iterating.
	 */
	public StrButtonList getLeftSideButtons() {

		return null;
	}

	/**
	 * Each call builds a new list with new buttons, so adding listeners to its buttons never
	 * duplicates a listener on an existing one. Every mask constant has a case, listed with the
	 * confirming button first and using the ok/save icons, and the cancelling one last with the
	 * cancel icons.
	 */
	public StrButtonList getRightSideButtons() {

		StrButtonList rightSideButtons = new StrButtonList();

		switch (getButtonMask()) {

			case Zaloguj:
				rightSideButtons.addButton(res.loginButtonText, ButtonCommand.ZALOGUJ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);
			break;
			case Zaloguj_Anuluj:
				rightSideButtons.addButton(res.loginButtonText, ButtonCommand.ZALOGUJ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.cancelButtonText, ButtonCommand.ANULUJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case OK:
				rightSideButtons.addButton(res.okButtonText, ButtonCommand.OK,
					res.okSaveIconEnabled, res.okSaveIconDisabled);
			break;

			case Tak_Nie:
				rightSideButtons.addButton(res.yesButtonText, ButtonCommand.Tak,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.noButtonText, ButtonCommand.Nie,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case Filtruj_Zamknij:
				rightSideButtons.addButton(res.filterButtonText, ButtonCommand.FILTRUJ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.closeButtonText, ButtonCommand.ZAMKNIJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case OK_Anuluj:
				rightSideButtons.addButton(res.okButtonText, ButtonCommand.OK,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.cancelButtonText, ButtonCommand.ANULUJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case Zapisz_Zamknij:
				rightSideButtons.addButton(res.saveButtonText, ButtonCommand.ZAPISZ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.closeButtonText, ButtonCommand.ZAMKNIJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case Zapisz_Anuluj:
				rightSideButtons.addButton(res.saveButtonText, ButtonCommand.ZAPISZ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.cancelButtonText, ButtonCommand.ANULUJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			case Zamknij:
				rightSideButtons.addButton(res.closeButtonText, ButtonCommand.ZAMKNIJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			// Only this button passes an explicit 130 by 23 pixel size and its own style name;
			// getRightButtonsRow keeps that style because it is not null.
			case Przypomnij_haslo_Anuluj:
				rightSideButtons.addButton(res.remindPasswordButtonText, ButtonCommand.PRZYPOMNIJ_HASLO,
					res.okSaveIconEnabled, res.okSaveIconDisabled, new Extent(130), new Extent(23), "StrButton_130x23_Style");

				rightSideButtons.addButton(res.cancelButtonText, ButtonCommand.ANULUJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;

			// The middle replace button takes the cancel icons rather than the ok/save pair.
			case Dodaj_Zastap_Anuluj:
				rightSideButtons.addButton(res.addButtonText, ButtonCommand.DODAJ,
					res.okSaveIconEnabled, res.okSaveIconDisabled);

				rightSideButtons.addButton(res.replaceButtonText, ButtonCommand.ZASTAP,
					res.cancelIconEnabled, res.cancelIconDisabled);

				rightSideButtons.addButton(res.cancelButtonText, ButtonCommand.ANULUJ,
					res.cancelIconEnabled, res.cancelIconDisabled);
			break;
		}

		return rightSideButtons;
	}

	/**
	 * Removes an <code>ActionListener</code> from the component.
	 * 
	 * @param l
	 *            the listener to remove
	 */
	public void removeActionListener(ActionListener l) {

		getEventListenerList().removeListener(ActionListener.class, l);
	}

	/**
	 * Rebuilds both rows at once, so a mask change shows without recreating the window.
	 */
	public void setButtonMask(ButtonMask buttonMask) {

		this.buttonMask = buttonMask;
		reloadButtons();
	}

	/**
	 * Here F3 and F5 select Zapisz_Anuluj, while the constructor maps them to Zapisz_Zamknij; F8
	 * keeps whatever mask was already set. A null argument throws NullPointerException at the
	 * switch.
	 */
	public void setKlawiszFunkcyjny(KlawiszFunkcyjny klawiszFunkcyjny) {

		this.klawiszFunkcyjny = klawiszFunkcyjny;

		switch (klawiszFunkcyjny) {
			case F2:
				buttonMask = ButtonMask.Zamknij;
			break;
			case F3:
			case F5:
				buttonMask = ButtonMask.Zapisz_Anuluj;
			break;
		}

		setButtonMask(buttonMask);
	}

	/**
	 * With two horizontal columns, the left row fills column 0 and the right row fills column 1,
	 * matching the order of the two adds.
	 */
	private Grid getButtonsGrid() {

		if (buttonsGrid == null) {

			buttonsGrid = new Grid();

			// Column 0 takes 99 percent of the width, pushing the right-hand buttons to the far
			// edge.
			buttonsGrid.setColumnWidth(0, new Extent(99, Extent.PERCENT));
			buttonsGrid.setColumnWidth(1, new Extent(1, Extent.PERCENT));

			buttonsGrid.setOrientation(Grid.ORIENTATION_HORIZONTAL);
			buttonsGrid.setSize(2);

			SplitPaneLayoutData buttonsGridLayoutData = new SplitPaneLayoutData();
			buttonsGridLayoutData.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);

			buttonsGrid.setLayoutData(buttonsGridLayoutData);

			buttonsGrid.add(getLeftButtonsRow());
			buttonsGrid.add(getRightButtonsRow());
		}

		return buttonsGrid;
	}

	/**
	 * Adding the pane second puts it in the split pane's other region, above the buttons grid
	 * added in getSplitPane.
	 */
	private ContentPane getContentPane() {

		if (pane == null) {

			pane = new ContentPane();
			getSplitPane().add(pane);
		}

		return pane;
	}

	private Row getLeftButtonsRow() {

		if (leftButtonsRow == null) {

			leftButtonsRow = new Row();
			leftButtonsRow.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(3, Extent.PX), new Extent(0, Extent.PX),
				new Extent(3, Extent.PX)));

			GridLayoutData gridLayoutData = new GridLayoutData();
			gridLayoutData.setAlignment(new Alignment(Alignment.LEFT, Alignment.CENTER));

			leftButtonsRow.setLayoutData(gridLayoutData);

			// getLeftSideButtons is called twice, once for the null test and once for the loop, so
			// the buttons added are from the second list.
			if (getLeftSideButtons() != null) {

				RowLayoutData rowLayoutData = new RowLayoutData();
				rowLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
				rowLayoutData.setInsets(new Insets(3, 0, 0, 0));

				// Buttons without their own style get the default one; each is wired to
				// actionForwarder so its clicks reach this window's listeners.
				for (StrButton button : getLeftSideButtons()) {

					if (button.getStyleName() == null) {
						button.setStyleName("StrButtonStyle");
					}

					button.setLayoutData(rowLayoutData);
					button.addActionListener(actionForwarder);

					leftButtonsRow.add(button);
				}
			}
		}

		return leftButtonsRow;
	}

	private Row getRightButtonsRow() {

		if (rightButtonsRow == null) {

			rightButtonsRow = new Row();
			rightButtonsRow.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(3, Extent.PX),
				new Extent(3, Extent.PX), new Extent(3, Extent.PX)));

			GridLayoutData gridLayoutData = new GridLayoutData();
			gridLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.CENTER));

			rightButtonsRow.setLayoutData(gridLayoutData);

			// As on the left, the list tested here is discarded and a second fresh list supplies
			// the buttons that are added.
			if (getRightSideButtons() != null) {

				RowLayoutData rowLayoutData = new RowLayoutData();
				rowLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
				rowLayoutData.setInsets(new Insets(3, 0, 0, 0));

				for (StrButton button : getRightSideButtons()) {

					if (button.getStyleName() == null) {
						button.setStyleName("StrButtonStyle");
					}

					button.setLayoutData(rowLayoutData);
					button.addActionListener(actionForwarder);

					rightButtonsRow.add(button);
				}
			}
		}

		return rightButtonsRow;
	}

	/**
	 * Bottom-to-top orientation with the separator at 29 pixels gives the first child, the buttons
	 * grid, a fixed 29-pixel strip at the bottom.
	 */
	private SplitPane getSplitPane() {

		if (splitPane == null) {

			splitPane = new SplitPane();
			splitPane.setSeparatorHeight(new Extent(1, Extent.PX));
			splitPane.setOrientation(SplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
			splitPane.setSeparatorColor(new Color(11315353));
			splitPane.setSeparatorPosition(new Extent(29, Extent.PX));

			splitPane.add(getButtonsGrid());

			// The window's own add is overridden to route into the content pane, so super.add is
			// needed to attach the split pane directly.
			super.add(splitPane);
		}

		return splitPane;
	}

	private void initComponents() {

		setModal(true);
	}

	/**
	 * Safe to call before the layout exists: the row getters create the rows, which getButtonsGrid
	 * later adopts.
	 */
	private void reloadButtons() {

		// If a row did not exist yet, its getter fills it first and removeAll then empties it
		// again before the refill below.
		getLeftButtonsRow().removeAll();
		getRightButtonsRow().removeAll();

		if (getLeftSideButtons() != null) {

			RowLayoutData rowLayoutData = new RowLayoutData();
			rowLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
			rowLayoutData.setInsets(new Insets(3, 0, 0, 0));

			for (StrButton button : getLeftSideButtons()) {

				if (button.getStyleName() == null) {
					button.setStyleName("StrButtonStyle");
				}

				button.setLayoutData(rowLayoutData);
				button.addActionListener(actionForwarder);

				leftButtonsRow.add(button);
			}
		}

		if (getRightSideButtons() != null) {

			RowLayoutData rowLayoutData = new RowLayoutData();
			rowLayoutData.setAlignment(new Alignment(Alignment.CENTER, Alignment.CENTER));
			rowLayoutData.setInsets(new Insets(3, 0, 0, 0));

			for (StrButton button : getRightSideButtons()) {

				if (button.getStyleName() == null) {
					button.setStyleName("StrButtonStyle");
				}

				button.setLayoutData(rowLayoutData);
				button.addActionListener(actionForwarder);

				rightButtonsRow.add(button);
			}
		}
	}

	/**
	 * Fires an action event to all listeners.
	 * 
	 * @param actionCommand
	 *            the action command describing the event
	 */
	protected void fireActionPerformed(String actionCommand) {

		// Every listener receives the same event, whose source is this window and whose command is
		// the one passed in.
		EventListener[] l = getEventListenerList().getListeners(
			ActionListener.class);
		ActionEvent e = new ActionEvent(this, actionCommand);
		for (int i = 0; i < l.length; i++) {
			((ActionListener) l[i]).actionPerformed(e);
		}
	}

	/**
	 * Returns the internally-used <code>ActionListener</code> which forwards
	 * events fired by the window's buttons to the event listeners registered
	 * with the window.
	 * 
	 * @return the <code>ActionListener</code>
	 */
	protected ActionListener getInternalActionForwarder() {

		return actionForwarder;
	}

	/**
	 * Shared by every button this window creates; it re-fires the button's command through
	 * fireActionPerformed, so outside listeners register only on the window.
	 */
	private final ActionListener	actionForwarder	= new ActionListener() {

		private static final long	serialVersionUID	= 1L;

		public void actionPerformed(ActionEvent e) {

			DialogWindow.this.fireActionPerformed(e.getActionCommand());
		}
	};

	/**
	 * Groups the two icon pairs and eleven button labels that getRightSideButtons reads; every
	 * button in one mask shares one of the two icon pairs.
	 */
	private class Res {

		// Images
		private ImageReference cancelIconDisabled;
		private ImageReference cancelIconEnabled;
		private ImageReference okSaveIconDisabled;
		private ImageReference okSaveIconEnabled;

		// Text
		private String addButtonText;
		private String cancelButtonText;
		private String closeButtonText;
		private String filterButtonText;
		private String loginButtonText;
		private String noButtonText;
		private String okButtonText;
		private String remindPasswordButtonText;
		private String replaceButtonText;
		private String saveButtonText;
		private String yesButtonText;
	}

	public enum KlawiszFunkcyjny {

		F2, F3, F5, F8
	}

	public enum ButtonMask {

		Zaloguj, Zaloguj_Anuluj, OK, OK_Anuluj,
		Tak_Nie, Zapisz_Anuluj, Zapisz_Zamknij, Filtruj_Zamknij, Zamknij,
		Przypomnij_haslo_Anuluj,
		Dodaj_Zastap_Anuluj
	}

	/**
	 * Pairs each command constant with the lowercase action command string returned by
	 * getActionCommand.
	 */
	public enum ButtonCommand {

		ZALOGUJ("zaloguj"),
		OK("ok"),
		ANULUJ("anuluj"),
		Tak("tak"),
		Nie("nie"),
		FILTRUJ("filtruj"),
		ZAMKNIJ("zamknij"),
		ZAPISZ("zapisz"),
		PRZYPOMNIJ_HASLO("przypomnijHaslo"),
		DODAJ("dodaj"),
		ZASTAP("zastap");

		private String actionCommand;

		private ButtonCommand(String actionCommand) {

			this.actionCommand = actionCommand;
		}

		public String getActionCommand() {

			return actionCommand;
		}
	}
}
