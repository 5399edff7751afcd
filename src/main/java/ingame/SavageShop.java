package ingame;

import interfaces.Detectable;

import java.awt.Rectangle;
import java.util.List;

import main.MathStuff;
import main.SavageScript;

import org.dreambot.api.wrappers.items.Item;

public class SavageShop {

	private SavageScript ref; 
	public static final Rectangle X_BUTTON =  new Rectangle(476, 14, 20, 20);
	
	public SavageShop(SavageScript ref) {
		this.ref = ref;
	}
	
	public boolean buy(String itemName, int amount) {
		Item item = ref.getShop().get(itemName);
		if (item == null)
			return false;
		return ref.getSavageMouse().interact(item, "Buy " + amount);
	}
	
	public boolean close() {
		ref.getSavageMouse().move(X_BUTTON);
		ref.getMouse().click();
		return true;
	}
	
	public boolean sell(String itemName, int amount) {
		Item item = ref.getInventory().get(itemName);
		if (item == null)
			return false;
		return ref.getSavageMouse().interact(MathStuff.randomRectCenter(item.getDestination().getBoundingBox()), "Sell " + amount);
	}
	
	public boolean wokeSell(String itemName, int amount, Detectable d) {
		Item item = ref.getInventory().get(itemName);
		if (item == null)
			return false;
		return ref.getSavageMouse().wokeInteract(MathStuff.randomRectCenter(item.getDestination().getBoundingBox()), "Sell " + amount, d);
	}
	
	public boolean shopContains(String... names) {
		List<Item> items = ref.getShop().all();
		for (String s : names) {
			for (Item i : items) {
				if (i != null && s.equals(i.getName()))
					return true;
			}
		}
		return false;
	}
	
	
	
}
