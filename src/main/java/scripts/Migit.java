package scripts;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.widgets.message.Message;

public class Migit extends SavageScript implements MessageListener{

	private int part = 0;
	private static final Tile START_TILE = new Tile(2474, 3436);
	
	@Override
	public int onLoop() {
		if(!this.getLocalPlayer().isAnimating() && !this.getLocalPlayer().isMoving()){
			switch(part){
			case 0:
				if(this.getLocalPlayer().distance(START_TILE) > 2){
					this.getSavageWalker().walk(START_TILE);
					this.sleep(Calculations.random(2420, 4200));
				}else{
					this.getSavageMouse().click(this.getGameObjects().closest(23145));
				}
				break;
			case 1://Balance on slippery log
				this.getCamera().keyboardRotateToEntity(this.getGameObjects().closest("Obstacle net"));
				this.getSavageMouse().click(this.getGameObjects().closest("Obstacle net"));
				break;
			case 2://climb netting
				this.getSavageMouse().click(this.getGameObjects().closest("Tree branch"));
				break;
			case 3://climb tree
				this.getSavageMouse().interact(this.getGameObjects().closest("Balancing rope").getClickablePoint(), "Walk-on");
				break;
			case 4://balance on tight rope
				this.getSavageMouse().click(this.getGameObjects().closest("Tree branch"));
				break;
			case 5://Climb down tree
				this.getSavageMouse().click(this.getGameObjects().closest("Obstacle net"));
				break;
			case 6://Go through net
				this.getSavageMouse().interact(this.getGameObjects().closest("Obstacle pipe").getClickablePoint(), "Squeeze-through");
				part = 0;
				this.sleep(Calculations.random(1440, 2670));
				break;
			}
		}
		if (this.getWalking().getRunEnergy() > 50 && !this.getWalking().isRunEnabled()) {
			this.getWalking().toggleRun();
		}
		return Calculations.random(3440,4670);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	

	@Override
	public void onMessage(Message message) {
		
	}


	@Override
	public void onGameMessage(Message m) {
		if(m.getMessage().contains("across the slippery log")){//1st enum step
			part = 1;
		}else if(m.getMessage().contains("climb the netting")){
			if(part == 1)//2nd step
				part = 2;
			else if(part == 5)//last step
				part = 6;
		}else if(m.getMessage().contains("climb the tree")){//3rd step
			part = 3;
		}else if(m.getMessage().contains("cross the tightrope")){//4th step
			part = 4;
		}else if(m.getMessage().contains("climb down the tree")){//5th step
			part = 5;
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
}
