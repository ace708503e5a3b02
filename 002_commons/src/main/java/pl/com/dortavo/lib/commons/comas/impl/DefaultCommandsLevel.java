/*
 * One node in a tree of commands levels. Each level holds bind actions grouped by key stroke and
 * is optionally tied to a Swing component registered with the manager. Binding looks a command up
 * by identifier and files the action on this level, on the parent or on the root. Lookup descends
 * from the asked level through active children, which activateChildPath sets along the chain from
 * a focused level up to the root. It returns the deepest list found for the key stroke.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.comas.BindAction;
import pl.com.dortavo.lib.commons.comas.Command;
import pl.com.dortavo.lib.commons.comas.CommandBindLevel;
import pl.com.dortavo.lib.commons.comas.CommandsLevel;
import pl.com.dortavo.lib.commons.comas.CommandsManager;

public class DefaultCommandsLevel implements CommandsLevel {

	private final static Logger logger = Logger.getLogger(DefaultCommandsLevel.class);

	private final CommandsLevel parent;
	private JComponent component;
	private final List<CommandsLevel> childList = new ArrayList<>();
	/**
	 * The last used child. null means lookup stops at this level. A child's activateChildPath sets
	 * it, and this level's own activation clears it.
	 */
	private CommandsLevel activeChild;
	private final CommandsManager commandsManager;

	/**
	 * No list stays here empty: addBindAction adds to each new list at once, and
	 * removeAllBindActionsFromLevel drops emptied keys. An empty list would stop the fallback to
	 * ancestors, which needs null.
	 */
	private final Map<KeyStroke, List<BindAction>> bindActionMap = new HashMap<>();

	public DefaultCommandsLevel(CommandsManager commandsManager, CommandsLevel parent) {
		this(commandsManager, parent, null);
	}

	public DefaultCommandsLevel(CommandsManager commandsManager, CommandsLevel parent, JComponent component) {
		this.commandsManager = commandsManager;
		this.parent = parent;
		// A non-null component also registers this level with the manager, through
		// setLevelComponent.
		setLevelComponent(component);
	}

	/**
	 * Recurses up to the root first, then each parent records its child as active on the way back.
	 * Clearing this level's own activeChild makes it the end of the chain. Example for root > A >
	 * B: activating B sets root.activeChild to A, A.activeChild to B, and B.activeChild to null.
	 */
	@Override
	public void activateChildPath() {

		if (logger.isDebugEnabled()) {
			logger.debug("Activate path in " + this);
			for (KeyStroke keyStroke : bindActionMap.keySet()) {
				logger.debug(" Key stroke " + keyStroke);
				for (BindAction bindAction : bindActionMap.get(keyStroke)) {
					logger.debug("  Bind action " + bindAction.getAction());
				}
			}
		}

		if (parent != null) {
			parent.activateChildPath();
			parent.setActiveChild(this);
		}
		activeChild = null;
	}

	@Override
	public void addBindAction(BindAction bindAction) {
		KeyStroke keyStroke = bindAction.getKeyStroke();

		List<BindAction> bindActivList = bindActionMap.get(keyStroke);

		if (bindActivList == null) {
			bindActivList = new ArrayList<BindAction>();
			bindActionMap.put(keyStroke, bindActivList);
		}

		bindActivList.add(bindAction);
	}

	@Override
	public void bindAction(Action action, String commandId) {
		bindAction(action, commandId, CommandBindLevel.LOCAL);
	}

	/**
	 * An unknown identifier throws IllegalArgumentException. The bind action always names this
	 * level as owner, even when it is stored on the parent or root, so cutLevel can find it there.
	 * Setting the accelerator lets menu items built from the action show the shortcut.
	 */
	@Override
	public void bindAction(Action action, String commandId, CommandBindLevel commandBindLevel) {

		Command command = commandsManager.getCommand(commandId);

		if (command != null) {
			KeyStroke keyStroke = command.getKeyStroke();
			BindAction bindAction = new DefaultBindAction(action, keyStroke, this);

			action.putValue(Action.ACCELERATOR_KEY, keyStroke);

			// Without a parent or root level the action is bound locally
			switch (commandBindLevel) {
			// On the parent, the action is found while the parent is on the active path, unless a
			// deeper level on that path binds the same key stroke.
			case GROUP:
				if (parent != null) {
					parent.addBindAction(bindAction);
				} else {
					addBindAction(bindAction);
				}
				break;
			// On the root, the action is the last fallback for every active path.
			case GLOBAL:
				CommandsLevel root = commandsManager.getRootLevel();

				if (root != null) {
					root.addBindAction(bindAction);
				} else {
					addBindAction(bindAction);
				}
				break;
			case LOCAL:
				addBindAction(bindAction);
				break;
			default:
			}
		} else {
			throw new IllegalArgumentException("Command " + commandId + " is not register");
		}
	}

	@Override
	public CommandsLevel createChild() {
		// The child joins the child list but is registered with the manager only once it gets a
		// component.
		DefaultCommandsLevel level = new DefaultCommandsLevel(commandsManager, this);
		childList.add(level);
		return level;
	}

	@Override
	public CommandsLevel createChild(JComponent component) {
		CommandsLevel level = createChild();
		level.setLevelComponent(component);
		return level;
	}

	@Override
	public void dispose() {
		// cutLevel runs while the component is still set, so the manager can still find and remove
		// this level's levelMap entry.
		commandsManager.cutLevel(this);
		component = null;
	}

	/**
	 * Example: root > A > B is active and only root and A bind the key. B returns null, A returns
	 * its own list, and root passes A's list on. An active child that is no longer in the child
	 * list, for example after removeChild, is skipped.
	 */
	@Override
	public List<BindAction> getBindActionList(KeyStroke keyStroke) {

		if (activeChild != null) {

			if (childList.contains(activeChild)) {
				List<BindAction> bindActionList = activeChild.getBindActionList(keyStroke);

				if (bindActionList != null) {
					return bindActionList;
				}
			}
		}

		return bindActionMap.get(keyStroke);
	}

	@Override
	public List<CommandsLevel> getChildList() {
		// Returns the internal list, not a copy.
		return childList;
	}

	@Override
	public JComponent getLevelComponent() {
		return component;
	}

	@Override
	public CommandsLevel getParent() {
		return parent;
	}

	/**
	 * Compares owners by identity. The index advances only when nothing is removed, because a
	 * removal shifts the next element into the same slot. Emptied keys are removed through the
	 * iterator, which avoids ConcurrentModificationException on the key set.
	 */
	@Override
	public void removeAllBindActionsFromLevel(CommandsLevel commandsLevel) {
		Iterator<KeyStroke> keyStrokeIterator = bindActionMap.keySet().iterator();
		while (keyStrokeIterator.hasNext()) {
			KeyStroke keyStroke = keyStrokeIterator.next();

			List<BindAction> bindActionList = bindActionMap.get(keyStroke);

			int i = 0;
			while (i <= bindActionList.size() - 1) {
				BindAction bindAction = bindActionList.get(i);

				if (bindAction.getCommandsLevel() == commandsLevel) {
					bindActionList.remove(i);
				} else {
					i++;
				}
			}

			if (bindActionList.size() == 0) {
				keyStrokeIterator.remove();
			}
		}
	}

	@Override
	public void removeChild(CommandsLevel level) {
		childList.remove(level);
	}

	@Override
	public void setActiveChild(CommandsLevel activeChild) {
		this.activeChild = activeChild;
	}

	@Override
	public void setLevelComponent(JComponent component) {
		// A null component is ignored, so the current component and its registration stay.
		if (component != null) {
			this.component = component;
			commandsManager.addLevel(this);
		}
	}

}
