package scripts;

import interfaces.Detectable;
import interfaces.Respondable;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.MathStuff;
import main.SavageScript;

import net.MoneyConnection;
import net.SavageRequest;
import net.ScriptConnection;

import org.dreambot.api.input.event.impl.mouse.impl.click.ClickMode;
import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.RSLoginResponse;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.GameObject;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.Menu;
import org.dreambot.api.wrappers.widgets.message.Message;

public class F2PLug extends SavageScript implements Respondable, MessageListener, Detectable {

	private static final Tile TRADESPOT = new Tile(3024, 3709);
	private static final Tile[] SAFESPOTS = { new Tile(3028, 3695) };
	private static final Area HOTBOX = new Area(3027, 3704, 3024, 3699);
	private static final Rectangle X_BUTTON_TRADE = new Rectangle(482, 30, 14, 12);
	private static Rectangle X_BUTTON = new Rectangle(476, 30, 22, 20);
	private static Rectangle LOGOUT_HOP = new Rectangle(715, 440, 20, 22);
	private static Rectangle LOGOUT = new Rectangle(574, 415, 134, 30);
	private static Rectangle LOGOUT_TAB = new Rectangle(628, 470, 30, 30);
	private static final Rectangle NECK_RECT = new Rectangle(626, 250, 30, 30);
	private static final Rectangle WRIST_RECT = new Rectangle(570, 368, 30, 30);
	private static final Rectangle WIELD_RECT = new Rectangle(660, 170, 30, 30);
	private volatile String currentMule;
	private String[] whitelist;
	private ScriptConnection con;
	private NPC npc;
	private List<Item> inventoryItems;
	private Item currentItem;
	private HashMap<String, Integer> itemInfo;
	private volatile boolean isClosed;
	private String email;
	private long requestTime;
	private volatile int world;
	private int trips;
	private int port;
	private MoneyConnection moneyconnection;

	public F2PLug() {
		this.itemInfo = new HashMap<String, Integer>();
		this.isClosed = false;
		this.requestTime = 0;
		this.world = -1;
		this.trips = 50;
		this.port = 25566;
	}
	
	public void onExit() {
		super.onExit();
		if (this.con != null) {
			this.con.close();
		}
	}

	public void onStart() {
		if (this.getClientSettings().roofsEnabled()) {
			this.getClientSettings().toggleRoofs(false);
		}
		try {
			this.moneyconnection = new MoneyConnection();
			this.whitelist = downloadWhitelist();
			this.loadItemInfo();
			this.email = this.getLoginUtility().getLoginEmail();
			if (this.email == null) {
				this.log("EMAIL IS NULL");
			} else {
				this.log("email is " + this.email);
			}
			for (String item : this.itemInfo.keySet()) {
				this.log(item);
			}
			this.con = new ScriptConnection(this.port, this);
			new Thread(this.con).start();
			SavageRequest initReq = new SavageRequest(this.getLocalPlayer().getName());
			this.con.write(initReq);
		} catch (NumberFormatException | IOException e) {
			this.log(e.getMessage());
			this.isClosed = true;
		}
		super.onStart();
	}

	private boolean isDry() {
		for (String item : this.itemInfo.keySet()) {
			if (this.getInventory().contains(item)) {
				return false;
			}
		}
		return true;
	}

	public void gloryOut() {
		this.getMouse().hop(MathStuff.randomRect(WIELD_RECT));
		this.sleep(30);
		this.getMouse().click();
		this.sleep(30);
		this.getMouse().hop(MathStuff.randomRectCenter(WRIST_RECT));
		Menu menu = null;
		do {
			this.getMouse().click(ClickMode.RIGHT_CLICK);
			this.sleep(30);
		} while (this.getClient().isLoggedIn() && (menu = this.getClient().getMenu()) == null);
		if (menu == null) {
			return;
		}
		Rectangle edge = menu.getIndexRectangle(menu.getIndex("Monastery"));
		this.getMouse().hop(MathStuff.randomRect(edge));
		this.sleep(30);
		this.getMouse().click();
	}

