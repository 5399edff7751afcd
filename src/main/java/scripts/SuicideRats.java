package scripts;

import interfaces.Respondable;

import main.SavageScript;

import net.SavageRequest;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.methods.skills.Skill;
import org.dreambot.api.methods.tabs.Tab;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.message.Message;

public class SuicideRats extends SavageScript implements MessageListener, Respondable {

	private Area RATRACE = new Area(3154, 3199, 3232, 3156);
	private static final Tile ratTile = new Tile(3220, 3203);
	private static final String[] suicideGear = new String[] {
			"Iron platebody", "Amulet of strength", "Iron scimitar",
			"Mithril scimitar", "Rune scimitar" };
	private String email;
	private int xp = 0;

	@Override
	public int onLoop() {
		if (this.getClient().isLoggedIn()) {
			if (!this.getInventory().isEmpty()) {
				this.suicideGear();
			}
			NPC target = null;
			if (target == null) {
				for (NPC npc : this.getNpcs().all()) {
					if ((npc.getName().equals("Giant rat")
							|| npc.getName().equals("Frog") || npc.getName()
								.equals("Big frog")) && !npc.isInCombat()
							&& npc.isOnScreen()
							&& this.getMap().canReach(npc)
							&& this.RATRACE.contains(npc)) {
						target = npc;
						break;
					}
				}
				if (target == null) {
					target = this.getNpcs().closest("Giant rat");
					if (target != null && !this.getLocalPlayer().isInCombat()) {
						this.getCamera().keyboardRotateToEntity(target);
					}
				}
			}
			if (target == null) {
				if (!this.getWalking().isRunEnabled()) {
					this.getWalking().toggleRun();
				}
				if (new Tile(3221, 3218).distance() < 8) {
					this.getSavageWalker().walk(ratTile);
				}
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
		this.xp = this.getSkills().getExperience(Skill.ATTACK);
		email = this.getClient().getUsername();
	}

	@Override
	public void respond(SavageRequest req) {

	}

}
