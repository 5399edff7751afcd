/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.methods.login;

import org.dreambot.api.Client;
import org.dreambot.api.methods.RSLoginResponse;

/** The login screen and its world screen, whose slots lie in columns from (baseX, baseY). */
public class LoginUtility {

	public void setBaseX(int x) {
		Client.get().baseX = x;
	}

	public void setBaseY(int y) {
		Client.get().baseY = y;
	}

	public void setWorldListColumnSize(int size) {
		Client.get().columnSize = size;
	}

	/** Logs in to the current world. */
	public RSLoginResponse login(String email, String password) {
		// Always succeeds and ignores the password, unlike DreamBot, whose login can fail.
		Client c = Client.get();
		c.loggedIn = true;
		c.worldScreenOpen = false;
		c.enterToLogin = false;
		c.record("login " + email + " " + c.currentWorld);
		return RSLoginResponse.SUCCESS;
	}

	public String getLoginEmail() {
		return Client.get().loginEmail;
	}

	public boolean isWorldScreenOpen() {
		return Client.get().worldScreenOpen;
	}

	public boolean isEnterToLogin() {
		return Client.get().enterToLogin;
	}

	public boolean openWorldScreen() {
		Client.get().worldScreenOpen = true;
		Client.get().record("open world screen");
		return true;
	}

	public boolean closeWorldScreen() {
		Client.get().worldScreenOpen = false;
		Client.get().record("close world screen");
		return true;
	}
}
