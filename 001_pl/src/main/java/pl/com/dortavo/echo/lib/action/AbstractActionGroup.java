/*
 * Base action group that holds its member actions in a lazily created list and re-fires every
 * property change of a member to the group's own listeners through one shared forwarder. The group
 * keeps its own enabled and visible flags, both true at start, and fires groupEnabled or
 * groupVisible only when a flag actually changes. requestActivation fires groupActivated as a
 * change from false to true. Name and id are left to subclasses.
 */
package pl.com.dortavo.echo.lib.action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractActionGroup implements ActionGroup {
	private List<Action> actionList;
	/**
	 * The same forwarder instance is registered on every member, so removeAction can detach it by
	 * identity.
	 */
	private PropertyChangeForwarder changeForwarder;
	private PropertyChangeSupport changeSupport;
	private boolean enabled;
	private boolean visible;

	public AbstractActionGroup() {
		enabled = true;
		visible = true;
	}

	public void addAction(Action action) {
		// The list allows duplicates, so adding one action twice stores it twice and registers the
		// forwarder on it twice.
		getActionList().add(action);
		action.addPropertyChangeListener(getChangeForwarder());
	}

	public synchronized void addPropertyChangeListener(
			PropertyChangeListener listener) {
		if (changeSupport == null) {
			changeSupport = new PropertyChangeSupport(this);
		}

		changeSupport.addPropertyChangeListener(listener);
	}

	public Action getAction(int index) {
		return getActionList().get(index);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public Iterator<Action> iterator() {
		return getActionList().iterator();
	}

	public void removeAction(Action action) {
		// List.remove drops only the first equal entry and does nothing if the action is absent;
		// the forwarder is detached either way.
		getActionList().remove(action);
		action.removePropertyChangeListener(getChangeForwarder());
	}

	public synchronized void removePropertyChangeListener(
			PropertyChangeListener listener) {
		if (changeSupport == null) {
			return;
		}

		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * {@inheritDoc} Fires the "groupActivated" PropertyChange event indicating
	 * a request was made to activate the group.
	 */
	public void requestActivation() {
		// The fixed values false and true always differ, so every call fires an event to the
		// current listeners.
		firePropertyChange(ACTIVATION_KEY, false, true);
	}

	public void setEnabled(boolean enabled) {
		boolean oldValue = this.enabled;
		this.enabled = enabled;

		// Only a real change fires; setting the same value again stays silent.
		if (oldValue != enabled) {
			firePropertyChange(ENABLED_KEY, oldValue, enabled);
		}
	}

	public void setVisible(boolean visible) {
		boolean oldValue = this.visible;
		this.visible = visible;

		if (oldValue != visible) {
			firePropertyChange(VISIBLE_KEY, oldValue, visible);
		}
	}

	protected void firePropertyChange(String propertyName,
			Object oldValue, Object newValue) {
		// Forwarded member events pass through this same filter, so a member event with equal old
		// and new values is dropped here.
		if (changeSupport == null || (oldValue != null &&
				newValue != null && oldValue.equals(newValue))) {
			return;
		}
		
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	protected List<Action> getActionList() {
		if (actionList == null) {
			actionList = new ArrayList<Action>();
		}
		return actionList;
	}

	protected PropertyChangeForwarder getChangeForwarder() {
		if (changeForwarder == null) {
			changeForwarder = new PropertyChangeForwarder();
		}

		return changeForwarder;
	}

	private class PropertyChangeForwarder implements
			PropertyChangeListener {

		/** {@inheritDoc} */
		public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
			// Re-fires with the group as the event source, keeping the member's property name and
			// values, so group listeners cannot tell from the event which action changed.
			firePropertyChange(propertyChangeEvent.getPropertyName(),
					propertyChangeEvent.getOldValue(), propertyChangeEvent
							.getNewValue());
		}

	}
}
