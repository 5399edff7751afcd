/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.skills;

import org.dreambot.api.Client;

public class Skills {

	public int getExperience(Skill skill) {
		return Client.get().experience.getOrDefault(skill.name(), 0);
	}
}
