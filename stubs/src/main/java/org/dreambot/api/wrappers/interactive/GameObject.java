/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.interactive;

import org.dreambot.api.methods.map.Tile;

public class GameObject extends Entity {

	public GameObject(String name, int id, Tile tile, String... actions) {
		super(name, id, tile, actions);
	}
}
