package input;

import main.MathStuff;
import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.interactive.Entity;

class SavageHover implements Runnable {

	private SavageScript ref;
	private Entity target;
	private boolean running;
	
	public SavageHover(SavageScript ref, Entity target) {
		this.ref = ref;
		this.target = target;
	}
	@Override
	public void run() {
		running = true;
		while(running && target != null) {
			if (!target.getBoundingBox().contains(ref.getMouse().getPosition()) && 
					target.isOnScreen()) {
				ref.getSavageMouse().move(MathStuff.randomRectCenter(target.getBoundingBox()));
			}
			SavageScript.sleep(Calculations.random(54, 99));
		}
	}
	
	public synchronized void stop() {
		this.running = false;
	}

}
