package scripts;

import interfaces.Detectable;

import main.SavageScript;

public class InterruptTest extends SavageScript implements Detectable {

	@Override
	public void onStart() {
		super.onStart();
		getSavageWorld().wokeHop(435, this);
	}
	
	@Override
	public int onLoop() {
		return 1;
	}

	@Override
	public boolean detected() {
		if (getPlayers().all().size() > 1) {
			return true;
		}
		return false;
	}

}
