package pl.com.dortavo.echo.lib.action;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * Interface of an action group.
 * 
 */
public interface ActionGroup {
	
	/**
	 * Property indicating whether the group is enabled.
	 */
	public static final String ENABLED_KEY = "groupEnabled";

	/**
	 * Property indicating whether the group is visible.
	 */
	public static final String VISIBLE_KEY = "groupVisible";
	
	/**
	 * Property indicating whether the activation-requested property has been
	 * set.
	 */
	public static final String ACTIVATION_KEY = "groupActivated";

	/**
	 * In AbstractActionGroup, the group also listens to the added action and re-fires its property
	 * changes to group listeners until removeAction.
	 */
	void addAction(Action action);

	/**
	 * Adds the specified listener to this action group that gets notified when
	 * any of the group's properties change.
	 * 
	 * @param l
	 *            The {@link PropertyChangeListener} to be added.
	 */
	void addPropertyChangeListener(PropertyChangeListener l);

	/**
	 * Returns the {@link Action} at the specified index.
	 * 
	 * @param index
	 *            An index into the list of actions.
	 * @return An {@link Action}.
	 */
	Action getAction(int index);

	/**
	 * Returns an id for this group, usually a simple class name.
	 * 
	 * @return an id for this group.
	 */
	String getId();

	/**
	 * Returns the group's name.
	 * 
	 * @return the name of this group.
	 */
	String getName();

	/**
	 * Returns <code>true</code> if the group is enabled.
	 * 
	 * @return <code>true</code> if the group is enabled
	 */
	boolean isEnabled();

	/**
	 * Returns <code>true</code> if the group is visible.
	 * 
	 * @return <code>true</code> if the group is visible
	 */
	boolean isVisible();

	/**
	 * Returns an iterator over group's actions.
	 * 
	 * @return an iterator over the group's actions.
	 */
	public Iterator<Action> iterator();

	/**
	 * Removes the specified action from the group.
	 * 
	 * @param action
	 *            the action to be removed
	 */
	void removeAction(Action action);

	/**
	 * Removes the specified listener from this action group.
	 * 
	 * @param l
	 *            The {@link PropertyChangeListener} to be removed.
	 */
	void removePropertyChangeListener(PropertyChangeListener l);

	/**
	 * Fires a request activation event on the group. The property change event
	 * {@code ACTIVATION_KEY} is fired with a value of {@code true}.
	 */
	void requestActivation();

	/**
	 * Sets the enabled status for this group.
	 * 
	 * @param enable
	 *            <code>true</code> if this group is enabled and may be
	 *            actuated; <code>false</code> otherwise.
	 */
	void setEnabled(boolean enable);

	/**
	 * Sets the visibility status for this group.
	 * 
	 * @param visible
	 *            <code>true</code> if this group is visible; <code>false</code>
	 *            otherwise.
	 */
	void setVisible(boolean visible);
}
