/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.interactive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dreambot.api.wrappers.interactive.Entity;

/** Looks up the entities of one kind in the scene by name. */
public abstract class Entities<T extends Entity> {

	protected abstract List<T> scene();

	/** Those with one of the names; all of them when no name is given. */
	public List<T> all(String... names) {
		List<T> found = new ArrayList<T>();
		for (T e : scene())
			if (names.length == 0 || Arrays.asList(names).contains(e.getName()))
				found.add(e);
		return found;
	}

	/** The nearest to the local player with one of the names. */
	public T closest(String... names) {
		T best = null;
		for (T e : all(names))
			if (best == null || e.distance() < best.distance())
				best = e;
		return best;
	}
}
