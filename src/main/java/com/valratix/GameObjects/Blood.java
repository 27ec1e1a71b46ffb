/*
 * Short-lived blood particles taken from the pooled array GameWorld.getBlood(). spawnBlood revives
 * dead pool entries with a random speed and direction, and update kills each particle once it
 * falls off the bottom.
 */
package com.valratix.GameObjects;

import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;

public class Blood extends GameObject {

	public Blood(String spriteName) {
		super(spriteName, 1, 8, 0);
		gravity = .2f;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);//call to gameObject update class
		
		//automatic death once below the screen
		if(isAlive) {
			// y grows downward, so this fires once the particle is a full frame height past the
			// bottom edge of the screen.
			if(getY() > frameHeight + GameRenderer.SCREEN_HEIGHT) {
				die();
			}
		}
	}

	public static void spawnBlood(float x, float y, int max,int min,float direction,float dirDiff,float minSpeed,float maxSpeed) {
		if(GameWorld.enableBlood) {
			int num = Math.round(GMFunc.getRandomNumber(max, min));
			boolean notEnough = false;
			for(int i = 0; i < num; i++) {
				float speed = GMFunc.getRandomNumber(maxSpeed, minSpeed);
				float dir = GMFunc.getRandomNumber(direction + dirDiff,direction - dirDiff);
				// Reuses the first dead slot. If the scan reaches the last index without finding
				// one, the pool is full, so the outer loop stops spawning.
				for(int j = 0; j < getBloodList().length; j++) {
					if(!getBloodList()[j].isAlive()) {
						getBloodList()[j].setPosition(x, y);
						getBloodList()[j].setVelocity(GMFunc.length_dirX(speed, dir), GMFunc.length_dirY(speed, dir));
						getBloodList()[j].create();
						break;
					}
					if(j == getBloodList().length - 1) {
						notEnough = true;
					}
				}
				if(notEnough) {
					break;
				}
			}
		}
	}
	
	public static Blood[] getBloodList() {
		return GameWorld.getBlood();
	}

}
