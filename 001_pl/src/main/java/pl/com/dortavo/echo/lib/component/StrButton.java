/*
 * Echo button that can be driven by an Action. Once an action is set, the action is added as one
 * of the button's action listeners, and its text, tooltip, icons, background images and enabled
 * and visible state are copied onto the button. A property-change listener on the action then
 * keeps these in step, mapping each changed property name to the matching setter. Replacing the
 * action detaches the previous action and its property listener before the new one is attached.
 */
package pl.com.dortavo.echo.lib.component;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import nextapp.echo.app.Button;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImage;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.action.Action;
import pl.com.dortavo.echo.lib.action.Actionable;

public class StrButton extends Button implements Actionable {
  private static final long serialVersionUID = 469772083280913040L;

  /**
   * While set, the action is also registered as an ActionListener of this button.
   */
  private Action action;
  /**
   * Listener registered on the current action; it is kept so it can be removed when the action is
   * replaced.
   */
  private PropertyChangeListener actionPropertyChangeListener;

  public StrButton() {
    // Every constructor chains to the seven-argument one and passes null for anything not given.
    this(null, null, null, null, null, null);
  }

  public StrButton(String text, String actionCommand) {
    this(text, actionCommand, null, null, null, null);
  }

  public StrButton(String text, String actionCommand, ImageReference icon, ImageReference disabledIcon) {
    this(text, actionCommand, icon, disabledIcon, null, null);
  }

  public StrButton(String text, String actionCommand, ImageReference icon, ImageReference disabledIcon, Extent width, Extent height) {
    this(text, actionCommand, icon, disabledIcon, width, height, null);
  }

  public StrButton(String text, String actionCommand, ImageReference icon, ImageReference disabledIcon, Extent width, Extent height, String styleName) {
    // initComponents runs first, so the explicit arguments, including the style name, override
    // anything it sets.
    initComponents();

    setText(text);
    setWidth(width);
    setHeight(height);
    setActionCommand(actionCommand);

    setIcon(icon);
    setDisabledIcon(disabledIcon);

    setStyleName(styleName);
  }

  public Action getAction() {
    return action;
  }

  public void setAction(Action newValue) {
    Action oldValue = getAction();

    // Setting the action already held (by equals) does nothing. When no action is held, any value,
    // including null, goes through and still fires the change.
    if ((action == null) || !action.equals(newValue)) {
      this.action = newValue;
      // The old action stops receiving clicks, and its property listener is removed so it no
      // longer updates this button.
      if (oldValue != null) {
        removeActionListener(oldValue);
        oldValue.removePropertyChangeListener(actionPropertyChangeListener);
        actionPropertyChangeListener = null;
      }
      // A null action is skipped, so setting null leaves the button's current text, icons and
      // flags as they were.
      configurePropertiesFromAction(action);
      if (action != null) {
        // Checked by identity so that the action is not registered a second time.
        if (!isListener(ActionListener.class, action))
          addActionListener(action);
        // A new listener is created for each action, so it always reports the action it was made
        // for.
        actionPropertyChangeListener = createActionPropertyChangeListener(action);
        action.addPropertyChangeListener(actionPropertyChangeListener);
      }
      firePropertyChange("action", oldValue, action);
    }
  }

  /**
   * Only the changed property is applied again, not the whole set; names that match none of these
   * branches are ignored.
   */
  private void actionPropertyChanged(Action action, String propertyChangeName) {
    if (propertyChangeName.equals("text")) {
      setTextFromAction(action);
    } else if (propertyChangeName.equals("tooltip")) {
      setTooltipFromAction(action);
    } else if (propertyChangeName.equals("icon")) {
      setIconFromAction(action);
    } else if (propertyChangeName.equals("iconPressed")) {
      setPressedIconFromAction(action);
    } else if (propertyChangeName.equals("iconRollover")) {
      setRolloverIconFromAction(action);
    } else if (propertyChangeName.equals("backgroundImage")) {
      setBackgroundImageFromAction(action);
    } else if (propertyChangeName.equals("backgroundImagePressed")) {
      setPressedBackgroundImageFromAction(action);
    } else if (propertyChangeName.equals("backgroundImageRollover")) {
      setRolloverBackgroundImageFromAction(action);
    } else if (propertyChangeName.equals("enabled")) {
      setEnabledFromAction(action);
    } else if (propertyChangeName.equals("visible")) {
      setVisibleFromAction(action);
    }
  }

