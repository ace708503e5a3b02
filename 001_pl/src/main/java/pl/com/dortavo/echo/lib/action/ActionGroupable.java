package pl.com.dortavo.echo.lib.action;

/**
 * An interface that defines objects that can be associated with a
 * {@link ActionGroup}.
 * 
 */
public interface ActionGroupable {
	
	/**
	 * Returns a the action group.
	 * 
	 * @return The action group.
	 */
	ActionGroup getActionGroup();
	
	/**
	 * Sets the action group.
	 * 
	 * @param group
	 *            The action group.
	 */
	void setActionGroup(ActionGroup group);
}
