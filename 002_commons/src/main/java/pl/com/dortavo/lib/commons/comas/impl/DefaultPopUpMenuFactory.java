/*
 * Default menu source: a plain empty pop-up menu, and menu items built from each action. Each item
 * takes its text, icon, enabled state and accelerator from the action.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import pl.com.dortavo.lib.commons.comas.PopUpMenuFactory;

public class DefaultPopUpMenuFactory implements PopUpMenuFactory {

	@Override
	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	@Override
	public JMenuItem createMenuItem(Action action) {
		return new JMenuItem(action);
	}

}
