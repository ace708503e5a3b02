/*
 * Describes a registered command by identifier, display name and key stroke.
 */
package pl.com.dortavo.lib.commons.comas;

import javax.swing.KeyStroke;

public interface Command {

	String getId();

	KeyStroke getKeyStroke();

	String getName();

}
