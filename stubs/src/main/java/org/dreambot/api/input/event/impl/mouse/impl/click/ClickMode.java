/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.input.event.impl.mouse.impl.click;

public enum ClickMode {
	LEFT_CLICK, RIGHT_CLICK
}
