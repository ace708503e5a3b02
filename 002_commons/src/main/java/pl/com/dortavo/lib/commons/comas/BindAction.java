/*
 * Pairs a Swing action with its key stroke and owning commands level.
 */
package pl.com.dortavo.lib.commons.comas;

import javax.swing.Action;
import javax.swing.KeyStroke;

public interface BindAction {

	Action getAction();

	KeyStroke getKeyStroke();

	CommandsLevel getCommandsLevel();

	void execute();

}
