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

import main.MathStuff;
import main.SavageScript;

import net.SavageRequest;
import net.ScriptConnection;

import org.dreambot.api.input.event.impl.mouse.impl.click.ClickMode;
import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.widgets.Menu;
import org.dreambot.api.wrappers.widgets.message.Message;

public class TrapMule extends SavageScript implements Respondable, MessageListener, Detectable {

	private static Rectangle X_BUTTON = new Rectangle(476, 30, 22, 20),
			LOGOUT_HOP = new Rectangle(715, 440, 20, 22),
			LOGOUT = new Rectangle(574, 415, 134, 30);

	private static final Area TRADEZONE = new Area(3027, 3707, 3024, 3710);
	private static Rectangle LOGOUT_TAB = new Rectangle(628, 470, 30, 30), X_BUTTON_TRADE = new Rectangle(482, 30, 14,
			12);

	private static final Rectangle NECK_RECT = new Rectangle(626, 250, 30, 30),
			WIELD_RECT = new Rectangle(660, 170, 30, 30), WRIST_RECT = new Rectangle(570, 368, 30, 30);

	private ScriptConnection con;
	private volatile SavageRequest currentReq;
	private String[] whiteList;

	private String name = "mule one", email = System.getProperty("login.email", "mule@mail.example");

	private int port = 25566;

	@Override
	public void onExit() {
		super.onExit();
		if (con != null) {
			con.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			whiteList = downloadWhitelist();
			con = new ScriptConnection(port, this);
			new Thread(con).start();
			SavageRequest initReq = new SavageRequest(name);
			con.write(initReq);
			SavageRequest muleReady = new SavageRequest(name, "muleready");
			con.write(muleReady);
		} catch (IOException e) {
			log(e.getMessage());
			if (con != null) {
				con.close();
				con = null;
			}
		}
	}

	private boolean strangerDanger() {
		for (Player p : getPlayers().all()) {
			if (p.getName() != null && isStranger(p)) {
				log(p.getName() + " is a stranger");
				return true;
			}
		}
		return false;
	}

	private boolean isStranger(Player p) {
		for (String name : whiteList) {
			if (name.equals(p.getName())) {
				return false;
			}
		}
		return true;
	}

	// Sleeps for the given time, but escapes as soon as a stranger shows up.
	private boolean wokeSleep(long millis) {
		long time = System.currentTimeMillis();
		while (System.currentTimeMillis() - time < millis) {
			if (getClient().isLoggedIn() && strangerDanger()) {
				log("RETURNED");
				if (getLocalPlayer().isInCombat() || getLocalPlayer().isHealthBarVisible()) {
					gloryOut();
				} else {
					reset();
				}
				return true;
			}
			sleep(16);
		}
		return false;
	}

	private void logout() {
		log("logout called");
		while (getShop().isOpen()) {
			getMouse().hop(MathStuff.randomRectCenter(X_BUTTON));
			getMouse().click();
			sleep(16);
		}
		while (getTrade().isOpen()) {
			getMouse().hop(MathStuff.randomRectCenter(X_BUTTON_TRADE));
			getMouse().click();
			sleep(16);
		}
		if (getWorldHopper().isWorldHopperOpen()) {
			getMouse().hop(MathStuff.randomRectCenter(LOGOUT_HOP));
			getMouse().click();
		} else {
			getMouse().hop(MathStuff.randomRectCenter(LOGOUT_TAB));
			getMouse().click();
			getMouse().hop(MathStuff.randomRectCenter(LOGOUT));
			getMouse().click();
		}
	}

