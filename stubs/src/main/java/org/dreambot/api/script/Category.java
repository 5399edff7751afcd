/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.script;

/**
 * Only two categories here; the client's enum has more.
 */
public enum Category {
	AGILITY, CRAFTING
}
