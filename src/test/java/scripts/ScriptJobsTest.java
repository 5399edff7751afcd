package scripts;

import static org.junit.Assert.*;
import static stubs.Scene.*;

import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Arrays;

import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;
import org.junit.Test;

import stubs.RunScript;

/** The scripts that talk to no server, each run on a scene of the client stand-in. */
public class ScriptJobsTest {

	@Test
	public void autoclickerMovesToItsSpotThenClicksEachLoop() throws Exception {
		fresh(true);
		Autoclicker s = start(Autoclicker.class);
		RunScript.loop(s, 2);
		s.onExit();
		assertEquals(2, c.recorded("click left 714,235").size());
		assertTrue(c.recorded("hop ").size() > 2);
	}

	@Test
	public void buyerPlacesEveryBatchThenClosesAndLogsOut() throws Exception {
		fresh(true);
		npc("Grand Exchange Clerk", 3165, 3489, "Exchange");
		when("Exchange Grand Exchange Clerk", () -> c.exchangeOpen = true);
		Buyer s = start(Buyer.class);
		for (int i = 0; i < 14 && c.loggedIn; i++)
			step(s);
		s.onExit();
		assertEquals(new HashSet<>(Arrays.asList("confirm Iron ore 6000", "confirm Iron ore 4000", "confirm Coal 10000")),
				new HashSet<>(c.recorded("confirm ")));
		assertTrue(did("close exchange"));
		assertFalse(c.loggedIn);
	}

	@Test
	public void capnCookMixesThenRestocksThenStops() throws Exception {
		fresh(true);
		Rectangle make = new Rectangle(230, 400, 60, 40);
		item("Ranarr weed", 1, "Use");
		item("Vial of water", 1, "Use");
		whenClicked(make, () -> c.inventory.clear());
		when("Use Bank chest", () -> c.bankOpen = true);
		when("Withdraw-X", () -> c.bank.clear());
		c.bank.add(new Item("Ranarr weed", 14, "Withdraw-X"));
		c.bank.add(new Item("Vial of water", 14, "Withdraw-X"));
		CapnCook s = start(CapnCook.class);
		step(s);
		assertFalse(clicked("left", make));
		c.widgets.put("270,14", make);
		step(s);
		assertTrue(did("Use Ranarr weed") && did("Use Vial of water") && clicked("left", make));
		object("Bank chest", 0, 3224, 3218, "Use");
		step(s);
		assertTrue(did("open bank") || c.bankOpen);
		c.bank.add(new Item("Ranarr weed", 14, "Withdraw-X"));
		c.bank.add(new Item("Vial of water", 14, "Withdraw-X"));
		step(s);
		assertTrue(did("Withdraw-X Ranarr weed"));
		assertEquals(-1, step(s));
		assertTrue(did("logout"));
		step(s);
		assertTrue(did("login bot one 301"));
		s.onExit();
	}

	@Test
	public void goblinBoiEatsWhenLowElseAttacksAGoodGoblin() throws Exception {
		fresh(true);
		here(2957, 3500);
		npc("Goblin", 2959, 3504, "Attack");
		npc("Goblin", 2956, 3502, "Attack").inCombat = true;
		NPC good = npc("Goblin", 2955, 3501, "Attack");
		item("Trout", 1, "Eat");
		GoblinBoi s = start(GoblinBoi.class);
		c.localPlayer.health = 40;
		step(s);
		assertTrue(did("Eat Trout"));
		c.localPlayer.health = 100;
		step(s);
		s.onExit();
		assertEquals(1, c.recorded("Attack Goblin").size());
		assertTrue(clicked("right", good));
	}

	@Test
	public void interruptTestAbandonsItsHopWhenAPlayerShowsUp() throws Exception {
		fresh(true);
		c.players.add(new org.dreambot.api.wrappers.interactive.Player("someone", c.localPlayer.getTile()));
		InterruptTest s = start(InterruptTest.class);
		s.onExit();
		assertNotEquals(435, c.currentWorld);
		waitFor(() -> did("hop to 435 abandoned"), 2000);
		assertTrue(did("hop to 435 abandoned"));
	}

