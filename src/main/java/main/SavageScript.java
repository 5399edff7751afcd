package main;

import ingame.SavageBank;
import ingame.SavageLogin;
import ingame.SavageShop;
import ingame.SavageTrade;
import ingame.SavageWalker;
import ingame.SavageWorld;

import input.SavageMouse;

import interfaces.Detectable;

import org.dreambot.api.script.AbstractScript;

public abstract class SavageScript extends AbstractScript {

	private SavageMouse mouse;
	private SavageBank bank;
	private SavageShop shop;
	private SavageWorld world;
	private SavageLogin login;
	private SavageTrade trade;
	private SavageWalker walker;

	public SavageWalker getSavageWalker(){
		return walker;
	}

	public SavageMouse getSavageMouse(){
		return mouse;
	}

	public SavageBank getSavageBank(){
		return bank;
	}

	public SavageShop getSavageShop(){
		return shop;
	}
	
	public SavageWorld getSavageWorld(){
		return world;
	}
	
	public SavageLogin getSavageLogin(){
		return login;
	}
	
	public SavageTrade getSavageTrade(){
		return trade;
	}


	/**
	 * Performs the action [r] then waits for the condition [d] to be true, or until [r] has finished.
	 * @param r - The code to perform, usually a method.
	 * @param d - The condition we are waiting for to be true.
	 * @return - True if the condition [d] was detected before [r] finished.
	 */
	public boolean woke(Runnable r, Detectable d){
		Thread t = new Thread(r);
		t.start();
		while (t.isAlive()){
			sleep(32);
			if (d.detected()){
				t.interrupt();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onStart(){
		super.onStart();
		mouse = new SavageMouse(getClient(), this);
		bank = new SavageBank(this);
		shop = new SavageShop(this);
		world = new SavageWorld(this);
		login = new SavageLogin(this);
		trade = new SavageTrade(this);
		walker = new SavageWalker(this);
		log("mouse created");
		
		getLoginUtility().setBaseX(SavageLogin.BASE_X);
		getLoginUtility().setBaseY(SavageLogin.BASE_Y);
		getLoginUtility().setWorldListColumnSize(SavageLogin.COLUMN_SIZE);
	}

	@Override
	public void onExit(){
		super.onExit();
		mouse.stop();
	}
}
