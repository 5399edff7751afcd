/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.settings;

import org.dreambot.api.Client;

public class ClientSettings {

	public boolean roofsEnabled() {
		return Client.get().roofs;
	}

	public void toggleRoofs(boolean on) {
		Client.get().roofs = on;
		Client.get().record("roofs " + (on ? "on" : "off"));
	}
}
