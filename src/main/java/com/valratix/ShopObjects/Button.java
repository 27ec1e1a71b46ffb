/*
 * Turns touches into latched clicks and draws a labelled two-frame button. While a touch is down,
 * update moves the hit box to the button's position and selects the button if the touch point is
 * inside it. Releasing while selected calls onClick, which sets clicked until a caller clears it
 * with unSet. Render shows frame 1 when selected and frame 0 otherwise, then centres the text.
 */
package com.valratix.ShopObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.valratix.GameObjects.GMFunc;
import com.valratix.GameObjects.GameObject;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.InputHandler;

public class Button extends GameObject{
	private boolean isSelected;
	protected Rectangle hitBox;
	private String text;
	private boolean clicked;
	private BitmapFont font;
	public Button() {
		super("data/sprites/buttonLong_strip2.png", 2, 128, 0);
		stopAnimation();
		imageIndex=0;
		hitBox = new Rectangle(0, 0, frameWidth, frameHeight);
		text = "Click me";
		clicked = false;
		font = AssetLoader.fontSmall;
	}

	@Override
	public void update(float delta) {
		if (isAlive) {
			if (InputHandler.isTouchingDown) {
				hitBox.x = getX();
				hitBox.y = getY();
				if (GMFunc
						.intersectsPoint(InputHandler.touchDownX, InputHandler.touchDownY, hitBox)) {
					isSelected = true;
				} else {
					isSelected = false;
				}
			} else {
				// A click fires on release only if the last touch point seen was inside the box,
				// so sliding off before lifting cancels it.
				if(isSelected){
					onClick();
					isSelected = false;
				}
			}
		}
	}
	@Override
	public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRender) {
		if(isAlive){
			if (isSelected) {
				imageIndex = 1;
			} else {
				imageIndex = 0;
			}
			super.render(runTime, spriteBatch, shapeRender);
			font.setColor(Color.BLACK);
			// Centring example: a frame 128 wide and text 40 wide put the text at getX()+44.
			font.draw(spriteBatch, text, getX() + (frameWidth / 2)-(font.getBounds(text).width / 2),
					getY() + (frameHeight / 2)-(font.getBounds(text).height / 2));
		}
	}
	public void unSet(){
		clicked = false;
	}
	public boolean isClicked(){
		return clicked;
	}
	public void onClick(){
		clicked = true;
	}
	public String getText() {
		return text;
	}
	public void setText(String t) {
		text = t;
	}
	public BitmapFont getFont() {
		return font;
	}
	public void setFont(BitmapFont f) {
		font = f;
	}
}
