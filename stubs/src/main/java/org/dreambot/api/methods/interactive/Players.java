/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.interactive;

import java.util.ArrayList;
import java.util.List;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.Player;

/** The local player and the others in view. */
public class Players extends Entities<Player> {

	@Override
	protected List<Player> scene() {
		List<Player> all = new ArrayList<Player>();
		all.add(Client.get().localPlayer);
		all.addAll(Client.get().players);
		return all;
	}

	public Player localPlayer() {
		return Client.get().localPlayer;
	}
}
