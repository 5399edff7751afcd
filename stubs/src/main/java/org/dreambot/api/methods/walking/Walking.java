/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.walking;

import org.dreambot.api.Client;
import org.dreambot.api.methods.map.Tile;

/** Walking puts the local player on the tile. */
public class Walking {

	public boolean walk(Tile t) {
		// Instant, however far; in the client the player walks there over game ticks.
		Client.get().localPlayer.setTile(t);
		Client.get().record("walk " + t);
		return true;
	}

	public boolean walkOnScreen(Tile t) {
		return walk(t);
	}

	public int getRunEnergy() {
		return Client.get().runEnergy;
	}

	public boolean isRunEnabled() {
		return Client.get().runOn;
	}

	public boolean toggleRun() {
		Client.get().runOn = !Client.get().runOn;
		Client.get().record("run " + (Client.get().runOn ? "on" : "off"));
		return true;
	}

	public void setRunThreshold(int threshold) {
	}
}
