/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.world;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.dreambot.api.Client;

public class Worlds {

	public List<World> all() {
		return Client.get().worlds;
	}

	public World getRandomWorld() {
		List<World> worlds = all();
		return worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}
}
