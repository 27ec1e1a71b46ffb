/*
 * Poop droplet built on Blood that falls until it passes y 450. When the umbrella is enabled,
 * droplets flagged isStopped bounce off its area. spawnPoop fills free pool slots with a burst of
 * droplets.
 */
package com.valratix.GameObjects;

import com.valratix.GameWorld.GameWorld;

public class Poop extends Blood{
	
	private boolean isStopped;
	
	public Poop(){
		super("data/sprites/poop.png");
		// Coin flip: about half of the droplets can be stopped by the umbrella.
		isStopped = GameWorld.r.nextInt(2) == 0 ? false : true;
	}
	
	@Override
	public void update(float deltaT) {
		if(isAlive){
			super.update(deltaT);
			//if hit umberalla
			if(GameWorld.enabled[3] && isStopped && getY() > 314 && getY() < 330 && getX() > 32 && getX() < 96){
				float dir = GMFunc.getRandomNumber(290, 250);
				setVelocity( GMFunc.length_dirX(getSpeed()/2, dir), GMFunc.length_dirY(getSpeed()/2, dir));
				resetIsStopped(false);
				
				System.out.println("Hit Unbrella!");
				
			}else if(getY() > 450){
				die();
			}
		}
	}
	
	public static void spawnPoop(float x, float y, int maxCount, int minCount, float direction, float variance, float minSpeed, float maxSpeed, boolean isImportant){
        // Each droplet gets a speed and a direction within ±variance drawn by getRandomNumber.
        // Only important bursts can be stopped by the umbrella.
        int num = Math.round(GMFunc.getRandomNumber(maxCount, minCount));
        boolean notEnough = false;
        for(int j = 0; j < num; j++){
            float speed = GMFunc.getRandomNumber(maxSpeed, minSpeed);
            float dir = GMFunc.getRandomNumber(direction + variance, direction - variance);
        	for(int i = 0; i < getBloodList().length; i++){
        		if(getPoopList()[i].isAlive()){
        			// When the last slot is alive, the scan has found no free slot, so the rest of
        			// the burst is dropped.
        			if (i == getPoopList().length - 1){
        				notEnough = true;
        			}
        			continue;
        		}
        		getPoopList()[i].setPosition(x, y);
        		getPoopList()[i].setVelocity( GMFunc.length_dirX(speed, dir), GMFunc.length_dirY(speed, dir));
        		getPoopList()[i].resetIsStopped(isImportant);
        		getPoopList()[i].create();
        		break;
        	}
        	if(notEnough){
        		break;
        	}
        }
	}
	public void resetIsStopped(boolean canBeStopped) {
		if(!canBeStopped){
			isStopped = false;
		}else{
			isStopped = GameWorld.r.nextInt(2) == 0 ? false : true;
		}
	}
	public static Poop[] getPoopList(){
		return GameWorld.getPoop();
	}
	
}
