package pl.com.dortavo.echo.lib.component.button.group;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.BitSet;
import java.util.EventListener;

import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.button.AbstractButton;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.ButtonsSeparator;
import pl.com.dortavo.echo.lib.component.StrCheckBox;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;

/**
 * 
 * Klasa bazująa na klasie {@link Row} rozszerzająca ten komponent o dodatkowe
 * zdarzenia związane z efektami wizualnymi na form. Rozszerzenie o obsługę
 * {@link PropertyChangeListener} (dzięki memu z zewnątrz można traktować tę
 * klasę jak przycisk, bo event propagowane są na niej a nie na zagnieżdżonych
 * komponentach), oraz {@link ActionListener}. Dodatkowo dodano klasę
 * {@link ButtonsSeparator}, która wizualnie dzieli element row na dwie części,
 * gdzie te mogę byœ stylizowane niezaleznie od siebie.
 *
 */
public class StrButtonGroupRow
		extends Row {
	/**
	 * @see Serializable
	 */
	private static final long serialVersionUID = 3837763459198876435L;

	/**
	 * Metoda jest odpowiedzialna za przekazanie akcji przycisków z poziomego
	 * panela do obiektu nasłuchującego.
	 */
	private final ActionListener actionForwarder = new ActionListener() {
		/**
		 * @see Serializable
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {
			// przesłanie zdarzenia akcji do swoich nasłuchiwaczy
			ActionEvent ae = new ActionEvent(StrButtonGroupRow.this, e.getActionCommand());
			fireActionPerformed(ae);
		}
	};

	/**
	 * Wiersz przycisków.
	 */
	private Row buttonsRow;

	/**
	 * Bitset stanów enabled przycisków (bez separatora).
	 */
	private BitSet enabledBitSet = new BitSet();

	/**
	 * Metoda jest odpowiedzialna za przekazanie zmian właściwości przycisków z
	 * poziomego panela do obiektu nasłuchującego.
	 */
	private final PropertyChangeListener propertyChangeForwarder = new SerializablePropertyChangeListener() {
		/**
		 * @see Serializable
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public void propertyChange(final PropertyChangeEvent e) {
			// przesłanie zdarzenia zmiany właściwości do swoich nasłuchiwaczy
			firePropertyChange(e);
		}
	};

	/**
	 * Nasłuchiwacz zmian właściwości zapisywany razem z sesją użytkownika.
	 */
	private interface SerializablePropertyChangeListener extends PropertyChangeListener, Serializable {
	}

	/**
	 * Bitset stanów przycisków.
	 */
	private BitSet selectedBitSet = new BitSet();

	/**
	 * Separator wizualny przycisków.
	 */
	private ButtonsSeparator separator;

	/**
	 * Bitset stanów przycisków.
	 */
	private BitSet visibleBitSet = new BitSet();

	/**
	 * Konstruktor domyślny.
	 */
	public StrButtonGroupRow() {
		super();
		doBindResources();
		initComponents();
	}

	@Override
	public void add(final Component c) {
		getButtonsRow().add(c);
		if (c instanceof AbstractButton) {
			((AbstractButton) c).addActionListener(getActionForwarder());
			((AbstractButton) c).addPropertyChangeListener(getPropertyChangeForwarder());
		}
	}

	/**
	 * Dodanie nowego nasłuchiwacza.
	 * 
	 * @param al
	 *            ActionListener
	 */
	public void addActionListener(final ActionListener al) {
		getEventListenerList().addListener(ActionListener.class, al);
	}

	/**
	 * Pobranie dzieciaka na podstawie numeru indeksu.
	 * 
	 * @param index
	 *            indeks komponentu
	 * 
	 * @return AbstractButton
	 */
	public AbstractButton getButton(final int index) {
		AbstractButton result = null;
		if ((index >= 0) && (index < (this.getButtonsRow()).getComponentCount())) {
			if ((this.getButtonsRow()).getComponent(index) instanceof AbstractButton) {
				result = (AbstractButton) (this.getButtonsRow()).getComponent(index);
			}
		}
		return result;
	}

	public BitSet getEnabledBitSet() {
		return this.enabledBitSet;
	}

	public BitSet getSelectedBitSet() {
		return this.selectedBitSet;
	}

	public BitSet getVisibleBitSet() {
		return this.visibleBitSet;
	}

	/**
	 * Usunięcie nasłuchiwacza.
	 * 
	 * @param al
	 *            ActionListener
	 */
	public void removeActionListener(final ActionListener al) {
		if (!hasEventListenerList()) {
			return;
		}
		getEventListenerList().removeListener(ActionListener.class, al);
	}

	/**
	 * Ustawienie nowego bitsetu definiującego stan enabled/disabled.
	 * 
	 * @param newEnabledBitSet
	 *            BitSet nowy bitset przycisków
	 */
	public void setEnabledButtonsBitSet(final BitSet newEnabledBitSet) {
		this.enabledBitSet = newEnabledBitSet;
		int size = this.getButtonsRow().getComponentCount() - 1;

		if (this.enabledBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				this.getButtonsRow().getComponent(i + 1).setEnabled(this.enabledBitSet.get(i));
			}
		}
	}

	/**
	 * Ustawienie nowego bitsetu definiującego stan selected(wciśnięcia)
	 * przycisków checkbox.
	 * 
	 * @param newSelectedBitSet
	 *            BitSet nowy bitset przycisków
	 */
	public void setSelectedButtonsBitSet(final BitSet newSelectedBitSet) {
		this.selectedBitSet = newSelectedBitSet;
		int size = this.getButtonsRow().getComponentCount() - 1;

		if (this.selectedBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				if (this.getButtonsRow().getComponent(i + 1) instanceof StrCheckBox) {
					((StrCheckBox) this.getButtonsRow().getComponent(i + 1)).setSelected(this.selectedBitSet.get(i));
				}
			}
		}
	}

	/**
	 * Metoda pozwala formatować "style name" separatora buttonów.
	 */
	public void setSeparatorStyleName(final String value) {
		getButtonsSeparator().setStyleName(value);
	}

	/**
	 * Ustawienie nowego bitsetu definiującego stan visible/invisible.
	 * 
	 * @param newVisibleBitSet
	 *            BitSet nowy bitset przycisków
	 */
	public void setVisibleButtonsBitSet(final BitSet newVisibleBitSet) {
		this.visibleBitSet = newVisibleBitSet;
		int size = this.getButtonsRow().getComponentCount() - 1;

		if (this.visibleBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				this.getButtonsRow().getComponent(i + 1).setVisible(this.visibleBitSet.get(i));
			}
		}
	}

	/**
	 * Metoda wiąże zasoby do obiektu this.
	 */
	private void doBindResources() {
		ResourceManager.bind(this, ClientLocale.getCurrent());
	}

	/**
	 * Gebler separatora buttonów.
	 * 
	 * @return {@link ButtonsSeparator}
	 */
	private ButtonsSeparator getButtonsSeparator() {
		if (this.separator == null) {
			this.separator = new ButtonsSeparator();
		}
		return this.separator;
	}

	/**
	 * Metoda inicjuje komponenty w polu this.
	 */
	private void initComponents() {
	}

	/**
	 * Przesłanie zdarzenia do swojego obiektu nasłuchującego kontrolki
	 * dziedziczącego ze standardowego obipektu "{@link ActionListener}".
	 * 
	 * @param event
	 *            {@link ActionEvent}
	 */
	protected void fireActionPerformed(final ActionEvent event) {
		if (!hasEventListenerList()) {
			return;
		}
		EventListener[] l = getEventListenerList().getListeners(ActionListener.class);
		for (int i = 0; i < l.length; i++) {
			((ActionListener) l[i]).actionPerformed(event);
		}
	}

	/**
	 * Przesłanie zdarzenia do swojego obiektu nasłuchującego kontrolki
	 * dziedziczącego ze standardowego obipektu
	 * "{@link PropertyChangeListener}".
	 * 
	 * @param event
	 *            {@link PropertyChangeEvent}
	 */
	protected void firePropertyChange(final PropertyChangeEvent event) {
		if (!hasEventListenerList()) {
			return;
		}
		EventListener[] l = getEventListenerList().getListeners(PropertyChangeListener.class);
		for (int i = 0; i < l.length; i++) {
			((PropertyChangeListener) l[i]).propertyChange(event);
		}
	}

	/**
	 * Gebler nasłuchiwacza "forwardera" akcji przycisków.
	 * 
	 * @return ActionListener
	 */
	protected ActionListener getActionForwarder() {
		return this.actionForwarder;
	}

	/**
	 * Gebler wiersza przycisków, tworzonego przy pierwszym użyciu razem z
	 * separatorem.
	 * 
	 * @return Row {@link Row}
	 */
	protected Row getButtonsRow() {
		if (this.buttonsRow == null) {
			this.buttonsRow = new Row();
			RowLayoutData layoutData = new RowLayoutData();
			layoutData.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(5, Extent.PX), new Extent(0, Extent.PX)));
			this.buttonsRow.setLayoutData(layoutData);
			this.buttonsRow.add(getButtonsSeparator());
			super.add(this.buttonsRow);
		}
		return this.buttonsRow;
	}

	/**
	 * Gebler nasłuchiwacza "forwardera" zmian właściwości przycisków.
	 * 
	 * @return PropertyChangeListener
	 */
	protected PropertyChangeListener getPropertyChangeForwarder() {
		return this.propertyChangeForwarder;
	}

	/**
	 * Aktualizacja bitsetu stanu enabled na podstawie przycisków.
	 */
	protected void updateEnabledBitSet() {
		int size = this.getButtonsRow().getComponentCount() - 1;
		if (this.enabledBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				this.enabledBitSet.set(i, this.getButtonsRow().getComponent(i + 1).isEnabled());
			}
		}
	}

	/**
	 * Aktualizacja bitsetu stanu selected na podstawie przycisków checkbox.
	 */
	protected void updateSelectedBitSet() {
		int size = this.getButtonsRow().getComponentCount() - 1;

		if (this.selectedBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				if (this.getButtonsRow().getComponent(i + 1) instanceof StrCheckBox) {
					StrCheckBox checkBox = (StrCheckBox) this.getButtonsRow().getComponent(i + 1);
					this.selectedBitSet.set(i, checkBox.isSelected());
				}
			}
		}
	}

	/**
	 * Aktualizacja bitsetu stanu visible na podstawie przycisków.
	 */
	protected void updateVisibleBitSet() {
		int size = this.getButtonsRow().getComponentCount() - 1;

		if (this.visibleBitSet.length() <= size) {
			for (int i = 0; size > i; i++) {
				this.visibleBitSet.set(i, this.getButtonsRow().getComponent(i + 1).isVisible());
			}
		}
	}
}
