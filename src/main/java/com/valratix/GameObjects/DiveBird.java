/*
 * Purple bird that moves at its slow start speed for its first 180 birdUpdate calls, then scales
 * initalVelocity by 20 once and recovers faster; create clears the flag and timer so a reused bird
 * starts slow again.
 */
package com.valratix.GameObjects;

public class DiveBird extends Bird{
	
	protected boolean goingFast;
	protected static final float slowPos=600;
	protected float slowTimer;
	protected static final float slowTime=180;
	
	public DiveBird()
	{
		super();
		this.value=20;
		this.damage=5;
		this.maxHp= new float[]{
				25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25,25
			};
		this.MAX_BIRD_SPEED= new float[]{
				.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f
			};
		this.MIN_BIRD_SPEED= new float[]{
				.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f
			};
		this.goingFast=false;
		this.slowTimer=0;
		
		this.initSprite(8, 32, 32, "data/sprites/birdPurple_strip8.png", 2);
	}
	@Override
	public void updateMaxSpeed()
	{
		// Clamps each component between initalVelocity.x and its negation, so for initalVelocity.x
		// = -0.5 the range is [-0.5, 0.5]; y uses the x bound too.
		if(velocity.x>-initalVelocity.x)
			velocity.x=-initalVelocity.x;
		if(velocity.x<initalVelocity.x)
			velocity.x=initalVelocity.x;
		if(velocity.y>-initalVelocity.x)
			velocity.y=-initalVelocity.x;
		if(velocity.y<initalVelocity.x)
			velocity.y=initalVelocity.x;
	}
	
	@Override
    public void birdUpdate(float delta)
    {
    	// Counts calls, not delta, so the speed-up comes after 180 updates.
    	slowTimer+=1;
    	if(slowTimer>=slowTime&&!goingFast)
    	{
    		goingFast=true;
    		initalVelocity.scl(20);
    		recoverAcceleration=.5f;
    		
    	}
    	super.birdUpdate(delta);
    }
	
	@Override
	public void create()
	{
		super.create();
		this.goingFast=false;
		this.recoverAcceleration=0.1f;
		this.slowTimer=0;
	}

	

}
