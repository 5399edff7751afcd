package scripts;

import java.awt.Rectangle;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.interactive.NPC;

public class Buyer extends SavageScript {

	private GETask task;
	private long lastTime = 0;
	private static final Rectangle BUY_ITEM_RECT = new Rectangle(12, 368, 158, 30);
	private static final Rectangle HIGH_PRICE_RECT = new Rectangle(432, 198, 32, 24);
	private static final Rectangle COLLECT_RECT = new Rectangle(420, 60, 70, 18);

	@Override
	public int onLoop() {
		if (this.getClient().isLoggedIn()) {
			this.clerk = this.getNpcs().closest("Grand Exchange Clerk");
			if (!this.getGrandExchange().isOpen()) {
				if (this.clerk != null) {
					this.getSavageMouse().interact(this.clerk.getClickablePoint(), "Exchange");
				}
			} else {
				int firstOpen = this.getGrandExchange().getFirstOpenSlot();
				if (this.getGrandExchange().isGeneralOpen()) {
					this.getSavageMouse().click(COLLECT_RECT);
				}
				if (firstOpen != -1 && !this.task.complete) {
					if (!this.getGrandExchange().isBuyOpen()) {
						this.getGrandExchange().openBuyScreen(firstOpen);
					} else {
						if (this.task.currentAmount() > 0) {
							this.sleep(500);
							this.getKeyboard().type(this.task.currentItem(), true);
							this.sleep(1000);
							this.getSavageMouse().click(BUY_ITEM_RECT);
							this.sleep(500);
							this.getSavageMouse().click(HIGH_PRICE_RECT);
							this.getGrandExchange().setQuantity(task.currentAmount());
							this.getGrandExchange().confirm();
							this.sleep(1500);
							if (!this.getGrandExchange().isGeneralOpen()) {
								this.getGrandExchange().goBack();
							}
							this.sleep(1500);
						}
						this.task.increment();

					}
				} else {
					this.getGrandExchange().close();
					this.getTabs().logout();
					this.sleep(Calculations.random(3000, 4000));
				}
			}
		}
		return Calculations.random(400, 620);
	}

	private NPC clerk;

	@Override
	public void onStart() {
		super.onStart();
		task = new GETask(10000);
	}
}
