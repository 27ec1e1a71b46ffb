/*
 * Loose bird armor that tumbles away. Bird.getHit places one at the bird, zeroes its velocity,
 * sets its spin from the hit's acceleration magnitude and calls create. Each update adds the spin
 * to rotation, with gravity 0.2, until the piece passes the left edge or falls below the screen
 * and dies.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameWorld.GameRenderer;

public class Armor extends GameObject {

    protected float rotationSpeed;

    public Armor() {
        super("data/sprites/smallBirdArmor.png", 1, 32, 0);
        gravity = 0.2f;
        rotationSpeed = 0.0f;
        originX = 7;
        originY = 14;
    }

    @Override
    public void update(float delta) {
        if (isAlive) {
            super.update(delta);
            rotation += rotationSpeed;
            if (getX() < -frameWidth) {
                die();
            }
            if (getY() > frameHeight + GameRenderer.SCREEN_HEIGHT) {
                die();
            }
        }
    }

    @Override
    public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
        if (isAlive) {
            if (playAnimation) {
                // runTime in seconds divided by 1/60 gives 60 Hz ticks, and dividing by 3 advances
                // one frame every three ticks; e.g. runTime 0.5 gives 30 ticks, so the index is 10
                // % imageFrames.
                imageIndex = (int) ((runTime / (1 / 60f)) / 3) % imageFrames;
                spriteBatch.draw(textureRegion[imageIndex], position.x, position.y, originX, originY, size.width, size.height, scale, scale, rotation);
            } else {
                spriteBatch.draw(textureRegion[imageIndex], position.x, position.y, originX, originY, size.width, size.height, scale, scale, rotation);
            }
        }
    }

    public void setRotationSpeed(float r) {
        rotationSpeed = r;
    }

    public void die() {
        super.die();
        rotation = 0.0f;
    }
}
