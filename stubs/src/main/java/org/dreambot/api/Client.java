/*
 * Stand-in for the DreamBot client (org.dreambot.api), which no registry serves.
 * It is a plain state holder, one a JVM: the fields below are what the client shows a script,
 * filled by a scene, the runner or a test. Every action a script takes is printed and kept.
 * No game rules live here.
 */
package org.dreambot.api;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.dreambot.api.methods.grandexchange.GrandExchangeItem;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.methods.tabs.Tab;
import org.dreambot.api.methods.world.World;
import org.dreambot.api.wrappers.interactive.Entity;
import org.dreambot.api.wrappers.interactive.GameObject;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.Menu;
import org.dreambot.api.wrappers.widgets.message.Message;

public class Client {

	private static volatile Client client = new Client();

	/** The one client of this JVM. */
	public static Client get() {
		return client;
	}

	/** Starts a new client in its first state: logged out, a local player named after the username. */
	public static Client reset() {
		client = new Client();
		return client;
	}

	// login and worlds
	public volatile boolean loggedIn = false;
	public volatile String username = "bot one";
	public volatile String loginEmail = "bot@mail.example";
	public volatile int currentWorld = 301;
	public final List<World> worlds = new CopyOnWriteArrayList<World>();
	public volatile boolean worldScreenOpen, enterToLogin, worldHopperOpen;
	public volatile int baseX, baseY, columnSize = 24;

	// the scene
	public final Player localPlayer;
	public final List<Player> players = new CopyOnWriteArrayList<Player>();
	public final List<NPC> npcs = new CopyOnWriteArrayList<NPC>();
	public final List<GameObject> objects = new CopyOnWriteArrayList<GameObject>();
	public final Set<Tile> unreachable = ConcurrentHashMap.newKeySet();

	// items and interfaces
	public final List<Item> inventory = new CopyOnWriteArrayList<Item>();
	public final List<Item> equipment = new CopyOnWriteArrayList<Item>();
	public final List<Item> bank = new CopyOnWriteArrayList<Item>();
	public final List<Item> shop = new CopyOnWriteArrayList<Item>();
	public volatile boolean bankOpen, shopOpen;
	public volatile int tradeScreen = 0;
	public final List<Item> myOffer = new CopyOnWriteArrayList<Item>();
	public final List<Item> theirOffer = new CopyOnWriteArrayList<Item>();
	public volatile boolean exchangeOpen, buyScreenOpen;
	public volatile int buySlot = -1, quantity;
	public final GrandExchangeItem[] slots = new GrandExchangeItem[8];
	public final Map<String, Rectangle> widgets = new ConcurrentHashMap<String, Rectangle>();
	public volatile boolean canContinue;
	public volatile String[] options;
	public volatile String lastTyped = "";
	public volatile Tab openTab = Tab.INVENTORY;

	// settings and state
	public final Map<Integer, Integer> configs = new ConcurrentHashMap<Integer, Integer>();
	public final Map<String, Integer> experience = new ConcurrentHashMap<String, Integer>();
	public volatile int runEnergy = 100, yaw = 0;
	public volatile boolean runOn, roofs = true;

	// the mouse, the menu, what happened
	public volatile Point mouse = new Point(0, 0);
	private final Menu menu = new Menu();
	public final List<String> actions = new CopyOnWriteArrayList<String>();
	public final List<Consumer<String>> listeners = new CopyOnWriteArrayList<Consumer<String>>();
	public final Queue<Message> messages = new ConcurrentLinkedQueue<Message>();

	public Client() {
		localPlayer = new Player(username, new Tile(3222, 3218));
		int[] free = {301, 308, 316, 326, 335};
		for (int id : free)
			worlds.add(new World(id, false, false, false, false, 0));
		worlds.add(new World(302, true, false, false, false, 0));
		worlds.add(new World(325, false, true, false, false, 0));
	}

	/** Prints and keeps an action, then shows it to every listener. */
	public void record(String action) {
		System.out.println("[client] " + action);
		actions.add(action);
		for (Consumer<String> l : listeners)
			l.accept(action);
	}

	/** The recorded actions that start with the prefix. */
	public List<String> recorded(String prefix) {
		List<String> found = new ArrayList<String>();
		for (String a : actions)
			if (a.startsWith(prefix))
				found.add(a);
		return found;
	}

	public Menu getMenu() {
		return menu;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public String getUsername() {
		return username;
	}

	public int getCurrentWorld() {
		return currentWorld;
	}

	/** The box of an item: its own, else its slot in the inventory panel, the bank or the shop grid. */
	public Rectangle boxOf(Item item) {
		if (item.box != null)
			return item.box;
		int i = inventory.indexOf(item);
		if (i >= 0)
			return new Rectangle(563 + (i % 4) * 42, 213 + (i / 4) * 36, 36, 32);
		i = bank.indexOf(item);
		if (i >= 0)
			return new Rectangle(73 + (i % 8) * 48, 83 + (i / 8) * 36, 36, 32);
		i = shop.indexOf(item);
		if (i >= 0)
			return new Rectangle(80 + (i % 8) * 47, 68 + (i / 8) * 47, 36, 32);
		return new Rectangle(-100, -100, 1, 1);
	}

	/** What the point is over, in the order a left click takes it: open interfaces, inventory, equipment, then the scene. */
	public List<Object> under(Point p) {
		List<Object> found = new ArrayList<Object>();
		List<Item> items = new ArrayList<Item>();
		if (bankOpen)
			items.addAll(bank);
		if (shopOpen)
			items.addAll(shop);
		items.addAll(inventory);
		items.addAll(equipment);
		for (Item i : items)
			if (i != null && boxOf(i).contains(p))
				found.add(i);
		List<Entity> entities = new ArrayList<Entity>(npcs);
		entities.addAll(players);
		entities.addAll(objects);
		for (Entity e : entities)
			if (e.isOnScreen() && e.getBoundingBox().contains(p))
				found.add(e);
		return found;
	}

	/** A left click with no menu open, or a chosen menu row: performs the action on its target. */
	public void perform(String action, Object target) {
		record(action + " " + (target instanceof Item ? ((Item) target).getName() : ((Entity) target).getName()));
	}

	/** The actions of an item or an entity. */
	public static String[] actionsOf(Object target) {
		return target instanceof Item ? ((Item) target).getActions() : ((Entity) target).getActions();
	}

	/** A click of the mouse where it is. */
	public void click(boolean left) {
		Point p = mouse;
		record("click " + (left ? "left " : "right ") + p.x + "," + p.y);
		if (!left) {
			menu.open(p, under(p));
			return;
		}
		if (menu.isMenuVisible()) {
			menu.choose(p);
			return;
		}
		if (worldScreenOpen && !loggedIn && p.x >= baseX && p.y >= baseY) {
			List<World> sorted = new ArrayList<World>(worlds);
			sorted.sort((a, b) -> a.getID() - b.getID());
			int row = (p.y - baseY) / 19, index = (p.x - baseX) / 88 * columnSize + row;
			if (row < columnSize && index < sorted.size()) {
				currentWorld = sorted.get(index).getID();
				record("world " + currentWorld);
			}
			return;
		}
		for (Object o : under(p)) {
			String[] actions = actionsOf(o);
			if (actions.length > 0) {
				perform(actions[0], o);
				return;
			}
		}
	}

	/** Queues a game message for the runner to hand to the script. */
	public void message(String text) {
		messages.add(new Message(text));
	}
}
