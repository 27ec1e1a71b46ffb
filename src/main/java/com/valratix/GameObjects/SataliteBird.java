/*
 * A bird carrying a satellite predicts where each incoming arrow will cross its path and shifts
 * itself up or down to avoid it, until an arrow touches the satellite and breaks it. Each update,
 * birdUpdate runs the prediction and stores meetingPoint1/2, headX/headY and potentialHitBox,
 * which renderHitBox then draws as overlays. breakSatalite sets isBroken. That switches render to
 * the broken strip and stops the dodging until create clears the flag again. initSprite must run
 * before render, because it builds both frame arrays.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;

public class SataliteBird extends Bird {
	protected static final float SAT_RANGE = 256;
	protected static final float DODGE_SPEED = 2;
	private float meetingPoint1 = 0;
	private float meetingPoint2 = 0;
	/**
	 * Satellite collision box, 16 by 16, which updateHitBox keeps at (x + 8, y).
	 */
	private Rectangle sataliteHitBox = new Rectangle(0,0,16,16);
	private Rectangle potentialHitBox;
	private Circle arrowHead;
	private boolean isBroken;
	private TextureRegion[] brokenTexture;
	private float headX;
	private float headY;
	
	public SataliteBird(){
		value = 20;
		potentialHitBox = new Rectangle(0,0,frameWidth,frameHeight);
		damage = 5;
		arrowHead = new Circle(0,0,4);
		
		isBroken = false;
		
		this.initSprite(8, 32, 32, "data/sprites/sataliteBird_strip8.png", 2);
		
	}
	
	@Override
	public void initSprite( int imageFrames, int frameWidth, int frameHeight, String spriteName, int animation) {
		this.imageFrames = imageFrames;
		imageIndex = 0;
		
		this.spriteName = spriteName;
		
		System.out.println(spriteName);
		texture = AssetLoader.textures.get(spriteName);
		
		textureWidth = texture.getWidth(); 
		this.frameWidth = frameWidth;
		if (frameHeight < 0){
			this.frameHeight = texture.getHeight();
		}else{
			this.frameHeight = frameHeight;
		}
		
		size = new Rectangle(0,0,frameWidth,this.frameHeight);
		
		textureRegion = new TextureRegion[imageFrames];
		for(int i = 0; i < textureRegion.length; i++){
			textureRegion[i] = new TextureRegion(texture,frameWidth * i , 0, frameWidth, this.frameHeight);
			textureRegion[i].flip(false, true);
		}
		
		this.animation = new Animation(0.06f,textureRegion);
		this.animation.setPlayMode(animation);
		
		realFrameWidth = frameWidth;
		
		originX = realFrameWidth / 2;
		originY = frameHeight / 2;
		
		// The broken strip is cut with the same frame count and size as the intact one, so one
		// imageIndex can index either array.
		brokenTexture = new TextureRegion[imageFrames];
		for(int i = 0; i < textureRegion.length; i++){
			brokenTexture[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/sataliteBirdBroken_strip8.png"),frameWidth * i , 0, frameWidth, this.frameHeight);
			brokenTexture[i].flip(false, true);
		}
	}
	
	@Override
	public void render(float runTime, SpriteBatch spriteBatch,ShapeRenderer shapeRenderer) {
		if (isAlive){
			if (!isBroken){
				if (playAnimation){
					// The timer counts render calls, not seconds. With imageSpeed 3 the frame
					// advances every third call, and with 8 frames index 7 wraps to 0.
					imageTimer++;
					if (imageTimer >= imageSpeed){
						imageTimer = 0;
						imageIndex++;
						imageIndex %= imageFrames;
					}
					spriteBatch.draw(textureRegion[imageIndex], position.x, position.y, originX, originY, size.width,size.height, scale, scale, rotation);
				}else{
					spriteBatch.draw(textureRegion[imageIndex], position.x, position.y, originX, originY, size.width,size.height, scale, scale, rotation);
				}
			}else{
				if (playAnimation){
					imageTimer++;
					if (imageTimer >= imageSpeed){
						imageTimer = 0;
						imageIndex++;
						imageIndex %= imageFrames;
					}
					spriteBatch.draw(brokenTexture[imageIndex], position.x, position.y, originX, originY, size.width,size.height, scale, scale, rotation);
				}else{
					spriteBatch.draw(brokenTexture[imageIndex], position.x, position.y, originX, originY, size.width,size.height, scale, scale, rotation);
				}
			}	
			
		}
	}
	
	public void birdUpdate(float delta) {
		super.birdUpdate(delta);
		// isBroken is read only here, so arrows later in the same loop are still examined after
		// one of them breaks the satellite.
		if (!isBroken){
			Arrow[] arrows = GameWorld.getArrows();
			for (int i = 0; i < arrows.length; i ++){
				// Dead arrows are skipped, and so are arrows whose x already lies past the bird's
				// right edge.
				if (arrows[i].isAlive() && !(arrows[i].getX() > this.getX() + this.frameWidth)){
					if (Intersector.overlaps(arrows[i].getSmallHitBoxes()[0], sataliteHitBox)){
						breakSatalite(arrows[i].getVelocityX(), arrows[i].getVelocityY());
					}
					float rate1 	= -getVelocityX();							// Find velocity of arrow, relative to bird
					float rate2		= arrows[i].getVelocityX();
					
					float distance1	= getX() - (arrows[i].getX() + arrows[i].getFrameWidth());	// Find how much distance needs to be covers for arrow to hit bird
					float distance2	= getX() + frameWidth - (arrows[i].getX());
				
					// Closing speed is the arrow's vx minus the bird's vx. Example: bird x 200, vx
					// -2, width 32; arrow x 100, width 32, vx 6. This gives closing speed 8,
					// distance1 68, time1 8.5, meetingPoint1 183, distance2 132, time2 16.5,
					// meetingPoint2 199. These are exactly where the bird's left and right edges
					// will be. A closing speed of 0 makes the float division give infinity or NaN.
					float time1 	= distance1 / (rate1 + rate2); // Find time it take for arrow to hit bird
					float time2 	= distance2 / (rate1 + rate2);
				
					meetingPoint1 	= arrows[i].getX() + arrows[i].getFrameWidth() + time1 * rate2; // Find point of impact on x-axis
					meetingPoint2 	= arrows[i].getX() + time2 * rate2;
				
					// The expression equals y + vy*t + g*t*(t-1)/2. That is the per-frame sum of a
					// velocity that gains gravity after each frame, not the continuous formula.
					float arrowY1 	= arrows[i].getY() + (arrows[i].getVelocityY() + arrows[i].getGravity() * .5f * (time1 - 1)) * time1; // Find projected y positions of arrow
					float arrowY2 	= arrows[i].getY() + (arrows[i].getVelocityY() + arrows[i].getGravity() * .5f * (time2 - 1)) * time2;
					
					float velocityY1 = arrows[i].getVelocityY() + arrows[i].getGravity() * (time1 - 1);
					float velocityY2 = arrows[i].getVelocityY() + arrows[i].getGravity() * (time2);
					
					float aRotation	= GMFunc.point_direction(0, 0, rate2, velocityY1);
					
					// The head estimate offsets the first meeting point by 17.5 along the angle of
					// the arrow's projected velocity.
					float headX1 = meetingPoint1 + GMFunc.length_dirX(-17.5f, 180 + aRotation);
					float headY1 = arrowY1 + GMFunc.length_dirY(-17.5f, 180 + aRotation);
					
					float headX2 = meetingPoint2 + GMFunc.length_dirX(-17.5f, 180 + aRotation);
					float headY2 = arrowY2 + GMFunc.length_dirY(-17.5f, 180 + aRotation);
					
					headY = headY1;
					headX = headX1;
					
					arrowHead.x = headX;
					arrowHead.y = headY;
					
					// Widens the crossing span by one frame width on each side and one half height
					// above. In the example, x runs 151 to 231, and for bird y 100 and height 32,
					// y runs 84 to 148.
					potentialHitBox.y = getY() - frameHeight / 2;
					potentialHitBox.x = meetingPoint1 - frameWidth;
					potentialHitBox.width = meetingPoint2 - meetingPoint1 + frameWidth * 2;
					potentialHitBox.height = frameHeight * 2;
						
					// An arrow whose projected head misses is passed over, and the next arrow is
					// checked.
					if (Intersector.overlaps(arrowHead, potentialHitBox)){
						// Dodge away from the projected arrow head
						if (getY() + frameHeight / 2 < headY){
							// Moves DODGE_SPEED (2) per threatening arrow per update. Several
							// threatening arrows add their shifts together.
							position.y -= DODGE_SPEED;
						}else{
							position.y += DODGE_SPEED;
						}
					}else{
						continue;
					}
				}
			}
		}
	}
	
	/**
	 * Spawns a separate falling satellite at the bird's position, moving at (0, -5), with its spin
	 * speed taken from pointDist of the breaking arrow's velocity.
	 */
	public void breakSatalite(float vx, float vy){
		isBroken = true;
		
		Satalite s = GameWorld.getNewSatalite();
		
		s.setPosition(getX(), getY());
		s.setVelocity(0,-5);
		s.setRotation(0);
		s.setRotationSpeed(GMFunc.pointDist(0, 0, vx, vy));
		s.create();
		AssetLoader.playSound("data/sounds/breaking arrow.wav", .5f);
	}
	
	@Override
	public void updateHitBox(){
		hitBox.x = this.getX();
		hitBox.y = this.getY() + 16;
		// Field initialisers run only after the superclass constructor returns, so the null check
		// covers any call made before then.
		if (sataliteHitBox != null){
			sataliteHitBox.x = this.getX() + 8;
			sataliteHitBox.y = this.getY();
		}
		
	}
	
	@Override
	public void renderHitBox(ShapeRenderer shapeRenderer){
		if (isAlive){
			shapeRenderer.rect(hitBox.x, hitBox.y, hitBox.width, hitBox.height);
			// Debug overlay: vertical lines at both predicted crossing points across the full
			// screen height, the projected head and both boxes.
			shapeRenderer.line(meetingPoint1, 0, meetingPoint1, GameRenderer.SCREEN_HEIGHT);
			shapeRenderer.line(meetingPoint2, 0, meetingPoint2, GameRenderer.SCREEN_HEIGHT);		
			shapeRenderer.circle(headX, headY, 4);
			shapeRenderer.rect(potentialHitBox.x, potentialHitBox.y, potentialHitBox.width, potentialHitBox.height);
			shapeRenderer.rect(sataliteHitBox.x, sataliteHitBox.y, sataliteHitBox.width, sataliteHitBox.height);
		}
		
	}
	@Override
	public void create(){
		super.create();
		// Clears the broken state so a reused bird is drawn intact and dodges again.
		isBroken = false;
		this.texture = AssetLoader.textures.get("data/sprites/sataliteBird_strip8.png");
	}
	
}
