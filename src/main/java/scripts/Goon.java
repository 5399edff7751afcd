package scripts;

import ingame.SavageLogin;

import interfaces.Respondable;

import java.awt.Rectangle;
import java.io.IOException;
import java.net.UnknownHostException;

import main.SavageScript;

import net.SavageRequest;
import net.ScriptConnection;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.script.Category;
import org.dreambot.api.script.ScriptManifest;

@ScriptManifest(name="goon", author="me", category=Category.AGILITY, version=0.0D)
public class Goon extends SavageScript implements Respondable
{
	private ScriptConnection con;
	private String currentEmail;
	private String target;
	
	private static final Rectangle LOGIN_BTN = new Rectangle(230,304,140,36);
	private static final Tile lumby = new Tile(3223,3219);
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
			con = new ScriptConnection(System.getProperty("goon.server", "192.168.1.132"), 11984, this);
			new Thread(con).start();
			con.write(new SavageRequest(getLocalPlayer().getName()));
		} catch (UnknownHostException e) {
			log(e.getMessage());
		} catch (IOException e) {
			log(e.getMessage());
		}
	}
	
	@Override
	public void onExit() {
		super.onExit();
		if (con != null) {
			con.close();
		}
	}
	
	@Override
	public int onLoop()
	{
		return Calculations.random(143,285);
	}

	@Override
	public void respond(final SavageRequest req) {
		switch(req.getParams()[0]) {
		case "newman":
			currentEmail = req.getParams()[1];
			break;
		case "worldhop":
			if (!getClient().isLoggedIn() && getLoginUtility().isWorldScreenOpen()) {
				final Rectangle rect = this.getSavageLogin().getWorldRectangle(Integer.parseInt(req.getParams()[1]));
				this.getMouse().click(rect);
				sleep(10);
			}
			break;
		case "stealth":
			final String target = req.getParams()[1];
			final int world = Integer.parseInt(req.getParams()[2]);
			this.stealthAttack(target,world);
			break;
		default:
			break;
		}
		
	}
	
	private void stealthAttack(final String target, final int world) {
		this.target = target;
		if (this.getLoginUtility().isEnterToLogin()) {
			this.getSavageMouse().hopClick(SavageLogin.HOP_BTN);
			sleep(10);
			this.getSavageMouse().hopClick(getSavageLogin().getWorldRectangle(world));
			sleep(10);
		}
	}
}
