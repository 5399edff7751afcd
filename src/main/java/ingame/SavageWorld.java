package ingame;

import interfaces.Detectable;

import main.SavageScript;

import org.dreambot.api.methods.world.World;
import org.dreambot.api.script.AbstractScript;

public class SavageWorld {

	private int[] worldbuffer;

	private AbstractScript ref;
	private World world;

	public SavageWorld(int size, AbstractScript ref) {
		worldbuffer = new int[size];
		this.ref = ref;
	}

	public SavageWorld(AbstractScript ref) {
		this(15, ref);
	}

	private boolean inBuffer(int num) {
		for (int i = 0; i < worldbuffer.length; i++) {
			if (worldbuffer[i] == num)
				return true;
		}
		return false;
	}

	private void push(int next) {
		int[] newBuffer = worldbuffer.clone();
		newBuffer[0] = next;
		int i = 1;
		while (i < newBuffer.length) {
			newBuffer[i] = worldbuffer[i - 1];
			i++;
		}
		worldbuffer = newBuffer;
	}

	public boolean wokeHop(final int world, final Detectable d) {
		Runnable hopInstance = new Runnable() {
			@Override
			public void run() {
				ref.getWorldHopper().hopWorld(world);
			}
		};
		Thread t = new Thread(hopInstance);
		t.start();
		do {
			if (!t.isAlive())
				return false;
			try {
				Thread.sleep(32);
			} catch (InterruptedException e) {
				SavageScript.log(e.getMessage());
			}
		} while (!d.detected());
		t.interrupt();
		return true;
	}

	public int getNextWorld() {

		do {
			world = ref.getWorlds().getRandomWorld();
		} while (world.isMembers() ||
				world.isPVP() ||
				world.isTournamentWorld() ||
				world.isDeadmanMode() ||
				world.getMinimumLevel() > 3 ||
				inBuffer(world.getID()));
		push(world.getID());
		return world.getID();
	}

}