	@Test
	public void manThieverPickpocketsUnlessStunnedAndEmptiesThePouch() throws Exception {
		fresh(true);
		NPC man = npc("Man", 3223, 3219, "Talk-to", "Attack", "Pickpocket");
		item("Coin pouch", 28, "Open-all");
		ManThiever s = start(ManThiever.class);
		step(s);
		assertEquals(1, c.recorded("Pickpocket Man").size());
		c.message("You fail to pick the man's pocket.");
		c.message("You need to empty your coin pouches before you can continue pickpocketing.");
		step(s);
		assertEquals(1, c.recorded("Pickpocket Man").size());
		assertTrue(did("Open-all Coin pouch"));
		man.onScreen = false;
		step(s);
		assertTrue(did("camera to Man"));
		c.loggedIn = false;
		step(s);
		s.onExit();
		assertTrue(did("login bot one 301"));
	}

	@Test
	public void migitFollowsTheCourseByItsMessages() throws Exception {
		fresh(true);
		here(2474, 3436);
		object("Log balance", 23145, 2474, 3437, "Walk-across");
		object("Obstacle net", 0, 2473, 3438, "Climb-over");
		object("Tree branch", 0, 2475, 3438, "Climb");
		object("Balancing rope", 0, 2476, 3437, "Walk-on");
		object("Obstacle pipe", 0, 2472, 3437, "Squeeze-through");
		Migit s = start(Migit.class);
		String[] messages = {"You walk carefully across the slippery log...", "You climb the netting...", "You climb the tree...",
				"You carefully cross the tightrope.", "You climb down the tree...", "You climb the netting...", null};
		for (String m : messages) {
			step(s);
			if (m != null)
				c.message(m);
		}
		s.onExit();
		assertEquals(Arrays.asList("Walk-across Log balance", "Climb-over Obstacle net", "Climb Tree branch", "Walk-on Balancing rope",
				"Climb Tree branch", "Climb-over Obstacle net", "Squeeze-through Obstacle pipe"),
				performed("Walk-across", "Climb", "Climb-over", "Walk-on", "Squeeze-through"));
		assertTrue(did("run on"));
	}

	private static java.util.List<String> performed(String... prefixes) {
		java.util.List<String> found = new java.util.ArrayList<>();
		for (String a : c.actions)
			for (String p : prefixes)
				if (a.startsWith(p + " ")) {
					found.add(a);
					break;
				}
		return found;
	}

	@Test
	public void monkSlayerAttacksAFreeMonkAndStopsWithoutAmmo() throws Exception {
		fresh(true);
		here(3051, 3493);
		item("Trout", 1, "Eat");
		npc("Monk", 3052, 3494, "Attack").inCombat = true;
		npc("Monk", 3050, 3492, "Attack");
		MonkSlayer s = start(MonkSlayer.class);
		step(s);
		assertEquals(1, c.recorded("Attack Monk").size());
		c.message("There is no ammo left in your quiver.");
		assertEquals(-1, step(s));
		s.onExit();
	}

	@Test
	public void monkSlayerWithoutTroutOpensTheBoothAndWithdrawsThem() throws Exception {
		fresh(true);
		here(3093, 3492);
		object("Bank booth", 0, 3094, 3492, "Bank");
		c.bank.add(new Item("Trout", 100, "Withdraw-1", "Withdraw-All"));
		MonkSlayer s = start(MonkSlayer.class);
		step(s);
		s.onExit();
		assertTrue(did("open bank") && did("Withdraw-All Trout"));
	}

	@Test
	public void resetterRubsTheAmuletOutsideTheWilderness() throws Exception {
		fresh(true);
		Rectangle first = new Rectangle(20, 360, 100, 20), second = new Rectangle(20, 390, 100, 20);
		c.widgets.put("219,1,2", first);
		c.widgets.put("219,1,1", second);
		item("Burning amulet(5)", 1, "Rub", "Remove");
		item("Burning amulet(4)", 1, "Rub", "Remove");
		Resetter s = start(Resetter.class);
		step(s);
		assertTrue(did("Rub Burning amulet(5)") && clicked("left", first) && clicked("left", second));
		assertEquals(1, c.recorded("Rub").size());
		here(3064, 3669);
		walking();
		Tile lavaPathEnd = new Tile(3059, 3687);
		double[] atHop = {-1};
		when("hopping to 469", () -> atHop[0] = lavaPathEnd.distance());
		step(s);
		assertTrue(atHop[0] >= 0 && atHop[0] < 3);
		s.onExit();
		assertEquals(469, c.currentWorld);
		Tile banditPathEnd = new Tile(3023, 3709);
		waitFor(() -> banditPathEnd.distance() <= 1.5, 10000);
		assertTrue(banditPathEnd.distance() <= 1.5);
	}

