/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.tabs;

import org.dreambot.api.Client;

public class Tabs {

	public boolean isOpen(Tab tab) {
		return Client.get().openTab == tab;
	}

	public boolean open(Tab tab) {
		Client.get().openTab = tab;
		Client.get().record("tab " + tab);
		return true;
	}

	public boolean logout() {
		Client.get().loggedIn = false;
		Client.get().record("logout");
		return true;
	}
}
