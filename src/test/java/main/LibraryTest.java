package main;

import static org.junit.Assert.*;
import static stubs.Scene.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import ingame.SavageLogin;
import net.MoneyConnection;
import net.SavageRequest;
import net.ScriptConnection;
import nav.FourierNav;

import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.methods.world.World;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;
import org.junit.Test;

import stubs.Scene.Peer;

/** The shared parts, called as a script writer calls them. */
public class LibraryTest {

	static {
		fresh(true);
	}

	private static SavageScript script() {
		SavageScript s = new SavageScript() {
			@Override
			public int onLoop() {
				return -1;
			}
		};
		s.onStart();
		return s;
	}

	@Test
	public void savageMouseMovesAlongAPathAndClicksThroughTheMenu() {
		fresh(true);
		SavageScript s = script();
		s.getSavageMouse().move(new Point(400, 300));
		assertTrue(c.recorded("hop ").size() > 5);
		assertEquals(new Point(400, 300), c.mouse);
		s.getSavageMouse().move(new Point(402, 300));
		assertTrue(did("move 402,300"));
		NPC cow = npc("Cow", 3224, 3218, "Attack", "Milk");
		s.getSavageMouse().interact(cow.getClickablePoint(), "Milk");
		assertTrue(did("Milk Cow") && !did("Attack Cow"));
		s.getSavageMouse().hopClick(cow.getBoundingBox());
		assertTrue(did("Attack Cow"));
		AtomicBoolean fire = new AtomicBoolean(true);
		c.actions.clear();
		assertTrue(s.getSavageMouse().wokeMove(new Point(20, 20), fire::get));
		assertNotEquals(new Point(20, 20), c.mouse);
		assertTrue(s.getSavageMouse().wokeInteract(cow, "Attack", fire::get) || did("Attack Cow"));
		assertFalse(s.getSavageMouse().interact(cow.getClickablePoint(), "Shear"));
		cow.onScreen = false;
		assertFalse(s.getSavageMouse().interactForceLeft(cow));
		s.onExit();
		String paths = System.getProperty("paths.url");
		System.setProperty("paths.url", paths + ".gone");
		SavageScript straight = script();
		System.setProperty("paths.url", paths);
		straight.getSavageMouse().move(new Point(300, 200));
		assertTrue(did("move 300,200"));
		straight.onExit();
	}

	@Test
	public void fourierNavPathsRunFromAToBAndNoneWithoutData() throws IOException {
		File f = File.createTempFile("paths", ".txt");
		Files.write(f.toPath(), Arrays.asList("10,40,90,100", "20,50,101", "300,600"));
		FourierNav nav = new FourierNav(f.getPath());
		assertEquals(10, nav.generateParams(10)[0].length);
		HashMap<Integer, int[][]> clusters = nav.makeClusters(new int[][] {{1, 100}, {2, 104}, {3, 600}}, 5);
		assertEquals(2, clusters.get(20).length);
		assertEquals(1, clusters.get(120).length);
		for (int i = 0; i < 20; i++) {
			int[][] path = nav.getPath(new Point(10, 10), new Point(75, 87));
			assertArrayEquals(new int[] {75, 87}, path[path.length - 1]);
			assertTrue(Math.hypot(path[0][0] - 10, path[0][1] - 10) < 30);
		}
		assertNull(nav.getPath(new Point(0, 0), new Point(500, 0)));
		f.delete();
		FourierNav downloaded = new FourierNav();
		assertTrue(downloaded.getPath(new Point(0, 0), new Point(700, 300)).length > 5);
		for (int i = 0; i < 200; i++) {
			int[][] path = downloaded.getPath(new Point(100, 100), new Point(600 + i % 5, 100));
			for (int j = 1; j < path.length; j++)
				assertTrue(Math.hypot(path[j][0] - path[j - 1][0], path[j][1] - path[j - 1][1]) < 40);
		}
	}

	@Test
	public void savageBankOpensByBankerWithdrawsDepositsAndCloses() {
		fresh(true);
		npc("Banker", 3224, 3218, "Talk-to", "Bank");
		when("Bank Banker", () -> c.bankOpen = true);
		c.bank.add(new Item("Trout", 50, "Withdraw-1", "Withdraw-X", "Withdraw-All"));
		item("Shrimps", 10, "Deposit-1", "Deposit-All");
		SavageScript s = script();
		assertTrue(s.getSavageBank().bankerOpen());
		assertTrue(c.bankOpen);
		s.getSavageBank().withdraw("Trout");
		s.getSavageBank().withdrawAll("Trout");
		s.getSavageBank().withdrawX("Trout");
		s.getSavageBank().depositAll("Shrimps");
		assertTrue(did("Withdraw-1 Trout") && did("Withdraw-All Trout") && did("Deposit-All Shrimps"));
		assertFalse(s.getSavageBank().withdraw("Lobster"));
		assertTrue(s.getSavageBank().depositAll() && clicked("left", new Rectangle(425, 296, 30, 30)));
		assertTrue(s.getSavageBank().close() && clicked("left", new Rectangle(476, 14, 20, 20)));
		s.onExit();
	}

