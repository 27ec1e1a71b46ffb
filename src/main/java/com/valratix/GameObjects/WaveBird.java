/*
 * A FlappyBird variant that weaves around y = 300 by reversing the sign of its gravity. update
 * forces a flap below the floor or when vertical speed exceeds 2.
 */
package com.valratix.GameObjects;

public class WaveBird extends FlappyBird {
	public static final float BIRD_MEDIAN = 300;
	public WaveBird(int maxTime, int minTime, int flapVelocity) {
		super(maxTime, minTime, flapVelocity);
		ceiling = 280;
		floor = 330;
		value = 7;
		this.initSprite(8, 32, 32, "data/sprites/birdBlue_strip8.png", 2);
		
	}
	
	@Override
	public void update(float delta){
		super.update(delta);
		if (isAlive && !isFalling()){
			if (getY() > floor){
				flap();
				resetTimer();
			}
			if (Math.abs(getVelocityY()) > 2){
				flap();
				resetTimer();
			}
		}
	}
	
	@Override
	public void flap(){
		gravity = -gravity;
		// After the flip, gravity is forced to point toward BIRD_MEDIAN. For example, at y 310 it
		// ends up -0.05.
		if (this.getY() < BIRD_MEDIAN && gravity < 0){
			gravity = -gravity;
		}
		if (this.getY() > BIRD_MEDIAN && gravity > 0){
			gravity = -gravity;
		}
	}
	
	public void create(){
		super.create();
		gravity = .05f;
	}
	

}
