/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.container;

import java.util.List;

import org.dreambot.api.wrappers.items.Item;

/** Looks up the items of one container by name. */
public abstract class ItemContainer {

	protected abstract List<Item> items();

	public List<Item> all() {
		return items();
	}

	public Item get(String name) {
		for (Item i : items())
			if (i != null && i.getName().equals(name))
				return i;
		return null;
	}

	public boolean contains(String name) {
		return get(name) != null;
	}

	public boolean isEmpty() {
		for (Item i : items())
			if (i != null)
				return false;
		return true;
	}
}
