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

public class Plug extends SavageScript implements Respondable, MessageListener, Detectable{

	private final static Tile TRADESPOT = new Tile(3024, 3709);
	private final static Tile[] SAFESPOTS = {new Tile(3028, 3695)};
	private final static Area HOTBOX = new Area(3027, 3704, 3024, 3699);
	
	private final static Rectangle X_BUTTON_TRADE = new Rectangle(482, 30, 14, 12);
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
	private HashMap<String,Integer> itemInfo = new HashMap<String,Integer>();
	private volatile boolean isClosed = false;
	private String email;
	private long requestTime = 0;
	
	private int port = 25566;
	private MoneyConnection moneyconnection;

	@Override
	public void onExit(){
		super.onExit();
		if(con != null)
			con.close();
	}
	
	@Override
	public void onStart() {
		if(this.getClientSettings().roofsEnabled()){
			this.getClientSettings().toggleRoofs(false);
		}
		try {
			this.moneyconnection = new MoneyConnection();
			whitelist = downloadWhitelist();
			loadItemInfo();
			email = getLoginUtility().getLoginEmail();
			if(email == null){
				log("EMAIL IS NULL");
			}else{
				log("email is " + email);
			}
			for(String item:itemInfo.keySet()){
				log(item);
			}
			con = new ScriptConnection(port, this);
			new Thread(con).start();
			SavageRequest initReq = new SavageRequest(this.getLocalPlayer().getName());
			con.write(initReq);
		} catch (NumberFormatException | IOException e) {
			log(e.getMessage());
			isClosed = true;
		}
		super.onStart();
	}

	private boolean isDry(){
		for(String item:this.itemInfo.keySet()){
			if(this.getInventory().contains(item))
				return false;
		}
		return true;
	}
	
	public void gloryOut(){
		this.getMouse().hop(MathStuff.randomRect(WIELD_RECT));
		this.sleep(30);
		this.getMouse().click();
		this.sleep(30);
		this.getMouse().hop(MathStuff.randomRectCenter(WRIST_RECT));
		Menu menu = null;
		while(true){
			this.getMouse().click(ClickMode.RIGHT_CLICK);
			this.sleep(30);
			if(!getClient().isLoggedIn() || (menu = this.getClient().getMenu()) != null){
				break;
			}
		}
		if(menu == null){
			return;
		}
		Rectangle edge = menu.getIndexRectangle(menu.getIndex("Monastery"));
		this.getMouse().hop(MathStuff.randomRect(edge));
		this.sleep(30);
		this.getMouse().click();
	}
	
