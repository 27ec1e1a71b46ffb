/*
 * A Button with a 16x16 hit box and the pause sprite strip.
 */
package com.valratix.ShopObjects;

import com.badlogic.gdx.math.Rectangle;

public class PauseButton extends Button{

	public PauseButton() {
		super();
		hitBox = new Rectangle(0, 0, 16, 16);
		initSprite(20, 16, 16, "data/sprites/pauseButton_strip2.png", 2);
	}
}
