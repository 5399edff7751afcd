package scripts;

import interfaces.Respondable;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import main.SavageScript;

import net.SavageRequest;
import net.ScriptConnection;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.grandexchange.GrandExchangeItem;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.message.Message;

public class GEFlippa extends SavageScript implements Respondable, MessageListener{

	private volatile String currentMule;
	private ScriptConnection con;
	private volatile String email;
	private volatile String currentTask;
	private String[][] groceryList;
	private int amount = 250;
	private HashMap<String, Integer> buyItems;
	
	private static final Rectangle BUY_ITEM_RECT = new Rectangle(12,368,158,30);
	private static final Rectangle HIGH_PRICE_RECT = new Rectangle(432,198,32,24);
	private static final Rectangle COLLECT_RECT = new Rectangle(420,60,70,18);
	
	public void onExit(){
		super.onExit();
		if (con != null) {
			con.close();
		}
	}
	
	public void onStart() {
		super.onStart();
	
		try {	
			groceryList = downloadDat();
			con = new ScriptConnection(43594, this);
			new Thread(con).start();
			SavageRequest initReq = new SavageRequest(getLocalPlayer().getName(), null);
			con.write(initReq);
		
		} catch (IOException e) {
			log(e.getMessage());
		}
	}
	
	@Override
	public int onLoop() {
		if (email != null) {
			while (!getClient().isLoggedIn()) {
				getLoginUtility().login(email, System.getProperty("login.password", "<password>"));
				sleep(5000);
			}
			
			try {
			
				SavageRequest initReq = new SavageRequest(getLocalPlayer().getName());
				con.write(initReq);
				
				
				if (currentTask.equals("collect")) {
					while(!getGrandExchange().isOpen()) {
						getGrandExchange().open();
						sleep(Calculations.random(1242, 2420));
					}
					sleep(Calculations.random(242, 420));
					for (int i = 0; i < 3; i++) {
						if (getGrandExchange().slotContainsItem(i)) {
							getGrandExchange().cancelOffer(i);
							sleep(Calculations.random(242, 420));
							getGrandExchange().goBack();
							sleep(Calculations.random(442, 620));
						}
					}
					getSavageMouse().click(COLLECT_RECT);
					sleep(Calculations.random(242, 420));
					getGrandExchange().close();
					sleep(Calculations.random(1420, 2420));
					if (!getInventory().isEmpty()) {
						SavageRequest muleReq = new SavageRequest(getLocalPlayer().getName(), "wantmule", Integer.toString(getClient().getCurrentWorld()),
								Integer.toString(getLocalPlayer().getTile().getX()), Integer.toString(getLocalPlayer().getTile().getY()));
						con.write(muleReq);
						Player mulePlayer;
						while(currentMule == null) {
							getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
							sleep(5420);
						}
						
						while((mulePlayer = getPlayers().closest(currentMule)) == null) {
							getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
							sleep(5420);
						}
						while (!getTrade().isOpen()) {
							mulePlayer.interact("Trade with");
							sleep(Calculations.random(1242, 2420));
						}
						for (Item i : getInventory().all()) {
							if (i != null) {
								getTrade().addItem(i, i.getAmount());
								sleep(Calculations.random(142, 420));
							}
						}
						while (getTrade().isOpen()) {
							getTrade().acceptTrade();
							try {
								con.writeTo(new SavageRequest(getLocalPlayer().getName(), "trade"), currentMule);
							} catch (IOException e) {
								log(e.getMessage());
							}
							sleep(Calculations.random(1242, 2420));
						}
					}
				}
				else if (currentTask.equals("buy") && resetBuyItems(amount)) {
					SavageRequest muleReq = new SavageRequest(getLocalPlayer().getName(), "wantmule", Integer.toString(getClient().getCurrentWorld()),
							Integer.toString(getLocalPlayer().getTile().getX()), Integer.toString(getLocalPlayer().getTile().getY()));
					con.write(muleReq);
					Player mulePlayer;
					while(currentMule == null) {
						getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
						sleep(5420);
					}
					
					while((mulePlayer = getPlayers().closest(currentMule)) == null) {
						getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
						sleep(5420);
					}
					while (!getTrade().isOpen()) {
						mulePlayer.interact("Trade with");
						sleep(Calculations.random(1242, 2420));
					}
					SavageRequest tradeReq1 = new SavageRequest(getLocalPlayer().getName(), "trade", "Coins", "4444444");
					con.writeTo(tradeReq1, currentMule);
					while (!getTrade().contains(false, "Coins") && getTrade().isOpen()) {
						sleep(Calculations.random(1242, 2420));
					}
					while (getTrade().isOpen()) {
						getTrade().acceptTrade();
						try {
							con.writeTo(new SavageRequest(getLocalPlayer().getName(), "trade"), currentMule);
						} catch (IOException e) {
							log(e.getMessage());
						}
						sleep(Calculations.random(1242, 2420));
					}
					
					
					while (!getGrandExchange().isOpen()) {
						NPC clerk = getNpcs().closest("Grand Exchange Clerk");
						if (clerk != null) {
							getSavageMouse().interact(clerk.getClickablePoint(), "Exchange");
						}
						sleep(Calculations.random(1242, 2420));
					}

					// place a buy offer for every item that has no offer yet
					for (String itemName : buyItems.keySet()) {
						boolean alreadyBuying = false;
						for (GrandExchangeItem offer : getGrandExchange().getItems()) {
							if (offer != null) {
								if (offer.getName().equals(itemName)) {
									alreadyBuying = true;
								}
							}
						}
						
						if (!alreadyBuying) {
							int slot = getGrandExchange().getFirstOpenSlot();
							if (slot > -1) { 
								getGrandExchange().openBuyScreen(slot);
								sleep(500);
								getKeyboard().type(itemName, true);
								sleep(1000);
								getSavageMouse().click(BUY_ITEM_RECT);
								sleep(500);
								getSavageMouse().click(HIGH_PRICE_RECT);
								getGrandExchange().setQuantity(buyItems.get(itemName));
								getGrandExchange().confirm();
								sleep(500);
								getGrandExchange().goBack();
							}
						}
						
					}
					
					getGrandExchange().close();
					
					sleep(Calculations.random(220, 420));
					
					SavageRequest muleReq2 = new SavageRequest(getLocalPlayer().getName(), "wantmule", Integer.toString(getClient().getCurrentWorld()), 
							Integer.toString(getLocalPlayer().getTile().getX()), Integer.toString(getLocalPlayer().getTile().getY()));
					con.write(muleReq2);
					
					while(currentMule == null) {
						getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
						sleep(5420);
					}
					
					while((mulePlayer = getPlayers().closest(currentMule)) == null) {
						getCamera().keyboardRotateToYaw(getCamera().getYaw() + 1);
						sleep(5420);
					}
					while (!getTrade().isOpen()) {
						mulePlayer.interact("Trade with");
						sleep(Calculations.random(1242, 2420));
					}
					while (getInventory().contains("Coins")) {
						getTrade().addItem("Coins", 4444444);
						sleep(Calculations.random(242, 420));
					}
					while (getTrade().isOpen()) {
						getTrade().acceptTrade();
						try {
							con.writeTo(new SavageRequest(getLocalPlayer().getName(), "trade"), currentMule);
						} catch (IOException e) {
							log(e.getMessage());
						}
						sleep(Calculations.random(1242, 2420));
					}
					
				}
				
				getTabs().logout();
				email = null;
				con.write(new SavageRequest(null, "increment"));
			} catch (IOException e) {
				log(e.getMessage());
			}
			
		}
		
		return Calculations.random(1242, 2420);
	}
	
