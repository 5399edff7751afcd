/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.grandexchange;

import org.dreambot.api.Client;

/** The Grand Exchange: closed, its general screen, or the buy screen of a slot. */
public class GrandExchange {

	private Client c() {
		return Client.get();
	}

	public boolean isOpen() {
		return c().exchangeOpen;
	}

	public boolean isGeneralOpen() {
		return c().exchangeOpen && !c().buyScreenOpen;
	}

	public boolean isBuyOpen() {
		return c().exchangeOpen && c().buyScreenOpen;
	}

	public boolean open() {
		c().exchangeOpen = true;
		c().record("open exchange");
		return true;
	}

	public boolean close() {
		c().exchangeOpen = false;
		c().buyScreenOpen = false;
		c().record("close exchange");
		return true;
	}

	public int getFirstOpenSlot() {
		for (int i = 0; i < c().slots.length; i++)
			if (c().slots[i] == null)
				return i;
		return -1;
	}

	public boolean slotContainsItem(int slot) {
		return c().slots[slot] != null;
	}

	public GrandExchangeItem[] getItems() {
		return c().slots.clone();
	}

	public boolean openBuyScreen(int slot) {
		c().buySlot = slot;
		c().buyScreenOpen = true;
		c().record("buy screen " + slot);
		return true;
	}

	public boolean setQuantity(int quantity) {
		c().quantity = quantity;
		c().record("quantity " + quantity);
		return true;
	}

	/** Places the offer for the item typed last in the buy screen's slot and goes back to the general screen. */
	public boolean confirm() {
		if (!isBuyOpen())
			return false;
		// Offers here never fill, unlike DreamBot's, which complete as the game trades them.
		c().slots[c().buySlot] = new GrandExchangeItem(c().lastTyped, c().quantity);
		c().buyScreenOpen = false;
		c().record("confirm " + c().lastTyped + " " + c().quantity);
		return true;
	}

	public boolean goBack() {
		c().buyScreenOpen = false;
		c().record("back");
		return true;
	}

	public boolean cancelOffer(int slot) {
		c().slots[slot] = null;
		c().record("cancel offer " + slot);
		return true;
	}
}
