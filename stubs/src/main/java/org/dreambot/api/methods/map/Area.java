/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.map;

import java.util.Random;

import org.dreambot.api.wrappers.interactive.Entity;

public class Area {

	private final int minX, minY, maxX, maxY;

	/** Any two opposite corners, both inside. */
	public Area(int x1, int y1, int x2, int y2) {
		minX = Math.min(x1, x2);
		maxX = Math.max(x1, x2);
		minY = Math.min(y1, y2);
		maxY = Math.max(y1, y2);
	}

	public boolean contains(Tile t) {
		return t.getX() >= minX && t.getX() <= maxX && t.getY() >= minY && t.getY() <= maxY;
	}

	public boolean contains(Entity e) {
		return contains(e.getTile());
	}

	public Tile getRandomTile() {
		Random r = new Random();
		return new Tile(minX + r.nextInt(maxX - minX + 1), minY + r.nextInt(maxY - minY + 1));
	}
}
