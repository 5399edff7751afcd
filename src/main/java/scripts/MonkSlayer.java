package scripts;

import java.awt.Point;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.interactive.NPCs;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.widgets.message.Message;

public class MonkSlayer extends SavageScript implements MessageListener{
	private NPCs npcs;
	private NPC target = null;
	
	private static final Tile BANK = new Tile(3093,3492);
	private static final Tile MONK_TILE = new Tile(3051, 3493);
	private static final Area KILLING_ZONE = new Area(3060, 3500, 3044, 3482);
	
	private boolean over = false;
	@Override
	public int onLoop() {
		if (getDialogues().canContinue()) {
			getDialogues().clickContinue();
		}
		if(over)return -1;
		if(getPlayers().localPlayer().isInCombat() || getPlayers().localPlayer().isMoving() || getPlayers().localPlayer().isAnimating() || getPlayers().localPlayer().isHealthBarVisible()){
			//killing mon
		}else{
			//not killing mon right now
			if(target != null){
				//previous target is done with
				target = null;
			}else{
				//find new target
				npcs = this.getNpcs();
				for(NPC monk : npcs.all("Monk")){
					if(!monk.isInCombat()){
						target = monk;
						break;
					}
				}
				if(target != null){
					getCamera().rotateToEntityEvent(target);
					getSavageMouse().interactForceLeft(target);
					return Calculations.random(432, 613);
				}
			}
		}
		if(!this.getInventory().contains("Trout")){//bank
			if(getGameObjects().all("Bank booth").size() == 0){
				this.sleep(Calculations.random(2865, 4134));
				getWalking().walk(BANK);
			}else{
				getBank().openClosest();
			}
			if(this.getBank().isOpen()){
				this.getSavageBank().withdrawAll("Trout");
				this.sleep(Calculations.random(86, 213));
				this.getSavageBank().close();
			}
		}else if(!KILLING_ZONE.contains(this.getLocalPlayer())){//go to killing zone
			this.getWalking().walk(MONK_TILE);
			this.sleep(Calculations.random(2860, 4131));
		}else if(getLocalPlayer().getHealthPercent() < 60 && !getLocalPlayer().isAnimating()){
			//eat trout
			Point p = this.getInventory().get("Trout").getDestination().getSuitablePoint();
			this.getSavageMouse().click(p);
		}
		return Calculations.random(432, 613);
	}
	
	@Override
	public void onStart() {
		this.getWalking().setRunThreshold(25);
		super.onStart();
	}

	public void onMessage(Message m) {
		if(m.getMessage().equals("Someone else is fighting that.")){
			target = null;
		}else if( m.getMessage().contentEquals("There is no ammo left in your quiver.")){
			over = true;
		}
		
	}
}
