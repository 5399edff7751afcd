package scripts;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.tabs.Tab;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.widgets.message.Message;

public class ManThiever extends SavageScript implements MessageListener{

	private long stunTime = 0;
	private String email;
	
	@Override
	public int onLoop() {
		if (getClient().isLoggedIn()) {
			NPC man = getNpcs().closest("Man");
			if (man != null) {
				if (man.isOnScreen()) {
					if (System.currentTimeMillis() - stunTime > 5000) {
						getSavageMouse().hopInteract(man.getClickablePoint(), "Pickpocket");
					}
				}
				else {
					getCamera().keyboardRotateToEntity(man);
				}
			}
			
		}
		else {
			getLoginUtility().login(email, System.getProperty("login.password", "<password>"));
		}
		return Calculations.random(800, 1500);
	}
	
	@Override
	public void onGameMessage(Message m) {
		if (m.getMessage().contains("stunned") || m.getMessage().contains("fail")) {
			stunTime = System.currentTimeMillis();
			log("sTUNNED");
		}
		else if (m.getMessage().contains("You need to empty")) {
			if (!getTabs().isOpen(Tab.INVENTORY)) {
				getTabs().open(Tab.INVENTORY);
			}
			getSavageMouse().click(getInventory().get("Coin pouch"));
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		email = getClient().getUsername();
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

}
