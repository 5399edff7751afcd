/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.camera;

import org.dreambot.api.Client;
import org.dreambot.api.wrappers.interactive.Entity;

public class Camera {

	public boolean keyboardRotateToEntity(Entity e) {
		// Records only; the camera does not turn, unlike DreamBot.
		Client.get().record("camera to " + (e == null ? null : e.getName()));
		return true;
	}

	public boolean rotateToEntityEvent(Entity e) {
		return keyboardRotateToEntity(e);
	}

	public boolean keyboardRotateToYaw(int yaw) {
		Client.get().yaw = yaw;
		Client.get().record("camera yaw " + yaw);
		return true;
	}

	public int getYaw() {
		return Client.get().yaw;
	}
}
