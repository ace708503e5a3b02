/*
 * Each test gets a fresh active application. A DialogWindow built from a button mask must pass
 * each button's command to its action listeners. A MessageWindow must show its text and leave the
 * content pane when OK is pressed. An EditDialogWindow subclass records which DataObjectProvider
 * method runs, to show that ZAPISZ calls doSave and then closes the window.
 */
package pl.com.dortavo.echo.lib.component.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.Label;

import org.junit.Before;
import org.junit.Test;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.component.window.DialogWindow.ButtonCommand;
import pl.com.dortavo.echo.lib.component.window.DialogWindow.ButtonMask;
import pl.com.dortavo.echo.lib.component.window.DialogWindow.KlawiszFunkcyjny;
import pl.com.dortavo.echo.lib.component.window.content.EditDialogContentPane;
import pl.com.dortavo.echo.lib.component.window.content.model.DataObjectProvider;
import pl.com.dortavo.echo.lib.component.window.content.model.EditPaneModel;

/** Okna dialogowe, komunikaty i okna edycji. */
public class DialogWindowTest {

	private BaseApplication app;

	@Before
	public void setUp() {
		app = EchoTestSupport.startApplication();
	}

	@Test
	public void buttonsFireTheirCommands() {
		// The Tak_Nie mask must give buttons for ButtonCommand.Tak and ButtonCommand.Nie; they are
		// found by their action commands.
		DialogWindow window = new DialogWindow(ButtonMask.Tak_Nie);
		window.add(new Label("Czy zapisać?"));
		List<String> commands = new ArrayList<String>();
		window.addActionListener(e -> commands.add(e.getActionCommand()));

		EchoTestSupport.button(window, ButtonCommand.Tak.getActionCommand()).doAction();
		EchoTestSupport.button(window, ButtonCommand.Nie.getActionCommand()).doAction();

		// Listeners receive the button commands as the strings "tak" and "nie", in the order the
		// buttons were pressed.
		assertEquals(List.of("tak", "nie"), commands);
	}

	@Test
	public void messageWindowShowsTextAndClosesOnOk() {
		MessageWindow window = new MessageWindow("Tytul", "Zapisano dane");
		// Opening is expected to attach the window under the default window's content, which is
		// what the later isAncestorOf check relies on.
		window.open();

		assertNotNull(EchoTestSupport.find(window, Label.class, l -> "Zapisano dane".equals(l.getText())));
		EchoTestSupport.button(window, ButtonCommand.OK.getActionCommand()).doAction();
		assertFalse(app.getDefaultWindow().getContent().isAncestorOf(window));
	}

	@Test
	public void editDialogWindowSavesThroughProvider() {
		List<String> calls = new ArrayList<String>();
		EditDialogWindow window = new TestEditWindow(calls);
		window.setKlawiszFunkcyjny(KlawiszFunkcyjny.F3);
		// The data object is set before open. With this key and object, saving is expected to call
		// doSave only, never doUpdate.
		window.setDataObject("rekord");
		window.open();

		EchoTestSupport.button(window, ButtonCommand.ZAPISZ.getActionCommand()).doAction();

		assertEquals(List.of("doSave"), calls);
		// A null parent shows the window left the component tree after saving.
		assertTrue(window.getParent() == null);
	}

	/**
	 * Overrides only what the dialog needs to run. The provider records calls, the content pane
	 * neither validates nor fills anything, its model is null, and setDataObjectFromId does
	 * nothing.
	 */
	private static class TestEditWindow extends EditDialogWindow {

		private static final long serialVersionUID = 1L;

		private final List<String> calls;

		TestEditWindow(List<String> calls) {
			this.calls = calls;
		}

		@Override
		public void setDataObjectFromId(int index) {
		}

		@Override
		protected DataObjectProvider getDataObjectProvider() {
			return new DataObjectProvider() {
				public Object get() {
					// Returns the window's current data object, the string set by the test.
					return getDataObject();
				}

				public boolean doSave() {
					calls.add("doSave");
					return true;
				}

				public boolean doUpdate() {
					calls.add("doUpdate");
					return true;
				}
			};
		}

		@Override
		protected EditDialogContentPane initContentPane() {
			return new EditDialogContentPane() {
				private static final long serialVersionUID = 1L;

				@Override
				public void validateValues() {
				}

				@Override
				protected void fillComponents(Object dataObject) {
				}

				@Override
				protected EditPaneModel initModel() {
					// The save path is expected to work without an edit pane model.
					return null;
				}
			};
		}
	}
}
