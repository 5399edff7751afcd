package ingame;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import main.SavageScript;

import org.dreambot.api.methods.world.World;

public class SavageLogin {

	private SavageScript ref;
	
	public static final Rectangle HOP_BTN = new Rectangle(5, 463, 95, 33);
	public static final int BASE_X = 60, BASE_Y = 34, COLUMN_SIZE = 24;
	private static final int SLOT_WIDTH = 88, SLOT_HEIGHT = 19;

	public SavageLogin(SavageScript ref) {
		this.ref = ref;
	}
	
	/*
	 * The slot of [world] on the world-select screen, or null when the client doesn't list it
	 */
	public Rectangle getWorldRectangle(int world) {
		List<World> worlds = new ArrayList<World>(ref.getWorlds().all());
		Collections.sort(worlds, new Comparator<World>() {
			@Override
			public int compare(World a, World b) {
				return a.getID() - b.getID();
			}
		});
		for (int i = 0; i < worlds.size(); i++) {
			if (worlds.get(i).getID() == world)
				return new Rectangle(BASE_X + (i / COLUMN_SIZE) * SLOT_WIDTH, BASE_Y + (i % COLUMN_SIZE) * SLOT_HEIGHT, SLOT_WIDTH, SLOT_HEIGHT);
		}
		return null;
	}
	
}
