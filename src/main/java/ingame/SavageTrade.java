package ingame;

import java.awt.Rectangle;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.wrappers.items.Item;
import org.dreambot.api.wrappers.widgets.WidgetChild;

public class SavageTrade {

	private SavageScript ref;
	
	public static final Rectangle ACCEPT2 = new Rectangle(192, 295, 64, 18);
	
	public SavageTrade(SavageScript ref) {
		this.ref = ref;
	}
	
	public boolean addItem(String name, int amount) {
		for (Item i : ref.getInventory().all()) {
			if (i != null && i.getName().equals(name)) {
				if (!ref.getSavageMouse().interact(i, "Offer-X"))
					return false;
				SavageScript.sleep(Calculations.random(420, 820));
				ref.getKeyboard().type(Integer.toString(amount));
				
				return true;
			}
		}
		return false;
		
	}
	
	public boolean acceptTrade() {
		WidgetChild accept1 = ref.getWidgets().getWidgetChild(335, 12);
		WidgetChild accept2 = ref.getWidgets().getWidgetChild(334, 13);
		if (accept1 != null ) {
			ref.getSavageMouse().click(accept1.getRectangle());
			return true;
		} else if (accept2 != null) {
			ref.getSavageMouse().click(accept2.getRectangle());
			return true;
		} else return false;
	}
	
	
}
