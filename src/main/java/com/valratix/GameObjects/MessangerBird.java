package com.valratix.GameObjects;

/**
 * Scenery: a small bird far behind that flies left at the round's speed and leaves. It never hurts
 * the man, drops no poop and shows no armor, and BirdHandler does not count it.
 */
public class MessangerBird extends Bird {

    public MessangerBird() {
        initSprite(8, 16, 16, "data/sprites/birdSmall_strip8.png", 2);
        armorThreshold = Integer.MAX_VALUE;
    }

    @Override
    public void birdUpdate(float delta) {
    }
}
