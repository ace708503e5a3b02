/*
 * Creates commands managers, optionally with a given pop-up menu factory.
 */
package pl.com.dortavo.lib.commons.comas;

public interface CommandManagerFactory {
	
	CommandsManager createCommandsManager();

	CommandsManager createCommandsManager(PopUpMenuFactory popupMenuFactory);
}
