/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.input.mouse.destination.impl;

import java.awt.Point;
import java.awt.Rectangle;

import org.dreambot.api.Client;
import org.dreambot.api.input.mouse.destination.AbstractMouseDestination;

public class PointDestination extends AbstractMouseDestination {

	public PointDestination(Client client, Point p) {
		super(new Rectangle(p.x, p.y, 1, 1));
	}
}
