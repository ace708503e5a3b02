/*
 * Keeps commands by identifier and commands levels by Swing component, and turns key strokes into
 * action calls. Each registered key stroke is mapped in the root component's window-wide input map
 * to a FireCommandsAction, which calls fireCommands. fireCommands asks the root level for the bind
 * actions of that key stroke, following the active child path. A listener on the keyboard focus
 * manager activates the level nearest the newly focused component, so the focus decides which
 * level's bindings win. createRootLevel and registerCommand may come in either order, because each
 * of them installs the key mapping.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.comas.BindAction;
import pl.com.dortavo.lib.commons.comas.Command;
import pl.com.dortavo.lib.commons.comas.CommandsLevel;
import pl.com.dortavo.lib.commons.comas.CommandsManager;
import pl.com.dortavo.lib.commons.comas.PopUpMenuFactory;

public class DefauldCommandsManager implements CommandsManager, PropertyChangeListener {

	private final static Logger logger = Logger.getLogger(DefauldCommandsManager.class);

	private final Map<String, Command> commandMap = new HashMap<>();
	/**
	 * Component-to-level index. addLevel fills it whenever a level gets a component, and cutLevel
	 * and dispose empty it. The focus listener and the component lookups read it.
	 */
	private final Map<JComponent, CommandsLevel> levelMap = new HashMap<JComponent, CommandsLevel>();
	private CommandsLevel rootLevel;
	private final KeyboardFocusManager keyboardFocusManager;
	private final PopUpMenuFactory popUpMenuFactory;
	/**
	 * Input and action maps of the root component. They are null until createRootLevel and set to
	 * null again by dispose.
	 */
	private InputMap rootInputMap;
	private ActionMap rootActionMap;

	/**
	 * Registers this manager as a listener on the current keyboard focus manager. Only dispose
	 * removes it, so until then focus changes keep reaching propertyChange.
	 */
	public DefauldCommandsManager(PopUpMenuFactory popUpMenuFactory) {
		this.popUpMenuFactory = popUpMenuFactory;

		keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		keyboardFocusManager.addPropertyChangeListener(this);
	}

	@Override
	public CommandsLevel createRootLevel(JComponent component) {
		rootLevel = new DefaultCommandsLevel(this, null, component);
		levelMap.put(component, rootLevel);

		// WHEN_IN_FOCUSED_WINDOW makes the bindings fire while the window holding the root
		// component is focused, whichever of its descendants owns focus.
		rootInputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		rootActionMap = component.getActionMap();

		// Clearing drops every binding already on the root component, including bindings not made
		// by this manager, before the commands are installed.
		rootInputMap.clear();
		rootActionMap.clear();

		for (String commandId : commandMap.keySet()) {
			Command command = commandMap.get(commandId);
			// The FireCommandsAction object also serves as its own action map key, so each mapping
			// gets a distinct key.
			FireCommandsAction fireCommandsAction = new FireCommandsAction(this, command.getKeyStroke());

			rootInputMap.put(command.getKeyStroke(), fireCommandsAction);
			rootActionMap.put(fireCommandsAction, fireCommandsAction);
		}

		return rootLevel;
	}

	/**
	 * A duplicate identifier throws IllegalArgumentException and the first registration is kept.
	 * If two identifiers share a key stroke, the later FireCommandsAction replaces the earlier one
	 * in the input map, but both would dispatch the same key stroke.
	 */
	@Override
	public void registerCommand(String id, String name, KeyStroke keyStroke) {

		Command command = commandMap.get(id);

		if (command == null) {
			command = new DefaultCommand(id, name, keyStroke);

			commandMap.put(id, command);

			// Before createRootLevel there are no maps; createRootLevel installs this command's
			// mapping later.
			if (rootInputMap != null) {
				FireCommandsAction fireCommandsAction = new FireCommandsAction(this, command.getKeyStroke());

				rootInputMap.put(command.getKeyStroke(), fireCommandsAction);
				rootActionMap.put(fireCommandsAction, fireCommandsAction);
			}

		} else {
			throw new IllegalArgumentException("Command " + id + " already register.");
		}
	}

	@Override
	public CommandsLevel getRootLevel() {
		return rootLevel;
	}

	@Override
	public Command getCommand(String id) {
		return commandMap.get(id);
	}

	/**
	 * Detaches a level and its whole subtree. Their components leave levelMap, the level leaves
	 * its parent's child list, and bind actions owned by the level are removed from the parent.
	 * Bind actions owned by the level and by every descendant are removed from the root, where
	 * GLOBAL binds put them.
	 */
	@Override
	public void cutLevel(CommandsLevel commandsLevel) {

		removeLevelFromMap(commandsLevel);

		CommandsLevel parent = commandsLevel.getParent();

		if (parent != null) {
			parent.removeChild(commandsLevel);
			parent.removeAllBindActionsFromLevel(commandsLevel);
		}
		removeAllBindActionsFromRoot(commandsLevel);
	}

	/**
	 * Recurses depth-first through the child list. For a level without a component this calls
	 * remove with null, which does nothing unless a null key was added.
	 */
	private void removeLevelFromMap(CommandsLevel commandsLevel) {
		levelMap.remove(commandsLevel.getLevelComponent());
		for (CommandsLevel childLevel : commandsLevel.getChildList()) {
			removeLevelFromMap(childLevel);
		}
	}

	/**
	 * Does nothing once rootLevel is null, as it is during dispose. Each descendant is checked
	 * separately because owners are compared by identity.
	 */
	private void removeAllBindActionsFromRoot(CommandsLevel commandsLevel) {
		if (rootLevel != null) {
			rootLevel.removeAllBindActionsFromLevel(commandsLevel);
			for (CommandsLevel childLevel : commandsLevel.getChildList()) {
				removeAllBindActionsFromRoot(childLevel);
			}
		}
	}

	/**
	 * On a focusOwner change, walks from the new focus owner up through its parents to the first
	 * component that has a level, then activates that level's path. A lost focus (null) or a focus
	 * owner with no registered ancestor leaves the previous active path in place.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("focusOwner".equals(evt.getPropertyName())) {

			if (evt.getNewValue() != null) {

				Object component = evt.getNewValue();

				if (component instanceof Container) {

					Container container = (Container) component;
					do {
						CommandsLevel commandLevel = levelMap.get(container);

						if (commandLevel != null) {
							logger.debug("######Start activate path#####");

							commandLevel.activateChildPath();
							break;
						}

						container = container.getParent();

					} while (container != null);
				}
			}
		}
	}

	@Override
	public void dispose() {
		keyboardFocusManager.removePropertyChangeListener(this);

		rootLevel = null;

		// The levels are copied and levelMap is cleared before any level is disposed. Each level's
		// dispose calls cutLevel, which removes entries from levelMap, so iterating the live
		// values view meanwhile would throw ConcurrentModificationException. Clearing rootLevel
		// first makes cutLevel skip the root clean-up for every level.
		Collection<CommandsLevel> levelToDisposeSet = levelMap.values();

		List<CommandsLevel> levelToDisposeList = new ArrayList<>();

		for (CommandsLevel level : levelToDisposeSet) {
			levelToDisposeList.add(level);
		}

		levelMap.clear();

		for (CommandsLevel commandsLevel : levelToDisposeList) {
			commandsLevel.dispose();
		}
		commandMap.clear();

		// Emptying the root component's maps stops its key strokes from reaching this manager.
		if (rootInputMap != null) {
			rootInputMap.clear();
		}
		rootInputMap = null;

		if (rootActionMap != null) {
			rootActionMap.clear();
		}
		rootActionMap = null;
	}

	/**
	 * Resolves a key stroke through the root's active path. With no list, nothing happens. A
	 * single bind action is executed as is, and DefaultBindAction then does nothing if the action
	 * is disabled. With several, only enabled actions count: one is executed, and two or more are
	 * offered in a pop-up menu. Example: three bound actions with two enabled give a two-item
	 * menu.
	 */
	@Override
	public void fireCommands(KeyStroke keyStroke) {

		if (rootLevel != null) {
			List<BindAction> bindActionList = rootLevel.getBindActionList(keyStroke);

			if (bindActionList != null) {
				if (bindActionList.size() == 1) {
					bindActionList.get(0).execute();
				} else if (bindActionList.size() > 1) {

					List<BindAction> activeBindActionList = new ArrayList<>();
					for (BindAction bindAction : bindActionList) {
						if (bindAction.getAction().isEnabled()) {
							activeBindActionList.add(bindAction);
						}
					}
					if (activeBindActionList.size() == 1) {
						activeBindActionList.get(0).execute();
					} else if (activeBindActionList.size() > 1) {

						JPopupMenu popupMenu = popUpMenuFactory.createPopupMenu();
						// A factory returning null suppresses the menu, and then no action runs.
						if (popupMenu != null) {
							for (BindAction bindAction : activeBindActionList) {
								JMenuItem menuItem = popUpMenuFactory.createMenuItem(bindAction.getAction());
								popupMenu.add(menuItem);
							}

							// The menu appears at the top-left corner (0, 0) of the first enabled
							// action's level component.
							popupMenu.show(activeBindActionList.get(0).getCommandsLevel().getLevelComponent(), 0, 0);
						}
					}
				}
			}
		}
	}

	/**
	 * KeyStroke.getKeyStroke parses text such as "control S". Text it cannot parse yields null,
	 * which becomes the command's key stroke.
	 */
	@Override
	public void registerCommand(String id, String name, String keyStrokeText) {
		registerCommand(id, name, KeyStroke.getKeyStroke(keyStrokeText));
	}

	@Override
	public CommandsLevel getLevelForComponent(JComponent component) {
		return levelMap.get(component);
	}

	/**
	 * Unlike getLevelForComponent, this climbs from the component itself through its parents to
	 * the nearest one that has a level. It returns null if none has one or if component is null.
	 */
	@Override
	public CommandsLevel getFirstLevelForComponent(JComponent component) {
		Container container = component;

		while (container != null) {
			CommandsLevel commandLevel = levelMap.get(container);

			if (commandLevel != null) {
				return commandLevel;
			}

			container = container.getParent();

		}

		return null;
	}

	/**
	 * One level per component: adding a second level for the same component replaces the first in
	 * the map.
	 */
	@Override
	public void addLevel(CommandsLevel commandsLevel) {
		levelMap.put(commandsLevel.getLevelComponent(), commandsLevel);
	}

}
