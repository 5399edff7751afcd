/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.input.mouse.destination;

import java.awt.Point;
import java.awt.Rectangle;

/** A place for the mouse: its box and a point in it. */
public class AbstractMouseDestination {

	private final Rectangle box;

	public AbstractMouseDestination(Rectangle box) {
		this.box = box;
	}

	public Rectangle getBoundingBox() {
		return box;
	}

	public Point getSuitablePoint() {
		return new Point(box.x + box.width / 2, box.y + box.height / 2);
	}
}
