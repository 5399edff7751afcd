package input;

import main.MathStuff;
import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.interactive.Entity;

class SavageHover implements Runnable {

	private SavageScript ref;
	private Entity target;
	private volatile boolean running = true;
	
	public SavageHover(SavageScript ref, Entity target) {
		this.ref = ref;
		this.target = target;
	}
	@Override
	public void run() {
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