	@Test
	public void suicideGoblinsWearsTheGearAndAttacksAReachableGoblin() throws Exception {
		fresh(true);
		item("Iron scimitar", 1, "Wield");
		item("Iron platebody", 1, "Wear");
		npc("Goblin", 3224, 3218, "Attack").reachable = false;
		NPC goblin = npc("Goblin", 3220, 3216, "Attack");
		SuicideGoblins s = start(SuicideGoblins.class);
		step(s);
		assertTrue(did("Wield Iron scimitar") && did("Wear Iron platebody"));
		assertTrue(did("Attack Goblin") && clicked("right", goblin));
		c.npcs.clear();
		c.inventory.clear();
		walking();
		step(s);
		s.onExit();
		assertFalse(did("camera to null"));
		Tile goblinPathEnd = new Tile(3256, 3227);
		waitFor(() -> goblinPathEnd.distance() <= 1.5, 10000);
		assertTrue(c.runOn && goblinPathEnd.distance() <= 1.5);
	}

	@Test
	public void suicideRatsAttacksInsideTheRatRaceElseWalksToTheRats() throws Exception {
		fresh(true);
		here(3221, 3212);
		npc("Giant rat", 3234, 3212, "Attack");
		NPC rat = npc("Giant rat", 3219, 3196, "Attack");
		rat.box = new Rectangle(300, 250, 30, 40);
		SuicideRats s = start(SuicideRats.class);
		step(s);
		assertEquals(1, c.recorded("Attack Giant rat").size());
		assertTrue(clicked("right", rat));
		c.npcs.clear();
		here(3221, 3218);
		step(s);
		s.onExit();
		assertTrue(clicked("left", new Rectangle(637, 138, 8, 8)) && !did("camera to null"));
	}

	@Test
	public void traderPicksEdgevilleFromTheAmulet() throws Exception {
		fresh(true);
		Item glory = new Item("Amulet of glory(4)", 1, "Remove", "Edgeville", "Karamja");
		glory.box = new Rectangle(626, 250, 30, 30);
		c.equipment.add(glory);
		Trader s = start(Trader.class);
		s.onExit();
		assertTrue(did("Edgeville Amulet of glory(4)"));
	}

	@Test
	public void tutorialIslandNamesTheCharacterThenTalksToTheGuide() throws Exception {
		fresh(true);
		Rectangle setName = new Rectangle(300, 270, 80, 20);
		c.widgets.put("558,18", setName);
		c.configs.put(281, 1);
		TutorialIsland s = start(TutorialIsland.class);
		step(s);
		assertTrue(did("type quiet lark") && clicked("left", setName));
		Rectangle confirm = new Rectangle(230, 300, 60, 20);
		c.widgets.clear();
		c.widgets.put("269", new Rectangle(0, 0, 512, 334));
		c.widgets.put("269,100", confirm);
		c.actions.clear();
		step(s);
		assertEquals(63, c.recorded("click left").size());
		assertTrue(clicked("left", confirm) && clicked("left", new Rectangle(460, 220, 40, 25)) && !did("type quiet lark"));
		c.configs.put(281, 2);
		step(s);
		npc("Gielinor Guide", 3223, 3218, "Talk-to");
		step(s);
		assertTrue(did("Talk-to Gielinor Guide"));
		c.options = new String[] {"I am an experienced player.", "I am brand new!"};
		step(s);
		assertTrue(did("option 0"));
		c.options = null;
		c.canContinue = true;
		step(s);
		s.onExit();
		assertTrue(did("continue"));
	}
}
