package com.valratix.GameObjects;

public class FlappyBird extends Bird{

	/*
	 * specialized bird class that has a timer to periodically thrust itself upwards with a y velocity. created for a specific level.
	 */
	private int time;
	private int timer;
	private int maxTime;
	private int minTime;
	private int flapVelocity;
	protected int ceiling;
	protected int floor;
	
	
	public FlappyBird(int maxTime, int minTime, int flapVelocity) 
	{
		/*
		 * creates a new flappy bird
		 * args:
		 * 		maxTime-maximum time bird can wait before flapping
		 * 		minTime-minimum time bird can wait before flapping
		 * 		flapVelocity-y velocity that it will set to when flapping (usually negative so it goes up)
		 */
		super();
		
		this.maxTime=maxTime; //maxmium time bird can wait
		this.minTime=minTime; //miminum time bird can wait
		this.flapVelocity=flapVelocity; //velocity at which it sets when it flaps
		// ceiling is the smaller y, so y grows downward. Flaps happen only while the bird is below
		// the ceiling line.
		this.ceiling=200;
		this.floor=380;
		this.value=8;
		
		//sets up the timer
		this.resetTimer();
		
		this.initSprite(8, 32, 32, "data/sprites/birdGreen_strip8.png", 2);
	}
	@Override
	public void update(float delta)
	{
		/*
		 * standard update method
		 */
		
		if(isAlive)
		{
			// timer counts update calls. Dropping below floor forces a flap at once. A bird above
			// ceiling, or one that is falling, never flaps.
			super.update(delta);
			
			//increases timer
			timer++;
			
			//makes sure bird doesnt fly underground
			if(this.getY()>floor)
				timer=time+1;
			
			//makes sure bird doesnt fly into the sky
			if(this.getY()>ceiling&&!this.isFalling())
			{
				//if time is greater than it can wait, flap
				if(timer>time)
				{
					//resets timer and flaps
					this.resetTimer();
					this.flap();
				}
			}
		}

	}
	
	@Override
	public void updateRecover(float delta) //brings bird back to speed where it is recoverin to
	{
		// Slows x by recoverAcceleration each update until it is at or below initalVelocity.x,
		// then snaps to it exactly.
		if(velocity.x>initalVelocity.x)
			velocity.x-=recoverAcceleration;
		else
		{
			velocity.x=this.initalVelocity.x;
		}
	}
	/**
	 * A positive flapVelocity gives a negative y velocity, which is upward when y grows downward.
	 */
	public void flap()
	{
		/*
		 * sets vertical velocity upwards so that bird will fly upwards
		 */
		velocity.y=-flapVelocity;
	}
	
	@Override
	public void create()
	{
		/*
		 * create bird and drop gravity 
		 */
		super.create();
		this.gravity=.2f;
	}
	public void resetTimer()
	{
		/*
		 * resets timer
		 */
		timer=0;
		// The argument order is max then min. After rounding, time is a whole number of updates
		// from minTime to maxTime inclusive.
		time=Math.round(GMFunc.getRandomNumber(maxTime, minTime));
	}
	
	
	

}
