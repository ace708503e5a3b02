/*
 * Swing action placed in the root component's action map for one key stroke. When Swing fires it,
 * it ignores the event and hands that key stroke to the manager's fireCommands.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import pl.com.dortavo.lib.commons.comas.CommandsManager;

public class FireCommandsAction extends AbstractAction {

	private static final long serialVersionUID = 8687038563294073213L;
	private final CommandsManager manager;
	private final KeyStroke keyStroke;

	public FireCommandsAction(CommandsManager manager, KeyStroke keyStroke) {
		this.manager = manager;
		this.keyStroke = keyStroke;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		manager.fireCommands(keyStroke);
	}

}
