/*
 * Models one flying arrow in the game world. Each update moves it through GameObject, kills it
 * once it leaves the screen margins, points it along its velocity, then tests it against every
 * bird and, when that world flag is on, against every other arrow. Collision checks run from
 * coarse to fine: a 39x39 rectangle comes first, then circles and a head-to-tail segment that are
 * recomputed from position and rotation only when needed. A bird hit swaps velocity by
 * elastic-collision formulas, hands the result to the bird, and drives sounds, money, score and
 * HUD kill streaks through shared static state in GameWorld, Man and HUD. Arrows fired together
 * share hit counts through their partner lists, which die() reads for end-of-flight achievements
 * before it clears everything for reuse.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

import java.util.ArrayList;

public class Arrow extends GameObject{

	/**
	 * Upper bound for the spin given to a killed bird; it is scaled by the arrow's speed as a
	 * fraction of the bow's maximum, so an arrow at half the maximum speed gives 18.
	 */
	public static final float MAX_ROTATION_SPEED			= 36.0f;
	
	/**
	 * Radius, measured from the arrow head, within which explodeHead hits birds.
	 */
	protected static final float EXPLOSION_RANGE			= 64.0f;
	/**
	 * Passed to Bird.getHit as the mass of the blast, in place of the arrow's own mass.
	 */
	protected static final float EXPLOSION_MASS				= 200.0f;
	protected static final float EXPLOSION_VELOCITY			= 10.0f;
	/**
	 * Scales the knockback: each axis gets this factor times (EXPLOSION_RANGE minus the bird's
	 * offset on that axis).
	 */
	protected static final float EXPLOSION_VEL_NERF			= 0.002f;


	/**
	 * Birds killed by partner arrows, added through addGroupBirdsKilled; cleared in die() and
	 * create().
	 */
	protected int groupBirdsKilled;
	/**
	 * Birds hit by partner arrows; arrowAchievements reads this so a volley with any hit does not
	 * count as a miss.
	 */
	protected int groupBirdsHit;
	
	//Collision hitboxes
	protected Circle[] smallHitBoxes;
	/**
	 * Broad-phase box, moved by updateBigHitBox; the small circles and the segment are only
	 * refreshed once this box overlaps something.
	 */
	protected Rectangle bigHitBox;
	
	//end points of the arrow
	protected Vector2 frontPoint;
	protected Vector2 backPoint;
	
	/**
	 * Every arrow in this list has its group counts raised when this arrow hits or kills a bird;
	 * cleared on death.
	 */
	protected ArrayList<Arrow> partners; //arrows that you shot with
	
	private float power = 0;
	
	//collision data
	protected Bird bird;
	private float birdRotation;
	private float birdDistance;
	protected boolean hitByArrow;
	
	//achievement data
	protected int birdsKilled;
	protected int birdsHit;
	
	/**
	 * Starts at 1 and grows by one per live update; handed to Bird.getHit with each hit and reset
	 * to 1 in die().
	 */
	protected int framesAlive;
	
	private float arrowRotation;
	private float birdAngle;

	
	/**
	 * Mass starts at the first entry of Man.ARROW_MASS and can be replaced through setMass. The
	 * origin (32, 8) is the same point the hitbox code uses as the arrow's centre.
	 */
	public Arrow(String name, int frames, int fWidth, int animation) {
		super(name, frames, fWidth, animation);
		initHitBoxes();
		this.stopAnimation();
		bird = null;
		birdRotation = 0;
		birdDistance = 0;
		hitByArrow = false;
		
		frontPoint = new Vector2();
		backPoint = new Vector2();
		
		mass = Man.ARROW_MASS[0];
		
		birdsKilled = 0;
		birdsHit = 0;
		
		partners = new ArrayList<Arrow>();
		
		framesAlive = 1;
		
		originX = 32;
		originY = 8;
		
	}
	
	/**
	 * Builds the ten circles in frame-local coordinates: the centre is (32, 8) pushed 1 unit along
	 * rotation+90, circle 0 (radius 4) sits 17.5 units against rotation+180, and circles 1 to 9
	 * (radius 1.5) run from -12 to +12 in steps of 3. updateSmallHitBoxes overwrites these
	 * positions with world ones before any test.
	 */
	public void initHitBoxes()
	{
		float x = 32 + GMFunc.length_dirX(1, rotation + 90);
		float y = 8 + GMFunc.length_dirY(1, rotation + 90);
		
		
		smallHitBoxes = new Circle[10];
		smallHitBoxes[0] = new Circle(x + GMFunc.length_dirX(-17.5f, rotation+180), y + GMFunc.length_dirY(-17.5f, rotation+180), 4);//section 1
		smallHitBoxes[1] = new Circle(x, y, 1.5f);//section 2
		smallHitBoxes[2] = new Circle(x + GMFunc.length_dirX(3, rotation+180), y + GMFunc.length_dirY(3, rotation+180), 1.5f);//section 3
		smallHitBoxes[3] = new Circle(x + GMFunc.length_dirX(6, rotation+180), y + GMFunc.length_dirY(6, rotation+180), 1.5f);//section 4
		smallHitBoxes[4] = new Circle(x + GMFunc.length_dirX(9, rotation+180), y + GMFunc.length_dirY(9, rotation+180), 1.5f);//section 5
		smallHitBoxes[5] = new Circle(x + GMFunc.length_dirX(12, rotation+180), y + GMFunc.length_dirY(12, rotation+180), 1.5f);//section 6
		smallHitBoxes[6] = new Circle(x + GMFunc.length_dirX(-3, rotation+180), y + GMFunc.length_dirY(-3, rotation+180), 1.5f);//section 7
		smallHitBoxes[7] = new Circle(x + GMFunc.length_dirX(-6, rotation+180), y + GMFunc.length_dirY(-6, rotation+180), 1.5f);//section 8
		smallHitBoxes[8] = new Circle(x + GMFunc.length_dirX(-9, rotation+180), y + GMFunc.length_dirY(-9, rotation+180), 1.5f);//section 9
		smallHitBoxes[9] = new Circle(x + GMFunc.length_dirX(-12, rotation+180), y + GMFunc.length_dirY(-12, rotation+180), 1.5f);//section 10
		
		
		
		//for 39x39 pixels
		bigHitBox = new Rectangle(getX() + 16, getY() - 7.5f, 39, 39);
	}
	
	public void update(float deltaTime)
	{
		// The parent update runs first, so the bounds test and all collisions use this frame's
		// position.
		super.update(deltaTime);
		
		if(isAlive)
		{
			framesAlive++;
			
			// An arrow dies once y passes SCREEN_HEIGHT or drops below -240, or x passes
			// SCREEN_WIDTH plus one frame width or drops below minus two frame widths; returning
			// here skips every collision test for it.
			if(getY() > GameRenderer.SCREEN_HEIGHT || getY() < -240
				|| getX() > frameWidth + GameRenderer.SCREEN_WIDTH || getX() < -frameWidth*2)
			{
				die();
				return;
			}
			
			updateRotation();
			checkBirdCollisions();
			// A head explosion in checkBirdCollisions kills the arrow, so isAlive is read again
			// before the arrow-to-arrow test.
			if(isAlive && GameWorld.enabled[0])
				checkArrowCollisions();
		}
	}
	
	/**
	 * Scans GameWorld's birds in order and stops after the first hit. Birds that are dead, falling
	 * or already struck by this arrow are skipped; the rectangle is tested first, and only then
	 * the head circle against the bird's own circles.
	 */
	protected void checkBirdCollisions() {
		updateBigHitBox();
		boolean breakOut = false;
		
		for(int i = 0; i < GameWorld.getBirds().length; i++)
		{
			if(GameWorld.getBirds()[i].isAlive() == true && (GameWorld.getBirds()[i].isFalling() == false && bird != GameWorld.getBirds()[i]))
			{
				if(Intersector.overlaps(bigHitBox, GameWorld.getBirds()[i].getHitBox()))
				{
					//check for more accurate collision detection
					updateSmallHitBoxes();
					// Only circle 0, the radius-4 head circle, is tested against the bird.
					for(int j = 0; j < 1; j++) {
						if(Intersector.overlaps(smallHitBoxes[j], GameWorld.getBirds()[i].getHitBox()))
						{

							GameWorld.getBirds()[i].updateSmallHitBoxes();
							Circle[] birdBoxes = GameWorld.getBirds()[i].getSmallHitBoxes();
							boolean isHit = false;
							
							// A bird that gives no small circles counts as hit as soon as the head
							// circle overlaps its main hitbox.
							if(birdBoxes != null)
							{
								for(Circle c : birdBoxes)
								{
									if(Intersector.overlaps(smallHitBoxes[j], c))
									{
										isHit = true;
										break;
									}
								}
							}
							else
							{
								isHit = true;
							}
							
							
							if(isHit)
							{
								// Speed is read before handleBirdCollision, because that call
								// replaces this arrow's velocity.
								float oldSpeed = this.getSpeed();
								
								handleBirdCollision(i);
								
								if(GameWorld.enabled[4] == true)
								{
									// The head explodes only when the arrow moved at 11/16 or more
									// of the current bow's maximum speed before impact; with a
									// maximum of 32 the arrow needs at least 22.
									if(oldSpeed >= (Man.MAX_ARROW_SPEED[Man.man.getBowType()] / 16.0f)*11)
									{
										this.explodeHead();
									}
								}
								
								breakOut = true;
								break;
							}
						}	
					}
				}
			}
			
			if(breakOut)
			{
				break;
			}
		}
	}
	
	/**
	 * Handles one bird hit: blood at the head, a per-axis elastic exchange of velocity, then the
	 * kill or hit bookkeeping. The arrow keeps its post-collision velocity and flies on, and bird
	 * is set before hitBird because hitBird calls through that field.
	 */
	protected void handleBirdCollision(int i)
	{
		if(GameWorld.enableBlood)
		{
			Blood.spawnBlood(this.getX() + GMFunc.length_dirX(-17.5f, rotation+180), this.getY() + GMFunc.length_dirY(-17.5f, rotation+180), 30, 15, rotation, 20.0f, 4.0f, this.getSpeed());
		}
		
		
		float oldSpeed = getSpeed();
		float v2xf, v2yf;
		float v1xi, v1yi, v2xi, v2yi;
		float m1, m2;
		float v1xf, v1yf;
		
		
		v1xi = this.getVelocityX();
		v1yi = this.getVelocityY();
		
		v2xi = GameWorld.getBirds()[i].getVelocityX();
		v2yi = GameWorld.getBirds()[i].getVelocityY();
		
		// Masses
		m1 = mass;
		m2 = GameWorld.getBirds()[i].getMass();
		
	    //final velocities - keeping the birds velocity but adding the arrow's momentum
	    v1xf = ((v1xi*(m1 - m2) + 2*m2*v2xi)/(m1+m2));
	    v1yf = ((v1yi*(m1 - m2) + 2*m2*v2yi)/(m1+m2));
	    
	    v2xf = ((m2 - m1)*v2xi + 2*m1*v1xi)/(m1+m2);
	    v2yf = ((m2 - m1)*v2yi + 2*m1*v1yi)/(m1+m2);
	    
		
	    
		this.velocity.x = v1xf;
		this.velocity.y = v1yf;
		
		bird = GameWorld.getBirds()[i];
		
		// Hands the bird its computed velocity plus the arrow's velocity before impact, its age in
		// frames and its mass; the returned flag says whether the bird was killed.
		boolean killed = hitBird(v2xf, v2yf, v1xi, v1yi, framesAlive, m1);
				
		if(killed){
			GameWorld.getBirds()[i].setRotationSpeed(Arrow.MAX_ROTATION_SPEED * (oldSpeed / Man.man.getMaxArrowSpeed()));
			System.out.println("rotated!!!!!!!!!!!");
		}
		
		
		//audio
		AssetLoader.playSound("data/sounds/mpbob.wav", 0.5f);
		

		// Plays one of three shriek sounds, chosen at random.
		switch(GameWorld.r.nextInt(3))
		{
		case 0:
			AssetLoader.playSound("data/sounds/shreik1.wav", 0.5f);
			System.out.println("shreik 1");
			break;
		case 1:
			AssetLoader.playSound("data/sounds/shreik2.wav", 0.5f);
			System.out.println("shreik 2");
			break;
		case 2:
			AssetLoader.playSound("data/sounds/shreik3.wav", 0.5f);
			System.out.println("shreik 3");
			break;
		default:
			AssetLoader.playSound("data/sounds/shreik1.wav", 0.5f);
			System.out.println("default");
			break;
		}
		
		// Counted for this arrow and for each partner, so the whole volley avoids the miss check
		// in arrowAchievements.
		birdsHit++;
		for(Arrow arrow : partners)
		{
			arrow.addGroupBirdsHit(1);
		}
		if(killed)
		{
			//sound effects
			AssetLoader.playSound("data/sounds/bell 1.wav", 0.25f);
			
			// The money graphic appears at the arrow's position and coins burst from the head at a
			// quarter of the arrow's speed.
			MoneyGraphic.makeMoney(getX(), getY(), bird.getValue());
			System.out.println("Bird Killed: $" + bird.getValue());
			Man.man.addScore(1);
			
			Coin.spawnCoins(this.getX() + GMFunc.length_dirX(-17.5f, rotation+180), this.getY() + GMFunc.length_dirY(-17.5f, rotation+180), 7, 3, rotation, 45.0f, 0.2f, this.getSpeed() / 4.0f);
			
			birdsKilled++;
			for(Arrow arrow : partners)
			{
				arrow.addGroupBirdsKilled(1);
			}
			
			// comboCount and killCount are shared across all arrows; resetKillTimer restarts the
			// window in which kills keep raising killCount.
			GameWorld.comboCount++;
			GameWorld.killCount++;
			GameWorld.resetKillTimer();
			// Kill counts 2 to 14 each show a title worth 5 times the count (2 gives 10, 14 gives
			// 70); a single kill shows nothing, and 15 or more shows the top title worth 100 and
			// restarts the streak at 0.
			if(GameWorld.killCount < 15)
			{
				if(GameWorld.killCount >= 2)
				{
					AssetLoader.stopAllAchievementSounds();
				}
				switch(GameWorld.killCount)
				{
				case 2:
					HUD.setAchievmentText("Double Kill", 10); 
					AssetLoader.playSound("data/sounds/double kill.wav", 1.0f);
					break;
					
				case 3:
					HUD.setAchievmentText("Triple Kill", 15);
					AssetLoader.playSound("data/sounds/triple kill.wav", 1.0f);
					break;
					
				case 4:
					HUD.setAchievmentText("Quadra Kill", 20);
					AssetLoader.playSound("data/sounds/quadra kill.wav", 1.0f);
					break;
					
				case 5:
					HUD.setAchievmentText("Unstoppable", 25);
					AssetLoader.playSound("data/sounds/unstopable.wav", 1.0f);
					break;
					
				case 6:
					HUD.setAchievmentText("Untouchable", 30);
					AssetLoader.playSound("data/sounds/untouchable.wav", 1.0f);
					break;
					
				case 7:
					HUD.setAchievmentText("Dragon Born", 35);
					AssetLoader.playSound("data/sounds/dragon born.wav", 1.0f);
					break;
					
				case 8:
					HUD.setAchievmentText("Barrel Rider", 40);
					AssetLoader.playSound("data/sounds/barrel rider.wav", 1.0f);
					break;
					
				case 9:
					HUD.setAchievmentText("20XX Fox", 45);
					AssetLoader.playSound("data/sounds/20XX Fox.wav", 1.0f);
					break;
					
				case 10:
					HUD.setAchievmentText("9000 apm", 50);
					AssetLoader.playSound("data/sounds/9000 apm.wav", 1.0f);
					break;
					
				case 11:
					HUD.setAchievmentText("Chuck Norris", 55);
					AssetLoader.playSound("data/sounds/chuck norris.wav", 1.0f);
					break;
					
				case 12:
					HUD.setAchievmentText("How is this possible?", 60);
					AssetLoader.playSound("data/sounds/how is this possible.wav", 1.0f);
					break;
					
				case 13:
					HUD.setAchievmentText("Ridiculous", 65);
					AssetLoader.playSound("data/sounds/ridiculous.wav", 1.0f);
					break;
					
				case 14:
					HUD.setAchievmentText("Defying nature", 70);
					AssetLoader.playSound("data/sounds/defying nature.wav", 1.0f);
					break;
				}
			} else {
				AssetLoader.stopAllAchievementSounds();
				HUD.setAchievmentText("Ultimate Bird Hunter", 100);
				AssetLoader.playSound("data/sounds/ultimate bird hunter.wav", 1.0f);
				GameWorld.killCount = 0;
				GameWorld.resetKillTimer();
			}
		}
	}
	
	/**
	 * Subclasses can override this to change how the recorded bird takes the hit.
	 */
	protected boolean hitBird(float vx, float vy, float oldVX, float oldVY, float framesAlive, float mass)
	{
		return bird.getHit(vx, vy, oldVX, oldVY, framesAlive, mass);
	}
	
	/**
	 * Bursts 14 splinters at the arrow's position along its heading, then removes the arrow.
	 */
	protected void explode()
	{
		Splinter.spawnSplinters(getX(), getY(), 14, 20, rotation, 45, 1, getSpeed());
		
		die();
	}

	/**
	 * Must run after checkBirdCollisions in the same update, since only that method moves
	 * bigHitBox to the current position. Other arrows' rectangles are where their last update left
	 * them, while both segments are refreshed just before the test.
	 */
	protected void checkArrowCollisions() {
		boolean breakOut = false;
		
		for(int i = 0; i < GameWorld.getArrows().length; i++)
		{
			if(GameWorld.getArrows()[i].isAlive() && GameWorld.getArrows()[i] != this)
			{
				if(Intersector.overlaps(bigHitBox, GameWorld.getArrows()[i].getBigHitBox()))
				{
					//check for more accurate collision detection
					updateSmallHitBoxes();
					GameWorld.getArrows()[i].updateSmallHitBoxes();
					
					// The arrows collide only if their head-to-tail segments cross; passing null
					// asks only for a yes or no, not for the crossing point.
					if(Intersector.intersectSegments(frontPoint, backPoint, GameWorld.getArrows()[i].getFrontPoint(), GameWorld.getArrows()[i].getBackPoint(), null))
					{
						System.out.println("Arrow hit arrow!");
						// On equal speed this arrow is the one that bursts. The slower arrow
						// leaves both alive here and waits for the faster one's own check; either
						// way the scan ends at the first crossing.
						if(this.getSpeed() >= GameWorld.getArrows()[i].getSpeed()) //the faster arrow splinters and takes the other one with it
						{
							this.explode();
							GameWorld.getArrows()[i].die();
						}
						
						return;
					}
					if(breakOut == true) return;
				}
			}
			
			if(breakOut == true) break;
		}
	}
	
	protected void updateRotation()
	{
		// Rotation follows the direction of the velocity vector, so the sprite and every hitbox
		// offset line up with the flight path.
		rotation = GMFunc.point_direction(0, 0, this.getVelocityX(), this.getVelocityY());
	}
	
	public float getPower() {
		return power;
	}

	public void setPower(float power) {
		this.power = power;
	}

	/**
	 * Moves the circles and the segment to world space from getX, getY and the current rotation,
	 * with the same offsets as initHitBoxes. frontPoint sits 13.5 units along rotation+180 and
	 * backPoint 19 units the other way, giving a segment 32.5 units long.
	 */
	protected void updateSmallHitBoxes() {
		float x = getX() + 32 + GMFunc.length_dirX(1, rotation + 90);
		float y = getY() + 8 + GMFunc.length_dirY(1, rotation + 90);
		
		smallHitBoxes[1].x = x;
		smallHitBoxes[1].y = y;
		
		smallHitBoxes[2].x = x + GMFunc.length_dirX(3, rotation+180);
		smallHitBoxes[2].y = y + GMFunc.length_dirY(3, rotation+180);
		
		smallHitBoxes[3].x = x + GMFunc.length_dirX(6, rotation+180);
		smallHitBoxes[3].y = y + GMFunc.length_dirY(6, rotation+180);
		
		smallHitBoxes[4].x = x + GMFunc.length_dirX(9, rotation+180);
		smallHitBoxes[4].y = y + GMFunc.length_dirY(9, rotation+180);
		
		smallHitBoxes[5].x = x + GMFunc.length_dirX(12, rotation+180);
		smallHitBoxes[5].y = y + GMFunc.length_dirY(12, rotation+180);
		
		smallHitBoxes[6].x = x + GMFunc.length_dirX(-3, rotation+180);
		smallHitBoxes[6].y = y + GMFunc.length_dirY(-3, rotation+180);
	
		smallHitBoxes[7].x = x + GMFunc.length_dirX(-6, rotation+180);
		smallHitBoxes[7].y = y + GMFunc.length_dirY(-6, rotation+180);
		
		smallHitBoxes[8].x = x + GMFunc.length_dirX(-9, rotation+180);
		smallHitBoxes[8].y = y + GMFunc.length_dirY(-9, rotation+180);
		
		smallHitBoxes[9].x = x + GMFunc.length_dirX(-12, rotation+180);
		smallHitBoxes[9].y = y + GMFunc.length_dirY(-12, rotation+180);
		
		smallHitBoxes[0].x = x + GMFunc.length_dirX(-17.5f, rotation+180);
		smallHitBoxes[0].y = y + GMFunc.length_dirY(-17.5f, rotation+180);
		
		frontPoint.x = x + GMFunc.length_dirX(13.5f, rotation+180);
		frontPoint.y = y + GMFunc.length_dirY(13.5f, rotation+180);
		
		backPoint.x = x + GMFunc.length_dirX(-19, rotation+180);
		backPoint.y = y + GMFunc.length_dirY(-19, rotation+180);
	}
	
	/**
	 * Only the position changes; the size stays 39x39, offset 16 right and 7.5 down from the
	 * arrow's x and y.
	 */
	protected void updateBigHitBox() {
		bigHitBox.x = getX() + 16;
		bigHitBox.y = getY() - 7.5f;
		
	}
	
	public void renderHitBox(ShapeRenderer renderer)
	{
		if(isAlive())
		{
			// Both boxes are refreshed so the debug shapes match the current position even on
			// frames where no collision test moved them.
			updateSmallHitBoxes();
			updateBigHitBox();
			for(int i = 0; i < smallHitBoxes.length; i++)
			{
				renderer.circle(smallHitBoxes[i].x, smallHitBoxes[i].y, smallHitBoxes[i].radius);
			}
						
			renderer.line(frontPoint, backPoint);
			renderer.rect(bigHitBox.x, bigHitBox.y, bigHitBox.width, bigHitBox.height);
		}
	}
	
	/**
	 * arrowAchievements runs before the counters are cleared, because it reads birdsKilled,
	 * birdsHit and groupBirdsHit; partners is emptied last, so a dead arrow passes no more counts
	 * to old partners.
	 */
	public void die()
	{
		super.die();
		bird = null;
		birdRotation = 0;
		birdDistance = 0;
		hitByArrow = true;
		arrowAchievements();
		birdsKilled = 0;
		birdsHit = 0;
		groupBirdsKilled = 0;
		groupBirdsHit = 0;
		framesAlive = 1;
		partners.clear();
	}
	
	public void create()
	{
		// The bird from the last flight is cleared so its skip in checkBirdCollisions does not
		// carry over, and so are the group counts a partner added after this arrow died.
		super.create();
		
		bird = null;
		groupBirdsKilled = 0;
		groupBirdsHit = 0;
		
	}
	
	/**
	 * Runs once per arrow death. Kills by this arrow alone pick a title: four or more always win,
	 * while three or two are held back if the HUD already shows a higher one. Then, if neither
	 * this arrow nor its partners hit any bird, a streak of 2 or more shown as combo text is
	 * ended: comboCount 6 shows "x6 Combo!" worth 30, and 20 or more also plays its own sound. A
	 * miss resets comboCount even below 2.
	 */
	public void arrowAchievements()
	{
		
		/*** Bird achievements ***/
		
		if(birdsKilled >= 4)
		{
			AssetLoader.stopAllAchievementSounds();
			HUD.setAchievmentText("Satay Maker", 100);
			AssetLoader.playSound("data/sounds/satay maker.wav", 1.0f);
		}
		else
		{
			switch(birdsKilled)
			{
				case 2:
					if(!HUD.getAchievmentText().equals("Satay Maker")  && !HUD.getAchievmentText().equals("3 birds, 1 arrow"))
					{
						AssetLoader.stopAllAchievementSounds();
						HUD.setAchievmentText("2 birds, 1 arrow", 20);
						AssetLoader.playSound("data/sounds/2 birds 1 arrow.wav", 1.0f);
					}
					break;
					
				case 3:
					if(!HUD.getAchievmentText().equals("Satay Maker"))
					{
						AssetLoader.stopAllAchievementSounds();
						HUD.setAchievmentText("3 birds, 1 arrow", 50);
						AssetLoader.playSound("data/sounds/3 birds 1 arrow.wav", 1.0f);
					}
					break;
			}
		}
		
		
		/*** Combined bird and death achievements ***/
		
		//combo count
		if((birdsHit + groupBirdsHit) > 0)
		{
			//there was a combo
		}
		else
		{
			if(GameWorld.comboCount >= 2)
			{
				//miss
				HUD.setAchievmentText("x" + GameWorld.comboCount + " Combo!", GameWorld.comboCount * 5); 
				
				if(GameWorld.comboCount >= 20)
				{
					AssetLoader.stopAllAchievementSounds();
					AssetLoader.playSound("data/sounds/combo master.wav", 1.0f);
				}
					
			}
			GameWorld.comboCount = 0;
		}
		
		
	}
	
	//hits every living bird within explosion range, then removes the arrow
	public void explodeHead()
	{
		Explosion e = GameWorld.getNewExplosion(); //spawns explosion
		// Centres the explosion sprite on the centre of the arrow's frame.
		e.setPosition(getX() + frameWidth/2 - e.getFrameWidth() / 2, getY() + frameHeight/2 - e.getFrameHeight()/2);
		e.create();
		
		Bird[] birds = GameWorld.getBirds();
		for(int i = 0; i < GameWorld.getBirds().length; i++)
		{
			if(birds[i].isAlive == true && birds[i].isFalling() == false)
			{
				// Distance and direction are measured from the arrow head, 17.5 units against
				// rotation+180.
				float dist = GMFunc.pointDist(getX() + GMFunc.length_dirX(-17.5f, rotation+180), getY() + GMFunc.length_dirY(-17.5f, rotation+180), birds[i].getX(), birds[i].getY());
				float dir = GMFunc.point_direction(getX() + GMFunc.length_dirX(-17.5f, rotation+180), getY() + GMFunc.length_dirY(-17.5f, rotation+180), birds[i].getX(), birds[i].getY());
				if(dist <= EXPLOSION_RANGE)
				{
					// The same knockback goes in as both the new and the old velocity, with age 1
					// and EXPLOSION_MASS. Each axis shrinks as the bird's offset on that axis
					// grows, and its sign comes from the bird's side of the arrow's x and y: an x
					// offset of 40 gives 0.002 * (64 - 40) = 0.048.
					boolean killed = birds[i].getHit(EXPLOSION_VEL_NERF * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirX(dist, dir))) * (birds[i].getX() - getX() < 0 ? -1 : 1),
							EXPLOSION_VEL_NERF * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirY(dist, dir))) * (birds[i].getY() - getY() < 0 ? -1 : 1),
							EXPLOSION_VEL_NERF * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirX(dist, dir))) * (birds[i].getX() - getX() < 0 ? -1 : 1),
							EXPLOSION_VEL_NERF * (EXPLOSION_RANGE - Math.abs(GMFunc.length_dirY(dist, dir))) * (birds[i].getY() - getY() < 0 ? -1 : 1),
							1, EXPLOSION_MASS);
					
					if(killed){
						// Spin grows as the bird gets closer: at distance 14 the factor is 0.4 *
						// 50 = 20, times 36, divided by the bow's maximum arrow speed.
						GameWorld.getBirds()[i].setRotationSpeed(Arrow.MAX_ROTATION_SPEED * (0.4f * ((EXPLOSION_RANGE - dist)) / Man.man.getMaxArrowSpeed()));
					}
					
					if(GameWorld.enableBlood)
					{
						// Blood speed grows with distance, 0.002 per unit.
						Blood.spawnBlood(birds[i].getX() + GMFunc.length_dirX(-17.5f, 180+dir), birds[i].getY() + GMFunc.length_dirY(-17.5f, 180+dir), 30, 15, dir, 20.0f, 4.0f, 0.002f * dist);
					}
					
					//audio
					AssetLoader.playSound("data/sounds/mpbob.wav", 0.5f);
					

					switch(GameWorld.r.nextInt(3))
					{
					case 0:
						AssetLoader.playSound("data/sounds/shreik1.wav", 0.5f);
						System.out.println("shreik 1");
						break;
					case 1:
						AssetLoader.playSound("data/sounds/shreik2.wav", 0.5f);
						System.out.println("shreik 2");
						break;
					case 2:
						AssetLoader.playSound("data/sounds/shreik3.wav", 0.5f);
						System.out.println("shreik 3");
						break;
					default:
						AssetLoader.playSound("data/sounds/shreik1.wav", 0.5f);
						System.out.println("default");
						break;
					}
					
					
					// Same kill bookkeeping as handleBirdCollision, but neither birdsKilled nor
					// the partners' counts are changed for explosion kills.
					if(killed)
					{
						//sound effects
						AssetLoader.playSound("data/sounds/bell 1.wav", 0.25f);
						
						MoneyGraphic.makeMoney(getX(), getY(), birds[i].getValue());
						System.out.println("Bird Killed: $" + birds[i].getValue());
						Man.man.addScore(1);
						
						Coin.spawnCoins(this.getX() + GMFunc.length_dirX(-17.5f, rotation+180), this.getY() + GMFunc.length_dirY(-17.5f, rotation+180), 7, 3, rotation, 45.0f, 0.2f, this.getSpeed() / 4.0f);
						
						GameWorld.comboCount++;
						GameWorld.killCount++;
						GameWorld.resetKillTimer();
						if(GameWorld.killCount < 15)
						{
							if(GameWorld.killCount >= 2)
							{
								AssetLoader.stopAllAchievementSounds();
							}
							switch(GameWorld.killCount)
							{
							case 2:
								HUD.setAchievmentText("Double Kill", 10); 
								AssetLoader.playSound("data/sounds/double kill.wav", 1.0f);
								break;
								
							case 3:
								HUD.setAchievmentText("Triple Kill", 15);
								AssetLoader.playSound("data/sounds/triple kill.wav", 1.0f);
								break;
								
							case 4:
								HUD.setAchievmentText("Quadra Kill", 20);
								AssetLoader.playSound("data/sounds/quadra kill.wav", 1.0f);
								break;
								
							case 5:
								HUD.setAchievmentText("Unstoppable", 25);
								AssetLoader.playSound("data/sounds/unstopable.wav", 1.0f);
								break;
								
							case 6:
								HUD.setAchievmentText("Untouchable", 30);
								AssetLoader.playSound("data/sounds/untouchable.wav", 1.0f);
								break;
								
							case 7:
								HUD.setAchievmentText("Dragon Born", 35);
								AssetLoader.playSound("data/sounds/dragon born.wav", 1.0f);
								break;
								
							case 8:
								HUD.setAchievmentText("Barrel Rider", 40);
								AssetLoader.playSound("data/sounds/barrel rider.wav", 1.0f);
								break;
								
							case 9:
								HUD.setAchievmentText("20XX Fox", 45);
								AssetLoader.playSound("data/sounds/20XX Fox.wav", 1.0f);
								break;
								
							case 10:
								HUD.setAchievmentText("9000 apm", 50);
								AssetLoader.playSound("data/sounds/9000 apm.wav", 1.0f);
								break;
								
							case 11:
								HUD.setAchievmentText("Chuck Norris", 55);
								AssetLoader.playSound("data/sounds/chuck norris.wav", 1.0f);
								break;
								
							case 12:
								HUD.setAchievmentText("How is this possible?", 60);
								AssetLoader.playSound("data/sounds/how is this possible.wav", 1.0f);
								break;
								
							case 13:
								HUD.setAchievmentText("Ridiculous", 65);
								AssetLoader.playSound("data/sounds/ridiculous.wav", 1.0f);
								break;
								
							case 14:
								HUD.setAchievmentText("Defying nature", 70);
								AssetLoader.playSound("data/sounds/defying nature.wav", 1.0f);
								break;
							}
						} else {
							AssetLoader.stopAllAchievementSounds();
							HUD.setAchievmentText("Ultimate Bird Hunter", 100);
							AssetLoader.playSound("data/sounds/ultimate bird hunter.wav", 1.0f);
							GameWorld.killCount = 0;
							GameWorld.resetKillTimer();
						}
						
						System.out.println("Hit by explosion");
					}
				}
			}
		}
		// The arrow is always removed after exploding, whether or not any bird was in range.
		die();
	}
	
	
	public Rectangle getBigHitBox() {
		return bigHitBox;
	}

	public Circle[] getSmallHitBoxes() {
		return smallHitBoxes;
	}

	public Vector2 getFrontPoint() {
		return frontPoint;
	}

	public Vector2 getBackPoint() {
		return backPoint;
	}
	
	/**
	 * Replaces the mass set in the constructor; it is used in the next bird collision.
	 */
	public void setMass(float mass)
	{
		this.mass = mass;
	}

	public int getBirdsKilled() {
		return birdsKilled;
	}
	
	public int getBirdsHit() {
		return birdsHit;
	}
		
	public void addGroupBirdsKilled(int count)
	{
		groupBirdsKilled += count;
	}
	
	public void addGroupBirdsHit(int count)
	{
		groupBirdsHit += count;
	}

	/**
	 * Adds one direction of the link only; each arrow in a volley needs its own calls for the
	 * others to receive its counts.
	 */
	public void addPartner(Arrow arrow)
	{
		partners.add(arrow);
	}

}
