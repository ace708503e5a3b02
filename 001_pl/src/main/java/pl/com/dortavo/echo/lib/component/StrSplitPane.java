/*
 * A split pane that remembers its two child components and lets callers put the first one on any
 * side, or hide it, through a first-component orientation value. Setting that value fires a
 * property change. The listener registered in the constructor turns it into a layout change and
 * then into a ComponentOrientationEvent for registered listeners. Separator positions are kept
 * separately for horizontal and vertical layouts: they are updated from separatorPosition changes
 * and reapplied when the orientation changes axis. Hiding puts a shared empty ContentPane into the
 * first slot and sets the separator size and position to zero.
 */
package pl.com.dortavo.echo.lib.component;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.SplitPane;
import nextapp.echo.app.Style;

import pl.com.dortavo.echo.lib.event.ComponentOrientationEvent;
import pl.com.dortavo.echo.lib.event.ComponentOrientationListener;
import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;

public class StrSplitPane extends SplitPane {

  /**
   * Property name under which orientation changes are fired and then recognized by the
   * constructor's listener.
   */
  public static final String PROPERTY_FIRST_COMPONENT_ORIENTATION = "firstComponentOrientation";

  public static enum SplitPaneFirstComponentOrientation {
    down, left, none, right, up
  }

  private static final long serialVersionUID = -5384676000749056439L;

  /**
   * Placeholder shown in slot 0 while the first component is hidden; it is created on first use
   * and reused afterwards.
   */
  private ContentPane emptyContentPane;

  /**
   * The component that belongs in slot 0, kept even while the placeholder is displayed so that it
   * can be put back.
   */
  private Component firstComponent;

  private SplitPaneFirstComponentOrientation firstComponentOrientation;

  /**
   * Last separator position seen or set for horizontal layouts; it is reapplied when the
   * orientation becomes left or right.
   */
  private Extent horizontalSeparatorPosition;

  /**
   * Orientation in effect before the latest property change; restoreFirstComponentOrientation
   * reverts to it. Example: choosing left and then none leaves this at left and the current value
   * at none, so a restore brings back left.
   */
  private SplitPaneFirstComponentOrientation oldFirstComponentOrientation;

  private Component secondComponent;

  /**
   * Last separator position seen or set for vertical layouts; it is reapplied when the orientation
   * becomes up or down.
   */
  private Extent verticalSeparatorPosition;

