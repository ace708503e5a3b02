package pl.com.dortavo.echo.lib.action;

/**
 * An interface that defines objects that can be associated with a Action.
 * 
 *
 */
public interface Actionable {
	
	/**
	 * Returns a the action.
	 * 
	 * @return The action.
	 */
	Action getAction();
	
	/**
	 * Sets the action of the controlled element.
	 * 
	 * @param action
	 *            The action of the controlled element.
	 */
	void setAction(Action action);
}
