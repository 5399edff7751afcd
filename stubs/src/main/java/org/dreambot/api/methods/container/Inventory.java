/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.container;

import java.util.List;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.items.Item;

public class Inventory extends ItemContainer {

	@Override
	protected List<Item> items() {
		return Client.get().inventory;
	}
}
