package pl.com.dortavo.echo.lib.action;

import java.beans.PropertyChangeListener;

import nextapp.echo.app.event.ActionListener;

/**
 * Actions interface.
 *
 */
public interface Action extends ActionListener {
	
	/**
	 * Keys for putValue and getValue. AbstractAction keeps all values in one map, so each key
	 * string must stay distinct. ENABLED_KEY and VISIBLE_KEY values are read back as Boolean, and
	 * a null value removes the entry. These key names differ from the ActionGroup keys, so changes
	 * forwarded through a group do not collide with the group's own events.
	 */
	public String ACTION_GROUP_KEY = "group";
	public String ACTION_GROUP_NAME_KEY = "groupName";
	
	/**
	 * The default image to render for the action.
	 */
	public String BACKGROUND_IMAGE_KEY = "backgroundImage";
	/**
	 * The image to render when the associated button/button is pressed.
	 */
	public String BACKGROUND_IMAGE_PRESSED_KEY = "backgroundImagePressed";
	/**
	 * The image to render when the associated button/button is rolled-over.
	 */
	public String BACKGROUND_IMAGE_ROLLOVER_KEY = "backgroundImageRollover";
	
    /**
     * Property indicating whether the action is enabled.
     */
    public static final String ENABLED_KEY = "enabled";

    /**
     * The default icon to render for the action.
     */
    public static final String ICON_KEY = "icon";

    /**
     * The icon to render when the associated button/menu item is pressed.
     */
    public static final String ICON_PRESSED_KEY = "iconPressed";

    /**
     * The icon to render when the associated button/menu item is rolled-over.
     */
    public static final String ICON_ROLLOVER_KEY = "iconRollover";
    
    /**
     * The text value for the action.
     */
    public String TEXT_KEY = "text";
    
    /**
     * The tooltip text value for the action.
     */
    public String TOOLTIP_KEY = "tooltip";
    
    /**
     * Property indicating whether the action is visible.
     */
    public static final String VISIBLE_KEY = "visible";

    /**
     * Adds the specified <code>PropertyChangeListener</code> to this action.
     * 
     * @param listener
     *            the <code>PropertyChangeListener</code> to add
     */
	void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Returns an id for this action, usually a simple class name.
	 * 
	 * @return an id for this action.
	 */
	String getId();

	/**
	 * Returns the value associated with the specified key. Returns
	 * <code>null</code> if the key does not have an associated value.
	 * 
	 * @param key
	 *            the key of the property whose value is to be returned or null
	 *            if it is not set.
	 * @return the value of a property
	 */
	Object getValue(String key);

	/**
	 * Returns <code>true</code> if the action is enabled.
	 * 
	 * @return <code>true</code> if the action is enabled
	 */
	boolean isEnabled();

	/**
	 * Returns <code>true</code> if the action is visible.
	 * 
	 * @return <code>true</code> if the action is visible
	 */
	boolean isVisible();

	/**
	 * Sets the value associated with the specified key.
	 * 
	 * @param key
	 *            the key to set
	 * @param value
	 *            the new value to be associated with the key.
	 */
	void putValue(String key, Object value);

	/**
	 * Removes the specified <code>PropertyChangeListener</code> from this
	 * action.
	 * 
	 * @param listener
	 *            the <code>PropertyChangeListener</code> to remove
	 */
	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Sets the enabled status for this action.
	 * 
	 * @param enable
	 *            <code>true</code> if this action is enabled and may be
	 *            actuated; <code>false</code> otherwise.
	 */
	void setEnabled(boolean enable);

	/**
	 * Sets the visibility state for this action.
	 * 
	 * @param visible
	 *            <code>true</code> if this action is visible; <code>false</code>
	 *            otherwise.
	 */
	void setVisible(boolean visible);
}