	@Override
	public int onLoop(){
		int sleepTime;
		if(isClosed){
			logout();
			if(!getClient().isLoggedIn())
				return -1;
		}
		try{
			if (!getClient().isLoggedIn()) {
				getLoginUtility().openWorldScreen();
				SavageRequest worldReq = new SavageRequest(null, "wantworld");
				con.write(worldReq);
				while(world == -1){
					this.sleep(300);
					log("WAITING FOR WORLD");
				}
				log("Next world: " + Integer.toString(world));
				Rectangle rect = this.getSavageLogin().getWorldRectangle(world);
				this.getMouse().click(rect);
				this.sleep(100);
				this.getLoginUtility().closeWorldScreen();
				this.sleep(3000);
				RSLoginResponse re = this.getLoginUtility().login(this.email, System.getProperty("login.password", "PASSWORD_PLACEHOLDER"));
				re = this.getLoginUtility().login(this.email, System.getProperty("login.password", "PASSWORD_PLACEHOLDER"));
				this.wokeSleep(6500);
				world = -1;
				if(re != null){
					log(re.name());
					if(re.name().equals(RSLoginResponse.TOO_MANY_ATTEMPTS.name())){
						this.sleep(300000);
					}
				}
			}else{
				npc = getNpcs().closest("Noterazzo");
				if(npc != null){
					GameObject door = getGameObjects().closest("Door");
					if(!getMap().canReach(npc)){
						if(door != null && !HOTBOX.contains(this.getLocalPlayer())){
							if(!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating() && door.getX() < 3030){
								if(this.getSavageMouse().wokeInteract(door, "Open", this)){
									logout();
									return 1;
								}
							}
							sleepTime = Calculations.random(1420, 1850);
							if(wokeSleep(sleepTime)){
								return 1;
							}
						}
					}
					if(!getShop().isOpen()){
						if(!getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating()){
							if(this.getSavageMouse().wokeInteract(npc, "Trade", this)){
								logout();
								return 1;
							}
						}
						sleepTime = Calculations.random(1024, 2048);
						wokeSleep(sleepTime);
						
					}else{
						if(!isDry()){
							inventoryItems = this.getInventory().all();
							for(int i = 0; i < inventoryItems.size(); i++){
								currentItem = inventoryItems.get(i);
								if(currentItem != null){
									if(isClosed){
										break;
									}
									if(!this.getSavageShop().shopContains(currentItem.getName())){
										Integer amount = this.itemInfo.get(currentItem.getName());
										Item coins = this.getInventory().get("Coins");
										int initialAmount = 0;
										if(coins != null)
											initialAmount = coins.getAmount();
										if(amount != null){
											if(this.getSavageShop().wokeSell(currentItem.getName(), amount, this)){
												logout();
												return 1;
											}
											coins = this.getInventory().get("Coins");
											if(coins != null)
												moneyconnection.increment(coins.getAmount() - initialAmount);
										}
									}
								}
							}
							if(this.getSavageMouse().wokeClick(MathStuff.randomRectCenter(X_BUTTON), ClickMode.LEFT_CLICK, this)){
								logout();
								return 1;
							}
							while(this.getShop().isOpen() && getClient().isLoggedIn()){
								this.sleep(16);
							}

							Tile safespot = this.getLocalPlayer().getTile();
							while(this.getLocalPlayer().getTile().distance(safespot) > 2 && getClient().isLoggedIn()){
								if(!this.getMap().canReach(safespot)){
									if(door != null){
										if(!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating() && door.getX() < 3030){
											if(this.getSavageMouse().wokeInteract(door, "Open", this)){
												logout();
												return 1;
											}
										}
										sleepTime = Calculations.random(1420, 1850);
										if(wokeSleep(sleepTime)){
											return 1;
										}
									}
								}
								else{
									if(!this.getLocalPlayer().isMoving()){
										if(this.getLocalPlayer().distance(safespot) < 2){
											this.getWalking().walkOnScreen(safespot);
										}else{
											if(this.wokeWalk(safespot, this)){
												logout();
												return 1;
											}
										}
									}
								}
								sleepTime = Calculations.random(1852, 2420);
								if(wokeSleep(sleepTime)){
									return 1;
								}
							}
							SavageRequest worldReq = new SavageRequest(null, "wantworld");
							con.write(worldReq);
							while(world == -1){
								this.wokeSleep(220);
								log("WAITING FOR WORLD");
							}
							if(this.getSavageWorld().wokeHop(world, this)){
								world = -1;
								logout();
								return 1;
							}
							this.wokeSleep(4000);
							world = -1;
						}else{
							if(this.getShop().isOpen()){
								this.getSavageShop().close();
							}
							this.muleStuff();
						}
					}
				}else{
					if(TRADESPOT.distance(this.getLocalPlayer()) > 60){
						log("NPC IS NULL");
						logout();
						return -1;
					}
				}
			}
		}catch(IOException e){
			log(e.getMessage());
		}
		wokeSleep(Calculations.random(220, 420));
		return 1;
	}
	
	public int muleStuff() throws IOException{
		while(this.getLocalPlayer().getTile().distance(TRADESPOT) > 2){
			this.getWalking().walk(TRADESPOT);
			
			if(this.wokeSleep(Calculations.random(1220, 1420)))
				return 1;
		}

		SavageRequest muleReq = new SavageRequest(this.getLocalPlayer().getName(), 
			"wantmule",
			Integer.toString(this.getClient().getCurrentWorld()),
			Integer.toString(this.getLocalPlayer().getTile().getX()),
			Integer.toString(this.getLocalPlayer().getTile().getY()));
		con.write(muleReq);
		requestTime = System.currentTimeMillis();
		while(currentMule == null && this.getClient().isLoggedIn()){
			this.getCamera().keyboardRotateToYaw(this.getCamera().getYaw() + 1);
			if(this.wokeSleep(Calculations.random(3220, 4420)))
				return 1;
		}
		Player mulePlayer;
		while((mulePlayer = this.getPlayers().closest(currentMule)) == null && this.getClient().isLoggedIn()){
			if(this.wokeSleep(Calculations.random(1220, 1420)))
				return 1;
		}
		while(!this.getTrade().isOpen() && this.getClient().isLoggedIn()){
			if(!this.getLocalPlayer().isMoving()){
				if(this.getSavageMouse().wokeInteract(mulePlayer, "Trade with", this)){
					logout();
					return 1;
				}
			}
			if(this.wokeSleep(Calculations.random(3220, 4420)))
				return 1;
		}
		while(this.getInventory().contains("Coins") && this.getClient().isLoggedIn()){
			this.getTrade().addItem("Coins", 2000000);

			if(this.wokeSleep(Calculations.random(220, 420)))
				return 1;
		}
		ArrayList<String> paramList = new ArrayList<String>();
		paramList.add("trade");
		for(String itemName : this.itemInfo.keySet()){
			paramList.add(itemName);
			paramList.add(Integer.toString(this.itemInfo.get(itemName) * trips));
		}
		con.writeTo(new SavageRequest(null, paramList.toArray(new String[paramList.size()])), currentMule);
		while(this.getTrade().isOpen()){
			if(this.wokeSleep(Calculations.random(220, 420)))
				return 1;
			if(this.getTrade().isOpen(2)){
				this.getTrade().acceptTrade();
				con.writeTo(new SavageRequest(null, "trade"), currentMule);
			}
		}
		return 1;
	}

