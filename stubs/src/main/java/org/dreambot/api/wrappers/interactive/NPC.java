/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.interactive;

import org.dreambot.api.methods.map.Tile;

public class NPC extends Entity {

	public NPC(String name, Tile tile, String... actions) {
		// Every NPC has id 0 here; the client gives each type its own.
		super(name, 0, tile, actions);
	}
}
