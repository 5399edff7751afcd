package ingame;

import main.SavageScript;

import org.dreambot.api.wrappers.widgets.WidgetChild;

public class SavageHopper {

	private SavageScript ref;
	private WidgetChild worldSWitchWidget;
	private WidgetChild doorButton;
	
	
	public SavageHopper(SavageScript ref) {
		this.ref = ref;
	}
	
}
