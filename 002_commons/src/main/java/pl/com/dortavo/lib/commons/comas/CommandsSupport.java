/*
 * Declares a setter through which an object receives a commands level.
 */
package pl.com.dortavo.lib.commons.comas;

public interface CommandsSupport {
	
	void setCommandsLevel(CommandsLevel commandsLevel);

}
