/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.input;

import org.dreambot.api.Client;

public class Keyboard {

	public boolean type(String text) {
		return type(text, false);
	}

	/**
	 * Sends no keys, unlike DreamBot's; always returns true.
	 */
	public boolean type(String text, boolean enter) {
		Client.get().lastTyped = text;
		Client.get().record("type " + text + (enter ? " [enter]" : ""));
		return true;
	}
}
