package scripts;

import java.awt.Rectangle;

import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.randoms.RandomEvent;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.widgets.WidgetChild;

public class TutorialIsland extends SavageScript {

	private static final Rectangle HEAD = new Rectangle(160, 76, 40, 25),
			JAW = new Rectangle(160, 111, 40, 25), TORSO = new Rectangle(160, 147, 40, 25),
			ARMS = new Rectangle(160, 180, 40, 25), HANDS = new Rectangle(160, 215, 40, 25),
			LEGS = new Rectangle(160, 250, 40, 25), FEET = new Rectangle(160, 285, 40, 25),

			HAIR_COLOR = new Rectangle(460, 81, 40, 25), TORSO_COLOR = new Rectangle(460, 116, 40, 25),
			LEGS_COLOR = new Rectangle(460, 152, 40, 25), FEET_COLOR = new Rectangle(460, 186, 40, 25),
			SKIN_COLOR = new Rectangle(460, 220, 40, 25);

	private static final int TUT_PROG = 281;

	@Override
	public int onLoop() {
		int state = getPlayerSettings().getConfig(TUT_PROG);
		SavageScript.log(Integer.toString(state));
		onState(state);
		return Calculations.random(420, 820);
	}

	@Override
	public void onStart() {
		getRandomManager().disableSolver(RandomEvent.RESIZABLE_DISABLER);
		super.onStart();
	}

	public void customize(Rectangle slot, int times) {
		getSavageMouse().move(slot);
		for (int i = 0; i < times; i++) {
			getSavageMouse().click();
			sleep(Calculations.random(128, 238));
		}
	}

	public void onState(int state) {
		switch (state) {
		case 1:
			WidgetChild setname_btn = getWidgets().getWidgetChild(558, 18);
			if (setname_btn != null) {
				getKeyboard().type("quiet lark");
				getSavageMouse().click(setname_btn.getRectangle());
			} else if (getWidgets().getWidget(269) != null) {
				customize(HEAD, 1);
				customize(ARMS, 2);
				customize(LEGS, 2);
				customize(HAIR_COLOR, 13);
				customize(TORSO_COLOR, 17);
				customize(LEGS_COLOR, 16);
				customize(FEET_COLOR, 5);
				customize(SKIN_COLOR, 6);
				getSavageMouse().click(getWidgets().getWidgetChild(269, 100).getRectangle());
			}
			break;
		case 2:
			NPC guide = getNpcs().closest("Gielinor Guide");
			if (getDialogues().getOptions() != null) {
				getDialogues().clickOption(0);
			} else if (guide != null && !getDialogues().canContinue()) {
				getSavageMouse().click(guide.getClickablePoint());
			} else if (getDialogues().canContinue()) {
				getDialogues().spaceToContinue();
			}
			break;
		}
	}

}
