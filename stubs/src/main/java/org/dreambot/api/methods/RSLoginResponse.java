/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods;

public enum RSLoginResponse {
	/**
	 * Holds only two of DreamBot's login responses.
	 */
	SUCCESS, TOO_MANY_ATTEMPTS
}
