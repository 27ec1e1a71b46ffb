/*
 * Coin worth 10, with a 16x16 hit box, gravity .08 and a 16-pixel sprite strip.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.math.Rectangle;

public class BlueCoin extends Coin {
	
	public BlueCoin() {
		super("data/sprites/blueCoin_strip32.png");
		hitBox = new Rectangle(0,0,16,16);
		value = 10;
		gravity = .08f;
		
		initSprite(20, 16, 16, "data/sprites/blueCoin_strip32.png", 2);
	}

}