	@Override
	public void respond(SavageRequest req) {
		if(req.getParams() != null && req.getParams().length > 0){
			switch(req.getParams()[0]){
			case "trade":
				if(this.getTrade().isOpen())
					this.getTrade().acceptTrade();
				break;
			case "gotmule":
				currentMule = req.getUsername();
				log("current mule is " + currentMule);
				break;
			case "close":
				isClosed = true;
				logout();
				break;
			case "world":
				this.world = Integer.parseInt(req.getParams()[1]);
			}
		}
		
	}

	private volatile int world = -1;
	private int trips = 25;
	private void loadItemInfo() throws IOException{
		URL url = new URL(System.getProperty("menu.url", "https://config.example/menu.txt"));
		HttpURLConnection con =
	            (HttpURLConnection) url.openConnection();
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
		String[] splits;
		String line = "";
		try {
			while((line = reader.readLine()) != null){
				splits = line.split(",");
				itemInfo.put(splits[0], Integer.parseInt(splits[1]));
			}
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private boolean strangerDanger(){//returns true if stranger is present
		List<Player> players = this.getPlayers().all();
		String[] params;
		SavageRequest threatReq;
		for(Player p:players.toArray(new Player[players.size()])){
			if(p.getName() != null){
				if(isStranger(p)){
					log(p.getName() + " is a stranger level" + p.getLevel());
					if(p.getLevel() <= 27 && p.getLevel() >= 3){
						params = new String[] {"threat", p.getName(), Integer.toString(p.getLevel()), Integer.toString(this.getClient().getCurrentWorld())};
						threatReq = new SavageRequest(params);
						try {
							con.write(threatReq);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	private boolean isStranger(Player p) {
		for(String name:this.whitelist){
			if(name.equals(p.getName()))
				return false;
		}
		return true;
	}
	
	
	private Tile nextSafeSpot(){
		return SAFESPOTS[Calculations.random(0, SAFESPOTS.length)];
	}
	
	// sleeps, but bails out early when a stranger shows up
	private boolean wokeSleep(long millis){
		long time = System.currentTimeMillis();
		while((System.currentTimeMillis() - time) < millis){
			if(strangerDanger()){
				log("RETURNED");
				if(!this.getLocalPlayer().isInCombat() && !this.getLocalPlayer().isHealthBarVisible())
					logout();
				else{//logoutsafe
					this.gloryOut();
				}
				return true;
			}
			this.sleep(16);
		}
		
		return false;
	}
	
	private void logout(){
		log("logout called");
		while(getShop().isOpen()){
			getMouse().hop(MathStuff.randomRectCenter(X_BUTTON));
			getMouse().click();
			sleep(16);
		}
		while(getTrade().isOpen()){
			getMouse().hop(MathStuff.randomRectCenter(X_BUTTON_TRADE));
			getMouse().click();
			sleep(16);
		}
		if(getWorldHopper().isWorldHopperOpen()){
			this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_HOP));
			this.getMouse().click();
		}else{
			if(!this.getLocalPlayer().isHealthBarVisible()){
				this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_TAB));
				this.getMouse().click();
				this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT));
				this.getMouse().click();
			}
		}
		currentMule = null;
	}
	
	private static String[] downloadWhitelist() throws NumberFormatException, IOException{
		URL url = new URL(System.getProperty("whitelist.url", "https://config.example/whitelist.txt"));
		HttpURLConnection con =
	            (HttpURLConnection) url.openConnection();
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
		String line = "";
		final ArrayList<String> dat = new ArrayList<String>();
		try {
			while((line = reader.readLine()) != null){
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
	
	private boolean wokeWalk(final Tile tile, final Detectable detector){
		Runnable walkTask = new Runnable(){

			@Override
			public void run() {
				getWalking().walk(tile);
			}
			
		};
		Thread thread = new Thread(walkTask);
		thread.start();
		while(thread.isAlive()){
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(detector.detected()){
				thread.interrupt();
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void onGameMessage(Message m) {
		if(m.getMessage().contains("Accepted trade.")){
			currentMule = null;
			if(this.isDry()){
				this.wokeSleep(300);
				isClosed = true;
				logout();
			}
		}else if(m.getMessage().contains("can't log out")){
			this.gloryOut();
		}
	}

	@Override
	public void onPlayerMessage(Message message) {
		
	}

	@Override
	public void onPrivateInMessage(Message message) {
		
	}

	@Override
	public void onPrivateOutMessage(Message message) {
		
	}

	@Override
	public void onTradeMessage(Message message) {
		
	}

	@Override
	public boolean detected() {
		return strangerDanger();
	}
}
