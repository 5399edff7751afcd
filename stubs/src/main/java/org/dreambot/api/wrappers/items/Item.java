/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.items;

import java.awt.Rectangle;

import org.dreambot.api.Client;
import org.dreambot.api.input.mouse.destination.AbstractMouseDestination;

public class Item {

	private final String name;
	private final int amount;
	private final String[] actions;
	/** Its own box (an equipment slot); when null, its slot in the container that holds it. */
	public volatile Rectangle box;

	public Item(String name, int amount, String... actions) {
		this.name = name;
		this.amount = amount;
		this.actions = actions;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}

	public String[] getActions() {
		return actions;
	}

	public boolean hasAction(String action) {
		for (String a : actions)
			if (a.equals(action))
				return true;
		return false;
	}

	public AbstractMouseDestination getDestination() {
		return new AbstractMouseDestination(Client.get().boxOf(this));
	}
}
