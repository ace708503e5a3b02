/*
 * Immutable binding of an action to a key stroke and to the level that created it. execute runs
 * the action only while the action is enabled.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import javax.swing.Action;
import javax.swing.KeyStroke;

import pl.com.dortavo.lib.commons.comas.BindAction;
import pl.com.dortavo.lib.commons.comas.CommandsLevel;

public class DefaultBindAction implements BindAction {

	private final Action action;
	private final KeyStroke keyStroke;
	private final CommandsLevel commandsLevel;

	/**
	 * Same text as Swing's Action.SELECTED_KEY, under which toggle actions keep their selected
	 * state.
	 */
	public static final String SELECTED_KEY = "SwingSelectedKey";

	public DefaultBindAction(Action action, KeyStroke keyStroke, CommandsLevel commandsLevel) {
		this.action = action;
		this.keyStroke = keyStroke;
		this.commandsLevel = commandsLevel;
	}

	@Override
	public Action getAction() {
		return action;
	}

	@Override
	public CommandsLevel getCommandsLevel() {
		return commandsLevel;
	}

	@Override
	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	@Override
	public void execute() {
		if (action != null && action.isEnabled()) {

			// For a toggle action holding a Boolean here, the value is flipped before the action
			// runs, so false becomes true and the action sees its new state.
			Object selected = action.getValue(SELECTED_KEY);

			if (selected != null && selected instanceof Boolean) {
				Boolean value = (Boolean) selected;
				value = !value;

				action.putValue(SELECTED_KEY, value);
			}
			// The action receives a null event, so it must not read one.
			action.actionPerformed(null);
		}
	}

}
