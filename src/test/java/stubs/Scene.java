package stubs;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.dreambot.api.Client;
import org.dreambot.api.methods.map.Map;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.AbstractScript;
import org.dreambot.api.wrappers.interactive.Entity;
import org.dreambot.api.wrappers.interactive.GameObject;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;

import net.SavageRequest;
import net.ScriptConnection;

/** The tests' one scene helper: the stand-in servers, a fresh client, and short ways to fill and run it. */
public class Scene {

	static {
		String files = "http://localhost:" + Servers.FILE_PORT + "/";
		System.setProperty("paths.url", files + "paths.html");
		System.setProperty("whitelist.url", files + "whitelist.txt");
		System.setProperty("menu.url", files + "menu.txt");
		System.setProperty("grocerylist.url", files + "grocerylist.txt");
		System.setProperty("shoppinglist.url", files + "shoppinglist.txt");
		System.setProperty("goon.server", "localhost");
		try {
			Servers.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Client c;

	public static Client fresh(boolean loggedIn) {
		c = Client.reset();
		c.loggedIn = loggedIn;
		return c;
	}

	@SuppressWarnings("unchecked")
	public static <T extends AbstractScript> T start(Class<T> type) throws ReflectiveOperationException {
		return (T) RunScript.start(type.getName());
	}

	/** One loop through the runner's steps, without the sleep it asks for. */
	public static int step(AbstractScript s) {
		RunScript.deliver(s);
		return s.onLoop();
	}

	public static void here(int x, int y) {
		c.localPlayer.setTile(new Tile(x, y));
	}

	public static NPC npc(String name, int x, int y, String... actions) {
		NPC n = new NPC(name, new Tile(x, y), actions);
		c.npcs.add(n);
		return n;
	}

	public static GameObject object(String name, int id, int x, int y, String... actions) {
		GameObject o = new GameObject(name, id, new Tile(x, y), actions);
		c.objects.add(o);
		return o;
	}

	public static Item item(String name, int amount, String... actions) {
		Item i = new Item(name, amount, actions);
		c.inventory.add(i);
		return i;
	}

	/** Runs [r] on every recorded action that starts with [prefix]. */
	public static void when(String prefix, Runnable r) {
		c.listeners.add(a -> {
			if (a.startsWith(prefix))
				r.run();
		});
	}

	/** Runs [r] on every left click inside [box]. */
	public static void whenClicked(Rectangle box, Runnable r) {
		when("click left", () -> {
			if (box.contains(c.mouse))
				r.run();
		});
	}

	/** The game's walking: a left click on the minimap sends the player to its tile, a tile every 150 ms, a moment after the click. */
	public static void walking() {
		Client me = c;
		AtomicReference<Tile> dest = new AtomicReference<Tile>();
		AtomicLong clickedAt = new AtomicLong();
		when("click left", () -> {
			Point p = me.mouse;
			Tile at = me.localPlayer.getTile();
			if (p.distance(643, 83) <= Map.MINIMAP_RADIUS * 4) {
				clickedAt.set(System.currentTimeMillis());
				dest.set(new Tile(at.getX() + Math.round((p.x - 643) / 4f), at.getY() - Math.round((p.y - 83) / 4f)));
			}
		});
		Thread game = new Thread(() -> {
			while (Client.get() == me) {
				AbstractScript.sleep(150);
				Tile to = dest.get(), at = me.localPlayer.getTile();
				if (to != null && System.currentTimeMillis() - clickedAt.get() > 300) {
					Tile next = new Tile(at.getX() + Integer.signum(to.getX() - at.getX()), at.getY() + Integer.signum(to.getY() - at.getY()));
					me.localPlayer.setTile(next);
					me.localPlayer.moving = !next.equals(to);
				}
			}
		});
		game.setDaemon(true);
		game.start();
	}

	public static boolean did(String action) {
		return c.actions.contains(action);
	}

	/** Whether a click of the kind ("left", "right") landed in the box. */
	public static boolean clicked(String kind, Rectangle box) {
		for (String a : c.recorded("click " + kind + " ")) {
			String[] xy = a.substring(("click " + kind + " ").length()).split(",");
			if (box.contains(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]))))
				return true;
		}
		return false;
	}

	public static boolean clicked(String kind, Entity e) {
		return clicked(kind, e.getBoundingBox());
	}

	public static void waitFor(java.util.function.BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			AbstractScript.sleep(20);
	}

	/** Another user of a script server: registers under its name and keeps what it is sent. */
	public static class Peer {
		public final ScriptConnection con;
		public final BlockingQueue<SavageRequest> got = new LinkedBlockingQueue<SavageRequest>();

		public Peer(int port, String name, String... first) throws IOException {
			con = new ScriptConnection(port, got::add);
			new Thread(con).start();
			con.write(new SavageRequest(name));
			if (first.length > 0)
				con.write(new SavageRequest(name, first));
		}

		public SavageRequest next() throws InterruptedException {
			return got.poll(20, TimeUnit.SECONDS);
		}
	}
}
