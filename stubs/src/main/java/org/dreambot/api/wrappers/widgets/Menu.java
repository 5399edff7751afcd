/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.widgets;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.dreambot.api.Client;

/** The right-click menu: a row for each action of each thing under the point, then Cancel, stacked under the point. */
public class Menu {

	private static final int WIDTH = 120, HEADER = 19, ROW = 15;
	private final List<String> actions = new ArrayList<String>();
	private final List<Object> targets = new ArrayList<Object>();
	private Point origin;

	public synchronized void open(Point p, List<Object> under) {
		actions.clear();
		targets.clear();
		for (Object o : under) {
			for (String a : Client.actionsOf(o)) {
				actions.add(a);
				targets.add(o);
			}
		}
		actions.add("Cancel");
		targets.add(null);
		origin = new Point(p);
	}

	/** A left click: performs the row under the point, if any, and closes the menu. */
	public synchronized void choose(Point p) {
		for (int i = 0; i < actions.size(); i++) {
			if (getIndexRectangle(i).contains(p)) {
				Client.get().record("menu " + actions.get(i));
				if (targets.get(i) != null)
					Client.get().perform(actions.get(i), targets.get(i));
				break;
			}
		}
		origin = null;
	}

	public synchronized boolean isMenuVisible() {
		return origin != null;
	}

	public synchronized boolean contains(String option) {
		return getIndex(option) >= 0;
	}

	public synchronized int getIndex(String option) {
		for (int i = 0; origin != null && i < actions.size(); i++)
			if (actions.get(i).equalsIgnoreCase(option))
				return i;
		return -1;
	}

	public synchronized Rectangle getIndexRectangle(int index) {
		if (origin == null || index < 0 || index >= actions.size())
			return null;
		// A fixed 120 px width centred on the point, where the client sizes the menu to its
		// longest row.
		return new Rectangle(Math.max(0, origin.x - WIDTH / 2), origin.y + HEADER + index * ROW, WIDTH, ROW);
	}
}
