/*
 * Draws a card whose name appears only when GameWorld.unlocked is true at index value; otherwise
 * it shows "???". It also draws a green reward line and a description at fixed offsets from the
 * card's position. It builds the same 16-picture strip as DisplayBox, but its render draws no
 * picture from it.
 */
package com.valratix.ShopObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameObjects.GameObject;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameWorld;
import com.valratix.Screen.HUD;

public class DisplayBoxC extends GameObject{
	public static enum ItemType{Bow,Arrow,Ability};
	private TextureRegion[] pictures;
	private boolean unlocked;
	private int value;
	private int reward;
	private String name;
	private String description;
	private String picture;
	private int pictureIndex;
	private ItemType itemType;
	public DisplayBoxC() {
		super("data/sprites/backBig_strip4.png", 4, 256, 174, 0);
		stopAnimation();
		reward = 0;
		name = "";
		description = "";
		picture = "";
		pictureIndex = 0;
		itemType = ItemType.Ability;
		
	}

	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRender) {
		super.render(runTime, spriteBatch, shapeRender);
		// Here value is an index into the shared unlocked array, so it must be in range before the
		// first render. A change in that array switches the card between its name and "???" on the
		// next frame.
		if(GameWorld.unlocked[value]){
			HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.WHITE, name, getX()+(frameWidth/2)-(AssetLoader.fontSmall.getBounds(name).width/2), getY()+8, 1);
		}else{
			HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.WHITE, "???", getX()+(frameWidth/2)-(AssetLoader.fontSmall.getBounds("???").width/2), getY()+8, 1);
		}

		// The reward line is centred by its own width, so "Reward: $50" at 70 pixels in a 256-wide
		// frame starts at getX()+93.
		HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.GREEN, "Reward: $"+reward, getX()+(frameWidth/2)-(AssetLoader.fontSmall.getBounds("Reward: $"+reward).width/2), getY()+80, 1);
		HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.WHITE, description, getX()+4, getY()+96, 1);
	}

	@Override
	public void initSprite(int imageFrames, int frameWidth, int frameHeight, String spriteName,
			int animation) {
		super.initSprite(imageFrames, frameWidth, frameHeight, spriteName, animation);
		pictures = new TextureRegion[16];
		// Region i starts at x = i*64 in the strip and is flipped vertically once as it is built.
		for(int i=0; i<pictures.length; i++){
			pictures[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/shopItems_strip16.png"), i*64, 0, 64, 64);
			pictures[i].flip(false, true);
		}
	}

	public void setReward(int p) {
		reward = p;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String d) {
		description = d;
	}
	public void setpicture(String p) {
		picture = p;
	}
	public void setPictureIndex(int i) {
		pictureIndex = i;
	}

	public int getReward() {
		return reward;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPicture() {
		return picture;
	}
	public ItemType getItemType() {
		return itemType;
	}

	public void setItemType(ItemType t) {
		itemType = t;
	}
	public int getValue() {
		return value;
	}

	public void setValue(int v) {
		value = v;
	}
}
