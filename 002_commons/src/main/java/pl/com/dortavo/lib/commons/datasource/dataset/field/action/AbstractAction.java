package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * Base action holding the shared properties and listener dispatch; subclasses supply only
 * run(Field).
 */
public abstract class AbstractAction implements Action, Serializable {

    /**
     * Just serial UID.
     */
    private static final long serialVersionUID = 660561861568931072L;

    /**
     * Support for event listeners.
     */
    private EventListenerList listenerList;

    /**
     * Sets the default value for auto commit feature. While invoking the
     * action the value of a Field on which the action operates might not be
     * committed with the data source. This property informs the invoker
     * whether it should ensure the commit of the value after the action is
     * fired.
     */
    private boolean autoCommitValue = true;

    /**
     * Enabled/disabled flag.
     */
    private boolean enabled = true;

    /**
     * The action's icon.
     */
    private Icon icon;

    /**
     * Key stroke being the shortcut of the action.
     */
    private KeyStroke keyStroke;

    /**
     * A short label describing the action.
     */
    private String text;

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.Action#addActionListener(ActionListener)
     */
    public void addActionListener(ActionListener listener) {
        // The listener list is created on first use, so an action that never gets a listener
        // carries none. EventListenerList ignores a null listener.
        this.getListenerList().add(ActionListener.class, listener);
    }

    public Icon getIcon() {
        return icon;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public String getText() {
        return text;
    }

    public boolean isAutoCommitValue() {
        return autoCommitValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.Action#removeActionListener(ActionListener)
     */
    public void removeActionListener(ActionListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        this.getListenerList().remove(ActionListener.class,
                listener
        );
    }

    public void setAutoCommitValue(boolean autoCommitValue) {
        // Events fire only on a real change; setting the current value again is silent.
        if (this.autoCommitValue != autoCommitValue) {
            // The field is assigned before firing so listeners that read the getter see the new
            // value.
            this.autoCommitValue = autoCommitValue;
            fireOnAutoCommitValueChanged();
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.fireOnEnabledChanged();
        }
    }

    public void setIcon(Icon icon) {
        // Compared with equals, not identity, so an equal but distinct Icon fires nothing.
        if (this.hasValueChanged(this.icon, icon)) {
            this.icon = icon;
            this.fireOnIconChanged();
        }
    }

    public void setKeyStroke(KeyStroke keyStroke) {
        if (this.hasValueChanged(this.keyStroke,
                keyStroke
                )) {

            this.keyStroke = keyStroke;
            this.fireOnKeyStrokeChanged();
        }
    }

    public void setText(String text) {
        if (this.hasValueChanged(this.text, text)) {
            this.text = text;
            this.fireOnTextChanged();
        }
    }

    /**
     * Checks whether the value has changed.
     * 
     * @param oldValue
     *            the old value
     * @param newValue
     *            the new value
     * 
     * @return true if the value has changed
     */
    private boolean hasValueChanged(Object oldValue, Object newValue) {
        // Two nulls count as unchanged, and null against non-null as changed. For example, null to
        // "Save" gives true, while "Save" to an equal "Save" gives false.
        final boolean result;
        if ((oldValue != null && newValue != null && oldValue.equals(newValue))
                || (oldValue == null && newValue == null)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Informs the listeners that the autocommit flag has changed.
     */
    protected void fireOnAutoCommitValueChanged() {
        // getListeners returns a new array, so listeners added or removed during dispatch do not
        // affect this loop.
        final ActionListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionListener.class
                );

        // One event instance is shared by all listeners. It carries only the source action, so
        // listeners read the new value through the getters.
        final ActionEvent event = new ActionEvent(this);
        for (final ActionListener listener : listeners) {
            listener.autoCommitValuePropertyChanged(event);
        }
    }

    /**
     * Informs the listeners that the "enabled" property has changed.
     */
    protected void fireOnEnabledChanged() {
        final ActionListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionListener.class
                );

        final ActionEvent event = new ActionEvent(this);
        for (final ActionListener listener : listeners) {
            listener.enabledPropertyChanged(event);
        }
    }

    /**
     * Informs the listeners that the icon has changed.
     */
    protected void fireOnIconChanged() {
        final ActionListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionListener.class
                );

        final ActionEvent event = new ActionEvent(this);
        for (final ActionListener listener : listeners) {
            listener.iconPropertyChanged(event);
        }
    }

    /**
     * Informs the listeners that the keystroke has changed.
     */
    protected void fireOnKeyStrokeChanged() {
        final ActionListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionListener.class
                );

        final ActionEvent event = new ActionEvent(this);
        for (final ActionListener listener : listeners) {
            listener.keyStrokePropertyChanged(event);
        }
    }

    /**
     * Informs the listeners that the label has changed.
     */
    protected void fireOnTextChanged() {
        final ActionListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionListener.class
                );

        final ActionEvent event = new ActionEvent(this);
        for (final ActionListener listener : listeners) {
            listener.textPropertyChanged(event);
        }
    }

    /**
     * @return the listener list
     */
    protected EventListenerList getListenerList() {
        // Created lazily so that subclasses calling getListenerList never see null.
        if (this.listenerList == null) {
            this.listenerList = new EventListenerList();
        }
        return this.listenerList;
    }

}
