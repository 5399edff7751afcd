/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.dialogues;

import org.dreambot.api.Client;

public class Dialogues {

	public boolean canContinue() {
		return Client.get().canContinue;
	}

	public String[] getOptions() {
		return Client.get().options;
	}

	public boolean clickContinue() {
		// Records only; canContinue stays set, unlike DreamBot.
		Client.get().record("continue");
		return true;
	}

	public boolean spaceToContinue() {
		return clickContinue();
	}

	public boolean clickOption(int index) {
		Client.get().record("option " + index);
		return true;
	}
}
