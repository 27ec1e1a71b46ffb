/*
 * Player archer that turns touch input into arrow shots and draws itself along with its bow. While
 * a touch is held, each update adds to bowPower up to the bow's cap and aims bowRotation at the
 * touch point. On release above a quarter of the cap, it fires one or three pooled arrows whose
 * speed scales with the draw. Bow and arrow type ids index the static speed, power and mass tables
 * and the sprite arrays. A PoopPile follows the man, and its frame shows how much hp has been
 * lost.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.GameWorld.InputHandler;

public class Man extends GameObject{

	/**
	 * Points at the most recently constructed Man; MoneyGraphic reads hp through it, so it stays
	 * null until a Man is built.
	 */
	public static Man man;
	/**
	 * Extra draw per update for each combo step, e.g. comboCount 5 adds 0.5.
	 */
	private float bowIncreasePerCombo = 0.1f;
	public enum BowType {
		NORMAL(0),
		IRON_BOW(1);
		
		 private final int id;
		 BowType(int id) { this.id = id; }
		 public int getValue() { return id; }
	};
	public enum ArrowType {
		NORMAL(0),
		IRON_ARROW(1);
		
		 private final int id;
		 ArrowType(int id) { this.id = id; }
		 public int getValue() { return id; }
	};
	
	/**
	 * Per-type tables: speed and power are indexed by bow id and mass by arrow id, so each table
	 * needs one entry per enum constant.
	 */
	public static final float[] MAX_ARROW_SPEED = {16,19};
	public static final int[] MAX_BOW_POWER = {40,55};
	public static final float[] ARROW_MASS = {126.796f,200.947f};
	
	private PoopPile pile = new PoopPile();
	private BowType bowType;
	private ArrowType arrowType;
	private boolean playedCreak;
	private float bowRotation;
	private float bowPower;
	private int max_hp = 100;
	private int hp = max_hp;
	private int score;
	private TextureRegion[] bow;
	private TextureRegion[] arrow;
	private int bowIndex;
	private TextureRegion arm;
	private int arrowIndex;
	private TextureRegion unbrella;
	
	public Man(){
		super("data/sprites/man_strip16.png", 16, 64, 2);
		
		setPosition(16, 398);
		bowPower = 0;
		man = this;
		// These ids must be valid enum indexes or values() throws, and they must be set before
		// update or render, which dereference bowType and arrowType.
		setBowType(GameWorld.bowType);
		setArrowType(GameWorld.arrowType);
		updatePile();
		playedCreak = false;
	}
	//UPDATE
	@Override
	public void update(float deltaT){
		// A man with no hp ignores input and skips the inherited update.
		if(hp > 0){
			super.update(deltaT);
			if((InputHandler.isTouchingDrag) || (InputHandler.isTouchingDown)){
				if(GameWorld.enabled[2]){
					// With comboCount 3 and enabled[2] off, draw grows by 1.3 per update and
					// reaches the normal bow's cap of 40 after 31 updates.
					bowPower += 1.5f + bowIncreasePerCombo * GameWorld.comboCount;
				}else{
					bowPower += 1 + bowIncreasePerCombo * GameWorld.comboCount;
				}
				// Aims at the touch point, offset by 15 degrees.
				bowRotation = GMFunc.point_direction(getX(), getY(), InputHandler.touchDownX, InputHandler.touchDownY) - 15;
				if(bowPower > MAX_BOW_POWER[getBowType()]){
					bowPower = MAX_BOW_POWER[getBowType()];
				}
				// Thresholds use integer division: the quarter mark is 40/4 = 10 for the normal
				// bow and 55/4 = 13 for the iron bow. The creak plays once per draw, in the second
				// quarter, and playedCreak blocks repeats until release.
				if(bowPower > (MAX_BOW_POWER[getBowType()]/4)*3){}
				else if(bowPower > (MAX_BOW_POWER[getBowType()]/4)*2){}
				else if(bowPower > (MAX_BOW_POWER[getBowType()]/4)*1){
					if(!playedCreak){
						playedCreak = true;
						AssetLoader.playSound("data/sounds/creak 2.wav", 1);
					}
				}
				else{bowIndex = 0;}
			}else{
				// Fires only past the first quarter, the same test renderArrow uses to show nocked
				// arrows; weaker draws just reset.
				if(bowPower > MAX_BOW_POWER[bowType.getValue()]/4){
					if(GameWorld.enabled[1]){
						// The three arrows are offset by 16 on either side, perpendicular to the
						// aim.
						Arrow arrow1 = shootArrow(16);
						Arrow arrow2 = shootArrow(0);
						Arrow arrow3 = shootArrow(-16);
						// Links each pair of arrows the pool supplied in both directions; a null
						// arrow (pool exhausted) is left out of every pair.
						if(arrow1 != null){
							if(arrow2 != null){
								arrow2.addPartner(arrow1);
								arrow1.addPartner(arrow2);
							}
							if(arrow3 != null){
								arrow1.addPartner(arrow3);
								arrow3.addPartner(arrow1);
							}
						}
						if(arrow2 != null && arrow3 != null){
							arrow2.addPartner(arrow3);
							arrow3.addPartner(arrow2);
						}
					}else{
						shootArrow(0);
					}
					AssetLoader.playSound("data/sounds/whoo.wav", 0.5f);
					// Cuts off the creak that may still be playing from the draw.
					AssetLoader.sounds.get("data/sounds/creak 2.wav").stop();
					playedCreak = false;
				}
				bowPower = 0;
				bowIndex = 0;
			}
		}
	}
	/**
	 * Takes an arrow from GameWorld's pool and returns null if none is free. Speed is linear in
	 * draw: the normal bow at bowPower 20 gives 16 * 20/40 = 8 along bowRotation.
	 */
	public Arrow shootArrow(int height){
		Arrow arrow = GameWorld.getNewArrow();
		if(arrow != null){
			arrow.setPower(bowPower);
			arrow.setPosition(getX() - 16 + GMFunc.length_dirX(height, bowRotation + 90), getY() + 13 + GMFunc.length_dirY(height, bowRotation + 90));
			arrow.setVelocity(GMFunc.length_dirX(1, bowRotation) * MAX_ARROW_SPEED [getBowType()]* (bowPower/MAX_BOW_POWER [getBowType()]),
					GMFunc.length_dirY(1, bowRotation) * MAX_ARROW_SPEED [getBowType()]* (bowPower/MAX_BOW_POWER [getBowType()]));
			arrow.setGravity(0.2f);
			arrow.setMass(ARROW_MASS[getArrowType()]);
			arrow.setImageIndex(getArrowType());
			arrow.create();
			System.out.println("Arrow Shot @ (" + getX() + ", " + getY() + ") w/ velocity of (" + arrow.getVelocityX()
					+ ", " + arrow.getVelocityY() + ")");
		}else{
			System.out.println("No Arrows found!");
			arrow = null;
		}
		return arrow;
	}
	//RENDER
	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer sr){
		if(isAlive){
			// Mid is the bow grip, 26 along the aim and 8 to the side of the sprite offset by 16.
			// Top and bottom are the bow tips, 28 and 22 along the perpendicular.
			float drawXMid = position.x + 16 + GMFunc.length_dirX(26, bowRotation) + GMFunc.length_dirX(8, bowRotation + 90);
			float drawYMid = position.y + 16 + GMFunc.length_dirY(26, bowRotation) + GMFunc.length_dirY(8, bowRotation + 90);
			float drawXTop = drawXMid + GMFunc.length_dirX(28, bowRotation - 90);
			float drawYTop = drawYMid + GMFunc.length_dirY(28, bowRotation - 90);
			float drawXBottom = drawXMid + GMFunc.length_dirX(22, bowRotation + 90);
			float drawYBottom = drawYMid + GMFunc.length_dirY(22, bowRotation + 90);
			
			//Back Arm
			spriteBatch.draw(arm, GMFunc.length_dirX(8, bowRotation + 180) + drawXMid - 8, GMFunc.length_dirY(8, bowRotation + 180) + drawYMid - 8, 8, 8, 32, 16, 1, 1, bowRotation);
			//Man
			super.render(runTime, spriteBatch, sr);
			//Bow
			spriteBatch.draw(bow[getBowType()], position.x, position.y - 16, 16, frameHeight/2, size.width, size.height, 1, 1, bowRotation);
			
			//Strings
			spriteBatch.end();
			// The batch is ended before this and restarted after so ShapeRenderer can draw. Each
			// string runs to a tip from a nock point pulled back up to 20 px in proportion to the
			// draw.
			sr.begin(ShapeRenderer.ShapeType.Line);
			sr.setColor(Color.BLACK);
			sr.line(GMFunc.length_dirX(20 * (bowPower/MAX_BOW_POWER [getBowType()]), bowRotation + 180) + drawXMid, GMFunc.length_dirY(20 * (bowPower/MAX_BOW_POWER [getBowType()]), bowRotation + 180) + drawYMid, drawXTop, drawYTop);
			sr.line(GMFunc.length_dirX(20 * (bowPower/MAX_BOW_POWER [getBowType()]), bowRotation + 180) + drawXMid, GMFunc.length_dirY(20 * (bowPower/MAX_BOW_POWER [getBowType()]), bowRotation + 180) + drawYMid, drawXBottom, drawYBottom);
			sr.end();
			spriteBatch.begin();
			// The three nocked arrows mirror the triple shot in update, under the same flag.
			if(GameWorld.enabled[1]){
				renderArrow(16, spriteBatch, drawXMid, drawYMid);
				renderArrow(0, spriteBatch, drawXMid, drawYMid);
				renderArrow(-16, spriteBatch, drawXMid, drawYMid);
			}else{
				renderArrow(0, spriteBatch, drawXMid, drawYMid);
			}
			//Mid Arm
			spriteBatch.draw(arm, GMFunc.length_dirX(20 * (bowPower/MAX_BOW_POWER [getBowType()]) + 20, bowRotation + 180) + drawXMid - 8, GMFunc.length_dirY(20 * (bowPower/MAX_BOW_POWER [getBowType()]) + 20, bowRotation + 180) + drawYMid - 8, 8, 8, 32, 16, 1, 1, bowRotation);
			
			// Drawn under the same enabled[3] flag that Poop checks before bouncing off the
			// umbrella.
			if(GameWorld.enabled[3]){
				spriteBatch.draw(unbrella, position.x - 8, position.y - 64, 32, 32, 64, 64, 1, 1, rotation);
			}
			pile.render(runTime, spriteBatch, sr);
		}
	}
	public void renderArrow(int diff, SpriteBatch spriteBatch, float drawXMid, float drawYMid){
		// Nocked arrows show only past the first quarter, so they appear exactly when a release
		// would fire.
		if((bowPower > (MAX_BOW_POWER [getBowType()]/4)*1)){
			TextureRegion texture = arrow[getArrowType()];
			spriteBatch.draw(texture, 
					GMFunc.length_dirX(20 * (bowPower/MAX_BOW_POWER [getBowType()]) - 16, bowRotation + 180) + drawXMid - 32 + GMFunc.length_dirX(diff, bowRotation + 90),
					GMFunc.length_dirY(20 * (bowPower/MAX_BOW_POWER [getBowType()]) - 16, bowRotation + 180) + drawYMid - 8 + GMFunc.length_dirY(diff, bowRotation + 90), 
					32, 8, 64, 16, 1, 1, bowRotation);
		}
	}
	
	/**
	 * Bow and arrow frames are cut frameWidth px wide side by side; both arrays hold one frame
	 * per enum constant.
	 */
	@Override
	public void initSprite(int frameCount, int frameWidth, String imagePath, int animation){
		super.initSprite(frameCount, frameWidth, imagePath, animation);
		bow = new TextureRegion[2];
		for(int i = 0; i < bow.length; i++){
			bow[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/bow_strip2.png"), frameWidth*i, 0, frameWidth, 64);
		}
		arm = new TextureRegion(AssetLoader.textures.get("data/sprites/arm4.png"), 0, 0, 32, 16);
		// The arm and umbrella regions are flipped vertically once here, so render draws them as
		// they are.
		arm.flip(false, true);
		arrow = new TextureRegion[2];
		for(int i = 0; i < arrow.length; i++){
			arrow[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/arrow_strip2.png"), frameWidth*i, 0, frameWidth, 16);
		}
		
		unbrella = new TextureRegion(AssetLoader.textures.get("data/sprites/unbrella.png"), 0, 0, 64, 64);
		unbrella.flip(false, true);
	}
	//HP
	public int getHP(){
		return hp;
	}
	public float getPercent(){
		// The float casts avoid integer division, which would give 0 for any hp below max; hp 37
		// gives 37.0.
		return ((float)hp/(float)max_hp) * 100;
	}
	public void takeDamage(float damage){
		// The compound assignment truncates back to int: hp 100 minus 2.5 damage leaves 97.
		hp -= damage;
		if(hp <= 0){
			hp = 0;
			// hp is clamped at 0 on death and GameWorld.isStopping is cleared.
			GameWorld.isStopping = false;
		}
		System.out.println("Took " + damage + " damage." + "hp = " + hp);
		updatePile();
	}
	public void updatePile(){
		// Full hp shows frame 23. Otherwise the frame is (int)(22 - hp/max*22): hp 50 gives 11, hp
		// 99 gives 0, and hp 0 gives 22.
		if(hp == max_hp){
			pile.setImageIndex(23);
		}else{
			pile.setPosition(getX() - 36, getY() - 46);
			pile.setImageIndex((int)(22.0f - (float)hp / max_hp * 22));
		}
	}
	/**
	 * Keeps the pile at a fixed offset below and left of the man.
	 */
	public void setPosition(float transformedX, float transformedY) {
		super.setPosition(transformedX, transformedY);
		pile.setPosition(transformedX - 36, transformedY - 46);
	}
	public void setHP(int hp){
		// Neither clamps nor refreshes the pile frame; call updatePile afterwards if needed.
		this.hp = hp;
	}
	public void reset() {
		hp = max_hp;
		updatePile();
		score = 0;
	}
	//SCORE
	public void addScore(int amount){
		// Score only counts during the GAME state.
		if(GameWorld.gameState == GameWorld.GameState.GAME){
			score += amount;
		}
	}
	public int getScore(){
		return score;
	}
	//STATS
	public int getBowType(){
		return bowType.getValue();
	}
	public float getMaxArrowSpeed(){
		return MAX_ARROW_SPEED[getBowType()];
	}
	public float getMaxBowPower(){
		return MAX_BOW_POWER[getBowType()];
	}
	public int getArrowType(){
		return arrowType.getValue();
	}
	public void setBowType(int id) {
		// An id outside the enum's range throws ArrayIndexOutOfBoundsException.
		bowType = BowType.values()[id];
	}
	public void setArrowType(int id) {
		arrowType = ArrowType.values()[id];
	}
}
