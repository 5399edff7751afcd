/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.interactive;

import java.util.List;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.NPC;

public class NPCs extends Entities<NPC> {

	@Override
	protected List<NPC> scene() {
		return Client.get().npcs;
	}
}
