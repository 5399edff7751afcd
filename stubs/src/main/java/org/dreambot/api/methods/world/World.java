/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.world;

public class World {

	private final int id, minimumLevel;
	private final boolean members, pvp, tournament, deadman;

	public World(int id, boolean members, boolean pvp, boolean tournament, boolean deadman, int minimumLevel) {
		this.id = id;
		this.members = members;
		this.pvp = pvp;
		this.tournament = tournament;
		this.deadman = deadman;
		this.minimumLevel = minimumLevel;
	}

	public int getID() {
		return id;
	}

	public boolean isMembers() {
		return members;
	}

	public boolean isPVP() {
		return pvp;
	}

	public boolean isTournamentWorld() {
		return tournament;
	}

	public boolean isDeadmanMode() {
		return deadman;
	}

	public int getMinimumLevel() {
		return minimumLevel;
	}
}
