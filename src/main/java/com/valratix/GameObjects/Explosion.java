/*
 * One-shot explosion: create rewinds to frame 0 and plays, update kills it on the last frame, and
 * die rewinds and stops the animation for reuse.
 */
package com.valratix.GameObjects;

public class Explosion extends GameObject{

	public Explosion() {
		super("data/sprites/explosionBig_strip8.png", 7, 128, 2);
		this.scale=1;	
	}
	
	@Override
	public void update(float delta)
	{	
		if(isAlive)
		{
			super.update(delta);
			if(imageIndex==imageFrames-1)
			{
				this.die();
			}
		}
	}

	@Override
	public void die()
	{
		super.die();
		imageIndex=0;
		stopAnimation();
		
	}
	@Override
	public void create()
	{
		super.create();
		imageIndex=0;
		playAnimation();
	}
	
	

}