  /**
   * Null is skipped; each setter reads one value from the action under its own key.
   */
  private void configurePropertiesFromAction(Action action) {
    if (action == null) {
      return;
    }
    setBackgroundImageFromAction(action);
    setIconFromAction(action);
    setPressedBackgroundImageFromAction(action);
    setPressedIconFromAction(action);
    setRolloverBackgroundImageFromAction(action);
    setRolloverIconFromAction(action);
    setTextFromAction(action);
    setTooltipFromAction(action);
    setEnabledFromAction(action);
    setVisibleFromAction(action);
  }

  private PropertyChangeListener createActionPropertyChangeListener(final Action action) {
    return new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent e) {
        actionPropertyChanged(action, e.getPropertyName());
      }
    };
  }

  private void initComponents() {}

  /**
   * Compares by reference, not equals.
   */
  private boolean isListener(Class<?> listenerType, ActionListener listener) {
    boolean isListenerTester = false;
    EventListener[] listeners = getEventListenerList().getListeners(ActionListener.class);
    for (EventListener el : listeners) {
      if (el == listener) {
        isListenerTester = true;
      }
    }
    return isListenerTester;
  }

  private void setBackgroundImageFromAction(Action action) {
    ImageReference image = (ImageReference) action.getValue("backgroundImage");
    // When the action has no background image, the current one is kept rather than cleared.
    if (image != null) {
      setBackgroundImage(new FillImage(image));
    }
  }

  private void setEnabledFromAction(Action action) {
    setEnabled(action.isEnabled());
  }

  /**
   * Unlike the background images, the icons, text and tooltip are set even when the action's value
   * is null, which clears them.
   */
  private void setIconFromAction(Action action) {
    setIcon((ImageReference) action.getValue("icon"));
  }

  private void setPressedBackgroundImageFromAction(Action action) {
    ImageReference image = (ImageReference) action.getValue("backgroundImagePressed");
    if (image != null) {
      setPressedBackgroundImage(new FillImage(image));
      // Pressed effects are switched on whenever a pressed background image is present.
      setPressedEnabled(true);
    }
  }

  private void setPressedIconFromAction(Action action) {
    ImageReference icon = (ImageReference) action.getValue("iconPressed");
    setPressedIcon(icon);
    // Example: no pressed icon but a pressed background image still leaves pressed effects on;
    // with neither, they are switched off.
    setPressedEnabled(icon != null || action.getValue("backgroundImagePressed") != null);
  }

  private void setRolloverBackgroundImageFromAction(Action action) {
    ImageReference image = (ImageReference) action.getValue("backgroundImageRollover");
    if (image != null) {
      setRolloverBackgroundImage(new FillImage(image));
      setRolloverEnabled(true);
    }
  }

  private void setRolloverIconFromAction(Action action) {
    ImageReference icon = (ImageReference) action.getValue("iconRollover");
    setRolloverIcon(icon);
    // Rollover stays enabled when either the rollover icon or the rollover background image is
    // present.
    setRolloverEnabled(icon != null || action.getValue("backgroundImageRollover") != null);
  }

  private void setTextFromAction(Action action) {
    // Values are cast directly, so the action must hold a String under "text" and "tooltip" and an
    // ImageReference under the image keys, or a ClassCastException results.
    setText((String) action.getValue("text"));
  }

  private void setTooltipFromAction(Action action) {
    setToolTipText((String) action.getValue("tooltip"));
  }

  private void setVisibleFromAction(Action action) {
    setVisible(action.isVisible());
  }

}