	@Test
	public void savageShopBuysSellsAndSeesWhatItStocks() {
		fresh(true);
		c.shopOpen = true;
		c.shop.add(new Item("Pot", 5, "Value", "Buy 1", "Buy 5"));
		item("Gold ring", 1, "Value", "Sell 1", "Sell 5");
		SavageScript s = script();
		assertTrue(s.getSavageShop().buy("Pot", 5) && did("Buy 5 Pot"));
		assertTrue(s.getSavageShop().sell("Gold ring", 5) && did("Sell 5 Gold ring"));
		assertTrue(s.getSavageShop().shopContains("Jug", "Pot") && !s.getSavageShop().shopContains("Jug"));
		c.actions.clear();
		assertTrue(s.getSavageShop().wokeSell("Gold ring", 1, () -> true));
		assertFalse(did("Sell 1 Gold ring"));
		assertFalse(s.getSavageShop().sell("Jug", 1));
		s.getSavageShop().close();
		assertTrue(clicked("left", SHOP_X));
		s.onExit();
	}

	private static final Rectangle SHOP_X = new Rectangle(476, 14, 20, 20);

	@Test
	public void savageTradeOffersTheNamedItemAndAcceptsEitherScreen() {
		fresh(true);
		item("Coins", 100, "Offer", "Offer-X");
		item("Gold ring", 1, "Offer", "Offer-X");
		SavageScript s = script();
		assertTrue(s.getSavageTrade().addItem("Gold ring", 3));
		assertTrue(did("Offer-X Gold ring") && did("type 3") && !did("Offer-X Coins"));
		assertFalse(s.getSavageTrade().addItem("Lobster", 1));
		item("Pot", 1, "Use");
		assertFalse(s.getSavageTrade().addItem("Pot", 2) || did("type 2"));
		assertFalse(s.getSavageTrade().acceptTrade());
		Rectangle second = new Rectangle(200, 290, 60, 20);
		c.widgets.put("334,13", second);
		assertTrue(s.getSavageTrade().acceptTrade() && clicked("left", second));
		s.onExit();
	}

	@Test
	public void savageWorldSkipsExcludedWorldsAndTheLastFifteen() {
		fresh(true);
		c.worlds.clear();
		c.worlds.add(new World(302, true, false, false, false, 0));
		c.worlds.add(new World(303, false, true, false, false, 0));
		c.worlds.add(new World(304, false, false, true, false, 0));
		c.worlds.add(new World(305, false, false, false, true, 0));
		c.worlds.add(new World(306, false, false, false, false, 500));
		for (int i = 0; i < 16; i++)
			c.worlds.add(new World(400 + i, false, false, false, false, i % 2 * 3));
		SavageScript s = script();
		Set<Integer> seen = new HashSet<Integer>();
		int first = s.getSavageWorld().getNextWorld();
		seen.add(first);
		for (int i = 0; i < 15; i++)
			assertTrue(seen.add(s.getSavageWorld().getNextWorld()));
		assertTrue(seen.stream().allMatch(w -> w >= 400));
		assertEquals(first, s.getSavageWorld().getNextWorld());
		assertTrue(s.getSavageWorld().wokeHop(330, () -> true));
		assertFalse(s.getSavageWorld().wokeHop(331, () -> false));
		assertEquals(331, c.currentWorld);
		s.onExit();
	}

	@Test
	public void savageWalkerUsesTheMinimapWhenFarAndWalksAPath() {
		fresh(true);
		SavageScript s = script();
		s.getSavageWalker().walk(new Tile(3232, 3218));
		assertTrue(clicked("left", new Rectangle(680, 80, 6, 6)));
		s.getSavageWalker().walk(new Tile(3223, 3218));
		assertTrue(clicked("left", new Rectangle(280, 162, 16, 16)));
		assertFalse(s.getSavageWalker().walkPath(new Tile[] {new Tile(3300, 3300), new Tile(3310, 3310)}, 4, 1));
		walking();
		Tile end = new Tile(3223, 3254);
		assertTrue(s.getSavageWalker().walkPath(new Tile[] {new Tile(3223, 3218), new Tile(3223, 3230), new Tile(3223, 3242), end}, 8, 0));
		waitFor(() -> end.distance() <= 1, 10000);
		assertTrue(end.distance() <= 1);
		s.onExit();
	}

