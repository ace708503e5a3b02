package pl.com.dortavo.lib.commons.comas;

/**
 * Chooses where a binding is stored: on its own level, its parent, or the root.
 */
public enum CommandBindLevel {
	/**
	 * Active only for its level.
	 */
	LOCAL,
	/**
	 * Activate in group.
	 */
	GROUP,
	/**
	 * Activate in whole application.
	 */
	GLOBAL

}
