package scripts;

import java.awt.Point;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.interactive.GameObject;
import org.dreambot.api.wrappers.widgets.WidgetChild;

public class CapnCook extends SavageScript {

	private GameObject chest;
	private String email;
	private WidgetChild potionBox;

	@Override
	public int onLoop() {
		if (this.getClient().isLoggedIn()) {
			this.chest = this.getGameObjects().closest("Bank chest");
			if (this.getInventory().contains("Ranarr weed") && this.getInventory().contains("Vial of water")) {
				if (!this.getLocalPlayer().isAnimating()) {
					Point ranarr = this.getInventory().get("Ranarr weed").getDestination().getSuitablePoint();
					Point vial = this.getInventory().get("Vial of water").getDestination().getSuitablePoint();
					this.getSavageMouse().click(ranarr);
					this.sleep(400);
					this.getSavageMouse().click(vial);
					this.sleep(1000);
					this.potionBox = this.getWidgets().getWidgetChild(270, 14);
					if (this.potionBox == null) {
						return Calculations.random(220, 420);
					}
					this.getSavageMouse().click(potionBox.getRectangle());
					if (this.chest != null) {
						this.getSavageMouse().move(this.chest.getClickablePoint());
					}

					long start = System.currentTimeMillis();
					while (this.getInventory().contains("Ranarr weed") && System.currentTimeMillis() - start < 30000) {
						this.sleep(500);
					}
				}
			} else {
				if (!this.getBank().isOpen()) {
					if (this.chest != null) {
						this.getSavageMouse().click(this.chest.getClickablePoint());
						this.sleep(500);
					} else {
						this.log("chest is null");
					}
				} else {
					if (this.getBank().contains("Ranarr weed") && this.getBank().contains("Vial of water")) {
						this.getSavageBank().depositAll();
						this.sleep(400);
						this.getSavageBank().withdrawX("Ranarr weed");
						this.sleep(400);
						this.getSavageBank().withdrawX("Vial of water");
						this.sleep(400);
						this.getSavageBank().close();
					} else {
						this.getSavageBank().close();
						this.sleep(1000);
						this.getTabs().logout();
						return -1;
					}
				}
			}
		} else {
			this.getLoginUtility().login(this.email, System.getProperty("login.password", "PASSWORD"));
		}
		return Calculations.random(220, 420);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.email = this.getClient().getUsername();
	}
}
