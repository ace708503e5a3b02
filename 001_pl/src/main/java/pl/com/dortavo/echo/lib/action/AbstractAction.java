/*
 * Base action that keeps its properties in a lazily created key-value map and reports changes to
 * registered PropertyChangeListeners. Enabled and visible states are stored as Boolean entries
 * under ENABLED_KEY and VISIBLE_KEY and read back with true as the default, so an action is
 * enabled and visible until told otherwise. The id is the simple class name, and subclasses still
 * supply actionPerformed.
 */
package pl.com.dortavo.echo.lib.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAction implements Action {
	private static final long serialVersionUID = -8486926786637005701L;
	private Map<String, Object> valuesMap;
	/**
	 * Created on first listener registration; while it is null, changes are not reported.
	 */
	protected PropertyChangeSupport changeSupport;

	/** {@inheritDoc} */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport == null) {
			changeSupport = new PropertyChangeSupport(this);
		}

		changeSupport.addPropertyChangeListener(l);
	}

	/** {@inheritDoc} */
	public String getId() {
		return this.getClass().getSimpleName();
	}

	/** {@inheritDoc} */
	public Object getValue(String key) {
		return getValuesMap().get(key);
	}

	/** {@inheritDoc} */
	public boolean isEnabled() {
		// A missing entry counts as enabled, and a non-Boolean value under this key throws
		// ClassCastException.
		Boolean b = (Boolean) getValue(ENABLED_KEY);

		if (b == null) {
			b = true;
		}

		return b;
	}

	/** {@inheritDoc} */
	public boolean isVisible() {
		Boolean b = (Boolean) getValue(VISIBLE_KEY);

		if (b == null) {
			b = true;
		}

		return b;
	}

	/** {@inheritDoc} */
	public void putValue(String key, Object value) {
		// old stays null for an absent key, so a newly added key is reported as a change from null
		// to the value.
		Object old = null;

		if (getValuesMap().containsKey(key)) {
			old = getValuesMap().get(key);
		}

		// A null value removes the key rather than storing null; for example,
		// putValue(ENABLED_KEY, null) makes isEnabled return true again.
		if (value == null) {
			getValuesMap().remove(key);
		} else {
			getValuesMap().put(key, value);
		}
		
		firePropertyChange(key, old, value);
	}

	/** {@inheritDoc} */
	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		if (changeSupport == null) {
			return;
		}

		changeSupport.removePropertyChangeListener(l);
	}

	/** {@inheritDoc} */
	public void setEnabled(boolean b) {
		putValue(ENABLED_KEY, b);
	}

	/** {@inheritDoc} */
	public void setVisible(boolean visible) {
		putValue(VISIBLE_KEY, visible);
	}
	
	private Map<String, Object> getValuesMap() {
		if (valuesMap == null) {
			valuesMap = new HashMap<String, Object>();
		}
		
		return valuesMap;
	}

	protected void firePropertyChange(String propertyName,
			Object oldValue, Object newValue) {
		// Skips the event when nobody listens or the values are equal, so calling setEnabled(true)
		// twice fires only once; changes involving null still go through.
		if (changeSupport == null || (oldValue != null &&
				newValue != null && oldValue.equals(newValue))) {
			return;
		}
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

}
