/*
 * Draws a shop item card at fixed offsets from its position. The name is centred near the top, one
 * 64x64 picture comes from a strip of 16, the price is shown in green and the description sits
 * below. Callers fill the card through the setters before it renders. itemType starts as Ability,
 * and value is only stored and returned.
 */
package com.valratix.ShopObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameObjects.GameObject;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.Screen.HUD;

public class DisplayBox extends GameObject{
	public static enum ItemType{Bow,Arrow,Ability};
	private TextureRegion[] pictures;
	private int value;
	private int price;
	private String name;
	private String description;
	private String picture;	
	private int pictureIndex;
	private ItemType itemType;
	public DisplayBox() {
		super("data/sprites/backBig_strip4.png", 4, 256, 174, 0);
		stopAnimation();
		price = 0;
		name = "";
		description = "";
		picture = "";
		pictureIndex = 0;
		itemType = ItemType.Ability;
		
	}

	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRender) {
		super.render(runTime, spriteBatch, shapeRender);
		HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.WHITE, name, getX()+(frameWidth/2)-(AssetLoader.fontSmall.getBounds(name).width/2), getY()+8, 1);
		// pictureIndex selects one of the 16 regions, so it must be 0 to 15. The image is centred
		// horizontally, so with a 256-wide frame it starts at getX()+128-32 = getX()+96.
		spriteBatch.draw(pictures[pictureIndex], getX() + (frameWidth / 2) - (pictures[pictureIndex].getRegionWidth()/2),
				getY() + 16);
		HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.GREEN, "$"+price, getX()+(frameWidth/2)-(AssetLoader.fontSmall.getBounds("$"+price).width/2), getY()+80, 1);
		HUD.drawString(spriteBatch, AssetLoader.fontSmall,Color.WHITE, description, getX()+4, getY()+96, 1);
	}

	@Override
	public void initSprite(int imageFrames, int frameWidth, int frameHeight, String spriteName,
			int animation) {
		super.initSprite(imageFrames, frameWidth, frameHeight, spriteName, animation);
		// The picture regions are rebuilt each time the sprite is initialised, and render reads
		// this array, so it has to be filled before the first render.
		pictures = new TextureRegion[16];
		for(int i=0; i<pictures.length; i++){
			// Region i covers x from i*64 to i*64+63 of the strip, so index 3 starts at 192. Each
			// region is flipped vertically once here, and every later draw uses the flipped image.
			pictures[i] = new TextureRegion(AssetLoader.textures.get("data/sprites/shopItems_strip16.png"), i*64, 0, 64, 64);
			pictures[i].flip(false, true);
		}
	}

	public void setPrice(int p) {
		price = p;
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

	public int getPrice() {
		return price;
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
