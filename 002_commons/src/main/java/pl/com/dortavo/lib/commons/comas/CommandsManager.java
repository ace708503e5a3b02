/*
 * Declares a registry of commands keyed by identifier and a tree of commands levels that starts at
 * one root component and can be looked up by component. It also declares the dispatch of a key
 * stroke through that tree.
 */
package pl.com.dortavo.lib.commons.comas;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public interface CommandsManager {

	void registerCommand(String id, String name, KeyStroke keyStroke);

	void registerCommand(String id, String name, String keyStrokeText);

	Command getCommand(String id);

	CommandsLevel createRootLevel(JComponent compnent);

	CommandsLevel getRootLevel();

	void cutLevel(CommandsLevel commandsLevel);

	void dispose();

	void fireCommands(KeyStroke keyStroke);

	CommandsLevel getLevelForComponent(JComponent component);

	CommandsLevel getFirstLevelForComponent(JComponent component);

	void addLevel(CommandsLevel commandsLevel);
}
