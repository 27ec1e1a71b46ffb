/*
 * A small arrow-like shard reuses the Arrow machinery with lighter gravity (0.2) and mass 14. It
 * hits birds through a two-stage test, first a coarse box and then six small circles.
 * spawnSplinters takes dead splinters from the shared GameWorld pool and launches a random number
 * of them in a fan of directions. The arrow-to-arrow collision and achievement hooks are
 * overridden with empty bodies, so splinters skip that base behaviour.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;

public class Splinter extends Arrow{
	public Splinter(){
		super("data/sprites/splinter.png", 1, 16,0);
		hitByArrow = true;
		gravity = 0.2f;
		mass = 14;
		
		originX = 16;
		originY = 2;
	}
	
	public void initHitBoxes(){
		// Sets the initial circles. updateSmallHitBoxes repositions all six before any bird test.
		float x = getX() + GMFunc.length_dirX(9,rotation) + GMFunc.length_dirX(1.5f,rotation + 90);
		float y = getY() + GMFunc.length_dirY(9,rotation) + GMFunc.length_dirX(1.5f,rotation + 90);
		smallHitBoxes = new Circle[6];
		smallHitBoxes[0] = new Circle(x,y,1.5f);
		smallHitBoxes[1] = new Circle( GMFunc.length_dirX(3,rotation) + x,  GMFunc.length_dirX(3,rotation) + y,1.5f);
		smallHitBoxes[2] = new Circle( GMFunc.length_dirX(6,rotation) + x,  GMFunc.length_dirX(6,rotation) + y,1.5f);
		smallHitBoxes[3] = new Circle( GMFunc.length_dirX(9,rotation) + x,  GMFunc.length_dirX(9,rotation) + y,1.5f);
		smallHitBoxes[4] = new Circle( GMFunc.length_dirX(12,rotation) + x,  GMFunc.length_dirX(12,rotation) + y,1.5f);
		smallHitBoxes[5] = new Circle( GMFunc.length_dirX(15,rotation) + x, GMFunc.length_dirX(15,rotation) + y ,1.5f);
		
		bigHitBox = new Rectangle(getX() - 7.5f,getY(),18,18); 
	}
	
	@Override
	protected void updateSmallHitBoxes(){
		
		// The circles sit along the rotation at offsets 0, +3, -3, +6, -6 and +9 from this centre.
		// The front and back points take the -6 and +9 extremes.
		float x = getX() + 9; //center of hitbox in terms of pivot centre of arrow
		float y = getY() + 1.5f; 
		smallHitBoxes[0].x = x;
		smallHitBoxes[0].y = y;
		smallHitBoxes[1].x = x + GMFunc.length_dirX(3, rotation);
		smallHitBoxes[1].y = y + GMFunc.length_dirY(3, rotation);
		smallHitBoxes[2].x = x + GMFunc.length_dirX(-3, rotation);
		smallHitBoxes[2].y = y + GMFunc.length_dirY(-3, rotation);
		smallHitBoxes[3].x = x + GMFunc.length_dirX(6, rotation);
		smallHitBoxes[3].y = y + GMFunc.length_dirY(6, rotation);
		smallHitBoxes[4].x = x + GMFunc.length_dirX(-6, rotation);
		smallHitBoxes[4].y = y + GMFunc.length_dirY(-6, rotation);
		smallHitBoxes[5].x = x + GMFunc.length_dirX(9, rotation);
		smallHitBoxes[5].y = y + GMFunc.length_dirY(9, rotation);
		
		frontPoint.x = x + GMFunc.length_dirX(-6, rotation);
		frontPoint.y = y + GMFunc.length_dirY(-6, rotation);
		backPoint.x = x + GMFunc.length_dirX(9, rotation);
		backPoint.y = y + GMFunc.length_dirY(9, rotation);
	}
	
	@Override
	protected void checkBirdCollisions(){
		// The big box is a cheap filter. The six circles are tested only for birds whose hit box
		// overlaps it.
		updateBigHitBox();
		boolean breakOut = false;
		for (int i = 0; i < GameWorld.getBirds().length; i++){
			if (GameWorld.getBirds()[i].isAlive()&& !GameWorld.getBirds()[i].isFalling()){
				if (Intersector.overlaps(bigHitBox, GameWorld.getBirds()[i].getHitBox())){
					for (int j = 0; j < smallHitBoxes.length; j++){
						updateSmallHitBoxes();
						if (Intersector.overlaps(smallHitBoxes[j], GameWorld.getBirds()[i].getHitBox())){
							// On the first circle that hits, the splinter handles the collision,
							// dies, and the breakOut flag ends both loops, so one splinter hits at
							// most one bird.
							handleBirdCollision(i);
							die();
							System.out.println("Bird Hit!");
							breakOut = true;
							break;
						}
					}
				}
			}
			if (breakOut){
				break;
			}
		}
	}
	
	@Override
	protected boolean hitBird(float vx, float vy, float oldVX, float oldVY,float framesAlive, float mass){
		// Forwards the pre-impact velocity and frames alive with the first two velocity arguments
		// fixed at 0 and the mass multiplied by 40, so a mass of 14 becomes 560.
		return bird.getHit(0,0,oldVX,oldVY,framesAlive,mass * 40);
	}
	
	@Override 
	protected void updateBigHitBox(){
		bigHitBox.x = getX();
		bigHitBox.y = getY() - 7.5f;
	}
	
	@Override
	protected void updateRotation(){
		// The splinter always points along its current velocity.
		rotation = GMFunc.point_direction(0, 0, getVelocityX(), getVelocityY());
	}
	
	public static void spawnSplinters(float x,float y,int max,int min,float direction,float dirDiff,float minSpeed,float maxSpeed){
		AssetLoader.playSound("data/sounds/breaking arrow.wav", .5f);
		
		// The count is rounded from a random value between min and max. Each splinter then gets a
		// random speed and a direction within dirDiff of direction, for example 60 to 120 for
		// direction 90 and dirDiff 30.
		int num = Math.round(GMFunc.getRandomNumber(max, min));
		boolean notEnough = false;
		for (int i = 0; i < num; i ++){
			float speed = GMFunc.getRandomNumber(maxSpeed,minSpeed);
			float dir = GMFunc.getRandomNumber(direction + dirDiff,direction - dirDiff);
			for (int j = 0; j < GameWorld.getSplinters().length; j++){
				if (!GameWorld.getSplinters()[j].isAlive()){
					GameWorld.getSplinters()[j].setPosition(x,y);
					GameWorld.getSplinters()[j].setVelocity(GMFunc.length_dirX(speed, dir),GMFunc.length_dirY(speed, dir));
					GameWorld.getSplinters()[j].create();
					break;
				}else if (j == GameWorld.getSplinters().length - 1){
					notEnough = true;
				}
			}
			if (notEnough){
				return;
			}
		}
	}
	
	@Override
	public void arrowAchievements(){
		
	}
	
	@Override
	public void checkArrowCollisions(){
		
	}
	
	@Override
	protected void explode(){
		die();
	}
	@Override
	public void die(){
		super.die();
		// Sets hitByArrow back to true after super.die, so the flag is true whenever die returns.
		hitByArrow = true;
	}
}
