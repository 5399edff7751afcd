package scripts;

import java.awt.Point;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.script.Category;
import org.dreambot.api.script.ScriptManifest;

@ScriptManifest(author = "scripter", name = "Alch", version = 1.0, description = "Simple Munk", category = Category.CRAFTING)
public class Autoclicker extends SavageScript {

	private static final Point SWEETSPOT = new Point(714, 235);

	@Override
	public void onStart() {
		super.onStart();
		this.getSavageMouse().move(SWEETSPOT);
		this.sleep(Calculations.random(1241, 2367));
	}

	@Override
	public int onLoop() {
		this.getMouse().click();
		return Calculations.random(241, 367);
	}
}