  public StrSplitPane() {
    super();
    initComponents();
    // All orientation, separator visibility and separator position changes pass through this
    // listener, so the setters only need to fire or set the property.
    addPropertyChangeListener(new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals("separatorVisible")) {
          // A visibility change resizes the separator: style sizes or 1 px when shown, 0 when
          // hidden.
          boolean newVal = (Boolean) event.getNewValue();
          fireSeparatorVisible(newVal);
        }
        // Records the new position under the axis of the current orientation and keeps only the
        // number, in the unit that the one-argument Extent constructor uses. A null position
        // leaves the stored value as it is.
        if (event.getPropertyName().equals("separatorPosition") && isSeparatorVisible(true)) {
          Extent newVal = (Extent) event.getNewValue();
          if (newVal != null) {
            if (isSeparatorHorizontal()) {
              horizontalSeparatorPosition = new Extent(newVal.getValue());
            } else {
              verticalSeparatorPosition = new Extent(newVal.getValue());
            }
          }
        }
        if (event.getPropertyName().equals(PROPERTY_FIRST_COMPONENT_ORIENTATION)) {
          SplitPaneFirstComponentOrientation oldVal =
              (SplitPaneFirstComponentOrientation) event.getOldValue();
          SplitPaneFirstComponentOrientation newVal =
              (SplitPaneFirstComponentOrientation) event.getNewValue();
          /** brak poprzedniej orientacji - przyjmij nowa */
          if (oldVal == null) {
            // With the old value set to the new one, a later restore simply reapplies the same
            // orientation.
            oldVal = newVal;
          }
          oldFirstComponentOrientation = oldVal;
          firstComponentOrientation = newVal;
          // The layout is applied first, so external listeners see the pane already rearranged.
          fireInternalFirstComponentOrientation(firstComponentOrientation);
          fireExternalFirstComponentOrientationChanged(firstComponentOrientation);
        }
      }
    });
  }

  /**
   * @see nextapp.echo.app.SplitPane#add(nextapp.echo.app.Component)
   */
  @Override
  public void add(Component c) {
    // The first two components added are remembered as the first and second component, and later
    // adds do not overwrite them once they are set. Because of this, setFirstComponentVisible can
    // re-add the placeholder or the originals without changing which components are remembered.
    if (getComponentCount() == 0) {
      if (firstComponent == null) {
        firstComponent = c;
      }
    } else if ((getComponentCount() == 1) && (secondComponent == null)) {
      secondComponent = c;
    }
    super.add(c);
  }

  /**
   * Listeners are notified only by orientation property changes, not by
   * setSplitPaneOrientationProperties or restoreFirstComponentOrientation.
   */
  public void addComponentOrientationListener(ComponentOrientationListener listener) {
    getEventListenerList().addListener(ComponentOrientationListener.class, listener);
  }

  /**
   * @return the firstComponentOrientation
   */
  public SplitPaneFirstComponentOrientation getFirstComponentOrientation() {
    return firstComponentOrientation;
  }

  public String getFirstComponentOrientationStringRepresentation() {
    // Returns the enum constant name; throws NullPointerException while no orientation has been
    // set.
    return firstComponentOrientation.toString();
  }

  public Extent getHorizontalSeparatorPosition() {
    return horizontalSeparatorPosition;
  }

  /**
   * Bundles the orientation and both remembered separator positions into one value, the
   * counterpart of setSplitPaneOrientationProperties.
   */
  public SplitPaneOrientationProperties getSplitPaneOrientationProperties() {
    return new SplitPaneOrientationProperties(firstComponentOrientation,
        horizontalSeparatorPosition, verticalSeparatorPosition);
  }

  /**
   * @return the verticalSeparatorPosition
   */
  public Extent getVerticalSeparatorPosition() {
    return verticalSeparatorPosition;
  }

  public boolean isFirstComponentVisible() {
    // True only when there are two children and the remembered first component is in slot 0. It is
    // false while the placeholder is shown or before both components are added.
    if (getComponentCount() > 1) {
      if (getComponent(0).equals(firstComponent)) {
        return true;
      }
    }
    return false;
  }

  public void removeComponentOrientationListener(ComponentOrientationListener listener) {
    getEventListenerList().removeListener(ComponentOrientationListener.class, listener);
  }

  public void restoreFirstComponentOrientation() {
    // Applies the previous orientation directly, without a property change, so
    // oldFirstComponentOrientation keeps its value and no ComponentOrientationEvent is sent.
    firstComponentOrientation = oldFirstComponentOrientation;
    fireInternalFirstComponentOrientation(firstComponentOrientation);
  }

  public void setComponent(Component component, int index) {
    // Acts only when the pane already holds exactly two children and index is 0 or 1; any other
    // call is ignored. The remembered component is updated too, so later orientation changes keep
    // the replacement.
    if ((index == 0 || index == 1) && component != null && getComponentCount() == 2) {
      if (index == 0) {
        firstComponent = component;
      }
      if (index == 1) {
        secondComponent = component;
      }
      super.remove(index);
      super.add(component, index);
    }
  }

  public void setFirstComponentOrientation(SplitPaneFirstComponentOrientation val) {
    // Does not set the field itself; the constructor's listener does that when the property change
    // arrives.
    firePropertyChange(PROPERTY_FIRST_COMPONENT_ORIENTATION, firstComponentOrientation, val);
  }

  public void setFirstComponentOrientationStringRepresentation(String str) {
    // str must match a constant name exactly, in lower case; otherwise Enum.valueOf throws
    // IllegalArgumentException.
    SplitPaneFirstComponentOrientation val =
        SplitPaneFirstComponentOrientation.valueOf(str);
    if (val == null) {
      throw new IllegalArgumentException("Wrong argument: " + str
          + ", correct is: right, left, down, " + "up, " + "none");
    } else {
      firePropertyChange(PROPERTY_FIRST_COMPONENT_ORIENTATION, firstComponentOrientation, val);
    }
  }

  public void setHorizontalSeparatorPosition(Extent separatorPosition) {
    // Applies the position at once, whatever the current orientation. If isSeparatorVisible(true)
    // holds, the separatorPosition listener then also stores it under the current axis.
    this.horizontalSeparatorPosition = separatorPosition;
    setSeparatorPosition(separatorPosition);
  }

  public void setSplitPaneOrientationProperties(SplitPaneOrientationProperties properties) {
    // Restores a saved state without a property change: the old orientation and external listeners
    // are left untouched, and a null argument is ignored.
    if (properties != null) {
      firstComponentOrientation = properties.getFirstComponentOrientation();
      horizontalSeparatorPosition = properties.getHorizontalSeparatorPosition();
      verticalSeparatorPosition = properties.getVerticalSeparatorPosition();
      fireInternalFirstComponentOrientation(firstComponentOrientation);
    }
  }

  /**
   * @param separatorPosition the verticalSeparatorPosition to set
   */
  public void setVerticalSeparatorPosition(Extent separatorPosition) {
    this.verticalSeparatorPosition = separatorPosition;
    setSeparatorPosition(separatorPosition);
  }

  private void fireExternalFirstComponentOrientationChanged(
      SplitPaneFirstComponentOrientation orientation) {
    // Each registered listener receives the same event, with this pane as its source.
    EventListener[] listeners =
        getEventListenerList().getListeners(ComponentOrientationListener.class);
    ComponentOrientationEvent event = new ComponentOrientationEvent(this, orientation);
    for (int i = 0; i < listeners.length; i++) {
      ((ComponentOrientationListener) listeners[i]).orientationChanged(event);
    }
  }

  private void fireInternalFirstComponentOrientation(
      SplitPaneFirstComponentOrientation orientation) {
    // A null orientation leaves the layout unchanged.
    if (orientation != null) {
      switch (orientation) {
        case none:
          /**
           * schowaj pierwszy komponent i wyzeruj separator
           */
          setFirstComponentVisible(false);
          // The orientation itself is kept, so the axis used by a later restoreSeparatorPosition
          // does not change.
          fireSeparatorPosition(new Extent(0));
          break;
        case left:
          /**
           * przywróc orientacje poziome, komponent widoczny i ustaw polozenie seperator
           */
          setOrientation(SplitPane.ORIENTATION_HORIZONTAL_LEFT_RIGHT);
          setFirstComponentVisible(true);
          // This runs after setOrientation, so restoreSeparatorPosition picks the position stored
          // for the new axis.
          restoreSeparatorPosition();
          break;
        case right:
          /**
           * przywróc orientacje poziome, komponent widoczny i ustaw polozenie seperator
           */
          setOrientation(SplitPane.ORIENTATION_HORIZONTAL_RIGHT_LEFT);
          setFirstComponentVisible(true);
          restoreSeparatorPosition();
          break;
        case up:
          /**
           * przywróc orientacje pionowe, komponent widoczny i ustaw polozenie seperator
           */
          setOrientation(SplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM);
          setFirstComponentVisible(true);
          restoreSeparatorPosition();
          break;
        case down:
          /**
           * przywróc orientacje pionowe, komponent widoczny i ustaw polozenie seperator
           */
          setOrientation(SplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
          setFirstComponentVisible(true);
          restoreSeparatorPosition();
          break;
        default:
          break;
      }
    }
  }

  private void fireSeparatorPosition(Extent position) {
    setSeparatorPosition(position);
  }

  private void fireSeparatorVisible(boolean newVal) {
    if (newVal) {
      ApplicationInstance app = ApplicationInstance.getActive();
      // Looks up the style registered for this class under the pane's current style name; its
      // separatorHeight and separatorWidth are applied only when they are Extents.
      Style stl = app.getStyle(StrSplitPane.class, getStyleName());
      if (stl != null) {
        if (stl.get("separatorHeight") instanceof Extent) {
          setSeparatorHeight((Extent) stl.get("separatorHeight"));
        }
        if (stl.get("separatorWidth") instanceof Extent) {
          setSeparatorWidth((Extent) stl.get("separatorWidth"));
        }
      } else {
        // Without a matching style, a visible separator falls back to 1 px in each direction.
        setSeparatorHeight(new Extent(1));
        setSeparatorWidth(new Extent(1));
      }

    } else {
      setSeparatorHeight(new Extent(0));
      setSeparatorWidth(new Extent(0));
    }
  }

  private ContentPane getEmptyContentPane() {
    if (emptyContentPane == null) {
      emptyContentPane = new ContentPane();
    }
    return emptyContentPane;
  }

  private void initComponents() {

  }

  private boolean isSeparatorHorizontal() {
    // Horizontal orientations split the pane into left and right parts; vertical orientations and
    // any unknown value count as not horizontal.
    switch (getOrientation()) {
      case SplitPane.ORIENTATION_HORIZONTAL_LEADING_TRAILING:
      case SplitPane.ORIENTATION_HORIZONTAL_TRAILING_LEADING:
      case SplitPane.ORIENTATION_HORIZONTAL_LEFT_RIGHT:
      case SplitPane.ORIENTATION_HORIZONTAL_RIGHT_LEFT:
        return true;
      case SplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM:
      case SplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP:
        return false;
      default:
        return false;
    }
  }

  private void restoreSeparatorPosition() {
    // Either stored position may still be null if nothing has been recorded for that axis.
    if (isSeparatorHorizontal()) {
      fireSeparatorPosition(horizontalSeparatorPosition);
    } else {
      fireSeparatorPosition(verticalSeparatorPosition);
    }
  }

  private void setFirstComponentVisible(boolean val) {
    // Does nothing until both components are remembered. Rebuilds the children in order, first the
    // original first component or the placeholder and then the second, and shows the separator
    // only together with the first component.
    if ((firstComponent != null) && (secondComponent != null)) {
      removeAll();
      if (val) {
        add(firstComponent);
        add(secondComponent);
      } else {
        add(getEmptyContentPane());
        add(secondComponent);
      }
      setSeparatorVisible(val);
    }
  }
}
