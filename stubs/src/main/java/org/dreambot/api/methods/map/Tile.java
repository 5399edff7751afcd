/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.map;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.Entity;

/**
 * Holds only x and y; the client's Tile also has a plane (z).
 */
public class Tile {

	private final int x, y;

	public Tile(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public double distance(Tile t) {
		return Math.hypot(x - t.x, y - t.y);
	}

	public double distance(Entity e) {
		return distance(e.getTile());
	}

	/** From the local player. */
	public double distance() {
		return distance(Client.get().localPlayer);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Tile && ((Tile) o).x == x && ((Tile) o).y == y;
	}

	@Override
	public int hashCode() {
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return x + "," + y;
	}
}
