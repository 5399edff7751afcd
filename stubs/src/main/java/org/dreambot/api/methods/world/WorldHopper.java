/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.world;

import org.dreambot.api.Client;

public class WorldHopper {

	/** Takes about a second, then sets the world; abandoned when its thread is interrupted. */
	public boolean hopWorld(int world) {
		Client c = Client.get();
		c.record("hopping to " + world);
		c.worldHopperOpen = true;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			c.record("hop to " + world + " abandoned");
			return false;
		} finally {
			c.worldHopperOpen = false;
		}
		c.currentWorld = world;
		c.record("hopped to " + world);
		return true;
	}

	public boolean isWorldHopperOpen() {
		return Client.get().worldHopperOpen;
	}
}
