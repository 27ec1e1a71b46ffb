/*
 * Checks whole player jobs through the real game via GameHarness. Each test starts a fresh game on
 * its own temporary preferences folder and moves only by clicking, dragging and rendering frames.
 * Assertions read the game's static state directly. The helpers find the first live bird or arrow
 * in a pool, start play from the menu, and drag the shop carousel by whole boxes.
 */
package com.valratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.valratix.GameObjects.Arrow;
import com.valratix.GameObjects.Bird;
import com.valratix.GameObjects.BirdHandler;
import com.valratix.GameObjects.Coin;
import com.valratix.GameObjects.Man;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.GameWorld.GameWorld.GameState;
import com.valratix.GameWorld.Shop;
import com.valratix.Screen.GameScreen;
import com.valratix.ShopObjects.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** One test a job, from the start through the game's own screens, input and frames. */
public class GameJobsTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /**
     * Scans the pool in order and returns the first live bird, or null when none is alive.
     */
    static Bird aliveBird() {
        for (Bird b : GameWorld.getBirds()) {
            if (b.isAlive()) {
                return b;
            }
        }
        return null;
    }

    static Arrow aliveArrow() {
        for (Arrow a : GameWorld.getArrows()) {
            if (a.isAlive()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Menu button 0 is Play, as startShowsTheMenu checks.
     */
    static GameHarness play(TemporaryFolder prefs) {
        GameHarness h = new GameHarness(prefs.getRoot());
        h.click(GameWorld.getMenuButtons()[0]);
        return h;
    }

    /** Draws the bow toward (x, y) for the given number of frames, then lets go. */
    static void shoot(GameHarness h, float x, float y, int drawFrames) {
        h.press(x, y);
        h.frames(drawFrames);
        h.release(x, y);
    }

    @Test
    public void startShowsTheMenu() {
        // Two frames are enough for runTime to move past 0.
        new GameHarness(prefs.getRoot()).frames(2);
        assertEquals(GameState.MENU, GameWorld.gameState);
        assertTrue(GameScreen.runTime > 0);
        String[] labels = {"Play", "Shop", "Comming Soon", "Settings"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], GameWorld.getMenuButtons()[i].getText());
        }
    }

    @Test
    public void playSendsRoundsOfBirdsThatArrowsKill() {
        GameHarness h = play(prefs);
        assertEquals(GameState.GAME, GameWorld.gameState);
        assertTrue(BirdHandler.isStartingRound());
        assertEquals(1, BirdHandler.getRoundDisplay());
        // The 180-frame banner, then 90 more updates, reaches round 1's spawn gap of max(20, 90 -
        // 5*0) = 90, so the first bird has been sent.
        h.frames(BirdHandler.ROUND_START_TIME + 90);
        assertFalse(BirdHandler.isStartingRound());
        assertNotNull(aliveBird());

        // Drawing for 40 frames at (400, 100) launches an arrow moving right with negative y
        // velocity.
        shoot(h, 400, 100, 40);
        Arrow arrow = aliveArrow();
        assertTrue(arrow.getVelocityX() > 0 && arrow.getVelocityY() < 0);

        // A bird put where the arrow will be a few frames on.
        float cx = arrow.getX() + 32 + arrow.getVelocityX() * 4, cy = arrow.getY() + 8 + arrow.getVelocityY() * 4;
        // The bird is placed 14 units above the predicted point; its x is exactly cx, so the loop
        // below can find it.
        BirdHandler.createBird(cx, cy - 14, BirdHandler.RED);
        Bird target = null;
        // The last live bird at exactly cx wins if several match.
        for (Bird b : GameWorld.getBirds()) {
            if (b.isAlive() && b.getX() == cx) {
                target = b;
            }
        }
        h.frames(8);
        // A struck bird may still be falling or already gone, so either counts as killed.
        assertTrue(target.isFalling() || !target.isAlive());
        // Score 1 shows only the placed bird was hit.
        assertEquals(1, Man.man.getScore());
        boolean coins = false;
        for (Coin c : GameWorld.getCoins()) {
            coins |= c.isAlive();
        }
        assertTrue(coins);
        // 300 frames let the coins reach the counter before money is checked.
        h.frames(300);
        assertTrue(GameWorld.getMoney() >= 5);

        // Round 2 opens only once all 4 + 2*0 = 4 round-1 birds are sent and none is counted
        // alive. The 5000-frame cap keeps a stall from hanging the test.
        for (int i = 0; i < 5000 && BirdHandler.getRoundDisplay() == 1; i++) {
            h.frames(1);
        }
        assertEquals(2, BirdHandler.getRoundDisplay());
        // The new round starts with its banner again.
        assertTrue(BirdHandler.isStartingRound());
    }

    @Test
    public void birdsPassingTheManTakeHpUntilTheGameIsOver() {
        GameHarness h = play(prefs);
        // A red bird at x 60 passes the man within 100 frames and costs 5 HP, from 100 to 95.
        BirdHandler.createBird(60, 300, BirdHandler.RED);
        h.frames(100);
        assertEquals(95, Man.man.getHP());

        // Score 3 and HP 5 mean the next pass ends the game, and 3 becomes the saved high score.
        Man.man.addScore(3);
        Man.man.setHP(5);
        BirdHandler.createBird(60, 300, BirdHandler.RED);
        h.frames(100);
        assertEquals(GameState.GAME_OVER, GameWorld.gameState);
        assertEquals(3, GameWorld.highScore);
        assertEquals(3, GameWorld.prefs.getInteger("highScore"));

        // Game-over button 0 returns to the menu and resets the man's HP and score.
        h.click(GameWorld.getGameOverButtons()[0]);
        assertEquals(GameState.MENU, GameWorld.gameState);
        assertEquals(100, Man.man.getHP());
        assertEquals(0, Man.man.getScore());
    }

    @Test
    public void pauseResumesOrQuitsToAClearedMenu() {
        GameHarness h = play(prefs);
        // Game button 0 pauses; pause button 0 resumes and pause button 1 quits.
        Button pause = GameWorld.getGameButtons()[0];
        h.click(pause);
        assertEquals(GameState.PAUSE, GameWorld.gameState);
        h.click(GameWorld.getPauseButtons()[0]);
        assertEquals(GameState.GAME, GameWorld.gameState);

        // A live bird exists before quitting, so the null check shows that quitting clears the
        // pool.
        BirdHandler.createBird(400, 100, BirdHandler.RED);
        h.click(pause);
        h.click(GameWorld.getPauseButtons()[1]);
        assertEquals(GameState.MENU, GameWorld.gameState);
        assertEquals(null, aliveBird());
    }

    /** Drags the carousel by dx, holding still before the release so that no fling follows. */
    static void dragShop(GameHarness h, float dx) {
        h.press(600, 200);
        // Sixteen equal steps, one frame each, reach dx.
        for (int i = 1; i <= 16; i++) {
            h.drag(600 + dx * i / 16, 200);
        }
        // Holding still for 12 frames before release is what stops a fling.
        h.frames(12);
        h.release(600 + dx, 200);
        // 90 frames let the carousel settle on a box.
        h.frames(90);
    }

    @Test
    public void shopBuysEnablesAndEquips() {
        GameHarness h = new GameHarness(prefs.getRoot());
        h.click(GameWorld.getMenuButtons()[1]);
        assertEquals(GameState.SHOP, GameWorld.gameState);
        Shop shop = GameWorld.getShop();
        // 7500 pays for box 1 (5000) and box 8 (2500) but leaves too little for box 5 in between.
        GameWorld.addMoney(7500);
        float buttonX = 360, buttonY = 464;

        // -272 moves one box to the right's neighbour: from box 0 to box 1.
        dragShop(h, -272);
        assertEquals(1, shop.getBoxIndex());
        h.click(buttonX, buttonY);
        assertEquals(2500, GameWorld.getMoney());
        assertTrue(GameWorld.hasBought[1]);
        assertTrue(GameWorld.prefs.getBoolean("hasBought1"));
        // Clicking an owned bow equips it, and bowType 1 is saved.
        h.click(buttonX, buttonY);
        assertEquals(1, Man.man.getBowType());
        assertEquals(1, GameWorld.prefs.getInteger("bowType"));

        dragShop(h, -272 * 4);
        assertEquals(5, shop.getBoxIndex());
        // With 2500 left, box 5 is not bought and the money is unchanged.
        h.click(buttonX, buttonY);
        assertFalse(GameWorld.hasBought[5]);
        assertEquals(2500, GameWorld.getMoney());

        dragShop(h, -272 * 3);
        assertEquals(8, shop.getBoxIndex());
        // Box 8 costs exactly the 2500 left, bringing money to 0.
        h.click(buttonX, buttonY);
        assertTrue(GameWorld.hasBought[8]);
        assertEquals(0, GameWorld.getMoney());
        // Clicking box 8 again turns enabled[4] on; a third click turns it off.
        h.click(buttonX, buttonY);
        assertTrue(GameWorld.enabled[4]);
        assertTrue(GameWorld.prefs.getBoolean("enabled4"));
        h.click(buttonX, buttonY);
        assertFalse(GameWorld.enabled[4]);

        // A quick swipe to the right goes on past the 200 px dragged, to a box left of box 7.
        h.press(200, 200);
        h.drag(300, 200);
        h.drag(400, 200);
        h.release(400, 200);
        h.frames(200);
        assertTrue(shop.getBoxIndex() >= 0 && shop.getBoxIndex() < 7);

        // A fling on to the first box, then one at it: each is spent, so untouched it stays still.
        for (int swipe = 0; swipe < 2; swipe++) {
            h.press(100, 200);
            h.drag(400, 200);
            h.drag(700, 200);
            h.release(700, 200);
            h.frames(300);
        }
        // Checks the index on each of 1500 frames; the message names the first frame that moved.
        for (int i = 0; i < 1500; i++) {
            h.frames(1);
            assertEquals("frame " + i, 0, shop.getBoxIndex());
        }

        // The back button at the bottom-left returns to the menu.
        h.click(0 + 64, 464);
        assertEquals(GameState.MENU, GameWorld.gameState);
    }

    @Test
    public void settingsSwitchBloodAndSoundAndEraseAfterConfirming() {
        GameHarness h = new GameHarness(prefs.getRoot());
        // Money and a bought item are set first so the test can show that only a confirmed erase
        // clears them.
        GameWorld.addMoney(900);
        GameWorld.hasBought[3] = true;
        h.click(GameWorld.getMenuButtons()[3]);
        assertEquals(GameState.SETTINGS, GameWorld.gameState);
        Button[] buttons = GameWorld.getSettingsButtons();

        // Settings buttons: 0 toggles blood, 1 erases, 2 toggles sound, 3 goes back.
        h.click(buttons[0]);
        assertEquals("Enable Blood", buttons[0].getText());
        assertFalse(GameWorld.prefs.getBoolean("enableBlood"));
        h.click(buttons[2]);
        assertEquals("Enable Sound", buttons[2].getText());
        assertFalse(GameWorld.prefs.getBoolean("playSounds"));

        h.click(buttons[1]);
        assertEquals("Are you sure?", buttons[1].getText());
        // Going back cancels the pending erase: the label resets and money stays 900.
        h.click(buttons[3]);
        assertEquals(GameState.MENU, GameWorld.gameState);
        assertEquals("Erase Data", buttons[1].getText());
        assertEquals(900, GameWorld.getMoney());

        h.click(GameWorld.getMenuButtons()[3]);
        h.click(buttons[1]);
        // The first click asks, the second erases.
        h.click(buttons[1]);
        assertEquals(0, GameWorld.getMoney());
        assertFalse(GameWorld.hasBought[3]);
        assertEquals(0, GameWorld.prefs.getInteger("money"));
        // Erasing turns blood and sound back on.
        assertEquals("Disable Blood", buttons[0].getText());
        assertEquals("Disable Sound", buttons[2].getText());
        h.click(buttons[2]);
        assertFalse(GameWorld.playSounds);
    }

    @Test
    public void touchingAFallingCoinPaysItsValue() {
        GameHarness h = play(prefs);
        Coin.spawnCoins(300, 200, 1, 1, 90, 0, 0, 0);
        Coin coin = GameWorld.getCoins()[0];
        // The point 8 units in from the coin's x and y counts as touching it.
        h.click(coin.getX() + 8, coin.getY() + 8);
        assertFalse(coin.isAlive());
        // The coin's value reaches the money only after 300 frames.
        h.frames(300);
        assertEquals(1, GameWorld.getMoney());
    }

    @Test
    public void aNewGameReadsTheSavedDataBack() {
        new GameHarness(prefs.getRoot());
        GameWorld.addMoney(1234);
        GameWorld.highScore = 42;
        GameWorld.hasBought[5] = true;
        GameWorld.enabled[1] = true;
        GameWorld.enableBlood = false;
        GameWorld.savePrefs();
        GameWorld.prefs.putInteger("highScore", 42);
        // Flushing writes the file, so the second harness, building new preferences on the same
        // folder, reads it back.
        GameWorld.prefs.flush();

        // A second harness reloads the game state from the saved folder.
        new GameHarness(prefs.getRoot());
        assertEquals(1234, GameWorld.getMoney());
        assertEquals(42, GameWorld.highScore);
        assertTrue(GameWorld.hasBought[5]);
        assertTrue(GameWorld.enabled[1]);
        assertFalse(GameWorld.enableBlood);
        // The blood label follows the loaded setting.
        assertEquals("Enable Blood", GameWorld.getSettingsButtons()[0].getText());
    }

    @Test
    public void withSoundOffNothingPlays() {
        GameHarness h = new GameHarness(prefs.getRoot());
        h.click(GameWorld.getMenuButtons()[3]);
        h.click(GameWorld.getSettingsButtons()[2]);
        // Sound off, then Back and Play, so the game runs with sounds disabled.
        h.click(GameWorld.getSettingsButtons()[3]);
        h.click(GameWorld.getMenuButtons()[0]);

        shoot(h, 400, 100, 40);
        BirdHandler.createBird(300, 200, BirdHandler.BOMB);
        BirdHandler.createBird(310, 200, BirdHandler.RED);
        // The bomb, in the first slot of its eighth of the pool, explodes over the red bird.
        GameWorld.getBirds()[GameWorld.getBirds().length / 8].getHit(5, 0, 500, 0, 1, 10);
        h.frames(10);
        // Possible because each sound is a plain mock; any play call fails the test.
        for (String name : AssetLoader.soundLines) {
            verify(AssetLoader.sounds.get(name), never()).play(anyFloat());
        }
    }
}