	@Test
	public void savageLoginSlotsFollowTheSortedWorldListInColumnsOf24() {
		fresh(false);
		c.worlds.clear();
		for (int i = 30; i > 0; i--)
			c.worlds.add(new World(300 + i, false, false, false, false, 0));
		SavageScript s = script();
		SavageLogin login = s.getSavageLogin();
		assertEquals(new Point(60, 34), login.getWorldRectangle(301).getLocation());
		assertEquals(34 + 23 * 19, login.getWorldRectangle(324).y);
		Rectangle wrapped = login.getWorldRectangle(325);
		assertEquals(34, wrapped.y);
		assertTrue(wrapped.x > login.getWorldRectangle(324).x);
		assertNull(login.getWorldRectangle(999));
		c.worldScreenOpen = true;
		s.getMouse().click(wrapped);
		assertEquals(325, c.currentWorld);
		s.onExit();
	}

	@Test
	public void wokeStopsTheActionWhenItsDetectableFires() {
		fresh(true);
		SavageScript s = script();
		AtomicBoolean interrupted = new AtomicBoolean();
		Runnable r = () -> {
			SavageScript.sleep(2000);
			interrupted.set(Thread.currentThread().isInterrupted());
		};
		AtomicBoolean fire = new AtomicBoolean();
		new Thread(() -> {
			SavageScript.sleep(200);
			fire.set(true);
		}).start();
		long t = System.currentTimeMillis();
		assertTrue(s.woke(r, fire::get));
		assertTrue(System.currentTimeMillis() - t < 1000);
		waitFor(interrupted::get, 1000);
		assertTrue(interrupted.get());
		assertFalse(s.woke(() -> SavageScript.sleep(50), () -> false));
		s.onExit();
	}

	@Test
	public void scriptConnectionWritesSendsToAndRefusesUnexpectedClasses() throws Exception {
		Peer a = new Peer(43594, "alice");
		Peer b = new Peer(43594, "bob");
		Thread.sleep(200);
		a.con.writeTo(new SavageRequest("alice", "hello", "there"), "bob");
		SavageRequest got = b.next();
		assertEquals("alice", got.getUsername());
		assertEquals(Arrays.asList("hello", "there"), Arrays.asList(got.getParams()));
		a.con.close();
		b.con.close();
		try (ServerSocket server = new ServerSocket(0)) {
			List<SavageRequest> seen = new java.util.concurrent.CopyOnWriteArrayList<SavageRequest>();
			Thread peer = new Thread(() -> {
				try (Socket sock = server.accept(); ObjectOutputStream out = new ObjectOutputStream(sock.getOutputStream())) {
					out.writeObject(new Gadget());
					out.writeObject(new SavageRequest("x", "y"));
					out.flush();
					Thread.sleep(500);
				} catch (Exception e) {
				}
			});
			peer.start();
			ScriptConnection con = new ScriptConnection(server.getLocalPort(), seen::add);
			Thread reader = new Thread(con);
			reader.start();
			reader.join(3000);
			assertFalse(reader.isAlive());
			assertTrue(seen.isEmpty() && !Gadget.read);
			con.close();
		}
	}

	/** A class that a stream may name but the connection must never load. */
	static class Gadget implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		static volatile boolean read;

		private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			read = true;
		}
	}

	@Test
	public void moneyConnectionIncrementsGetsAndResets() throws Exception {
		MoneyConnection money = new MoneyConnection();
		new Thread(money).start();
		money.reset();
		money.increment(250);
		money.increment(125.5);
		Thread.sleep(100);
		assertEquals(375.5, money.getAmount(), 0.001);
		money.reset();
		assertEquals(0, money.getAmount(), 0.001);
		money.close();
		int port;
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
			MoneyConnection ended = new MoneyConnection(port);
			server.accept().close();
			ended.run();
			MoneyConnection late = new MoneyConnection(port);
			Socket peer = server.accept();
			new Thread(late).start();
			new Thread(() -> {
				try {
					new BufferedReader(new InputStreamReader(peer.getInputStream())).readLine();
					Thread.sleep(300);
					new PrintWriter(peer.getOutputStream(), true).println("get,42");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}).start();
			assertEquals(42, late.getAmount(), 0.001);
			late.close();
			peer.close();
		}
		try {
			new MoneyConnection(port);
			fail("no money server listens");
		} catch (IOException e) {
		}
	}

	@Test
	public void mathStuffPointsFallInTheRectangleAndNearItsCentre() {
		Rectangle r = new Rectangle(100, 200, 40, 80);
		for (int i = 0; i < 200; i++) {
			assertTrue(r.contains(MathStuff.randomRect(r)));
			Point p = MathStuff.randomRectCenter(r);
			assertTrue(Math.abs(p.x - 120) <= 10 && Math.abs(p.y - 240) <= 20);
		}
	}
}
