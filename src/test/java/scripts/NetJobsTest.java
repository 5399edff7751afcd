package scripts;

import static org.junit.Assert.*;
import static stubs.Scene.*;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ingame.SavageLogin;
import main.SavageScript;
import net.SavageRequest;

import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.items.Item;
import org.junit.Test;

import stubs.Scene.Peer;
import stubs.Servers;

/** The scripts that talk to the script server, the money server or the file server. */
public class NetJobsTest {

	private static final Rectangle X_BUTTON = new Rectangle(476, 30, 22, 20);

	/** Logged in at Noterazzo with his shop open and a ring to sell for 500 coins. */
	private static void shopScene() {
		fresh(true);
		here(3026, 3702);
		npc("Noterazzo", 3025, 3703, "Talk-to", "Trade");
		item("Coins", 100);
		item("Gold ring", 1, "Value", "Sell 1", "Sell 5");
		c.shop.add(new Item("Iron platebody", 3, "Value", "Buy 1"));
		c.shopOpen = true;
		when("Sell 5 Gold ring", () -> {
			c.inventory.clear();
			c.inventory.add(new Item("Coins", 600));
		});
		whenClicked(X_BUTTON, () -> c.shopOpen = false);
	}

	private static void assertSoldAndReported(double before) {
		assertTrue(did("Sell 5 Gold ring"));
		waitFor(() -> Servers.moneyServer.getTotal() == before + 500, 2000);
		assertEquals(before + 500, Servers.moneyServer.getTotal(), 0.001);
	}

	@Test
	public void goonClicksTheWorldsItIsSent() throws Exception {
		fresh(false);
		c.worldScreenOpen = true;
		Goon s = start(Goon.class);
		Peer boss = new Peer(11984, "boss");
		Thread.sleep(300);
		boss.con.writeTo(new SavageRequest("boss", "worldhop", "326"), "bot one");
		waitFor(() -> c.currentWorld == 326, 5000);
		assertEquals(326, c.currentWorld);
		c.worldScreenOpen = false;
		c.enterToLogin = true;
		boss.con.writeTo(new SavageRequest("boss", "stealth", "someone", "308"), "bot one");
		Rectangle slot = s.getSavageLogin().getWorldRectangle(308);
		waitFor(() -> clicked("left", slot), 5000);
		s.onExit();
		boss.con.close();
		assertTrue(clicked("left", SavageLogin.HOP_BTN) && clicked("left", slot));
	}

	@Test
	public void plugLogsInToTheWorldTheServerGives() throws Exception {
		fresh(false);
		Plug s = start(Plug.class);
		step(s);
		s.onExit();
		List<String> worlds = c.recorded("world ");
		assertEquals(1, worlds.size());
		assertTrue(c.loggedIn);
		assertTrue(did("login bot@mail.example " + worlds.get(0).substring(6)));
	}

	@Test
	public void plugSellsReportsTheCoinsAndHops() throws Exception {
		shopScene();
		double before = Servers.moneyServer.getTotal();
		Plug s = start(Plug.class);
		step(s);
		s.onExit();
		assertSoldAndReported(before);
		assertFalse(c.recorded("hopped to ").isEmpty());
	}

	@Test
	public void plugFleesAStrangerOnArrivalReportsHimAndLogsInToTheNextWorld() throws Exception {
		shopScene();
		Player stranger = new Player("stranger", c.localPlayer.getTile());
		stranger.level = 20;
		when("hopping to", () -> c.players.add(stranger));
		Runnable loggedOut = () -> {
			c.loggedIn = false;
			c.players.clear();
		};
		whenClicked(new Rectangle(574, 415, 134, 30), loggedOut);
		whenClicked(new Rectangle(715, 440, 20, 22), loggedOut);
		Plug s = start(Plug.class);
		step(s);
		assertFalse(c.loggedIn);
		waitFor(() -> Servers.plugServer.other.contains("bot one threat stranger 20 301"), 2000);
		assertTrue(Servers.plugServer.other.contains("bot one threat stranger 20 301"));
		String strangersWorld = c.recorded("hopping to ").get(0).substring(11);
		step(s);
		s.onExit();
		List<String> worlds = c.recorded("world ");
		assertEquals(1, worlds.size());
		assertNotEquals("world " + strangersWorld, worlds.get(0));
		assertTrue(did("login bot@mail.example " + worlds.get(0).substring(6)));
	}

	@Test
	public void plugWhenDryTradesItsCoinsToAMule() throws Exception {
		shopScene();
		c.inventory.remove(1);
		here(3024, 3709);
		c.players.add(new Player("mule one", c.localPlayer.getTile()));
		when("Trade with mule one", () -> c.tradeScreen = 1);
		when("offer Coins", () -> c.tradeScreen = 2);
		when("accept trade", () -> c.tradeScreen = 0);
		Peer mule = new Peer(25566, "mule one", "muleready");
		Plug s = start(Plug.class);
		step(s);
		s.onExit();
		assertEquals(Arrays.asList("wantmule", "301", "3024", "3709"), Arrays.asList(mule.next().getParams()));
		List<String> list = Arrays.asList(mule.next().getParams());
		assertTrue(list.get(0).equals("trade") && list.contains("Gold ring") && list.contains("Iron platebody"));
		assertEquals("Coins", c.myOffer.get(0).getName());
		mule.con.close();
	}

