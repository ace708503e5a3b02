/*
 * Provides a page navigator row: first and previous buttons, a nested row with a numeric page
 * field, a "/" label and a total-pages label, then next and last buttons. One shared
 * ActionListener turns clicks and field actions into a requested 0-based index and passes it to
 * every registered PageIndexChangeListener, without changing its own state. The owner writes state
 * back through setPageIndex and setTotalPages, which also update the field, the label and which
 * buttons are enabled. setPageCountingEnabled shows or hides the total-page parts, and
 * setNextPageAvailable turns next and last on or off together.
 */
package pl.com.dortavo.echo.lib.component.button.group;

import java.util.EventListener;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrNumericTextField;
import pl.com.dortavo.echo.lib.component.StrToolButton;
import pl.com.dortavo.echo.lib.event.PageIndexChangeEvent;
import pl.com.dortavo.echo.lib.event.PageIndexChangeListener;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class PageNavigatorButtonGroup extends StrButtonGroupRow {
	private static final long serialVersionUID = -7993964146184412211L;

	/**
	 * Works out which control fired by comparing the event source with each field; first fires 0,
	 * last fires getTotalPages() - 1, and previous and next fire the current index minus or plus
	 * one without clamping. These calls only notify listeners; currentPageIndex changes only when
	 * setPageIndex is called.
	 */
	private final ActionListener actionProcessor = new ActionListener() {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent event) {
			if (event.getSource().equals(firstPageButton)) {
				firePageIndexChanged(0);
			}
			if (event.getSource().equals(previewPageButton)) {
				firePageIndexChanged(getPageIndex() - 1);
			}
			if (event.getSource().equals(nextPageButton)) {
				firePageIndexChanged(getPageIndex() + 1);
			}
			if (event.getSource().equals(lastPageButton)) {
				firePageIndexChanged(getTotalPages() - 1);
			}
			if (event.getSource().equals(pageNumberTextField)) {
				// The field shows 1-based numbers, so one is taken away; unparsable text keeps the
				// current index. The result is then clamped to 0..totalPages-1, upper bound first:
				// with totalPages 5, "9" gives 8 and then 4, "0" gives -1 and then 0. With
				// totalPages 0, the upper clamp gives -1 and the lower clamp then gives 0.
				int newIndex = 0;
				try {
					newIndex = Integer.parseInt(pageNumberTextField.getText()) - 1;
				} catch (final NumberFormatException e) {
					newIndex = getPageIndex();
				}
				if (newIndex > totalPages - 1) {
					newIndex = totalPages - 1;
				}
				if (newIndex < 0) {
					newIndex = 0;
				}
				firePageIndexChanged(newIndex);
			}
		}
	};

	/**
	 * 0-based index of the shown page; the field displays it plus one.
	 */
	private int currentPageIndex = 0;

	private StrToolButton firstPageButton;

	private StrToolButton lastPageButton;

	private StrToolButton nextPageButton;
	/**
	 * Starts false, so the constructor's setPageCountingEnabled(true) counts as a change and
	 * applies the visibility settings.
	 */
	private boolean pageCountingEnabled;
	private StrNumericTextField pageNumberTextField;
	private StrToolButton previewPageButton;

	@ResourceContainer
	private Res res;

	private StrLabelMedium separatorLabel;

	/**
	 * Defaults to 1 until setTotalPages is called; the clamping in actionProcessor reads this
	 * field directly.
	 */
	private int totalPages = 1;
	private StrLabelMedium totalPagesLabel;

	public PageNavigatorButtonGroup() {
		super();

		initComponents();
		initResources();

		initListeners();

		// Must come after initComponents, because setPageCountingEnabled touches the label, button
		// and field it creates.
		setPageCountingEnabled(true);
	}

	/**
	 * Listeners are stored in the inherited event listener list under the PageIndexChangeListener
	 * class key, and firePageIndexChanged reads them back under that same key.
	 */
	public void addPageIndexChangeListener(PageIndexChangeListener listener) {
		getEventListenerList().addListener(PageIndexChangeListener.class, listener);
	}

	public int getPageIndex() {
		return currentPageIndex;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public boolean isPageCountingEnabled() {
		return pageCountingEnabled;
	}

	public void removePageIndexChangeListener(PageIndexChangeListener listener) {
		getEventListenerList().removeListener(PageIndexChangeListener.class, listener);
	}

	/**
	 * Next and last are switched together; nothing else here enables or disables them.
	 */
	public void setNextPageAvailable(boolean enabled) {
		nextPageButton.setEnabled(enabled);
		lastPageButton.setEnabled(enabled);
	}

	/**
	 * Does nothing unless the value actually changes. Turning it off hides the separator, the
	 * total label and the last button, and disables the page field.
	 */
	public void setPageCountingEnabled(boolean pageCountingEnabled) {
		final boolean oldPageCountingEnabled = this.pageCountingEnabled;
		this.pageCountingEnabled = pageCountingEnabled;

		if (oldPageCountingEnabled != this.pageCountingEnabled) {

			separatorLabel.setVisible(pageCountingEnabled);
			totalPagesLabel.setVisible(pageCountingEnabled);
			lastPageButton.setVisible(pageCountingEnabled);
			pageNumberTextField.setEnabled(pageCountingEnabled);
		}
	}

	/**
	 * Stores the index without range checks and does not notify listeners. First and previous are
	 * enabled only when pageIndex is above 0; for example, index 2 enables both and shows "3" in
	 * the field.
	 */
	public void setPageIndex(int pageIndex) {
		this.currentPageIndex = pageIndex;
		firstPageButton.setEnabled(pageIndex > 0);
		previewPageButton.setEnabled(pageIndex > 0);

		pageNumberTextField.setText(Integer.toString(pageIndex + 1));
	}

	/**
	 * A stored value of 0 is shown as "1", but the clamp and the last button still use the stored
	 * 0.
	 */
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		if (totalPages == 0) {
			totalPagesLabel.setText("1");
		} else {
			totalPagesLabel.setText(Integer.toString(totalPages));
		}
	}

	/**
	 * The listener array is fetched before the loop, and every listener gets the same event
	 * object.
	 */
	private void firePageIndexChanged(int newPageIndex) {
		final EventListener[] listeners = getEventListenerList().getListeners(PageIndexChangeListener.class);
		final PageIndexChangeEvent pageIndexChangedEvent = new PageIndexChangeEvent(this, newPageIndex);
		for (final EventListener eventListener : listeners) {
			((PageIndexChangeListener) eventListener).pageIndexChanged(pageIndexChangedEvent);
		}
	}

	/**
	 * Children are added in the order first, previous, nested row, next, last; that order is the
	 * on-screen order of the row.
	 */
	private void initComponents() {
		firstPageButton = new StrToolButton();
		firstPageButton.setActionCommand("first");
		add(firstPageButton);

		previewPageButton = new StrToolButton();
		previewPageButton.setActionCommand("preview");
		add(previewPageButton);

		final Row row = new Row();
		final RowLayoutData rowData = new RowLayoutData();
		// The two-argument Insets gives 4px horizontal and 0px vertical space around the nested
		// row holding the field and labels.
		rowData.setInsets(new Insets(new Extent(4, Extent.PX), new Extent(0, Extent.PX)));
		row.setLayoutData(rowData);
		add(row);

		pageNumberTextField = new StrNumericTextField();
		pageNumberTextField.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
		pageNumberTextField.setWidth(new Extent(30, Extent.PX));

		final RowLayoutData textFieldData = new RowLayoutData();
		// With the four-argument Insets order left, top, right, bottom, only a 2px right inset
		// separates the field from the "/" label.
		textFieldData
		        .setInsets(new Insets(new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(2, Extent.PX), new Extent(0, Extent.PX)));
		pageNumberTextField.setLayoutData(textFieldData);
		row.add(pageNumberTextField);

		separatorLabel = new StrLabelMedium();
		separatorLabel.setText("/");

		final RowLayoutData separatorData = new RowLayoutData();
		separatorData.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(0, Extent.PX)));
		separatorLabel.setLayoutData(separatorData);
		row.add(separatorLabel);

		totalPagesLabel = new StrLabelMedium();
		// The "..." placeholder stays until setTotalPages is first called.
		totalPagesLabel.setText("...");

		final RowLayoutData totalPagesData = new RowLayoutData();
		totalPagesData.setInsets(new Insets(new Extent(2, Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX),
		        new Extent(0, Extent.PX)));
		totalPagesLabel.setLayoutData(totalPagesData);
		row.add(totalPagesLabel);

		nextPageButton = new StrToolButton();
		nextPageButton.setActionCommand("next");
		add(nextPageButton);

		lastPageButton = new StrToolButton();
		lastPageButton.setActionCommand("last");
		add(lastPageButton);
	}

	/**
	 * All five controls share actionProcessor, and the labels get no listener, which is why its
	 * source checks cover only these five.
	 */
	private void initListeners() {
		firstPageButton.addActionListener(actionProcessor);
		previewPageButton.addActionListener(actionProcessor);
		nextPageButton.addActionListener(actionProcessor);
		lastPageButton.addActionListener(actionProcessor);
		pageNumberTextField.addActionListener(actionProcessor);
	}

	/**
	 * res must be non-null here. The page field and total label get only tooltips, while the four
	 * buttons also get enabled and disabled icons.
	 */
	private void initResources() {
		firstPageButton.setToolTipText(res.firstPageButtonToolTip);
		lastPageButton.setToolTipText(res.lastPageButtonToolTip);
		nextPageButton.setToolTipText(res.nextPageButtonToolTip);
		pageNumberTextField.setToolTipText(res.pageNumberTextFieldToolTip);
		previewPageButton.setToolTipText(res.previewPageButtonToolTip);
		totalPagesLabel.setToolTipText(res.totalPagesLabelToolTip);

		firstPageButton.setIcon(res.firstPageButtonIconEnabled);
		firstPageButton.setDisabledIcon(res.firstPageButtonIconDisabled);
		previewPageButton.setIcon(res.previewPageButtonIconEnabled);
		previewPageButton.setDisabledIcon(res.previewPageButtonIconDisabled);
		nextPageButton.setIcon(res.nextPageButtonIconEnabled);
		nextPageButton.setDisabledIcon(res.nextPageButtonIconDisabled);
		lastPageButton.setIcon(res.lastPageButtonIconEnabled);
		lastPageButton.setDisabledIcon(res.lastPageButtonIconDisabled);

	}

	/**
	 * Resource values for the navigator; no field is assigned in this class, so their values come
	 * from whatever fills res.
	 */
	private class Res {
		private ImageReference firstPageButtonIconDisabled;
		private ImageReference firstPageButtonIconEnabled;
		private String firstPageButtonToolTip;
		private ImageReference lastPageButtonIconDisabled;
		private ImageReference lastPageButtonIconEnabled;
		private String lastPageButtonToolTip;
		private ImageReference nextPageButtonIconDisabled;
		private ImageReference nextPageButtonIconEnabled;
		private String nextPageButtonToolTip;
		private String pageNumberTextFieldToolTip;
		private ImageReference previewPageButtonIconDisabled;
		private ImageReference previewPageButtonIconEnabled;
		private String previewPageButtonToolTip;
		private String totalPagesLabelToolTip;
	}

}
