/*
 * Singleton factory that builds DefauldCommandsManager instances. It supplies a new
 * DefaultPopUpMenuFactory when the caller gives no pop-up menu factory.
 */
package pl.com.dortavo.lib.commons.comas;

import pl.com.dortavo.lib.commons.comas.impl.DefauldCommandsManager;
import pl.com.dortavo.lib.commons.comas.impl.DefaultPopUpMenuFactory;

public class DefaultCommandsManagerFactory implements CommandManagerFactory {

	private DefaultCommandsManagerFactory() {
	}

	/**
	 * The holder class delays building the single instance until getInstance first touches it, and
	 * JVM class initialization makes that happen once, even across threads.
	 */
	private static class InstanceHolder {

		private final static CommandManagerFactory instance = new DefaultCommandsManagerFactory();
	}

	public static CommandManagerFactory getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public CommandsManager createCommandsManager() {
		return createCommandsManager(new DefaultPopUpMenuFactory());
	}

	@Override
	public CommandsManager createCommandsManager(PopUpMenuFactory popupMenuFactory) {
		return new DefauldCommandsManager(popupMenuFactory);
	}

}
