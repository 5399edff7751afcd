/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.container;

import java.util.List;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.items.Item;

public class Bank extends ItemContainer {

	@Override
	protected List<Item> items() {
		return Client.get().bank;
	}

	public boolean isOpen() {
		return Client.get().bankOpen;
	}

	public boolean openClosest() {
		// Opens at once, with no walk, unlike DreamBot.
		Client.get().bankOpen = true;
		Client.get().record("open bank");
		return true;
	}
}
