package ingame;

import java.awt.Rectangle;

import main.SavageScript;

import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;

public class SavageBank {

	private SavageScript ref;
	
	private NPC banker;
	private Item item;
	private static final Rectangle X_BUTTON =  new Rectangle(476, 14, 20, 20);
	private static final Rectangle DEPOSITALL_BUTTON = new Rectangle(425, 296, 30, 30);

	public SavageBank(SavageScript ref) {
		this.ref = ref;
	}
	
	/*
	 * Retries until the bank is open or no banker is found
	 */
	public boolean bankerOpen() {
		banker = ref.getNpcs().closest("Banker");
		if (banker == null)
			return false;
		if (ref.getBank().isOpen())
			return false;
		
		boolean worked = ref.getSavageMouse().interact(banker.getClickablePoint(), "Bank");
		if (!worked)
			ref.getSavageMouse().interact(banker.getClickablePoint(), "cancel");
		while ((banker = ref.getNpcs().closest("Banker")) != null && !ref.getBank().isOpen()) {
			if (!ref.getSavageMouse().interact(banker.getClickablePoint(), "Bank"))
				ref.getSavageMouse().interact(banker.getClickablePoint(), "cancel");
		}
		return worked;
	}
	
	public boolean withdrawAll(String itemName) {
		item = ref.getBank().get(itemName);
		if (item == null)
			return false;
		ref.getSavageMouse().interact(item, "Withdraw-All");
		return true;
	}
	
	public boolean withdraw(String itemName) {
		item = ref.getBank().get(itemName);
		if (item == null)
			return false;
		ref.getSavageMouse().interact(item, "Withdraw-1");
		return true;
	}
	
	public boolean withdrawX(String itemName) {
		item = ref.getBank().get(itemName);
		if (item == null)
			return false;
		ref.getSavageMouse().click(item.getDestination().getSuitablePoint());
		return true;
	}
	
	public boolean depositAll(String itemName) {
		item = ref.getInventory().get(itemName);
		if (item == null)
			return false;
		ref.getSavageMouse().interact(item, "Deposit-All");
		return true;
	}
	
	public boolean depositAll() {
		if (ref.getBank().isOpen())
			return ref.getSavageMouse().click(DEPOSITALL_BUTTON);
		return false;
	}
	
	public boolean close() {
		if (!ref.getBank().isOpen())
			return false;
		ref.getSavageMouse().move(X_BUTTON);
		ref.getMouse().click();
		return true;
	}
		
}
