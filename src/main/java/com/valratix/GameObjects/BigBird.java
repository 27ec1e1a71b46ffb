/*
 * A heavier Bird variant with more hp (200, then 300 from round 4), mass 60, damage 10, slower
 * speed tables and a 48-wide body inside a 64-wide frame. Its passing check measures with that
 * body width, and each update places its hit box with a per-frame vertical offset.
 */
package com.valratix.GameObjects;

import com.valratix.GameWorld.GameWorld;

public class BigBird extends Bird {

    public BigBird() {
        initSprite(13, 64, 32, "data/sprites/bigBird_strip16.png", 2);
        realFrameWidth = 48;
        originX = 24;
        hitBox.width = 32;
        hitBox.height = 20;
        // Indexed by BirdHandler.getRound() in create and die, so these entries cover rounds 0 to
        // 20.
        maxHp = new float[]{200, 200, 200, 200, 300, 300, 300, 300, 300, 300,
                    300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300};
        hp = maxHp[0];
        value = 15;
        mass = 60;
        armorThreshold = 300;
        damage = 10;
        MAX_BIRD_SPEED = new float[] {1, 1, 1, 1, 1, 1.5f, 1.5f, 1.5f, 1.5f, 2,
            2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        MIN_BIRD_SPEED = new float[] {0.5f, 1, 1, 1, 1, 1, 1, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 
            1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f};
    }

    @Override
    public void birdUpdate(float delta) {
        // Fires once per life, when the body's right edge (x + 48) passes 38 units right of the
        // man's x; damage is halved when GameWorld.enabled[3] is set and y is below 330.
        if (getX() + realFrameWidth < Man.man.getX() + 38 && !pooped && !fallDown) {
            if (GameWorld.enabled[3]) {
                if (getY() < 330) {
                    Man.man.takeDamage(damage / 2.0f);
                } else {
                    Man.man.takeDamage(damage);
                }
            } else {
                Man.man.takeDamage(damage);
            }
            Poop.spawnPoop(getX() + 16, getY() + 10, 30, 15, 90, 20, .5f, 2, true);
            pooped = true;
        }
    }
    
    @Override
    public void updateHitBox() {
        hitBox.x = getX() + 9;
        hitBox.y = getY() + 4;
        // The base offset is (9, 4); frames 0 to 7 then subtract from y, e.g. frame 3 gives getY()
        // + 4 - 5 = getY() - 1, and later frames keep + 4.
        switch (imageIndex) {
            case 0:
                hitBox.y -= 3;
                break;
            case 1:
                hitBox.y -= 4;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                hitBox.y -= 5;
                break;
            case 6:
                hitBox.y -= 4;
                break;
            case 7:
                hitBox.y -= 2;
                break;
            default:
        }
    }
}