	@Override
	public int onLoop() {
		if (this.isClosed) {
			return -1;
		}
		try {
			if (!this.getClient().isLoggedIn()) {
				this.getLoginUtility().openWorldScreen();
				SavageRequest worldReq = new SavageRequest(null, "wantworld");
				this.con.write(worldReq);
				while (world == -1) {
					this.sleep(300);
					this.log("WAITING FOR WORLD");
				}
				this.log("Next world: " + Integer.toString(world));
				Rectangle rect = this.getSavageLogin().getWorldRectangle(world);
				this.getMouse().click(rect);
				this.sleep(100);
				this.getLoginUtility().closeWorldScreen();
				this.sleep(3000);
				RSLoginResponse re = this.getLoginUtility().login(this.email, System.getProperty("login.password", "PASSWORD"));
				re = this.getLoginUtility().login(this.email, System.getProperty("login.password", "PASSWORD"));
				wokeSleep(6500);
				world = -1;
				if (re != null) {
					this.log(re.name());
					if (re.name().equals(RSLoginResponse.TOO_MANY_ATTEMPTS.name())) {
						this.sleep(300000);
					}
				}
			} else {
				this.npc = this.getNpcs().closest("Noterazzo");
				if (this.npc != null) {
					GameObject door = this.getGameObjects().closest("Door");
					if (!this.getMap().canReach(this.npc) && door != null && !HOTBOX.contains(this.getLocalPlayer())) {
						if (!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating()
								&& door.getX() < 3030) {
							if (this.getSavageMouse().wokeInteract(door, "Open", this)) {
								this.logout();
								return 1;
							}
						}
						if (this.wokeSleep(Calculations.random(1420, 1850))) {
							return 1;
						}
					}
					if (!this.getShop().isOpen()) {
						if (!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating()) {
							if (this.getSavageMouse().wokeInteract(this.npc, "Trade", this)) {
								this.logout();
								return 1;
							}
						}
						this.wokeSleep(Calculations.random(1024, 2048));
					} else if (!this.isDry()) {
						this.inventoryItems = this.getInventory().all();
						for (int i = 0; i < this.inventoryItems.size(); ++i) {
							this.currentItem = this.inventoryItems.get(i);
							if (this.currentItem != null
									&& !this.getSavageShop().shopContains(this.currentItem.getName())) {
								Integer amount = this.itemInfo.get(this.currentItem.getName());
								Item coins = this.getInventory().get("Coins");
								int initialAmount = 0;
								if (coins != null) {
									initialAmount = coins.getAmount();
								}
								if (amount != null) {
									if (this.getSavageShop().wokeSell(this.currentItem.getName(), amount, this)) {
										this.logout();
										return 1;
									}
									coins = this.getInventory().get("Coins");
									if (coins != null) {
										this.moneyconnection.increment(coins.getAmount() - initialAmount);
									}
								}
							}
						}
						Tile safespot = this.getLocalPlayer().getTile();
						while (this.getLocalPlayer().getTile().distance(safespot) > 2.0
								&& this.getClient().isLoggedIn()) {
							if (!this.getMap().canReach(safespot)) {
								if (door != null) {
									if (!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating()
											&& door.getX() < 3030) {
										if (this.getSavageMouse().wokeInteract(door, "Open", this)) {
											this.logout();
											return 1;
										}
									}
									if (this.wokeSleep(Calculations.random(1420, 1850))) {
										return 1;
									}
								}
							} else if (!this.getLocalPlayer().isMoving()) {
								if (this.getLocalPlayer().distance(safespot) < 2.0) {
									this.getWalking().walkOnScreen(safespot);
								} else if (this.wokeWalk(safespot, this)) {
									this.logout();
									return 1;
								}
							}
							if (this.wokeSleep(Calculations.random(1852, 2420))) {
								return 1;
							}
						}
						this.wokeSleep(4000);
						this.world = -1;
					} else {
						if (this.getShop().isOpen()) {
							this.getSavageShop().close();
						}
						this.muleStuff();
					}
				} else {
					if (TRADESPOT.distance(this.getLocalPlayer()) > 60.0) {
						this.log("NPC IS NULL");
						this.logout();
						return -1;
					}
				}
			}
		} catch (IOException e) {
			this.log(e.getMessage());
		}
		this.wokeSleep(Calculations.random(220, 420));
		return 1;
	}

	public int muleStuff() throws IOException {
		while (this.getLocalPlayer().getTile().distance(TRADESPOT) > 2.0) {
			this.getWalking().walk(TRADESPOT);
			if (this.wokeSleep(Calculations.random(1220, 1420))) {
				return 1;
			}
		}
		SavageRequest muleReq = new SavageRequest(this.getLocalPlayer().getName(), "wantmule",
				Integer.toString(this.getClient().getCurrentWorld()),
				Integer.toString(this.getLocalPlayer().getTile().getX()),
				Integer.toString(this.getLocalPlayer().getTile().getY()));
		this.con.write(muleReq);
		this.requestTime = System.currentTimeMillis();
		while (this.currentMule == null && this.getClient().isLoggedIn()) {
			this.getCamera().keyboardRotateToYaw(this.getCamera().getYaw() + 1);
			if (this.wokeSleep(Calculations.random(3220, 4420))) {
				return 1;
			}
		}
		Player mulePlayer;
		while ((mulePlayer = this.getPlayers().closest(this.currentMule)) == null
				&& this.getClient().isLoggedIn()) {
			if (this.wokeSleep(Calculations.random(1220, 1420))) {
				return 1;
			}
		}
		while (!this.getTrade().isOpen() && this.getClient().isLoggedIn()) {
			if (!this.getLocalPlayer().isMoving()) {
				if (this.getSavageMouse().wokeInteract(mulePlayer, "Trade with", this)) {
					this.logout();
					return 1;
				}
			}
			if (this.wokeSleep(Calculations.random(3220, 4420))) {
				return 1;
			}
		}
		while (this.getInventory().contains("Coins") && this.getClient().isLoggedIn()) {
			this.getTrade().addItem("Coins", 2000000);
			if (this.wokeSleep(Calculations.random(220, 420))) {
				return 1;
			}
		}
		ArrayList<String> paramList = new ArrayList<String>();
		paramList.add("trade");
		for (String itemName : this.itemInfo.keySet()) {
			paramList.add(itemName);
			paramList.add(Integer.toString(this.itemInfo.get(itemName) * this.trips));
		}
		this.con.writeTo(new SavageRequest(null, paramList.toArray(new String[paramList.size()])), this.currentMule);
		while (this.getTrade().isOpen()) {
			if (this.wokeSleep(Calculations.random(220, 420))) {
				return 1;
			}
			if (this.getTrade().isOpen(2)) {
				this.getTrade().acceptTrade();
				this.con.writeTo(new SavageRequest(null, "trade"), this.currentMule);
			}
		}
		return 1;
	}

