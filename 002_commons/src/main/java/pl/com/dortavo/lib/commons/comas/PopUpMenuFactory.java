/*
 * Supplies a pop-up menu and one menu item per action.
 */
package pl.com.dortavo.lib.commons.comas;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public interface PopUpMenuFactory {

	JPopupMenu createPopupMenu();

	JMenuItem createMenuItem(Action action);

}
