/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.input;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.concurrent.ThreadLocalRandom;

import org.dreambot.api.Client;
import org.dreambot.api.input.event.impl.mouse.impl.click.ClickMode;
import org.dreambot.api.input.mouse.destination.AbstractMouseDestination;

/** Every Mouse shares the client's one position. */
public class Mouse {

	/**
	 * Both arguments are ignored.
	 */
	public Mouse(Client client, Object reference) {
	}

	public Point getPosition() {
		return Client.get().mouse;
	}

	public void hop(Point p) {
		hop(p.x, p.y);
	}

	public void hop(int x, int y) {
		Client.get().mouse = new Point(x, y);
		Client.get().record("hop " + x + "," + y);
	}

	/** Straight to the point. */
	public boolean move(Point p) {
		// Jumps there at once, unlike DreamBot, which moves the cursor along a path over time.
		Client.get().mouse = new Point(p);
		Client.get().record("move " + p.x + "," + p.y);
		return true;
	}

	public boolean click() {
		return click(ClickMode.LEFT_CLICK);
	}

	public boolean click(ClickMode mode) {
		Client.get().click(mode == ClickMode.LEFT_CLICK);
		return true;
	}

	/** Moves to the destination, then clicks there. */
	public boolean click(AbstractMouseDestination d, ClickMode mode) {
		Point p = d.getSuitablePoint();
		if (!p.equals(getPosition()))
			move(p);
		Client.get().click(mode == ClickMode.LEFT_CLICK);
		return true;
	}

	public boolean click(Rectangle r) {
		ThreadLocalRandom rand = ThreadLocalRandom.current();
		move(new Point(r.x + rand.nextInt(r.width), r.y + rand.nextInt(r.height)));
		return click();
	}
}
