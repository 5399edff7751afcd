/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.map;

import java.awt.Point;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.Entity;

/** Projects tiles, relative to the local player, onto the game view (32 px a tile) and the minimap (4 px a tile). */
public class Map {

	public static final int MINIMAP_RADIUS = 17;

	public Point tileToScreen(Tile t) {
		Tile me = Client.get().localPlayer.getTile();
		// Ignores camera angle, zoom and tile height, unlike the client's 3D projection.
		return new Point(256 + (t.getX() - me.getX()) * 32, 170 - (t.getY() - me.getY()) * 32);
	}

	public Point tileToMiniMap(Tile t) {
		Tile me = Client.get().localPlayer.getTile();
		return new Point(643 + (t.getX() - me.getX()) * 4, 83 - (t.getY() - me.getY()) * 4);
	}

	public boolean isTileOnMap(Tile t) {
		return t.distance() <= MINIMAP_RADIUS;
	}

	public boolean canReach(Tile t) {
		return !Client.get().unreachable.contains(t);
	}

	public boolean canReach(Entity e) {
		return e.reachable && canReach(e.getTile());
	}
}
