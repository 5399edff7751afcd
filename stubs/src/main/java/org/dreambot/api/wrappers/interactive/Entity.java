/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.interactive;

import java.awt.Point;
import java.awt.Rectangle;

import org.dreambot.api.Client;
import org.dreambot.api.input.mouse.destination.AbstractMouseDestination;
import org.dreambot.api.methods.map.Map;
import org.dreambot.api.methods.map.Tile;

/** An NPC, player or object of the scene: plain fields that a scene sets. */
public class Entity {

	private final String name;
	private final int id;
	private final String[] actions;
	private volatile Tile tile;
	/** Its box on the game view; when null, a box over its tile's projection. */
	public volatile Rectangle box;
	public volatile boolean inCombat, moving, animating, healthBarVisible, onScreen = true, reachable = true;
	public volatile int health = 100;

	public Entity(String name, int id, Tile tile, String... actions) {
		this.name = name;
		this.id = id;
		this.tile = tile;
		this.actions = actions;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return id;
	}

	public String[] getActions() {
		return actions;
	}

	public Tile getTile() {
		return tile;
	}

	public void setTile(Tile tile) {
		this.tile = tile;
	}

	public int getX() {
		return tile.getX();
	}

	/**
	 * With no box set, a fixed 30 by 40 box above the tile's point, where the client takes it from
	 * the model.
	 */
	public Rectangle getBoundingBox() {
		if (box != null)
			return box;
		Point p = new Map().tileToScreen(tile);
		return new Rectangle(p.x - 15, p.y - 30, 30, 40);
	}

	public Point getClickablePoint() {
		return new AbstractMouseDestination(getBoundingBox()).getSuitablePoint();
	}

	public boolean isOnScreen() {
		return onScreen;
	}

	/**
	 * Always succeeds at once, with no mouse movement; the client's interact moves the mouse,
	 * clicks and can return false.
	 */
	public boolean interact(String action) {
		Client.get().perform(action, this);
		return true;
	}

	public double distance() {
		return tile.distance();
	}

	public double distance(Tile t) {
		return tile.distance(t);
	}

	public boolean isInCombat() {
		return inCombat;
	}

	public boolean isMoving() {
		return moving;
	}

	public boolean isAnimating() {
		return animating;
	}

	public boolean isHealthBarVisible() {
		return healthBarVisible;
	}

	public int getHealthPercent() {
		return health;
	}
}
