/*
 * Boss bird that wanders between random points in a fixed rectangle, damages the man once after
 * passing him, and fires two cannon birds on a timer. Each frame birdUpdate sets its velocity, and
 * render draws two cannons, the body and an HP label. getPixleAnimationDiff gives a per-frame
 * vertical offset that the cannons, the cannon shots and every hit shape subtract from y, so they
 * move with the drawn body.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

public class Boss extends Bird {

	private static final float STOPPING_POINT = 264;
	private static final float SPAWN_Y = 200;
	/**
	 * Animation state is shared by both cannons: one timer, one frame index and one play flag, so
	 * the two always show the same frame.
	 */
	private int cannonImageTimer, cannonImageFrames, cannonImageIndex;
	private boolean stopping, playCannonAnimation;
	/**
	 * spawnBirdTimer counts birdUpdate calls. When it reaches spawnBirdTime, shootBird fires and
	 * resets it to 0.
	 */
	private int spawnBirdTimer;
	private float spawnBirdTime;
	/**
	 * Destinations are drawn from destArea. With x 192, width 464, y 128 and height 224, the int
	 * cast keeps x in 192..655 and y in 128..351.
	 */
	private Rectangle destArea;
	private Vector2 destination;
	private float gotoSpeed;
	private TextureRegion[] cannonTexture;
	
	public Boss() {
		// Ten circles are allocated here because updateSmallHitBoxes writes indices 0 through 9 on
		// every call.
		smallHitBoxes = new Circle[10];
		
		for(int i = 0; i < smallHitBoxes.length; i++) {
			smallHitBoxes[i] = new Circle();
		}
		
		value = 1000;
		damage = 500;
		// Indexed by BirdHandler.getRound(): rounds 0-9 get 75000 HP and rounds 10-19 get 140000.
		// render uses the same index for its HP label.
		maxHp = new float[]{75000,75000,75000,75000,75000,75000,75000,75000,75000,75000,140000,140000,140000,140000,140000,140000,140000,140000,140000,140000};
		MAX_BIRD_SPEED = new float[]{.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f};
		MIN_BIRD_SPEED = new float[]{.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f,.25f};
		// Must be set before initSprite below, which sizes cannonTexture from it.
		cannonImageFrames = 5;
		initSprite(14, 256, 128, "data/sprites/bossBird_strip16.png", 2);
		realFrameWidth = 192;
		stopping = false;
		armorThreshold = 100000;
		hitBox.width = 156;
		hitBox.height = 97;
		mass = 190.5f;
		originX = 77;
		originY = 41;
		
		cannonImageIndex = 0;
		playCannonAnimation = false;
		spawnBirdTimer = 0;
		// 3 * 60 = 180 birdUpdate calls pass between cannon shots.
		spawnBirdTime = 3 * 60;
		
		destArea = new Rectangle(192,128,464,224);
		destination = new Vector2(0,0);
		destination.x = destArea.x + (int)(Math.random() * destArea.width);
		destination.y = destArea.y + (int)(Math.random() * destArea.height);
		gotoSpeed = 3;
	}
	
	@Override
	public void initSprite(int imageFrames, int frameWidth, int frameHeight, String spriteName, int animation) {
		super.initSprite(imageFrames, frameWidth, frameHeight, spriteName, animation);
		cannonTexture = new TextureRegion[cannonImageFrames];
		
		for(int i=0; i < cannonTexture.length; i++) {
			cannonTexture[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/cannon_strip8.png"), i * 128, 0, 128, 32);
			// Each cannon frame is a 128x32 cell taken left to right from the strip and flipped
			// vertically for the y-down coordinates used here.
			cannonTexture[i].flip(false, true);
		}
	}
	
	public void shootBird() {
		// The two shots start where render draws the two cannons, 0 and 60 px below the bobbing
		// body's top.
		BirdHandler.createBird(getX(), getY() - getPixleAnimationDiff(), BirdHandler.CANNON);
		BirdHandler.createBird(getX(), getY() - getPixleAnimationDiff() + 60, BirdHandler.CANNON);
		playCannonAnimation = true;
		spawnBirdTimer = 0;
	}
	
	@Override
	public void birdUpdate(float delta) {
		// Velocity aims from the sprite's origin point (x + originX, y + originY), not its corner,
		// toward the destination, with magnitude gotoSpeed (3).
		initalVelocity.x = GMFunc.length_dirX(gotoSpeed, GMFunc.point_direction(getX() + originX, getY() + originY, destination.x, destination.y));
		initalVelocity.y = GMFunc.length_dirY(gotoSpeed, GMFunc.point_direction(getX() + originX, getY() + originY, destination.x, destination.y));
		// initalHeight becomes the y the sprite corner would have with its origin on the
		// destination.
		initalHeight = destination.y - originY;
		
		// Within gotoSpeed + 12 (15 px), the boss halts for this call and picks a new random
		// destination.
		if(GMFunc.pointDist(getX() + originX, getY() + originY, destination.x, destination.y) < gotoSpeed + 12) {
			initalVelocity.x = 0;
			initalVelocity.y = 0;
			destination.x = destArea.x + (int)(Math.random() * destArea.width);
			destination.y = destArea.y + (int)(Math.random() * destArea.height);
		}
		
		// Fires once, when the boss's right edge (x + frameWidth) is left of the man's x + 38 and
		// it has neither pooped nor started falling. Setting pooped then blocks any repeat.
		if(getX() + frameWidth < Man.man.getX() + 38 && !pooped && !fallDown) {
			if(GameWorld.enabled[3]) {
				// With enabled[3] set, a pass at y below 106 (higher on screen) costs half damage,
				// 250 instead of 500.
				if(getY() < 106) {
					Man.man.takeDamage(damage / 2f);
				}
				else {
					Man.man.takeDamage(damage);
				}
			}
			else {
				Man.man.takeDamage(damage);
			}
			Poop.spawnPoop(getX() + 16, getY() + 10, 30, 15, 90, 20, .5f, 2f, true);
			pooped = true;
		}
		
		spawnBirdTimer++;
		
		if(spawnBirdTimer >= spawnBirdTime) {	
			shootBird();
		}
	}

	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
		if(isAlive) {
			// The timer and index are advanced in both cannon blocks, so each render call moves
			// cannonImageTimer forward by 2 while the animation plays.
			if(playCannonAnimation) {
				cannonImageTimer++;
				if(cannonImageTimer >= imageSpeed) {
					cannonImageTimer = 0;
					cannonImageIndex++;
					if(cannonImageIndex >= cannonImageFrames) {
						playCannonAnimation = false;
					}
					// After the last frame (index 4 -> 5), play stops and 5 % 5 wraps the index
					// back to 0, so the idle cannons show the first frame.
					cannonImageIndex = cannonImageIndex % cannonImageFrames;
				}
				spriteBatch.draw(cannonTexture[cannonImageIndex], position.x, position.y - getPixleAnimationDiff(), originX, originY, 128, 32, scale, scale, rotation);
			}
			else {
				spriteBatch.draw(cannonTexture[cannonImageIndex], position.x, position.y - getPixleAnimationDiff(), originX, originY, 128, 32, scale, scale, rotation);
			}
			
			if(playCannonAnimation) {
				cannonImageTimer++;
				if(cannonImageTimer >= imageSpeed) {
					cannonImageTimer = 0;
					cannonImageIndex++;
					if(cannonImageIndex >= cannonImageFrames) {
						playCannonAnimation = false;
					}
					cannonImageIndex = cannonImageIndex % cannonImageFrames;
				}
				spriteBatch.draw(cannonTexture[cannonImageIndex], position.x, position.y - getPixleAnimationDiff() + 60, originX, originY, 128, 32, scale, scale, rotation);
			}
			else {
				spriteBatch.draw(cannonTexture[cannonImageIndex], position.x, position.y - getPixleAnimationDiff() + 60, originX, originY, 128, 32, scale, scale, rotation);
			}
			
			super.render(runTime, spriteBatch, shapeRenderer);
			BitmapFont fontMed = AssetLoader.fontMed;
			// The label is centred on x + originX by subtracting half its measured width, and
			// placed at y + frameHeight, the bottom of the 128 px frame.
			HUD.drawString(spriteBatch, fontMed, Color.WHITE, (int)hp + " / " + (int)maxHp[BirdHandler.getRound()], 
					getX() + originX - AssetLoader.fontMed.getBounds((int)hp + " / " + (int)maxHp[BirdHandler.getRound()]).width / 2, 
					getY()+ frameHeight,
					1);
		}
	}
	
	@Override
	public void renderHitBox(ShapeRenderer renderer) {
		if(isAlive) {
			super.renderHitBox(renderer);
			renderer.circle(destination.x, destination.y, 4);
		}
	}

	@Override
	public void updateHitBox() {
		hitBox.x = getX();
		// The 156x97 box starts at the frame's left edge and 12 px below the frame top, lifted by
		// the current bob offset.
		hitBox.y = getY() + 12 - getPixleAnimationDiff();
	}
	
	@Override
	public void updateSmallHitBoxes() {
		if(smallHitBoxes != null) {
			smallHitBoxes[0].radius = 34;//body
			smallHitBoxes[0].x = getX() + 80;
			smallHitBoxes[0].y = getY() + 45 - getPixleAnimationDiff();
			
			smallHitBoxes[1].radius = 26;//back
			smallHitBoxes[1].x = getX() + 46;
			smallHitBoxes[1].y = getY() + 46 - getPixleAnimationDiff();
			
			smallHitBoxes[2].radius = 16;//head
			smallHitBoxes[2].x = getX() + 118;
			smallHitBoxes[2].y = getY() + 66 - getPixleAnimationDiff();
			
			smallHitBoxes[3].radius = 10;//wing
			smallHitBoxes[3].x = getX() + 8;
			smallHitBoxes[3].y = getY() + 54 - getPixleAnimationDiff();
			
			smallHitBoxes[4].radius = 10;//wing
			smallHitBoxes[4].x = getX() + 18;
			smallHitBoxes[4].y = getY() + 54 - getPixleAnimationDiff();
			
			smallHitBoxes[5].radius = 16;//neck
			smallHitBoxes[5].x = getX() + 114;
			smallHitBoxes[5].y = getY() + 42 - getPixleAnimationDiff();
			
			smallHitBoxes[6].radius = 16;//beak
			smallHitBoxes[6].x = getX() + 133;
			smallHitBoxes[6].y = getY() + 55 - getPixleAnimationDiff();
			
			if(imageIndex >= 0 && imageIndex <= 5) {
				smallHitBoxes[7].radius = 13;//arm
				smallHitBoxes[7].x = getX() + 29;
				smallHitBoxes[7].y = getY() + 72 - getPixleAnimationDiff();
				
				smallHitBoxes[8].radius = 24;//leg
				smallHitBoxes[8].x = getX() + 58;
				smallHitBoxes[8].y = getY() + 78 - getPixleAnimationDiff();
				
				smallHitBoxes[9].radius = 22;//leg
				smallHitBoxes[9].x = getX() + 40;
				smallHitBoxes[9].y = getY() + 77 - getPixleAnimationDiff();
			}
			else if(imageIndex == 6 || imageIndex == 7) {
				smallHitBoxes[7].radius = 13;//arm
				smallHitBoxes[7].x = getX() + 29;
				smallHitBoxes[7].y = getY() + 64 - getPixleAnimationDiff();
				
				smallHitBoxes[8].radius = 24;//leg
				smallHitBoxes[8].x = getX() + 58;
				smallHitBoxes[8].y = getY() + 64 - getPixleAnimationDiff();
				
				smallHitBoxes[9].radius = 22;//leg
				smallHitBoxes[9].x = getX() + 40;
				smallHitBoxes[9].y = getY() + 62 - getPixleAnimationDiff();
			}
			else {
				smallHitBoxes[7].radius = 13;//arm
				smallHitBoxes[7].x = getX() + 75;
				smallHitBoxes[7].y = getY() + 42 - getPixleAnimationDiff();
				
				smallHitBoxes[8].radius = 24;//leg
				smallHitBoxes[8].x = getX() + 75;
				smallHitBoxes[8].y = getY() + 42 - getPixleAnimationDiff();
				
				smallHitBoxes[9].radius = 22;//leg
				smallHitBoxes[9].x = getX() + 75;
				smallHitBoxes[9].y = getY() + 42 - getPixleAnimationDiff();
			}
		}
	}

	/**
	 * Vertical bob of the body, in pixels, for each animation frame: 6 for frames 0-1 and 8-9, 12
	 * for 2-5, 10 for 6-7, 0 for 10-11, 2 for 12-13, and 0 for any other index. Callers subtract
	 * it from y.
	 */
	public float getPixleAnimationDiff() {
		float diff = 6;
		switch(imageIndex) {
			case 0:
				diff = 6;
				break;
			case 1:
				diff = 6;
				break;
			case 2:
				diff = 12;
				break;
			case 3:
				diff = 12;
				break;
			case 4:
				diff = 12;
				break;
			case 5:
				diff = 12;
				break;
			case 6:
				diff = 10;
				break;
			case 7:
				diff = 10;
				break;
			case 8:
				diff = 6;
				break;
			case 9:
				diff = 6;
				break;
			case 10:
				diff = 0;
				break;
			case 11:
				diff = 0;
				break;
			case 12:
				diff = 2;
				break;
			case 13:
				diff = 2;
				break;
			default:
				diff = 0;
				break;
		}
		return diff;
	}

	@Override
	public void create() {
		super.create();
		stopping = false;
		recoverAcceleration = .1f;
		position.y = SPAWN_Y;
		initalHeight = SPAWN_Y;
		// From displayed round 20 onward, the cannon interval drops from 180 to 60 birdUpdate
		// calls.
		if(BirdHandler.getRoundDisplay() >= 20) {
			spawnBirdTime = 1 * 60;
		}
	}
	
}
