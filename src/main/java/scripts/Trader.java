package scripts;

import java.awt.Rectangle;

import main.MathStuff;
import main.SavageScript;

import org.dreambot.api.input.event.impl.mouse.impl.click.ClickMode;
import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.widgets.Menu;

public class Trader extends SavageScript {

	private static final Rectangle NECK_RECT = new Rectangle(626, 250, 30, 30);
	private static final Rectangle WIELD_RECT = new Rectangle(660, 170, 30, 30);

	@Override
	public void onStart() {
		super.onStart();
		gloryOut();
	}

	public void gloryOut() {
		this.getMouse().hop(MathStuff.randomRect(WIELD_RECT));
		this.sleep(30);
		this.getMouse().click();
		this.sleep(30);
		this.getMouse().hop(MathStuff.randomRectCenter(NECK_RECT));
		Menu menu = null;
		// right-click until the context menu appears or the client logs out
		while (true) {
			this.getMouse().click(ClickMode.RIGHT_CLICK);
			this.sleep(30);
			if (this.getClient().isLoggedIn()) {
				if ((menu = this.getClient().getMenu()) != null) {
					break;
				}
			} else {
				break;
			}
		}
		if (menu == null) {
			return;
		}
		int index = menu.getIndex("Edgeville");
		Rectangle edge = menu.getIndexRectangle(index);
		this.getMouse().hop(MathStuff.randomRect(edge));
		this.sleep(30);
		this.getMouse().click();
	}

	@Override
	public int onLoop() {
		return Calculations.random(1234, 2048);
	}

}
