package scripts;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.methods.tabs.Tab;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.message.Message;

public class SuicideGoblins extends SavageScript implements MessageListener {

	private static final Tile[] goblinPath = new Tile[] {
			new Tile(3221, 3218), new Tile(3227, 3218),
			new Tile(3235, 3222), new Tile(3244, 3226), new Tile(3256, 3227) };
	private static final String[] suicideGear = new String[] {
			"Iron platebody", "Amulet of strength", "Iron scimitar",
			"Mithril scimitar", "Rune scimitar" };
	private String email;

	@Override
	public int onLoop() {
		if (this.getClient().isLoggedIn()) {

			if (!this.getInventory().isEmpty()) {
				this.suicideGear();
			}
			NPC target = null;
			if (target == null) {
				for (NPC npc : this.getNpcs().all()) {
					if (npc.getName().equals("Goblin") && !npc.isInCombat()
							&& npc.isOnScreen()
							&& this.getMap().canReach(npc)) {
						target = npc;
						break;
					}
				}
				if (target == null) {
					target = this.getNpcs().closest("Goblin");
					if (target != null) {
						this.getCamera().keyboardRotateToEntity(target);
					}
				}
			}
			if (target == null) {
				if (!this.getWalking().isRunEnabled()) {
					this.getWalking().toggleRun();
				}
				this.getSavageWalker().walkPath(goblinPath, 8, 3);
			} else {
				if (!this.getLocalPlayer().isMoving()
						&& !this.getLocalPlayer().isHealthBarVisible()
						&& !this.getLocalPlayer().isInCombat()) {
					this.getSavageMouse().hopInteract(target, "Attack");
					this.sleep(2300, 4000);
				}
			}

			if (this.getWalking().getRunEnergy() > 50
					&& !this.getWalking().isRunEnabled()) {
				this.getWalking().toggleRun();
			}
		} else {
			this.getLoginUtility().login(email, System.getProperty("login.password", "PASSWORD_PLACEHOLDER"));
		}
		return Calculations.random(344, 670);
	}

	private boolean suicideGear() {
		boolean found = false;
		if (!this.getTabs().isOpen(Tab.INVENTORY)) {
			this.getTabs().open(Tab.INVENTORY);
		}
		for (Item i : this.getInventory().all()) {
			if (i != null) {
				for (String name : suicideGear) {
					if (name.equals(i.getName())) {
						if (i.hasAction("Wear")) {
							this.getSavageMouse().interact(i, "Wear");
						} else if (i.hasAction("Wield")) {
							this.getSavageMouse().interact(i, "Wield");
						}
						found = true;
					}
				}
			}
		}
		return found;
	}

	@Override
	public void onGameMessage(Message m) {
		if (m.getMessage().contains("Oh dear, you are dead!")) {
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
	public void onStart() {
		super.onStart();
		email = this.getClient().getUsername();
	}

}
