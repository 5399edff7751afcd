/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods;

import java.util.concurrent.ThreadLocalRandom;

public class Calculations {

	/** min <= r < max; between the two when they are reversed. */
	public static int random(int min, int max) {
		if (min == max)
			return min;
		return ThreadLocalRandom.current().nextInt(Math.min(min, max), Math.max(min, max));
	}

	/** 0 <= r < n. */
	public static int random(int n) {
		return random(0, n);
	}
}
