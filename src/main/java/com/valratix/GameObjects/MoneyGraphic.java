/*
 * Pooled floating "+$value" label that flies toward the screen origin and credits its value to
 * GameWorld when it arrives. Each update it steps 6 units toward (0, 0) on top of the inherited
 * velocity, which friction damps. graphicsAlive counts labels created but not yet cashed in.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

public class MoneyGraphic extends GameObject{

	private static final int MAX_VALUE = 25;
	/**
	 * Goes up in create and down only when a label cashes in.
	 */
	public static int graphicsAlive = 0;
	private static final float SPAWN_SPEED = 8;
	private int value;
	private boolean draw;
	private Vector2 velocity2;
	private float mSpeed;
	private Vector2 momentom;
	
	public MoneyGraphic(){
		super("data/sprites/man.png", 1, 1, 2);
		velocity2 = new Vector2(0, 0);
		mSpeed = 6;
		momentom = new Vector2();
		friction = 0.98f;
	}
	//UPDATE
	@Override
	public void update(float deltaT){
		if(isAlive()){
			// The direction is recomputed every update, so the random spawn velocity bends into a
			// homing path.
			float corenerAngle = GMFunc.point_direction(getX(), getY(), 0, 0);
			momentom.x = GMFunc.length_dirX(mSpeed, corenerAngle);
			momentom.y = GMFunc.length_dirY(mSpeed, corenerAngle);
			super.update(deltaT);
			
			position.add(momentom);
			// Arrives once the origin is within one step (6 units). The man's death also cashes in
			// every label at once.
			if(GMFunc.pointDist(getX(), getY(), 0, 0) <= GMFunc.pointDist(0, 0, momentom.x, momentom.y) || Man.man.getHP() <= 0){
				GameWorld.addMoney(value);
				graphicsAlive--;
				die();
			}
		}
	}
	//RENDER
	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer sr){
		if(isAlive()){
			HUD.drawString(spriteBatch, AssetLoader.fontSmall, Color.GREEN, "+$" + value, getX(), getY(), 1);
		}
	}
	//DIE
	@Override
	public void die(){
		super.die();
		draw = true;
	}
	public void setValue(int value) {
		this.value = value;
	}
	/**
	 * Splits large values into chunks of 25: 60 becomes 25, 25 and 10.
	 */
	public static void makeMoney(float x, float y, int value){
		if(value > MAX_VALUE){
			int leftOver = value%MAX_VALUE;
			int count = value/MAX_VALUE;
			for(int i = 0; i < count; i++){
				spawnMoney(x,y,MAX_VALUE);
			}
			if(leftOver > 0){
				spawnMoney(x,y,leftOver);
			}
		}else{
			spawnMoney(x,y,value);
		}
	}
	/**
	 * When the pool is empty, the money is credited directly so it is never lost.
	 */
	public static void spawnMoney(float x, float y, int value){
		MoneyGraphic mg = GameWorld.getNewMoneyGraphic();
		if(mg != null){
			mg.setValue(value);
			mg.setPosition(x, y);
			mg.setVelocity(GameWorld.r.nextFloat() * SPAWN_SPEED, GameWorld.r.nextFloat() * SPAWN_SPEED);
			mg.create();
		}else{
			GameWorld.addMoney(value);
		}
	}
	public void setVelocity2(float x, float y){
		velocity2.x = x;
		velocity2.y = y;
	}
	public void create(){
		super.create();
		graphicsAlive++;
	}
}
