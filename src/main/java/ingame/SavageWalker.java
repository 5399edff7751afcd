package ingame;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Tile;

public class SavageWalker {

	private SavageScript ref;
		
	public SavageWalker(SavageScript ref) {
		this.ref = ref;
	}
		
	public boolean walk(Tile t) {
		if (t.distance(ref.getLocalPlayer())>3) {
			return ref.getSavageMouse().click(ref.getMap().tileToMiniMap(t));
		}
		return ref.getSavageMouse().click(ref.getMap().tileToScreen(t));
	}
	
	public boolean walkPath(Tile[] t, int stepRadius, int clickRadius) {
		if (ref.getLocalPlayer().distance(t[0]) > stepRadius*2) {
			return false;
		}
		if (t[t.length-1].equals(ref.getLocalPlayer().getTile()) || !ref.getClient().isLoggedIn())
			return false;
		boolean inBounds = false;
		for (Tile tile : t) {
			if (ref.getMap().canReach(tile)) {
				inBounds = true;
			}
		}
		if (!inBounds)
			return false;
		for (int i = 0; i < t.length-1; i++) {
			Tile nextTile = t[i];

			nextTile = new Tile(nextTile.getX() + Calculations.random(-clickRadius, clickRadius), nextTile.getY() + Calculations.random(-clickRadius, clickRadius));	
			
			waitUntilOnMap(nextTile);
			if (ref.getMap().isTileOnMap(nextTile) && !ref.getMap().isTileOnMap(t[i + 1])) {
				walk(nextTile);
				for (int w = 0; w < 10 && !ref.getLocalPlayer().isMoving(); w++) {
					SavageScript.sleep(100);
				}
			}
			while(t[i].distance(ref.getLocalPlayer().getTile())> stepRadius &&
					ref.getClient().isLoggedIn() && ref.getLocalPlayer().isMoving()) {
				SavageScript.sleep(300);
				SavageScript.log("sleepin");
			}
		}
		waitUntilOnMap(t[t.length-1]);
		walk(t[t.length-1]);
		return true;
	}

	private void waitUntilOnMap(Tile t) {
		while(!ref.getMap().isTileOnMap(t) &&
				ref.getClient().isLoggedIn() && ref.getLocalPlayer().isMoving()) {
			SavageScript.sleep(300);
		}
	}

}
