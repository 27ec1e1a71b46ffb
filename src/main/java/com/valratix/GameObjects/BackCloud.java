/*
 * A static background cloud: the haze strip drawn at half scale with its animation stopped.
 */
package com.valratix.GameObjects;

public class BackCloud extends Cloud {

    public BackCloud() {
        initSprite(5, 128, 64, "data/sprites/cloud2Haze3_strip8.png", 2);
        stopAnimation();
        scale = .5f;
    }
}
