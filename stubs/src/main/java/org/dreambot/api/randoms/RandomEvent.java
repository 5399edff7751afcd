/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.randoms;

/**
 * Only one event here; the client's enum has many.
 */
public enum RandomEvent {
	RESIZABLE_DISABLER
}