	private boolean resetBuyItems(int buyAmount) {
		if (email != null && groceryList != null) {
			buyItems = new HashMap<String, Integer>();
			for (String[] arr : groceryList) {
				if (arr[0].equals(email)) {
					for (int i = 1; i < arr.length; i++) {
						buyItems.put(arr[i], buyAmount);
					}
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

	@Override
	public void respond(SavageRequest req) {
		if (req.getParams() == null || req.getParams().length <= 0) {
			return;
		}
		switch(req.getParams()[0]) {
		case "email":
			currentTask = req.getParams()[2];
			email = req.getParams()[1];
			break;
		case "gotmule":
			currentMule = req.getUsername();
			break;
		default:
			break;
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
	public void onGameMessage(Message m) {
		if (m.getMessage().contains("Accepted trade.")) {
			currentMule = null;
		}
	}
	
	public static String[][] downloadDat() throws NumberFormatException, IOException {
    	
    	URL url = new URL(System.getProperty("grocerylist.url", "https://raw.githubusercontent.com/example-user/slime/master/grocerylist.txt"));
    	HttpURLConnection con = (HttpURLConnection) url.openConnection();
    	
    	BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
    	String line = "";
    	ArrayList<String[]> dat = new ArrayList<>();
    	try {
    		while ((line = reader.readLine()) != null) {
    		    String[] splits = line.split(",");
    		    dat.add(splits.clone());
    		}
    	}
    	finally {
    		try {
    			reader.close();
    		}
    		catch(IOException e) {
    			e.printStackTrace();
    		}
    	}
    	return dat.toArray(new String[dat.size()][]);
    	
    }

}
