/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.container;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.items.Item;

/** The trade screens: 0 closed, 1 or 2 open. */
public class Trade {

	public boolean isOpen() {
		return Client.get().tradeScreen != 0;
	}

	public boolean isOpen(int screen) {
		return Client.get().tradeScreen == screen;
	}

	/** Moves the item from the inventory into my offer. */
	public boolean addItem(Item item, int amount) {
		Client c = Client.get();
		if (item == null || !isOpen() || !c.inventory.remove(item))
			return false;
		// The whole item moves whatever the amount, unlike DreamBot, which offers just that
		// amount.
		c.myOffer.add(item);
		c.record("offer " + item.getName() + " " + amount);
		return true;
	}

	public boolean addItem(String name, int amount) {
		return addItem(new Inventory().get(name), amount);
	}

	public boolean acceptTrade() {
		Client.get().record("accept trade " + Client.get().tradeScreen);
		return true;
	}

	/** Whether my offer (true) or theirs (false) holds the item. */
	public boolean contains(boolean mine, String name) {
		for (Item i : mine ? Client.get().myOffer : Client.get().theirOffer)
			if (i.getName().equals(name))
				return true;
		return false;
	}
}
