/*
 * Starts a BaseApplication as the active Echo3 application instance and searches component trees
 * for a component of a given type that passes a test, mostly a button with a given action command;
 * tests call startApplication before they build any components.
 */
package pl.com.dortavo.echo.lib;

import java.util.function.Predicate;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Component;
import nextapp.echo.app.button.AbstractButton;

/** Aktywna aplikacja Echo3 i wyszukiwanie komponentów dla testów. */
public final class EchoTestSupport {

	private EchoTestSupport() {
	}

	public static BaseApplication startApplication() {
		BaseApplication app = new BaseApplication();
		// The instance is made active before doInit so initialisation runs against it, and again
		// afterwards so it stays active on this thread whatever doInit left set.
		ApplicationInstance.setActive(app);
		app.doInit();
		ApplicationInstance.setActive(app);
		return app;
	}

	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> condition) {
		// Depth-first, root before children; the first match wins and null means nothing matched.
		if (type.isInstance(root) && condition.test(type.cast(root))) {
			return type.cast(root);
		}
		for (Component child : root.getComponents()) {
			T found = find(child, type, condition);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static AbstractButton button(Component root, String actionCommand) {
		// Buttons with a null action command never match.
		return find(root, AbstractButton.class, b -> actionCommand.equals(b.getActionCommand()));
	}
}
