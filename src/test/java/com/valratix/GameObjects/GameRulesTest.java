/*
 * Checks single game rules inside a running game, started from the menu's Play before each test.
 * Birds and arrows are placed straight into their pools, and hits are made by calling collision
 * and damage methods directly. Assertions then read the game's counters, HUD title, money and
 * pools.
 */
package com.valratix.GameObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.valratix.GameHarness;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the jobs rest on, in a game started from the menu's Play. */
public class GameRulesTest {
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();
    private GameHarness h;

    /**
     * Each test gets a fresh harness on its own temporary preferences folder.
     */
    @Before
    public void play() {
        h = new GameHarness(prefs.getRoot());
        h.click(GameWorld.getMenuButtons()[0]);
    }

    /**
     * Finds the new bird by its exact position among live, non-falling birds; returns null if none
     * matches, such as when the pool is full.
     */
    private static Bird newBird(int type, float x, float y) {
        BirdHandler.createBird(x, y, type);
        Bird[] birds = GameWorld.getBirds();
        for (Bird b : birds) {
            if (b.isAlive() && !b.isFalling() && b.getX() == x && b.getY() == y) {
                return b;
            }
        }
        return null;
    }

    /**
     * Takes a pooled arrow and starts it at (400, 100) with horizontal speed vx.
     */
    private static Arrow newArrow(float vx) {
        Arrow a = GameWorld.getNewArrow();
        a.setPosition(400, 100);
        a.setVelocity(vx, 0);
        a.create();
        return a;
    }

    /** A fast arrow strikes a fresh red bird, which is killed. */
    private static void kill() {
        Bird bird = newBird(BirdHandler.RED, 400, 100);
        // handleBirdCollision takes the bird's index in the pool, found here with indexOf.
        newArrow(16).handleBirdCollision(java.util.Arrays.asList(GameWorld.getBirds()).indexOf(bird));
        assertTrue(bird.isFalling());
    }