	@Override
	public void respond(SavageRequest req) {
		if (req.getParams() == null || req.getParams().length <= 0) {
			return;
		}
		switch (req.getParams()[0]) {
		case "world": {
			this.world = Integer.parseInt(req.getParams()[1]);
			break;
		}
		case "gotmule": {
			this.currentMule = req.getUsername();
			this.log("current mule is " + this.currentMule);
			break;
		}
		case "trade": {
			if (!this.getTrade().isOpen()) {
				break;
			}
			this.getTrade().acceptTrade();
			break;
		}
		case "close": {
			this.isClosed = true;
			this.logout();
			break;
		}
		}
	}

	private void loadItemInfo() throws IOException {
		URL url = new URL(System.getProperty("menu.url", "https://files.example/slime/menu.txt"));
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
		String line = "";
		try {
			while ((line = reader.readLine()) != null) {
				String[] splits = line.split(",");
				this.itemInfo.put(splits[0], Integer.parseInt(splits[1]));
			}
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean strangerDanger() {
		List<Player> players = this.getPlayers().all();
		for (Player p : players.toArray(new Player[players.size()])) {
			if (p.getName() != null) {
				if (this.isStranger(p)) {
					this.log(p.getName() + " is a stranger level" + p.getLevel());
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean detected() {
		return strangerDanger();
	}

	private boolean isStranger(Player p) {
		for (String name : this.whitelist) {
			if (name.equals(p.getName())) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unused")
	private Tile nextSafeSpot() {
		return SAFESPOTS[Calculations.random(0, SAFESPOTS.length)];
	}

	private boolean wokeSleep(long millis) {
		long time = System.currentTimeMillis();
		while (System.currentTimeMillis() - time < millis) {
			if (strangerDanger()) {
				this.log("RETURNED");
				if (this.getLocalPlayer().isInCombat() || this.getLocalPlayer().isHealthBarVisible()) {
					this.gloryOut();
				} else {
					this.logout();
				}
				return true;
			}
			this.sleep(16);
		}
		return false;
	}

	private void logout() {
		this.log("logout called");
		while (this.getShop().isOpen()) {
			this.getMouse().hop(MathStuff.randomRectCenter(X_BUTTON));
			this.getMouse().click();
			this.sleep(16);
		}
		while (this.getTrade().isOpen()) {
			this.getMouse().hop(MathStuff.randomRectCenter(X_BUTTON_TRADE));
			this.getMouse().click();
			this.sleep(16);
		}
		if (this.getWorldHopper().isWorldHopperOpen()) {
			this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_HOP));
			this.getMouse().click();
		} else if (!this.getLocalPlayer().isHealthBarVisible()) {
			this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_TAB));
			this.getMouse().click();
			this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT));
			this.getMouse().click();
		}
		this.currentMule = null;
	}

	private static String[] downloadWhitelist() throws NumberFormatException, IOException {
		URL url = new URL(System.getProperty("whitelist.url", "https://files.example/slime/whitelist.txt"));
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
		String line = "";
		ArrayList<String> dat = new ArrayList<String>();
		try {
			while ((line = reader.readLine()) != null) {
				dat.add(line);
			}
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dat.toArray(new String[dat.size()]);
	}

	private boolean wokeWalk(Tile tile, Detectable d) {
		Runnable instance = new Runnable() {
			@Override
			public void run() {
				getWalking().walk(tile);
			}
		};

		Thread t = new Thread(instance);
		t.start();
		do {
			if (!t.isAlive()) {
				return false;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (!d.detected());
		t.interrupt();
		return true;
	}

	public void onGameMessage(Message m) {
		if (m.getMessage().contains("Accepted trade.")) {
			this.currentMule = null;
			if (isDry()) {
				this.wokeSleep(300);
				this.isClosed = true;
				this.logout();
			}
		} else if (m.getMessage().contains("can't log out")) {
			this.gloryOut();
		}
	}

	@Override
	public void onPlayerMessage(Message message) {
	}

	@Override
	public void onTradeMessage(Message message) {
	}

	@Override
	public void onPrivateInMessage(Message message) {
	}

	@Override
	public void onPrivateOutMessage(Message message) {
	}
}
