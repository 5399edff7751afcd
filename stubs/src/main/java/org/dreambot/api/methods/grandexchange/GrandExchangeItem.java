/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.grandexchange;

/** An offer in a slot of the Grand Exchange. */
public class GrandExchangeItem {

	private final String name;
	private final int amount;

	public GrandExchangeItem(String name, int amount) {
		this.name = name;
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}
}