	@Override
	public int onLoop() {
		if (con == null) {
			return -1;
		}
		if (currentReq != null) {
			if (!getClient().isLoggedIn()) {
				getLoginUtility().openWorldScreen();
				int nextWorld = Integer.parseInt(currentReq.getParams()[1]);
				log("Next world: " + Integer.toString(nextWorld));
				Rectangle rect = getSavageLogin().getWorldRectangle(nextWorld);
				getMouse().click(rect);
				sleep(100);
				getLoginUtility().closeWorldScreen();
				sleep(3000);
				getLoginUtility().login(email, System.getProperty("login.password", "PASSWORD"));
				getLoginUtility().login(email, System.getProperty("login.password", "PASSWORD"));
				wokeSleep(5500);
			} else {

				if (!TRADEZONE.contains(getLocalPlayer())) {
					getWalking().walk(TRADEZONE.getRandomTile());
					wokeSleep(Calculations.random(1420, 2420));
				} else {
					if (!getTrade().isOpen()) {
						int world = Integer.parseInt(currentReq.getParams()[1]),
								x = Integer.parseInt(currentReq.getParams()[2]),
								y = Integer.parseInt(currentReq.getParams()[3]);
						Player target = getPlayers().closest(currentReq.getUsername());
						if (getClient().getCurrentWorld() != world) {
							if (getSavageWorld().wokeHop(world, this)) {
								logout();
								return 1;
							}
							if (wokeSleep(6500)) {
								return 1;
							}
						} else {
							if (target == null) {
								reset();
								return 1;
							}
							if (getSavageMouse().wokeInteract(target, "Trade with", this)) {
								logout();
								return 1;
							}
							wokeSleep(Calculations.random(3542, 23243));
						}
					}
				}
			}
		} else {
			reset();
			wokeSleep(Calculations.random(1243, 2542));
		}
		return 1;
	}

	@Override
	public void respond(SavageRequest req) {
		if (req.getParams() != null && req.getParams().length > 0) {
			switch (req.getParams()[0]) {
			case "trade":
				if (req.getParams().length > 1) {
					for (int i = 1; i < req.getParams().length; i = i + 2) {
						String itemName = req.getParams()[i];
						int amount = Integer.parseInt(req.getParams()[i + 1]);
						log(itemName);
						if (getInventory().contains(itemName)) {
							if (wokeOffer(itemName, amount, this)) {
								logout();
								return;
							}
						}
					}
					try {
						if (getTrade().isOpen()) {
							getTrade().acceptTrade();
						}
						if (currentReq != null) {
							con.writeTo(new SavageRequest(null, "trade"), currentReq.getUsername());
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					getTrade().acceptTrade();
				}
				break;
			case "wantmule":
				log(req.getUsername() + " want mule");
				currentReq = req;
			}

		}
	}

	public void gloryOut() {
		getMouse().hop(MathStuff.randomRect(WIELD_RECT));
		sleep(30);
		getMouse().click();
		sleep(30);
		getMouse().hop(MathStuff.randomRectCenter(WRIST_RECT));
		Menu menu = null;
		do {
			getMouse().click(ClickMode.RIGHT_CLICK);
			sleep(30);
		} while (getClient().isLoggedIn() && (menu = getClient().getMenu()) == null);
		if (menu == null) {
			return;
		}
		Rectangle edge = menu.getIndexRectangle(menu.getIndex("Monastery"));
		getMouse().hop(MathStuff.randomRect(edge));
		sleep(30);
		getMouse().click();
	}

	@Override
	public void onPlayerMessage(Message message) {

	}

	@Override
	public void onTradeMessage(Message message) {

	}

	@Override
	public void onGameMessage(Message m) {
		if (m.getMessage().contains("Accepted trade.")) {
			wokeSleep(300);
			reset();
		} else if (m.getMessage().contains("can't log out")) {
			gloryOut();
		}
	}

	@Override
	public void onPrivateInMessage(Message message) {

	}

	@Override
	public void onPrivateOutMessage(Message message) {

	}

	// Offers the item on a separate thread so it can be aborted once detection fires.
	private boolean wokeOffer(String item, int amount, Detectable d) {
		Runnable instance = new Runnable() {
			@Override
			public void run() {
				getTrade().addItem(item, amount);
			}
		};
		Thread t = new Thread(instance);
		t.start();
		while (true) {
			if (!t.isAlive()) {
				return false;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (d.detected()) {
				t.interrupt();
				return true;
			}
		}
	}

	private void reset() {
		SavageRequest doneReq = new SavageRequest(name, "muleready");
		try {
			con.write(doneReq);
			currentReq = null;
			if (getClient().isLoggedIn()) {
				logout();
			}
		} catch (IOException e) {
			log(e.getMessage());
		}
	}

	private static String[] downloadWhitelist() throws NumberFormatException, IOException {
		URL url = new URL(System.getProperty("whitelist.url", "https://whitelist.example/whitelist.txt"));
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
		for (String n : dat) {
			log(n);
		}
		return dat.toArray(new String[dat.size()]);
	}

	@Override
	public boolean detected() {
		return strangerDanger();
	}
}
