/*
 * Frozen poop-pile sprite whose frame callers choose; death or reset returns frame zero.
 */
package com.valratix.GameObjects;

public class PoopPile extends GameObject{
	
	
	public PoopPile(){
		super("data/sprites/poop_strip32.png", 24, 128, 2);
		stopAnimation();
		imageIndex = 0;
	}
	
	@Override
	public void die(){
		super.die();
		imageIndex = 0;
	}
	
	public void reset(){
		imageIndex = 0;
	}
}