	@Test
	public void f2pLugSellsReportsAndStopsOnceClosed() throws Exception {
		shopScene();
		double before = Servers.moneyServer.getTotal();
		F2PLug s = start(F2PLug.class);
		step(s);
		assertSoldAndReported(before);
		assertTrue(c.recorded("hopping").isEmpty());
		Peer boss = new Peer(25566, "boss");
		Thread.sleep(300);
		boss.con.writeTo(new SavageRequest("boss", "close"), "bot one");
		waitFor(() -> did("logout called"), 3000);
		Thread.sleep(200);
		assertEquals(-1, step(s));
		s.onExit();
		boss.con.close();
		c.loggedIn = false;
		s.gloryOut();
	}

	@Test
	public void scriptsWhoseStartFailsStopAndExitCleanly() throws Exception {
		fresh(false);
		String whitelist = System.getProperty("whitelist.url"), groceries = System.getProperty("grocerylist.url");
		System.setProperty("whitelist.url", whitelist + ".gone");
		System.setProperty("grocerylist.url", groceries + ".gone");
		System.setProperty("goon.server", "goon.invalid");
		try {
			for (Class<? extends SavageScript> type : Arrays.asList(Plug.class, F2PLug.class, TrapMule.class)) {
				SavageScript s = start(type);
				assertEquals(-1, step(s));
				s.onExit();
			}
			start(GEFlippa.class).onExit();
			start(Goon.class).onExit();
		} finally {
			System.setProperty("whitelist.url", whitelist);
			System.setProperty("grocerylist.url", groceries);
			System.setProperty("goon.server", "localhost");
		}
	}

	@Test
	public void savageTrapperLogsInToAFreeWorldThenSellsAndHops() throws Exception {
		fresh(false);
		c.currentWorld = 302;
		SavageTrapper s = start(SavageTrapper.class);
		step(s);
		assertTrue(c.loggedIn && Arrays.asList(301, 308, 316, 326, 335).contains(c.currentWorld));
		int first = c.currentWorld;
		shopScene();
		c.loggedIn = true;
		step(s);
		s.onExit();
		assertTrue(did("Sell 5 Gold ring"));
		assertEquals(new org.dreambot.api.methods.map.Tile(3027, 3705), c.localPlayer.getTile());
		assertNotEquals(first, c.currentWorld);
		c.shopOpen = true;
		assertEquals(-1, step(s));
		assertTrue(did("logout called") || clicked("left", new Rectangle(574, 415, 134, 30)));
		c.shopOpen = false;
		c.actions.clear();
		c.players.add(new Player("stranger", c.localPlayer.getTile()));
		step(s);
		assertFalse(did("Trade Noterazzo"));
	}

	/** Runs one loop of GEFlippa after the server sent it [task], with a ready mule beside it; answers the mule. */
	private static Peer runFlippa(String task) throws Exception {
		c.players.add(new Player("mule one", c.localPlayer.getTile()));
		Peer mule = new Peer(43594, "mule one", "muleready");
		Peer boss = new Peer(43594, "boss");
		GEFlippa s = start(GEFlippa.class);
		Thread.sleep(300);
		boss.con.writeTo(new SavageRequest("boss", "email", "flip@mail.example", task), "bot one");
		Thread.sleep(300);
		step(s);
		s.onExit();
		boss.con.close();
		return mule;
	}

	@Test
	public void geFlippaCollectsAndTradesEverythingToTheMule() throws Exception {
		fresh(false);
		c.slots[0] = new org.dreambot.api.methods.grandexchange.GrandExchangeItem("Iron ore", 250);
		c.slots[2] = new org.dreambot.api.methods.grandexchange.GrandExchangeItem("Coal", 250);
		when("click left", () -> {
			if (c.exchangeOpen && new Rectangle(420, 60, 70, 18).contains(c.mouse))
				c.inventory.add(new Item("Iron ore", 250));
		});
		when("Trade with mule one", () -> c.tradeScreen = 1);
		when("accept trade", () -> c.tradeScreen = 0);
		Peer mule = runFlippa("collect");
		assertTrue(did("cancel offer 0") && did("cancel offer 2") && !did("cancel offer 1"));
		assertEquals("wantmule", mule.next().getParams()[0]);
		assertEquals("Iron ore", c.myOffer.get(0).getName());
		assertTrue(did("logout"));
		waitFor(() -> Servers.exchangeServer.other.contains("bot one increment"), 2000);
		assertTrue(Servers.exchangeServer.other.contains("bot one increment"));
		mule.con.close();
	}

