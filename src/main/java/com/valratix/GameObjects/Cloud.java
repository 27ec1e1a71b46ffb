package com.valratix.GameObjects;

/**
 * Scenery: drifts slowly left and leaves. It never hurts the man, drops no poop and shows no
 * armor, and BirdHandler does not count it.
 */
public class Cloud extends Bird {

    public Cloud() {
        initSprite(5, 128, 64, "data/sprites/cloud2_strip8.png", 2);
        armorThreshold = Integer.MAX_VALUE;
    }

    @Override
    public void birdUpdate(float delta) {
    }

    @Override
    public void resetSpeed(int round) {
        velocity.x = -GMFunc.getRandomNumber(0.6f, 0.2f);
    }
}
