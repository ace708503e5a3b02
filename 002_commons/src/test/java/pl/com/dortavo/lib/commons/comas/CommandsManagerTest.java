/*
 * Drives CommandsManager with key strokes sent straight into a JPanel's key bindings. An action
 * bound to a command must run only while the focus lies in its level, with separate checks for
 * global bindings, disabled actions, disposed levels, duplicate commands and unknown command
 * names. Commands are registered with a name, a title and a key stroke text. Levels form a tree
 * rooted at a window component. Focus changes are fed in by calling the manager as a
 * PropertyChangeListener with a "focusOwner" event, and each test disposes the manager afterwards.
 */
package pl.com.dortavo.lib.commons.comas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

import pl.com.dortavo.lib.commons.comas.impl.DefaultBindAction;

/**
 * Klawisz przypisany do polecenia uruchamia akcje poziomu, na ktorym jest fokus.
 */
public class CommandsManagerTest {

	private final CommandsManager manager = DefaultCommandsManagerFactory.getInstance().createCommandsManager();

	/** Okno: klawisze trafiaja przez InputMap/ActionMap (WHEN_IN_FOCUSED_WINDOW). */
	static class Window extends JPanel {
		/**
		 * processKeyBinding is protected, so the subclass calls it to deliver a key without real
		 * focus or an event queue.
		 */
		void press(int keyCode, int modifiers) {
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
			processKeyBinding(KeyStroke.getKeyStrokeForEvent(e), e, WHEN_IN_FOCUSED_WINDOW, true);
		}
	}

	static class Counter extends AbstractAction {
		int count;

		@Override
		public void actionPerformed(ActionEvent e) {
			count++;
		}
	}

	@After
	public void dispose() {
		manager.dispose();
	}

	@Test
	public void boundKeyFiresActionOfFocusedLevel() {
		// "save" is registered before the root level exists and "close" after it; both fire below.
		manager.registerCommand("save", "Zapisz", "ctrl S");
		Window window = new Window();
		JPanel form = new JPanel();
		JTextField field = new JTextField();
		form.add(field);
		window.add(form);
		CommandsLevel root = manager.createRootLevel(window);
		manager.registerCommand("close", "Zamknij", "ESCAPE");
		CommandsLevel formLevel = root.createChild(form);
		Counter save = new Counter();
		Counter close = new Counter();
		formLevel.bindAction(save, "save");
		formLevel.bindAction(close, "close", CommandBindLevel.GLOBAL);

		window.press(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		// No focus event has been sent yet, so the form level is inactive and ctrl S does nothing.
		assertEquals(0, save.count);

		((PropertyChangeListener) manager).propertyChange(new PropertyChangeEvent(this, "focusOwner", null, field));
		// The focus owner is now the field inside form, so the form level's bindings are active.
		window.press(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		window.press(KeyEvent.VK_ESCAPE, 0);
		assertEquals(1, save.count);
		assertEquals(1, close.count);
	}

	@Test
	public void disabledAndDisposedBindingsAndUnknownCommands() {
		manager.registerCommand("save", "Zapisz", "F2");
		Window window = new Window();
		JPanel form = new JPanel();
		window.add(form);
		CommandsLevel formLevel = manager.createRootLevel(window).createChild(form);
		Counter enabled = new Counter();
		Counter disabled = new Counter();
		disabled.setEnabled(false);
		// Starting SELECTED_KEY as false lets the test see that firing the command sets it to
		// true.
		enabled.putValue(DefaultBindAction.SELECTED_KEY, Boolean.FALSE);
		formLevel.bindAction(disabled, "save");
		formLevel.bindAction(enabled, "save");
		// activateChildPath makes the form level active without any focus event.
		formLevel.activateChildPath();

		window.press(KeyEvent.VK_F2, 0);
		// Of the two actions bound to the same command, only the enabled one runs.
		assertEquals(1, enabled.count);
		assertEquals(0, disabled.count);
		assertEquals(Boolean.TRUE, enabled.getValue(DefaultBindAction.SELECTED_KEY));

		formLevel.dispose();
		window.press(KeyEvent.VK_F2, 0);
		// After the level is disposed, its binding no longer reacts to the key.
		assertEquals(1, enabled.count);

		try {
			// A command name that is already registered is rejected, even with a different key.
			manager.registerCommand("save", "Zapisz", "F3");
			fail("duplicate command");
		} catch (IllegalArgumentException expected) {
			// oczekiwany
		}
		try {
			manager.getRootLevel().bindAction(enabled, "nieznane");
			fail("unknown command");
		} catch (IllegalArgumentException expected) {
			// oczekiwany
		}
	}
}
