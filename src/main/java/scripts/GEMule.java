package scripts;

import interfaces.Respondable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import main.SavageScript;

import net.SavageRequest;
import net.ScriptConnection;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.Player;
import org.dreambot.api.wrappers.widgets.message.Message;

public class GEMule extends SavageScript implements Respondable, MessageListener {
	
	private ScriptConnection con;
	private volatile SavageRequest currentReq;
	
	public void onExit(){
		super.onExit();
		if (con != null) {
			con.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		try {
			con = new ScriptConnection(43594, this);
			new Thread(con).start();
			SavageRequest initReq = new SavageRequest(getLocalPlayer().getName());
			con.write(initReq);
			SavageRequest muleReady = new SavageRequest(getLocalPlayer().getName(), "muleready");
			con.write(muleReady);
			
		} catch (IOException e) {
			log(e.getMessage());
			if (con != null) {
				con.close();
			}
		}
	}

	@Override
	public int onLoop() {
		if (currentReq != null) {
			if (!getClient().isLoggedIn()) {
				getLoginUtility().login(System.getProperty("login.email", "mule@mail.example"), System.getProperty("login.password", "<password>"));
			}
			else if (!getTrade().isOpen()) {
				// params of a "wantmule" request: world, x, y
				int world = Integer.parseInt(currentReq.getParams()[1]);
				int x = Integer.parseInt(currentReq.getParams()[2]);
				int y = Integer.parseInt(currentReq.getParams()[3]);
				Player target = getPlayers().closest(currentReq.getUsername());
				if (getClient().getCurrentWorld() != world) {
					getWorldHopper().hopWorld(world);
				}
				else if (target == null) {
					Tile playerTile = new Tile(x,y);
					getWalking().walk(playerTile);
				}
				else {
					target.interact("Trade with");
				}
				
				
			}
		}
		
		return Calculations.random(3243, 4542);
	}

	@Override
	public void respond(SavageRequest req) {
		if (req.getParams() == null || req.getParams().length <= 0) {
			return;
		}
		switch (req.getParams()[0]) {
		case "wantmule":
			currentReq = req;
			break;
		case "trade":
			if (getTrade().isOpen()) {
				if (req.getParams().length > 2) {
					String itemName = req.getParams()[1];
					int amount = Integer.parseInt(req.getParams()[2]);
					if (getInventory().contains(itemName)) {
						if (!getSavageTrade().addItem(itemName, amount)) {
							getTrade().addItem(itemName, amount);
						}
					}
				}
				else {
					getSavageTrade().acceptTrade();
				}
				
			}
			break;
		default:
			break;
		}
		
	}
	
	public static final String[][] getGroceryList() throws IOException {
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
			reset();
		}
	}
	
	private void reset() {
		SavageRequest doneReq = new SavageRequest(getLocalPlayer().getName(), "muleready");
		try {
			con.write(doneReq);
			currentReq = null;
		} catch (IOException e) {
			log(e.getMessage());
		}
	}
	
}
