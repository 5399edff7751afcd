/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.wrappers.widgets;

import java.awt.Rectangle;

public class WidgetChild {

	private final Rectangle rectangle;

	public WidgetChild(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	public Rectangle getRectangle() {
		return rectangle;
	}
}
