/*
 * Armor with broken-satellite sprite, gravity 0.2, no spin, origin (19, 8).
 */
package com.valratix.GameObjects;

public class Satalite extends Armor{

	public Satalite(){
		initSprite(1, 32, "data/sprites/brokenSatalite.png", 0);
		gravity = 0.2f;
		rotationSpeed = 0;
		originX = 19;
		originY = 8;
	}
}
