/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.interactive;

import java.util.List;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.GameObject;

public class GameObjects extends Entities<GameObject> {

	@Override
	protected List<GameObject> scene() {
		return Client.get().objects;
	}

	public GameObject closest(int id) {
		GameObject best = null;
		for (GameObject o : scene())
			if (o.getID() == id && (best == null || o.distance() < best.distance()))
				best = o;
		return best;
	}
}
