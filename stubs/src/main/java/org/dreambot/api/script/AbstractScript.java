/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 */
package org.dreambot.api.script;

import java.awt.Graphics;

import org.dreambot.api.Client;
import org.dreambot.api.input.Keyboard;
import org.dreambot.api.input.Mouse;
import org.dreambot.api.methods.camera.Camera;
import org.dreambot.api.methods.container.Bank;
import org.dreambot.api.methods.container.Inventory;
import org.dreambot.api.methods.container.Shop;
import org.dreambot.api.methods.container.Trade;
import org.dreambot.api.methods.dialogues.Dialogues;
import org.dreambot.api.methods.grandexchange.GrandExchange;
import org.dreambot.api.methods.interactive.GameObjects;
import org.dreambot.api.methods.interactive.NPCs;
import org.dreambot.api.methods.interactive.Players;
import org.dreambot.api.methods.login.LoginUtility;
import org.dreambot.api.methods.map.Map;
import org.dreambot.api.methods.settings.ClientSettings;
import org.dreambot.api.methods.settings.PlayerSettings;
import org.dreambot.api.methods.skills.Skills;
import org.dreambot.api.methods.tabs.Tabs;
import org.dreambot.api.methods.walking.Walking;
import org.dreambot.api.methods.widget.Widgets;
import org.dreambot.api.methods.world.WorldHopper;
import org.dreambot.api.methods.world.Worlds;
import org.dreambot.api.randoms.RandomManager;
import org.dreambot.api.wrappers.interactive.Player;

/** A script: the client calls onStart, then onLoop until it returns a negative number, then onExit. */
public abstract class AbstractScript {

	private final Mouse mouse = new Mouse(Client.get(), this);

	public void onStart() {
	}

	public abstract int onLoop();

	public void onExit() {
	}

	public void onPaint(Graphics g) {
	}

	/** Sleeps for real; an interrupt ends the sleep and stays set. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void sleep(int min, int max) {
		sleep(org.dreambot.api.methods.Calculations.random(min, max));
	}

	public static void log(String text) {
		System.out.println("[script] " + text);
	}

	public Client getClient() {
		return Client.get();
	}

	public Mouse getMouse() {
		return mouse;
	}

	public Keyboard getKeyboard() {
		return new Keyboard();
	}

	public Player getLocalPlayer() {
		return Client.get().localPlayer;
	}

	public Players getPlayers() {
		return new Players();
	}

	public NPCs getNpcs() {
		return new NPCs();
	}

	public GameObjects getGameObjects() {
		return new GameObjects();
	}

	public Inventory getInventory() {
		return new Inventory();
	}

	public Bank getBank() {
		return new Bank();
	}

	public Shop getShop() {
		return new Shop();
	}

	public Trade getTrade() {
		return new Trade();
	}

	public GrandExchange getGrandExchange() {
		return new GrandExchange();
	}

	public Widgets getWidgets() {
		return new Widgets();
	}

	public Tabs getTabs() {
		return new Tabs();
	}

	public LoginUtility getLoginUtility() {
		return new LoginUtility();
	}

	public WorldHopper getWorldHopper() {
		return new WorldHopper();
	}

	public Worlds getWorlds() {
		return new Worlds();
	}

	public Map getMap() {
		return new Map();
	}

	public Walking getWalking() {
		return new Walking();
	}

	public Camera getCamera() {
		return new Camera();
	}

	public Dialogues getDialogues() {
		return new Dialogues();
	}

	public PlayerSettings getPlayerSettings() {
		return new PlayerSettings();
	}

	public ClientSettings getClientSettings() {
		return new ClientSettings();
	}

	public Skills getSkills() {
		return new Skills();
	}

	public RandomManager getRandomManager() {
		return new RandomManager();
	}
}
