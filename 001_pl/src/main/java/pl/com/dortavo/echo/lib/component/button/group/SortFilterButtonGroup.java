package pl.com.dortavo.echo.lib.component.button.group;

import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.component.StrToolButton;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Poziomy panel/rząd zawierający trzy przyciski odpowiedzialne za sortowanie
 * oraz filtrowanie.
 * 
 * @see StrToolButton
 */
public class SortFilterButtonGroup
		extends StrButtonGroupRow {
	/**
	 * Zasoby do tego komponentu.
	 */
	private class Res {
		private ImageReference filterButtonIconDisabled;
		private ImageReference filterButtonIconEnabled;
		private ImageReference filterButtonOffIconDisabled;
		private ImageReference filterButtonOffIconEnabled;
		private String filterButtonToolTip;
		private String filterOffButtonToolTip;
		private ImageReference sortButtonIconDisabled;
		private ImageReference sortButtonIconEnabled;
		private String sortButtonToolTip;
	}

	/**
	 * Numer wersji zgodny ze standardem <code>Serializable</code>.
	 */
	private static final long serialVersionUID = 1829056898294648407L;

	/**
	 * Przycisk odpowiedzialny za ustawienie filtra okna.
	 */
	private StrToolButton filterButton;

	/**
	 * Przycisk odpowiedzialny za odwołanie ustawionego filtra okna.
	 */
	private StrToolButton filterOffButton;

	/**
	 * Zasoby dla kontrolki.
	 */
	@ResourceContainer
	private Res res;

	/**
	 * Przycisk odpowiedzialny za sortowanie danych.
	 */
	private StrToolButton sortButton;

	/**
	 * Konstruktor domyślny.
	 */
	public SortFilterButtonGroup() {
		// This runs last so the cancel-filter button starts disabled, after initResources has set
		// its disabled icon.
		super();
		initComponents();
		initResources();
		setWindowFilterActive(false);
	}

	/**
	 * Metoda aktywuje/dezaktywuje przycisk "odwołaj filtr".
	 * 
	 * @param active
	 *            parametr aktywacyjny
	 */
	public void setWindowFilterActive(final boolean active) {
		this.filterOffButton.setEnabled(active);
	}

	/**
	 * Metoda inicjuje komponenty rządu.
	 */
	private void initComponents() {

		// Buttons are added through the overridden add, so each action command reaches the group's
		// ActionListeners with the group as source. Add order fixes positions: sort is child 1,
		// filter 2 and filter-off 3, with the separator at 0. In the group's bit sets they are
		// bits 0, 1 and 2.
		this.sortButton = new StrToolButton();
		this.sortButton.setActionCommand("sort");
		add(this.sortButton);

		this.filterButton = new StrToolButton();
		this.filterButton.setActionCommand("filter");
		add(this.filterButton);

		this.filterOffButton = new StrToolButton();
		// Listeners receive this button's command as "filterOn".
		this.filterOffButton.setActionCommand("filterOn");
		add(this.filterOffButton);
	}

	/**
	 * Pobranie zasobów kontrolki, suport internacjonalizacji i
	 * multi-themowości.
	 */
	private void initResources() {
		this.filterButton.setToolTipText(this.res.filterButtonToolTip);
		this.filterOffButton.setToolTipText(this.res.filterOffButtonToolTip);
		this.sortButton.setToolTipText(this.res.sortButtonToolTip);

		this.filterButton.setIcon(this.res.filterButtonIconEnabled);
		this.filterButton.setDisabledIcon(this.res.filterButtonIconDisabled);

		this.filterOffButton.setIcon(this.res.filterButtonOffIconEnabled);
		this.filterOffButton.setDisabledIcon(this.res.filterButtonOffIconDisabled);

		this.sortButton.setIcon(this.res.sortButtonIconEnabled);
		this.sortButton.setDisabledIcon(this.res.sortButtonIconDisabled);
	}

}
