/*
 * Collectable coin taken from the pooled array GameWorld.getCoins(). spawnCoins revives dead
 * entries with a random speed and direction. update turns a touched coin into a MoneyGraphic worth
 * value, or kills it once it falls off the bottom of the screen.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;
import com.valratix.GameWorld.InputHandler;

public class Coin extends GameObject {

	protected int value;
	/**
	 * Only its size is kept between updates; update moves it to the coin's position right before
	 * each touch test.
	 */
	protected Rectangle hitBox;
	
	public Coin(String spriteName) {
		super(spriteName, 20, 32, 2);
		gravity = .02f;
		value = 1;
		hitBox = new Rectangle(0,0,32,32);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);//call to gameObject update class
		
		//player click detection
		if(isAlive) {
			if(InputHandler.isTouchingDown || InputHandler.isTouchingDrag) {
				hitBox.x = getX();
				hitBox.y = getY();
				if(GMFunc.intersectsPoint(InputHandler.touchDownX, InputHandler.touchDownY, hitBox)) {
					MoneyGraphic.makeMoney(getX(), getY(), value);
					die();
				}
			}
			
			//automatic death once below the screen
			if(getY() > frameHeight + GameRenderer.SCREEN_HEIGHT) {
				die();
			}
		}
	}

	public static void spawnCoins(float x, float y, int max,int min,float direction,float dirDiff,float minSpeed,float maxSpeed) {
			int num = Math.round(GMFunc.getRandomNumber(max, min));
			boolean notEnough = false;
			for(int i = 0; i < num; i++) {
				float speed = GMFunc.getRandomNumber(maxSpeed, minSpeed);
				float dir = GMFunc.getRandomNumber(direction + dirDiff,direction - dirDiff);
				// Takes the first dead coin. If the scan ends at the last index without one, the
				// pool is full and the remaining coins are skipped.
				for(int j = 0; j < GameWorld.getCoins().length; j++) {
					if(!GameWorld.getCoins()[j].isAlive()) {
						GameWorld.getCoins()[j].setPosition(x, y);
						GameWorld.getCoins()[j].setVelocity(GMFunc.length_dirX(speed, dir), GMFunc.length_dirY(speed, dir));
						GameWorld.getCoins()[j].create();
						break;
					}
					if(j == GameWorld.getCoins().length - 1) {
						notEnough = true;
					}
				}
				if(notEnough) {
					break;
				}
			}
	}

}