	@Test
	public void geFlippaBuysWithTheMulesCoinsAndTradesThemBack() throws Exception {
		fresh(true);
		npc("Grand Exchange Clerk", 3165, 3489, "Exchange");
		when("Exchange Grand Exchange Clerk", () -> c.exchangeOpen = true);
		when("Trade with mule one", () -> {
			c.tradeScreen = 1;
			if (c.theirOffer.isEmpty())
				c.theirOffer.add(new Item("Coins", 4444444));
		});
		when("accept trade", () -> {
			c.tradeScreen = 0;
			if (!c.theirOffer.isEmpty() && c.myOffer.isEmpty()) {
				c.theirOffer.clear();
				c.inventory.add(new Item("Coins", 4444444));
			}
		});
		Peer mule = runFlippa("buy");
		mule.con.write(new SavageRequest("mule one", "muleready"));
		List<String> got = new java.util.ArrayList<>();
		for (SavageRequest r; (r = mule.got.poll(2, java.util.concurrent.TimeUnit.SECONDS)) != null;)
			got.add(String.join(" ", r.getParams()));
		assertTrue(got.get(0).startsWith("wantmule") && got.contains("trade Coins 4444444"));
		assertEquals(2, got.stream().filter(r -> r.startsWith("wantmule")).count());
		assertEquals(new java.util.HashSet<>(Arrays.asList("confirm Iron ore 250", "confirm Coal 250")), new java.util.HashSet<>(c.recorded("confirm ")));
		assertEquals("Coins", c.myOffer.get(0).getName());
		assertTrue(did("logout"));
		mule.con.close();
	}

	@Test
	public void geMuleGoesToTheRequesterAndOffersWhatItIsAskedFor() throws Exception {
		fresh(false);
		c.players.add(new Player("flippa", new org.dreambot.api.methods.map.Tile(3165, 3489)));
		GEMule s = start(GEMule.class);
		Peer flippa = new Peer(43594, "flippa", "wantmule", "308", "3165", "3489");
		assertEquals("gotmule", flippa.next().getParams()[0]);
		Thread.sleep(300);
		step(s);
		assertTrue(c.loggedIn);
		step(s);
		assertEquals(308, c.currentWorld);
		step(s);
		assertTrue(did("Trade with flippa"));
		c.tradeScreen = 1;
		item("Coins", 5000, "Offer", "Offer-X");
		item("Iron ore", 250, "Offer", "Offer-X");
		flippa.con.writeTo(new SavageRequest("flippa", "trade", "Iron ore", "250"), "bot one");
		waitFor(() -> did("type 250"), 5000);
		assertTrue(did("Offer-X Iron ore") && !did("Offer-X Coins"));
		Rectangle accept = new Rectangle(200, 290, 60, 20);
		c.widgets.put("335,12", accept);
		flippa.con.writeTo(new SavageRequest("flippa", "trade"), "bot one");
		waitFor(() -> clicked("left", accept), 5000);
		assertTrue(clicked("left", accept));
		c.message("Accepted trade.");
		step(s);
		flippa.con.write(new SavageRequest("flippa", "wantmule", "308", "3165", "3489"));
		assertEquals("gotmule", flippa.next().getParams()[0]);
		s.onExit();
		flippa.con.close();
	}

	@Test
	public void trapMuleLogsInToTheWorldAsksAndOffersTheItems() throws Exception {
		fresh(false);
		item("Coins", 5000);
		item("Gold ring", 5);
		TrapMule s = start(TrapMule.class);
		Peer plug = new Peer(25566, "bot one", "wantmule", "308", "3025", "3708");
		assertEquals("gotmule", plug.next().getParams()[0]);
		Thread.sleep(300);
		step(s);
		assertTrue(c.loggedIn && c.currentWorld == 308);
		step(s);
		assertTrue(new org.dreambot.api.methods.map.Area(3027, 3707, 3024, 3710).contains(c.localPlayer));
		c.tradeScreen = 1;
		plug.con.writeTo(new SavageRequest("bot one", "trade", "Gold ring", "5"), "mule one");
		assertEquals("trade", plug.next().getParams()[0]);
		whenClicked(new Rectangle(482, 30, 14, 12), () -> c.tradeScreen = 0);
		when("offer Coins", () -> {
			c.players.add(new Player("stranger", c.localPlayer.getTile()));
			org.dreambot.api.script.AbstractScript.sleep(300);
		});
		plug.con.writeTo(new SavageRequest("bot one", "trade", "Coins", "5000"), "mule one");
		assertNull(plug.got.poll(2, TimeUnit.SECONDS));
		s.onExit();
		plug.con.close();
		assertEquals("Gold ring", c.myOffer.get(0).getName());
		c.loggedIn = false;
		s.gloryOut();
	}
}
