/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.settings;

import org.dreambot.api.Client;

public class PlayerSettings {

	public int getConfig(int id) {
		return Client.get().configs.getOrDefault(id, 0);
	}
}