    /**
     * Counts live objects in any pool.
     */
    private static int alive(GameObject[] pool) {
        int n = 0;
        for (GameObject o : pool) {
            n += o.isAlive() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void killStreaksNameTitlesPayRewardsAndStartOver() {
        kill();
        assertEquals(1, GameWorld.killCount);
        assertEquals("", HUD.getAchievmentText());
        kill();
        assertEquals("Double Kill", HUD.getAchievmentText());
        // After 300 frames the money is 5 per kill plus 10 for the title: 5 + 5 + 10.
        h.frames(300);
        assertEquals(5 + 5 + 10, GameWorld.getMoney());
        // The faded title leaves red text, such as low health, opaque.
        assertEquals(1, Color.RED.a, 0);

        // The window of killTime updates has passed: the next kill starts a new streak.
        kill();
        // The streak restarts at 1, but the combo keeps counting to 3 because no arrow has missed.
        assertEquals(1, GameWorld.killCount);
        assertEquals(3, GameWorld.comboCount);
        // Fourteen more kills make 15 in the streak, which earns the top title and resets
        // killCount to 0.
        for (int i = 2; i <= 15; i++) {
            kill();
        }
        assertEquals("Ultimate Bird Hunter", HUD.getAchievmentText());
        assertEquals(0, GameWorld.killCount);
    }

    @Test
    public void aComboEndsWithAnArrowThatHitsNothing() {
        kill();
        kill();
        // An arrow dying without a hit ends the combo: the title shows its length and comboCount
        // drops to 0.
        newArrow(16).die();
        assertEquals("x2 Combo!", HUD.getAchievmentText());
        assertEquals(0, GameWorld.comboCount);
        h.frames(300);
        // Ending the combo pays 10 more than the two kills and Double Kill.
        assertEquals(5 + 5 + 10 + 10, GameWorld.getMoney());
    }

    @Test
    public void multiShotArrowsSharePartnersSoOneHitKeepsTheCombo() {
        // With enabled[1] a shot fires three arrows, each holding the other two as partners.
        GameWorld.enabled[1] = true;
        h.press(400, 100);
        h.frames(40);
        h.release(400, 100);
        Arrow[] arrows = new Arrow[3];
        int n = 0;
        for (Arrow a : GameWorld.getArrows()) {
            if (a.isAlive()) {
                arrows[n++] = a;
            }
        }
        assertEquals(3, n);
        for (Arrow a : arrows) {
            assertEquals(2, a.partners.size());
        }
        GameWorld.comboCount = 4;
        Bird bird = newBird(BirdHandler.RED, 400, 100);
        arrows[0].handleBirdCollision(java.util.Arrays.asList(GameWorld.getBirds()).indexOf(bird));
        arrows[1].die();
        arrows[2].die();
        // One partner's hit outweighs the other two dying unhit: the combo goes from 4 to 5.
        assertEquals(5, GameWorld.comboCount);

        // A partner's hit after this arrow died is not carried into its next flight.
        arrows[0].die();
        h.press(400, 100);
        h.frames(40);
        h.release(400, 100);
        arrows[0].die();
        arrows[1].handleBirdCollision(java.util.Arrays.asList(GameWorld.getBirds()).indexOf(newBird(BirdHandler.RED, 300, 100)));
        GameWorld.comboCount = 4;
        // A lone arrow that misses ends the combo, which shows the earlier partner hit was not
        // carried over.
        newArrow(16).die();
        assertEquals(0, GameWorld.comboCount);
    }

    @Test
    public void anArrowStrikeHandsTheBirdTheArrowsMomentum() {
        Bird bird = newBird(BirdHandler.RED, 400, 100);
        // hp 5000 keeps the bird alive, so it keeps the velocity the hit gives it.
        bird.hp = 5000;
        bird.setVelocity(0, 0);
        Arrow arrow = newArrow(16);
        float m1 = arrow.mass, m2 = bird.getMass();
        arrow.handleBirdCollision(java.util.Arrays.asList(GameWorld.getBirds()).indexOf(bird));
        // Momentum before, 16 * m1, equals momentum after, within 0.01.
        assertEquals(16 * m1, arrow.getVelocityX() * m1 + bird.getVelocityX() * m2, 1e-2);
    }

    @Test
    public void anArrowThatLeavesTheScreenHitsNothingOnTheWay() {
        Arrow arrow = newArrow(16);
        // At x 770 the arrow is past the 720-wide screen; the bird sits in its path just ahead.
        arrow.setPosition(770, 100);
        Bird bird = newBird(BirdHandler.RED, 770 + 32 + 16, 94);
        bird.updateHitBox();
        h.frames(1);
        assertFalse(arrow.isAlive());
        // After one frame the arrow is gone and the bird still has a red bird's starting 50 HP.
        assertEquals(50, bird.hp, 0);
    }

    @Test
    public void aSatelliteBirdWatchesEveryArrow() {
        // The first arrow flies by 100 px off; the second one's head is on the satellite.
        Bird satellite = newBird(BirdHandler.SATALITE, 500, 200);
        newArrow(16);
        Arrow second = newArrow(16);
        second.setPosition(500 + 16 - 49.5f, 200 + 8 - 9);
        second.updateSmallHitBoxes();
        satellite.updateHitBox();
        // birdUpdate is called directly so only one check runs.
        satellite.birdUpdate(1);
        assertEquals(1, alive(GameWorld.getSatalites()));
    }

    @Test
    public void armorIsShedOnceWhenAHitTakesTheBirdPastItsThreshold() {
        Bird bird = newBird(BirdHandler.RED, 400, 100);
        // hp 100 and a 60 hit take the bird past its armor threshold once; the second hit adds no
        // more armor.
        bird.hp = 100;
        bird.getHit(0, 0, 60, 0, 1, 1);
        assertEquals(1, alive(GameWorld.getArmors()));
        bird.getHit(0, 0, 60, 0, 1, 1);
        assertEquals(1, alive(GameWorld.getArmors()));
    }

    @Test
    public void theUmbrellaHalvesDamageOnlyFromBirdsAboveIt() {
        GameWorld.enabled[3] = true;
        newBird(BirdHandler.RED, 60, 100);
        h.frames(100);
        // The bird at y 100 costs 3 HP, 100 to 97; the one at y 350 costs the full 5, 97 to 92.
        assertEquals(97, Man.man.getHP());
        newBird(BirdHandler.RED, 60, 350);
        h.frames(100);
        assertEquals(92, Man.man.getHP());
    }

    @Test
    public void explosionsHitOnlyTheBirdsInRange() {
        Bird near = newBird(BirdHandler.RED, 440, 100);
        Bird far = newBird(BirdHandler.RED, 600, 100);
        Arrow arrow = newArrow(16);
        // The blast at (400, 100) reaches the bird 40 away but not the one 200 away.
        arrow.explodeHead();
        assertFalse(arrow.isAlive());
        assertEquals(1, alive(GameWorld.getExplosions()));
        assertTrue(near.hp < 50);
        assertEquals(50, far.hp, 0);

        Bird bomb = newBird(BirdHandler.BOMB, 300, 300);
        Bird beside = newBird(BirdHandler.RED, 330, 300);
        Bird otherSide = newBird(BirdHandler.RED, 270, 300);
        bomb.getHit(0, 0, 100, 0, 1, 1);
        assertFalse(bomb.isAlive());
        assertEquals(2, alive(GameWorld.getExplosions()));
        assertTrue(beside.hp < 50);
        // Birds 30 to each side of the bomb take equal damage.
        assertEquals(beside.hp, otherSide.hp, 1e-3);

        // A bird already falling is not killed again, so no kill is paid twice.
        newBird(BirdHandler.RED, 200, 200).getHit(0, 0, 100, 0, 1, 1);
        newBird(BirdHandler.BOMB, 230, 200).getHit(0, 0, 100, 0, 1, 1);
        // Score stays 0 because the bird already falling is not killed again by the bomb's blast.
        assertEquals(0, Man.man.getScore());
    }

    @Test
    public void theShownMoneyCatchesUpWithGainsAndDropsAtOnceWithLosses() {
        GameWorld.addMoney(45);
        h.frames(1);
        // One frame after a gain, the shown money is part of the way to 45; 40 frames later it
        // matches.
        assertTrue(GameWorld.getDisplayMoney() > 0 && GameWorld.getDisplayMoney() < 45);
        h.frames(40);
        assertEquals(45, GameWorld.getDisplayMoney());
        GameWorld.addMoney(-20);
        // A loss shows at once: 45 - 20 = 25.
        assertEquals(25, GameWorld.getDisplayMoney());
    }
}
