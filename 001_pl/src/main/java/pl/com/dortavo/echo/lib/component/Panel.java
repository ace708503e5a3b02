/*
 * Base content pane that binds localized resources to itself for the client's current locale when
 * it is built, and can move keyboard focus to the first focusable input inside it. The focus
 * search is depth-first: the pane itself is tested, then each child subtree in order, and it stops
 * at the first visible, enabled text field, StrComboBox or check box.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.CheckBox;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.TextField;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;

public class Panel extends ContentPane {
  private static final long serialVersionUID = 6536819451454329261L;

  public Panel() {
    doBindResources();
    initComponents();
  }

  /**
   * Hook for subclasses; the base version accepts any values and throws nothing.
   */
  public void checkForCorrectValues() throws MessageException {}

  private void doBindResources() {
    ResourceManager.bind(this, ClientLocale.getCurrent());
  }

  /**
   * Returns true once focus has been set, and that result ends the loop at every enclosing level
   * of the recursion.
   */
  private boolean forceFocusOnComponent(final Component comp) {
    if (comp != null && comp.isVisible() && comp.isEnabled() && (comp instanceof TextField || comp instanceof StrComboBox || comp instanceof CheckBox)) {
      ApplicationInstance.getActive().setFocusedComponent(comp);
      return true;
    }

    Component[] components = comp.getComponents();
    if (components != null) {
      for (Component component : components) {
        if (forceFocusOnComponent(component)) {
          return true;
        }
      }
    }

    return false;
  }

  private void initComponents() {}

  protected void forceFocusOnFirstComponent() {
    forceFocusOnComponent(this);
  }
}
