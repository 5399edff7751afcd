package scripts;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;

import main.MathStuff;
import main.SavageScript;

import org.dreambot.api.methods.Calculations;
import org.dreambot.api.methods.RSLoginResponse;
import org.dreambot.api.methods.map.Area;
import org.dreambot.api.methods.map.Tile;
import org.dreambot.api.wrappers.interactive.Entity;
import org.dreambot.api.wrappers.interactive.GameObject;
import org.dreambot.api.wrappers.interactive.NPC;
import org.dreambot.api.wrappers.items.Item;

public class SavageTrapper extends SavageScript {

    private static Rectangle X_BUTTON = new Rectangle(476, 30, 22, 20);
    private static Rectangle LOGOUT_HOP = new Rectangle(715, 440, 20, 22);
    private static Rectangle LOGOUT = new Rectangle(574, 415, 134, 30);
    private static Rectangle LOGOUT_TAB = new Rectangle(628, 470, 30, 30);
    private HashMap<String, Integer> itemInfo = new HashMap<>();
    private NPC npc;
    private List<Item> inventoryItems;
    private Item currentItem;
    private Area hotbox = new Area(3027, 3704, 3024, 3699);
    private static final Tile[] SAFESPOTS = new Tile[] {new Tile(3027, 3705)};

    private void logout() {
        log("logout called");
        while(this.getShop().isOpen()) {
            this.getMouse().hop(MathStuff.randomRectCenter(X_BUTTON));
            this.getMouse().click();
            this.sleep(16);
        }
        if(this.getWorldHopper().isWorldHopperOpen()) {
            this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_HOP));
            this.getMouse().click();
        } else {
            this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT_TAB));
            this.getMouse().click();
            this.getMouse().hop(MathStuff.randomRectCenter(LOGOUT));
            this.getMouse().click();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        itemInfo.put("Mithril med helm", 1);
        itemInfo.put("Mithril dagger", 1);
        itemInfo.put("Mithril scimitar", 1);
        itemInfo.put("Mithril full helm", 1);
        itemInfo.put("Emerald necklace", 1);
        itemInfo.put("Ruby necklace", 1);
        itemInfo.put("Maple longbow", 5);
        itemInfo.put("Gold necklace", 5);
        itemInfo.put("Gold ring", 5);
        itemInfo.put("Gold amulet (u)", 5);
        itemInfo.put("Gold amulet", 5);
        itemInfo.put("Steel 2h sword", 5);
        itemInfo.put("Iron 2h sword", 5);
        itemInfo.put("Steel platebody", 1);
        itemInfo.put("Steel mace", 5);
        itemInfo.put("Steel chainbody", 5);
        itemInfo.put("Steel warhammer", 5);
        itemInfo.put("Steel longsword", 5);
        itemInfo.put("Steel scimitar", 5);
        itemInfo.put("Steel sq shield", 5);
        itemInfo.put("Iron mace", 5);
        itemInfo.put("Iron med helm", 5);
        itemInfo.put("Iron platebody", 5);
        itemInfo.put("Iron platelegs", 5);
        itemInfo.put("Iron chainbody", 5);
        itemInfo.put("Iron full helm", 5);
        itemInfo.put("Iron warhammer", 5);
        itemInfo.put("Steel full helm", 5);
        itemInfo.put("Steel platelegs", 5);
        itemInfo.put("Steel med helm", 5);
        itemInfo.put("Gold bar", 5);
        itemInfo.put("Maple logs", 10);
        itemInfo.put("Iron kiteshield", 5);
    }

    private boolean checkHotbox() {
        for(Entity e : this.getNpcs().all()) {
            if(e.getName().equals("Bandit") && hotbox.contains(e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPaint(Graphics g) {
        super.onPaint(g);
    }

    private boolean dangerHandler() {
        if(this.getPlayers().all().size() > 1) {
            logout();
            return true;
        }
        return false;
    }

    private boolean isEmpty() {
        for(String keyItem : this.itemInfo.keySet()) {
            for(Item item : this.getInventory().all()) {
                if(item != null && item.getName().equals(keyItem)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return true if another player showed up during the sleep
     */
    private boolean wokeSleep(long millis) {
        long time = System.currentTimeMillis();
        while(System.currentTimeMillis() - time < millis) {
            if(this.getPlayers().all().size() > 1) {
                log("RETURNED");
                logout();
                return true;
            }
            this.sleep(64);
        }
        return false;
    }

    private Tile nextSafeSpot() {
            return SAFESPOTS[Calculations
                    .random(SAFESPOTS.length)];
    }

    @Override
    public int onLoop() {
        if(!this.getClient().isLoggedIn()) {
            this.getLoginUtility().openWorldScreen();
            int nextWorld = this.getSavageWorld().getNextWorld();
            log("Next world: " + Integer.toString(nextWorld));
            Rectangle rect = this.getSavageLogin().getWorldRectangle(nextWorld);
            this.getMouse().click(rect);
            this.sleep(100);
            this.getLoginUtility().closeWorldScreen();
            this.sleep(3000);
            RSLoginResponse re = this.getLoginUtility().login(System.getProperty("login.email", "user@mail.example"),
                    System.getProperty("login.password", "PASSWORD_PLACEHOLDER"));
            if (re != null) {
                log(re.name());
                if (re.name().equals(
                        RSLoginResponse.TOO_MANY_ATTEMPTS.name())) {
                    this.sleep(300000);
                }
            }

        } else {
            log(Integer.toString(this.getPlayers().all().size()));
            if(dangerHandler()) {
                return 1000;
            }
            npc = this.getNpcs().closest("Noterazzo");
            if (npc != null) {
                GameObject door = this.getGameObjects().closest("Door");
                if (!this.getMap().canReach(npc)
                        && door != null && !hotbox.contains(this.getLocalPlayer())) {
                    door.interact("Open");
                    this.wokeSleep(Calculations.random(640, 1420));
                    return Calculations.random(220, 420);
                }
                if (this.getShop().isOpen()) {

                    if(this.isEmpty()) {
                        this.logout();
                        return -1;
                    }
                    inventoryItems = this.getInventory().all();
                    for (int i = 0; i < inventoryItems.size(); i++) {
                        currentItem = inventoryItems.get(i);
                        if(currentItem != null && !this.getSavageShop().shopContains(currentItem.getName())) {
                            Integer amount = itemInfo.get(currentItem.getName());
                            if(dangerHandler()) {
                                return 1000;
                            }
                            if(amount != null) {
                                this.getSavageShop().sell(currentItem.getName(), amount);
                            }
                        }
                    }
                    this.getSavageMouse().click(X_BUTTON);
                    while (this.getShop().isOpen()) {
                        this.sleep(16);
                    }
                    Tile safespot = this.nextSafeSpot();
                    while (!this.getLocalPlayer().getTile()
                            .equals(safespot)) {
                        if (!this.getMap().canReach(safespot)
                                && door != null) {
                            door.interact("Open");
                        }
                        if(this.wokeSleep(Calculations.random(1852, 2420))) {
                            return 1;
                        }
                        this.getWalking().walkOnScreen(safespot);
                    }
                    this.getWorldHopper().hopWorld(this.getSavageWorld().getNextWorld());
                    this.wokeSleep(6000);
                } else {
                    if (!this.getLocalPlayer().isMoving() && !this.getLocalPlayer().isAnimating()) {
                        this.getCamera().keyboardRotateToEntity(npc);
                    }
                    npc.interact("Trade");
                    this.wokeSleep(Calculations.random(1024, 2048));
                }
            } else {
                this.log("NPC IS NULL");
            }

        }
        this.wokeSleep(Calculations.random(224, 366));
        return 1;
    }

}
