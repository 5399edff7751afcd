/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.interactive;

import org.dreambot.api.methods.map.Tile;

public class Player extends Entity {

	public volatile int level = 3;

	public Player(String name, Tile tile) {
		super(name, 0, tile, "Trade with", "Follow");
	}

	public int getLevel() {
		return level;
	}
}
