package scripts;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;

public class GoblinBoi extends SavageScript {
	
	private static final Area[] BADZONES = new Area[] {new Area(2953,3505,2951,3508),
				new Area(2951,3502,2949,3500),
				new Area(2959, 3507, 2962, 3504),
				new Area(2961, 3510, 2954, 3514)
	};
	
	private boolean goodZone(Tile t) {
		for (Area zone : BADZONES) {
			if (zone.contains(t)) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public int onLoop() {
		if (getLocalPlayer().getHealthPercent() < 55) {
			Item trout = getInventory().get("Trout");
			if (trout != null) {
				getSavageMouse().click(trout.getDestination().getSuitablePoint());
				return Calculations.random(225, 429);
			}
		}
		else if (!getLocalPlayer().isInCombat() && !getLocalPlayer().isMoving() && !getLocalPlayer().isAnimating()) {
			for (NPC goblin : getNpcs().all("Goblin")) {
				if (goodZone(goblin.getTile()) && !goblin.isInCombat() && goblin.distance() < 7) {
					getCamera().keyboardRotateToEntity(goblin);
					sleep(Calculations.random(345, 678));
					getSavageMouse().interact(goblin.getClickablePoint(), "Attack");
					return Calculations.random(1345, 2678);
				}
			}
		}
		return Calculations.random(240, 512);
	}

}
