package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valratix.GameWorld.AssetLoader;

/**
 * Base for drawn, moving objects. Movement and frame stepping happen once per call and ignore
 * delta, so speeds are per update and frame lengths are in render calls.
 */
public class GameObject {
	
	protected Vector2 position;		//position
	protected Vector2 velocity;		//velocity
	protected Vector2 acceleration;	//acceleration
	protected float rotation;		//current rotation angle
	protected float gravity;		//gravity that it will obey
	protected boolean isAlive;		//tells you whether or not it is alive
	protected boolean playAnimation;//tells you if it is playing an animation
	protected float mass;			//mass
	protected float friction;		//multiplier applied to velocity each update
	protected float scale;			//how big it is scaled to
	protected int originX;
	protected int originY;
	protected int imageIndex;		//current animation frame
	protected int imageSpeed;		//length of time current frame is displayed
	protected int imageFrames;		//number of frames in animation
	protected int imageTimer;		//timer for frames
	protected Texture texture;		//source for frames
	protected TextureRegion[] textureRegion;	//array of frames
	protected Animation animation;
	protected Rectangle size;		//dimensions of one animation frame
	protected int textureWidth;		//size of the source in horizontal pixels
	protected int frameHeight;		//height of the animation frame in vertical pixels
	protected int frameWidth;		//width of the animation frame in horizontal pixels
	protected int realFrameWidth;
	protected String spriteName;	//key to access hash map of textures
	
	
	/**
	 * Takes an explicit frame height. Each frame shows for 2 render calls.
	 */
	public GameObject(String spriteName, int imageFrames, int frameWidth, int frameHeight, int animation)
	{	/*
		*sets up texture frames after getting the texture from the AssetLoader's hash map
		*then it sets the most basic of fields 
		*/
		initSprite(imageFrames, frameWidth, frameHeight, spriteName, animation);
		// initSprite runs before these fields are set, so it must not rely on them.
		position=new Vector2(0,0);
		velocity=new Vector2(0, 0);
		acceleration=new Vector2(0,0);
		rotation=0;
		gravity=0;
		isAlive=true;
		playAnimation=true;
		mass=0;
		friction=1;
		scale=1;
		imageSpeed=2;
		imageTimer=0;
	}
	/**
	 * Frame height is the whole texture height. Each frame shows for 4 render calls.
	 */
	public GameObject(String spriteName, int imageFrames, int frameWidth, int animation)
	{	/*
		*sets up texture frames after getting the texture from the AssetLoader's hash map
		*then it sets the most basic of fields 
		*/
		initSprite(imageFrames, frameWidth, spriteName, animation);
		position=new Vector2(0,0);
		velocity=new Vector2(0, 0);
		acceleration=new Vector2(0,0);
		rotation=0;
		gravity=0;
		isAlive=true;
		playAnimation=true;
		mass=0;
		friction=1;
		scale=1;
		imageSpeed=4;
		imageTimer=0;
	}
	public void update(float delta)
	{	/*
		*overridden in children of this object
		*currently it adjusts velocity, takes friction into account, and updates position
		*first checks if object is alive
		*/
		
		if(isAlive)
		{
			// Gravity and acceleration feed velocity first, then friction scales it, then position
			// moves. Friction 0.9 takes 10% off each update, and 1 leaves velocity as it is.
			velocity.y+=gravity;
			velocity.add(this.acceleration);
			velocity.x*=friction;
			velocity.y*=friction;
			position.add(velocity);
			
		}
		
	}
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRenderer)
	{	/*
		*draws the game object on the screen
		*also checks if object is alive
		*/
		if(isAlive)
		{
			
			if(playAnimation)
			{
				// Frames advance only here, one step every imageSpeed render calls, wrapping to 0
				// after imageFrames-1. When the animation is stopped, the current frame is held.
				imageTimer++;
				if(imageTimer>=imageSpeed)
				{
					imageTimer=0;
					imageIndex++;
					imageIndex%=imageFrames;
				}
				// The frame comes straight from textureRegion. The Animation built in initSprite
				// does not choose which frame is shown.
				spriteBatch.draw(textureRegion[imageIndex], position.x , position.y, originX, originY, size.width, size.height, scale, scale, rotation);
				
			}
			else
			{
				spriteBatch.draw(textureRegion[imageIndex], position.x , position.y, originX , originY, size.width, size.height, scale, scale, rotation);
			}	
		}
	}
	public void initSprite(int imageFrames, int frameWidth, String spriteName, int animation)
	{
		// -1 tells the other overload to use the full texture height.
		initSprite(imageFrames, frameWidth, -1, spriteName, animation);
	}
	public void initSprite(int imageFrames, int frameWidth, int frameHeight, String spriteName, int animation)
	{
		this.imageFrames=imageFrames;
		this.imageIndex=0;
		
		this.spriteName=spriteName;
		System.out.println(spriteName);
		// spriteName must already be a key in AssetLoader.textures, because the texture's size is
		// read immediately.
		texture=AssetLoader.textures.get(spriteName);
		textureWidth=texture.getWidth();
		this.frameWidth=frameWidth;
		if(frameHeight<0)
			this.frameHeight=texture.getHeight();
		else
			this.frameHeight=frameHeight;
		size=new Rectangle(0,0,frameWidth, this.frameHeight);
		
		
		textureRegion=new TextureRegion[imageFrames];
		// Frames are cut left to right along the top: frame i starts at x = frameWidth*i. An
		// 8-frame strip of 32-wide frames needs 256 pixels.
		for(int i=0; i<textureRegion.length; i++)
		{
			textureRegion[i]=new TextureRegion(texture, frameWidth*i, 0, frameWidth, this.frameHeight);
			// Flipped vertically so sprites show upright under a y-down camera.
			textureRegion[i].flip(false, true);
		}
		
		this.animation=new Animation(.06f,textureRegion);
		
		this.animation.setPlayMode(animation);
		
		this.realFrameWidth=frameWidth;
		
		// The origin is the frame centre, so scale and rotation pivot on the middle. A 32x32 frame
		// gives 16,16.
		this.originX=this.realFrameWidth/2;
		this.originY=this.frameHeight/2;
	}
	public float getX()
	{
		return this.position.x;
	}
	public float getY()
	{
		return this.position.y;
	}
	public float getWidth()
	{
		
		return this.size.width;
	}
	public float getHeight()
	{
		
		return this.size.height;
	}
	public void setPosition(float x, float y)
	{
		position.x=x;
		position.y=y;
	}
	public float getVelocityX() {
		return velocity.x;
	}
	public float getVelocityY() {
		return velocity.y;
	}
	public void setVelocity(float x, float y) {
		velocity.x = x;
		velocity.y = y;
	}
	public float getAccelerationX() {
		return acceleration.x;
	}
	public float getAccelerationY() {
		return acceleration.y;
	}
	public void setAcceleration(float x, float y) {
		acceleration.x = x;
		acceleration.y = y;
	}
	
	public float getGravity()
	{
		return this.gravity;
	}
	public void setGravity(float gravity)
	{
		this.gravity=gravity;
	}
	public boolean isAlive()
	{
		return this.isAlive;
	}
	/**
	 * die and create only set isAlive. Position, velocity and frame are kept, so subclasses reset
	 * what they need.
	 */
	public void die()
	{
		this.isAlive=false;
	}
	public void create()
	{
		this.isAlive=true;
	}
	public float getRotation()
	{
		return this.rotation;
	}
	public void setRotation(float r)
	{
		this.rotation=r;
	}
	public void stopAnimation()
	{
		this.playAnimation=false;
	}
	public void playAnimation()
	{
		this.playAnimation=true;
	}
	public float getSpeed()
	{
		// pointDist is never negative, so abs changes nothing.
		return Math.abs(GMFunc.pointDist(0, 0, getVelocityX(), getVelocityY()));
	}
	public Vector2 getVelocity()
	{
		// Returns the object's own vector, so changes made by the caller move the object.
		return this.velocity;
	}
	public float getMass()
	{
		return this.mass;
	}
	public void setImageIndex(int i)
	{
		this.imageIndex=i;
	}  
	public int getFrameHeight()
	{
		return this.frameHeight;
	}
	public int getFrameWidth()
	{
		return this.frameWidth;
	} 
	public void setX(float x)
	{
		this.position.x=x;
	}
	public void setY(float y)
	{
		this.position.y=y;
	}
	public void setScale(float s)
	{
		this.scale=s;
	}
	public void setOrigin(int x, int y)
	{
		this.originX=x;
		this.originY=y;
	}
	public int getOriginX()
	{
		return originX;
	}
	public int getOriginY()
	{
		return originY;
	}
}
