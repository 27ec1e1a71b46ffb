/*
 * Static helpers for angle-based movement, distances, directions, random ranges and
 * point-in-rectangle tests, sharing one Random seeded from the clock.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class GMFunc {
	static private Random r=new Random(System.currentTimeMillis());
	/**
	 * Takes degrees, e.g. hyp 10 at angle 60 gives 5.
	 */
	static public float length_dirX(float hyp, float angle)
	{
		float x=(float) Math.cos(Math.toRadians(angle));
		x*=hyp;
		return x;
	}
	static public float length_dirY(float hyp, float angle)
	{
		float x=(float) Math.sin(Math.toRadians(angle));
		x*=hyp;
		return x;
	}
	static public float pointDist(float x1, float y1, float x2, float y2)
	{
		double hRect;
		float xRect=(x1-x2);
		xRect*=xRect;
		float yRect=(y1-y2);
		yRect*=yRect;
		
		hRect=xRect+yRect;
		float dist=(float)Math.sqrt(hRect);
		return dist;
	}
	/**
	 * Subtracting 180 flips the first-minus-second angle to point from the first point toward the
	 * second; from (0,0) to (1,0), atan2(0,-1) is 180, giving 0.
	 */
	public static float point_direction(float x, float y, float x2, float y2) 
	{
	    float diffx = x - x2;
	    float diffy = y - y2;
	   float res = ((float) Math.toDegrees(Math.atan2(diffy ,diffx)) - 180) % 360;
	    if (res < 0)
	       res += 360;
	    return res;
	}
	/**
	 * Uniform in [min, max) because nextDouble is in [0,1); max comes first.
	 */
	public static float getRandomNumber(float max,float min)
	{
		return (float) (min + (max - min)*r.nextDouble());
	}
	static public boolean intersectsPoint(float x, float y, Rectangle hitBox)
	{
		if(x>=hitBox.x&&x<=hitBox.x+hitBox.width&&y>=hitBox.y&&y<=hitBox.y+hitBox.height)
			return true;
		else
			return false;
	}
}
