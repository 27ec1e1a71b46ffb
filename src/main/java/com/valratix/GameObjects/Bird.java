/*
 * Base enemy bird. It flies left at a round-based speed, drifts back toward the height and
 * horizontal speed it had at create, damages the man once as it passes him, and falls under
 * gravity once its hp reaches zero. getHit applies knockback and mass-times-acceleration damage,
 * drops an Armor piece when hp crosses armorThreshold, and calls dieAction on the killing hit.
 * create and die load hp for the current BirdHandler round and report to BirdHandler except for
 * Cloud and MessangerBird instances.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;

public class Bird extends GameObject {

    protected Rectangle hitBox = new Rectangle(0, 9, 30, 10);
    protected Polygon hitBoxPolygon;
    protected float[] polygonPoints = new float[4];
    protected boolean fallDown;
    protected float rotationSpeed;
    protected int damage;
    protected boolean pooped;
    protected boolean isHit;
    protected float recoverAcceleration;
    protected Vector2 recoverVelocity;
    /**
     * Per-round max hp read with BirdHandler.getRound(); the round must stay below the array
     * length (32 here).
     */
    protected float[] maxHp;
    protected float hp;
    protected int value;
    protected TextureRegion smallBirdArmor;
    /**
     * Armor is drawn while hp is above this value, and an Armor piece drops on the hit that takes
     * hp to it or below.
     */
    protected int armorThreshold;
    /**
     * Velocity and y captured at create; updateRecover steers the bird back toward them.
     */
    protected Vector2 initalVelocity;
    protected float initalHeight;
    protected Circle[] smallHitBoxes;
    public float[] MAX_BIRD_SPEED;
    public float[] MIN_BIRD_SPEED;

    public Bird() {
        super("data/sprites/bird_strip8.png", 8, 32, 2);
        updateHitBox();
        fallDown = false;
        rotationSpeed = 0;
        mass = GMFunc.getRandomNumber(31f, 31f);
        mass = 30;
        damage = 5;
        pooped = false;
        isHit = false;
        recoverAcceleration = .1f;
        recoverVelocity = new Vector2(0, 1);
        maxHp = new float[]{
            50, 50, 50, 100, 100, 100, 100, 100, 100,
            100, 100, 100, 100, 100, 100, 100, 100, 100,
            100, 100, 100, 100, 100, 100, 100, 100, 100,
            100, 100, 100, 100, 100};
        hp = maxHp[0];
        value = 5;
        armorThreshold = 50;
        originX = 18;
        originY = 13;
        smallHitBoxes = null;
        MAX_BIRD_SPEED = new float[] {1, 1.5f, 2, 2, 2.5f, 2.5f, 3, 3, 3.5f, 4, 4, 4.5f, 
            4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f, 4.5f};
        MIN_BIRD_SPEED = new float[] {0.5f, 1, 1, 1, 1, 1.5f, 1.5f, 2, 2, 2, 2.5f, 2.5f, 2.5f, 2.5f, 
            2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f};
    }

    @Override
    public void update(float delta) {
        // Movement comes first, then the passing check, then off-screen death, then the clamps and
        // recovery that apply only while not falling; the hit box is placed last so it matches
        // this frame's position.
        if (isAlive) {
            super.update(delta);
            rotation += rotationSpeed;
            birdUpdate(delta);
            if (getX() < -frameWidth) {
                die();
            }
            if (getY() > frameHeight + GameRenderer.SCREEN_HEIGHT) {
                die();
            }
            if (!fallDown && getY() > 380) {
                position.y = 380;
                velocity.y = 0;
            }
            if (!fallDown) {
                updateMaxSpeed();
            }
            if (!fallDown) {
                updateRecover(delta);
            }
            updateHitBox();
        }
    }
    
    /**
     * Caps each velocity component at ±3 and keeps y between 0 and 380; e.g. knockback leaving
     * velocity (-5, 4) becomes (-3, 3).
     */
    public void updateMaxSpeed() {
        if (velocity.x > 3) {
            velocity.x = 3;
        }
        if (velocity.x < -3) {
            velocity.x = -3;
        }
        if (velocity.y > 3) {
            velocity.y = 3;
        }
        if (velocity.y < -3) {
            velocity.y = -3;
        }
        if (position.y < 0) {
            position.y = 0;
        }
        if (position.y > 380) {
            position.y = 380;
        }
    }

    /**
     * Vertically, a bird more than 1 unit (recoverVelocity.y) from initalHeight ramps velocity.y
     * toward ±1 by 0.1 per update, and within 1 unit velocity.y is zeroed. Horizontally, a speed
     * above the initial value drops by 0.1 per update and anything at or below it snaps to the
     * initial value; e.g. with an initial -2, a knock to +1 takes 30 updates to return, while -3
     * snaps to -2 at once.
     */
    public void updateRecover(float delta) {
        if (Math.abs(getY() - initalHeight) > recoverVelocity.y) {
            if (getY() < initalHeight) {
                if (velocity.y < recoverVelocity.y) {
                    velocity.y += recoverAcceleration;
                } else {
                    velocity.y = recoverVelocity.y;
                }
            } else {
                if (velocity.y > -recoverVelocity.y) {
                    velocity.y -= recoverAcceleration;
                } else {
                    velocity.y = -recoverVelocity.y;
                }
            }
        } else {
            velocity.y = 0;
        }
        if (velocity.x > initalVelocity.x) {
            velocity.x -= recoverAcceleration;
        } else {
            velocity.x = initalVelocity.x;
        }

    }

    public boolean getHit(float vx, float vy, float ax, float ay, float time, float mass) {
        float prevHp = hp;
        // Every bird takes the knockback, except that a Boss is pushed only when vx is positive.
        if (vx > 0 || !(this instanceof Boss)) {
            velocity.x += vx;
        }
        if (vx > 0 || !(this instanceof Boss)) {
            velocity.y += vy;
        }
        // mass here is the parameter, the striker's mass, which shadows the field; e.g. mass 2, a
        // pointDist of 10 and time 1 give 20 hp of damage.
        float power = mass * (GMFunc.pointDist(0, 0, ax, ay) / time);
        System.out.println("Bird Hit: " + hp + " - " + power + " = " + (hp - power));
        hp -= power;
        // Only the hit that crosses the threshold drops armor; later hits below it drop nothing.
        if (prevHp > armorThreshold && hp <= armorThreshold) {
            Armor a = GameWorld.getNewArmor();
            a.setPosition(getX(), getY());
            a.setVelocity(0, 0);
            a.setRotation(0);
            a.setRotationSpeed(GMFunc.pointDist(0, 0, ax, ay));
            a.create();
        }
        // Only the hit that takes hp from positive to zero or less counts as the kill and returns
        // true. Components beyond ±3 are then halved, e.g. vx 8 becomes 4.
        if (hp <= 0 && prevHp > 0) {
            hp = 0;
            dieAction();
            if (velocity.x > 3) {
                velocity.x /= 2;
            }
            if (velocity.x < -3) {
                velocity.x /= 2;
            }
            if (velocity.y > 3) {
                velocity.y /= 2;
            }
            if (velocity.y < -3) {
                velocity.y /= 2;
            }
            return true;
        }
        return false;
    }

    public void dieAction() {
        fallDown(0, 0);
    }

    /**
     * The man is damaged once per life, never while falling, when the right edge passes 38 units
     * right of his x. Damage is halved when GameWorld.enabled[3] is set and y is below 330, and
     * pooped blocks repeats until die clears it.
     */
    public void birdUpdate(float delta) {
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
            Poop.spawnPoop(getX() + 16, getY() + 10, 30, 15, 90, 20, .5f, 2, true);
            pooped = true;
        }
    }

    public void initSprite(int imageFrames, int frameWidth, String spriteName, int animation) {
        super.initSprite(imageFrames, frameWidth, spriteName, animation);
        // The armor overlay is the first 32x32 of its texture, flipped vertically.
        smallBirdArmor = new TextureRegion(AssetLoader.textures.get("data/sprites/smallBirdArmor.png"), 0, 0, 32, 32);
        smallBirdArmor.flip(false, true);
        for (int i = 0; i < imageFrames; i++) {
            //Anything I need to do for each image frame can go here.
        }
    }

    public void renderHitBox(ShapeRenderer renderer) {
        if (isAlive) {
            updateHitBox();
            updateSmallHitBoxes();
            renderer.rect(hitBox.x, hitBox.y, hitBox.width, hitBox.height);
            if (smallHitBoxes != null) {
                for (Circle c : smallHitBoxes) {
                    renderer.circle(c.x, c.y, c.radius);
                }                
            }
        }
    }

    @Override
    public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRendrerer) {
        if (isAlive) {
            super.render(runTime, spriteBatch, shapeRendrerer);
            // The overlay is drawn unrotated about (16, 16) and only while hp is above
            // armorThreshold.
            if (hp > armorThreshold) {
                spriteBatch.draw(smallBirdArmor, getX(), getY(), 16, 16, 32, 32, scale, scale, 0);
            }
        }
    }

    public void updateHitBox() {
        hitBox.x = getX();
        hitBox.y = getY() + 9;
    }
    
    /**
     * Empty in this class, so smallHitBoxes stays null unless a subclass fills it.
     */
    public void updateSmallHitBoxes() {
        
    }

    public Rectangle getHitBox() {
        return hitBox;
    }

    /**
     * Once fallDown is set, update stops clamping and recovering, so the bird drops under gravity
     * until it leaves the screen and dies.
     */
    public void fallDown(float vx, float vy) {
        velocity.x += vx;
        velocity.y += vy;
        gravity = 0.2f;
        stopAnimation();
        fallDown = true;
    }

    /**
     * Resets the bird: animation back on, no gravity, velocity and rotation zeroed, and hp set
     * from the current round's maxHp.
     */
    public void die() {
        super.die();
        fallDown = false;
        playAnimation();
        gravity = 0;
        setVelocity(0, 0);
        rotationSpeed = 0;
        rotation = 0;
        pooped = false;
        isHit = false;
        hp = maxHp[BirdHandler.getRound()];
        if (!(this instanceof Cloud) && !(this instanceof MessangerBird)) {
            BirdHandler.birdDied();
        }
    }

    /**
     * Velocity and position must be set before create, because they are copied here as the
     * recovery targets.
     */
    public void create() {
        super.create();
        initalVelocity = velocity.cpy();
        initalHeight = getY();
        rotationSpeed = 0;
        rotation = 0;
        hp = maxHp[BirdHandler.getRound()];
        if (!(this instanceof Cloud) && !(this instanceof MessangerBird)) {
            BirdHandler.birdCreated();
        }
    }
    
    /**
     * Takes GMFunc.getRandomNumber over the round's two table entries and negates it, so the bird
     * heads toward negative x.
     */
    public void resetSpeed(int round) {
        velocity.x = -GMFunc.getRandomNumber(MAX_BIRD_SPEED[round], MIN_BIRD_SPEED[round]);
    }

    public boolean isFalling() {
        return fallDown;
    }

    public void setRotationSpeed(float speed) {
        rotationSpeed = speed;
    }

    public int getValue() {
        return value;
    }
    
    public Circle[] getSmallHitBoxes() {
        return smallHitBoxes;
    }
}
