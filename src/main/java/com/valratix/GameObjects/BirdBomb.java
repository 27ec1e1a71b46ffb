/*
 * A Bird that explodes. It dies and explodes on the killing hit, through the dieAction override
 * that getHit calls, or right after it damages the man as it passes. explode centers an Explosion
 * effect on the bomb, then hits every other live bird within EXPLOSION_RANGE through getHit, with
 * knockback that depends on distance. Each kill awards money, score, coins and streak
 * announcements. A bomb killed by the blast explodes in turn, so chains nest explode calls.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

public class BirdBomb extends Bird {

    /**
     * The striker mass passed to getHit, so blast damage is twice the length of the knockback
     * vector.
     */
    protected static final float EXPLOSION_MASS = 2;
    /**
     * The blast radius, measured between the bomb's and the target's positions.
     */
    protected static final float EXPLOSION_RANGE = 80;
    protected static final float EXPLOSION_VELOCITY = 10;
    /**
     * Scales every knockback component; 80 * 0.2 = 16 is the largest push per axis.
     */
    protected static final float EXPLOSION_VEL_NERF = 0.2f;

    public BirdBomb() {
        // These fields are set after Bird's constructor has already set hp from Bird's table;
        // create or die then reads hp from this table.
        value = 15;
        damage = 15;
        maxHp = new float[]{50, 50, 50, 50, 50, 50, 50, 100, 100,
                    100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
        initSprite(8, 32, 32, "data/sprites/birdBomb_strip8.png", 2);
    }

    @Override
    public void birdUpdate(float delta) {
        // Same passing check as Bird, with 15 damage and a larger poop burst; the bomb then dies
        // and explodes at once, so it can hit the man only once.
        if (getX() + frameWidth < Man.man.getX() + 38 && !pooped && !fallDown) {
            if (GameWorld.enabled[3]) {
                if (getY() < 330) {
                    Man.man.takeDamage(damage / 2.0f);
                } else {
                    Man.man.takeDamage(damage);
                }
            } else {
                Man.man.takeDamage(damage);
            }
            Poop.spawnPoop(getX() + 16, getY() + 10, 180, 160, 270, 50, 2, 4, true);
            pooped = true;
            dieAction();
        }
    }

    @Override
    public void dieAction() {
        // This also runs on the killing hit from getHit; die comes first, so velocity and rotation
        // are already zeroed when explode uses them.
        die();
        explode();
    }

    @Override
    public void renderHitBox(ShapeRenderer renderer) {
        // A debug outline of the hit box plus the blast radius around the sprite center; unlike
        // Bird, it draws without checking isAlive or refreshing the box.
        renderer.rect(hitBox.x, hitBox.y, hitBox.width, hitBox.height);
        renderer.circle(getX() + frameWidth / 2, getY() + frameHeight / 2, EXPLOSION_RANGE);
    }

    public void explode() {
        Explosion e = GameWorld.getNewExplosion();
        // Centers the effect by subtracting half of each of the effect's frame sizes from the
        // bomb's center.
        e.setPosition(getX() + frameWidth / 2 - e.getFrameWidth() / 2, getY() + frameHeight / 2 - e.getFrameHeight() / 2);
        e.create();
        Bird[] birds = GameWorld.getBirds();
        for (int i = 0; i < GameWorld.getBirds().length; i++) {
            // Skips dead birds and the bomb itself; dist and dir are taken between the two (getX,
            // getY) positions, not the sprite centers.
            if (birds[i].isAlive && birds[i] != this) {
                float dist = GMFunc.pointDist(getX(), getY(),
                        birds[i].getX(), birds[i].getY());
                float dir = GMFunc.point_direction(getX(), getY(), birds[i].getX(), birds[i].getY());
                if (dist <= EXPLOSION_RANGE) {
                    // On each axis, the push points away from the bomb and equals (EXPLOSION_RANGE
                    // minus the size of that axis's length_dir component) times 0.2; the same
                    // vector serves as the acceleration, with time 1. For example, a bird offset
                    // 30 to the right at the same height, with components 30 and 0, gets pushes 10
                    // and 16. A zero offset counts as positive, and damage is 2 times about 18.9,
                    // which is about 37.7.
                    boolean killed = birds[i].getHit(
                            ((birds[i].getX() - getX() < 0 ? -1 : 1) * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirX(dist, dir)))) * EXPLOSION_VEL_NERF,
                            ((birds[i].getY() - getY() < 0 ? -1 : 1) * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirY(dist, dir)))) * EXPLOSION_VEL_NERF, 
                            ((birds[i].getX() - getX() < 0 ? -1 : 1) * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirX(dist, dir)))) * EXPLOSION_VEL_NERF,
                            ((birds[i].getY() - getY() < 0 ? -1 : 1) * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirY(dist, dir)))) * EXPLOSION_VEL_NERF,
                            1, EXPLOSION_MASS);
                    if (killed) {
                        // Killed birds spin at MAX_ROTATION_SPEED times 0.2 * dist over the man's
                        // max arrow speed, so nearer victims spin slower.
                        GameWorld.getBirds()[i].setRotationSpeed(Arrow.MAX_ROTATION_SPEED * (0.2f * dist / Man.man.getMaxArrowSpeed()));
                    }
                    // Blood is spawned at a 17.5-unit length_dirX/Y offset from the struck bird
                    // and sprays along dir with strength dist * 0.2.
                    if (GameWorld.enableBlood) {
                        Blood.spawnBlood(birds[i].getX() + GMFunc.length_dirX(-17.5f, 180 + dir),
                                birds[i].getY() + GMFunc.length_dirY(-17.5f, 180 + dir),
                                30, 15, dir, 20, 4, dist * 0.2f);
                    }
                    AssetLoader.playSound("data/sounds/mpbob.wav", 0.5f);
                    // nextInt(3) returns 0 to 2, picking one of the three shrieks.
                    switch (GameWorld.r.nextInt(3)) {
                        case 0:
                            AssetLoader.playSound("data/sounds/shreik1.wav", .5f);
                            System.out.println("shreik 1");
                            break;
                        case 1:
                            AssetLoader.playSound("data/sounds/shreik2.wav", .5f);
                            System.out.println("shreik 2");
                            break;
                        case 2:
                            AssetLoader.playSound("data/sounds/shreik3.wav", .5f);
                            System.out.println("shreik 3");
                            break;
                        default:
                            AssetLoader.playSound("data/sounds/shreik1.wav", .5f);
                            System.out.println("default");
                            break;
                    }
                    if (killed) {
                        AssetLoader.playSound("data/sounds/bell 1.wav", 0.25f);
                        // Rewards use the bomb's position and the victim's value; coins spread
                        // around the bomb's rotation, which die has already set to 0.
                        MoneyGraphic.makeMoney(getX(), getY(),
                                birds[i].getValue());
                        System.out.println("Bird Killed: $" + birds[i].getValue());
                        Man.man.addScore(1);
                        Coin.spawnCoins(getX() + GMFunc.length_dirX(-17.5f, rotation + 180),
                                getY() + GMFunc.length_dirY(-17.5f, rotation + 180),
                                7, 3, rotation, 45, 0.2f, getSpeed() / 4);
                        // Each kill extends the streak and restarts its timer, and killCount
                        // drives the announcer below.
                        GameWorld.comboCount++;
                        GameWorld.killCount++;
                        GameWorld.resetKillTimer();
                        // Streak kills 2 to 14 each stop the earlier achievement clips, then show
                        // their own title and number and play their clip; e.g. the third kill
                        // shows Triple Kill with 15. The first kill shows nothing, and the
                        // fifteenth shows Ultimate Bird Hunter with 100 and resets killCount to 0.
                        if (GameWorld.killCount < 15) {
                            if (GameWorld.killCount >= 2) {
                                AssetLoader.stopAllAchievementSounds();
                            }
                            switch (GameWorld.killCount) {
                                case 2:
                                    HUD.setAchievmentText("Double Kill", 10);
                                    AssetLoader.playSound("data/sounds/double kill.wav", 2);
                                    break;
                                case 3:
                                    HUD.setAchievmentText("Triple Kill", 15);
                                    AssetLoader.playSound("data/sounds/triple kill.wav", 2);
                                    break;
                                case 4:
                                    HUD.setAchievmentText("Quadra Kill", 20);
                                    AssetLoader.playSound("data/sounds/quadra kill.wav", 2);
                                    break;
                                case 5:
                                    HUD.setAchievmentText("Unstoppable", 25);
                                    AssetLoader.playSound("data/sounds/unstopable.wav", 3);
                                    break;
                                case 6:
                                    HUD.setAchievmentText("Untouchable", 30);
                                    AssetLoader.playSound("data/sounds/untouchable.wav", 3);
                                    break;
                                case 7:
                                    HUD.setAchievmentText("Dragon Born", 35);
                                    AssetLoader.playSound("data/sounds/dragon born.wav", 3);
                                    break;
                                case 8:
                                    HUD.setAchievmentText("Barrel Rider", 40);
                                    AssetLoader.playSound("data/sounds/barrel rider.wav", 3);
                                    break;
                                case 9:
                                    HUD.setAchievmentText("20XX Fox", 45);
                                    AssetLoader.playSound("data/sounds/20XX Fox.wav", 3);
                                    break;
                                case 10:
                                    HUD.setAchievmentText("9000 apm", 50);
                                    AssetLoader.playSound("data/sounds/9000 apm.wav", 3);
                                    break;
                                case 11:
                                    HUD.setAchievmentText("Chuck Norris", 55);
                                    AssetLoader.playSound("data/sounds/chuck norris.wav", 3);
                                    break;
                                case 12:
                                    HUD.setAchievmentText("How is this possible?", 60);
                                    AssetLoader.playSound("data/sounds/how is this possible.wav", 4);
                                    break;
                                case 13:
                                    HUD.setAchievmentText("Ridiculous", 65);
                                    AssetLoader.playSound("data/sounds/ridiculous.wav", 3);
                                    break;
                                case 14:
                                    HUD.setAchievmentText("Defying nature", 70);
                                    AssetLoader.playSound("data/sounds/defying nature.wav", 4);
                                    break;
                            }
                        } else {
                            AssetLoader.stopAllAchievementSounds();
                            HUD.setAchievmentText("Ultimate Bird Hunter", 100);
                            AssetLoader.playSound("data/sounds/ultimate bird hunter.wav", 3);
                            GameWorld.killCount = 0;
                            GameWorld.resetKillTimer();
                        }
                        System.out.println("Hit by explosion");
                    }
                }
            }
        }
    }
}
