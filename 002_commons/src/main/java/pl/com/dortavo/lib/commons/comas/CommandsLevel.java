package pl.com.dortavo.lib.commons.comas;

import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A node in a tree of command levels. Each level may be tied to a Swing component and holds key
 * stroke bindings.
 */
public interface CommandsLevel {

	void bindAction(Action action, String commandId);

	void bindAction(Action action, String commandId, CommandBindLevel commandBindLevel);

	JComponent getLevelComponent();
	
	CommandsLevel getParent();

	CommandsLevel createChild(JComponent component);

	CommandsLevel createChild();

	void activateChildPath();

	
	/**
	 * @param activeChild
	 * Marks child as last used.
	 */
	void setActiveChild(CommandsLevel activeChild);

	void addBindAction(BindAction bindAction);

	/**
	 * Removes the bindings on this level that are owned by the given level.
	 */
	void removeAllBindActionsFromLevel(CommandsLevel commandsLevel);

	void dispose();

	
	/**
	 * @return Return all child levels.
	 */
	List<CommandsLevel> getChildList();
	
	/**
	 * @param level Remove level without calling its dispose.
	 */
	void removeChild(CommandsLevel level);

	List<BindAction> getBindActionList(KeyStroke keyStroke);

	void setLevelComponent(JComponent component);

}
