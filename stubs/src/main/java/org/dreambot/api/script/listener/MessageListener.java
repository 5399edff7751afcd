/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.script.listener;

import org.dreambot.api.wrappers.widgets.message.Message;

public interface MessageListener {

	default void onMessage(Message message) {
	}

	default void onGameMessage(Message message) {
	}

	default void onPlayerMessage(Message message) {
	}

	default void onTradeMessage(Message message) {
	}

	default void onPrivateInMessage(Message message) {
	}

	default void onPrivateOutMessage(Message message) {
	}
}
