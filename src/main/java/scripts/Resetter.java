package scripts;

import java.awt.Point;
import java.awt.Rectangle;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.wrappers.items.Item;

public class Resetter extends SavageScript {

	private static final Tile BORDER_TILE = new Tile(3070, 3520);
	private static final Tile WALL_TILE = new Tile(3057, 3689);
	private static final Tile REST_TILE = new Tile(3024, 3709);
	private Tile[] PATH = { new Tile(3235, 3223), new Tile(3245, 3226), new Tile(3256, 3227),
			new Tile(3259, 3233), };
	private static final Area BORDER_AREA = new Area(3066, 3520, 3075, 3517);
	private static final Rectangle ESCAPE_RECT = new Rectangle(684, 60, 8, 8);
	private static final Rectangle COMPAS_RECT = new Rectangle(550, 8, 22, 22);
	private static final Tile[] LAVAPATH = { new Tile(3067, 3661), new Tile(3064, 3668),
			new Tile(3063, 3680), new Tile(3059, 3687) };
	private static final Tile[] BANDITPATH1 = { new Tile(3050, 3694), new Tile(3041, 3698),
			new Tile(3033, 3703), new Tile(3023, 3709) };

	private boolean sleepyTime = false;

	@Override
	public int onLoop() {

		if (!inWildy()) {
			for (Item i : this.getInventory().all()) {
				if (i != null && i.getName().contains("Burning amulet")) {
					sleepyTime = false;
					this.getSavageMouse().click(COMPAS_RECT);
					this.getSavageMouse().interact(i, "Rub");
					this.sleep(1000);
					Rectangle teleRect = this.getWidgets().getWidgetChild(219, 1, 2).getRectangle();
					this.getSavageMouse().click(teleRect);
					this.sleep(1000);
					teleRect = this.getWidgets().getWidgetChild(219, 1, 1).getRectangle();
					this.getSavageMouse().click(teleRect);
					this.sleep(800);
					while (this.getLocalPlayer().isAnimating()) {
						this.sleep(100);
					}
					this.getMouse().hop(new Point(700, 70));
					this.getMouse().click();
					break;
				}

			}
		} else {
			if (!sleepyTime) {
				if (this.getLocalPlayer().getTile().getX() < 3056) {
					this.getMouse().hop(new Point(700, 70));
					this.getMouse().click();
					return 1;
				}
				this.getSavageWalker().walkPath(LAVAPATH, 6, 3);
				long walked = System.currentTimeMillis();
				while (LAVAPATH[LAVAPATH.length - 1].distance(this.getLocalPlayer()) >= 3 && System.currentTimeMillis() - walked < 15000) {
					this.sleep(300);
				}

				this.getWorldHopper().hopWorld(469);
				this.sleep(8000);
				sleepyTime = this.getSavageWalker().walkPath(BANDITPATH1, 6, 3);
			}

		}
		return Calculations.random(2452, 3420);
	}

	private boolean inWildy() {
		if (this.getLocalPlayer().getTile().getY() > 3520) {
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
