/*
 * Immutable value holding a command's identifier, display name and key stroke. The manager creates
 * it on registration and returns it on lookup by identifier.
 */
package pl.com.dortavo.lib.commons.comas.impl;

import javax.swing.KeyStroke;

import pl.com.dortavo.lib.commons.comas.Command;

public class DefaultCommand implements Command {

	private final String id;
	private final String name;
	private final KeyStroke keyStroke;

	public DefaultCommand(String id, String name, KeyStroke keyStroke) {
		this.id = id;
		this.name = name;
		this.keyStroke = keyStroke;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	@Override
	public String getName() {
		return name;
	}

}
