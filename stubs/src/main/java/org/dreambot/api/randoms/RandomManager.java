/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.randoms;

public class RandomManager {

	/**
	 * Does nothing here; the client stops solving that event.
	 */
	public void disableSolver(RandomEvent event) {
	}
}
