/*
 * Horizontal carousel of nine contract boxes with a Back button. update reads touch input to drag
 * or fling the strip. updateBoxPositions then applies velocity, friction and an edge spring, and
 * lays the boxes out from the shared displayPosition offset. When the strip is idle it eases onto
 * the nearest box, which getBoxIndex reports.
 */
package com.valratix.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;
import com.valratix.GameWorld.InputHandler;
import com.valratix.Screen.HUD;
import com.valratix.ShopObjects.Button;
import com.valratix.ShopObjects.DisplayBoxC;

public class Contracts {
    /**
     * displayPosition is 0 when box 0 is centred and falls by (box width + 16) for each later box.
     * displayVelocity is added to it on every update.
     */
    private float displayPosition, displayVelocity, displayVelocityInternal;
    private static final float stoppingSpeed = 10;
    private HUD hud;
    private float touchPosition, prevTouchPosition, touchDiff;
    private float displayFriction;
    private Button[] buttons;

    private DisplayBoxC[] boxes;
    
    public Contracts() {
    	hud = new HUD();
    	touchPosition = 0;
    	prevTouchPosition = 0;
    	touchDiff = 0;
    	displayFriction = .9f;
    	
		
    	buttons = new Button[1];
    	for(int i = 0; i < buttons.length; i++) {
    		buttons[i] = new Button();
    	}
    	boxes = new DisplayBoxC[9];
    	for(int i = 0; i < boxes.length; i++) {
    		boxes[i] = new DisplayBoxC();
    		// Box i is centred on x 360 and placed i steps of box width + 16 to the right,
    		// vertically centred in the space above the Back button.
    		boxes[i].setPosition(360 - boxes[i].getFrameWidth() / 2 + (boxes[i].getFrameWidth() + 16) * i, (GameRenderer.SCREEN_HEIGHT - buttons[0].getFrameHeight()) / 2 - boxes[i].getFrameHeight() / 2);
    		boxes[i].setPictureIndex(i);
    		boxes[i].setValue(i);
    	}
    	updateBoxColors();
    	buttons[0].setText("Back");
    	buttons[0].setPosition(0, GameRenderer.SCREEN_HEIGHT - buttons[0].getFrameHeight());
    	
    	boxes[0].setReward(10 * 500);
    	boxes[0].setName("Spawn Killer");
    	boxes[0].setDescription("Don't allow birds to\nfly for 2 seconds\nafter spawning for\n10 seconds.");
    	boxes[0].setValue(0);
    	
    	boxes[1].setReward(1500 / 2);
    	boxes[1].setName("Iron Bow");
    	boxes[1].setDescription("This bow is really\npowerful. It's blows\nshould go right\nthrough multiple\ntargets!");
    	boxes[1].setValue(1);
    }
    
    public void update(float delta) {
    	updateBoxColors();
    	
    	for(int i = 0; i < buttons.length; i++) {
    		buttons[i].update(delta);
    	}
    	
    	//back button clicked
    	if(buttons[0].isClicked()) {
    		buttons[0].unSet();
    		GameWorld.gameState = GameWorld.GameState.MENU;
    	}
    	
    	touchPosition = InputHandler.touchDownX;
    	
    	//ascertaining wether or not the user has flicked the screen
    	if(!GameWorld.isPressed() && displayVelocity == 0 && InputHandler.touchDownY < 420) {
    		displayVelocity = InputHandler.flingVelocityX;
    	}
    	
    	//if the display is being dragged, stop it
    	if(InputHandler.isTouchingDown && InputHandler.touchDownY < 420) {
			displayVelocity = 0;
			
    		// While isPressed() is true, the offset between finger and strip is stored. Otherwise
    		// the strip follows the finger at that offset, so it doesn't jump under the finger.
    		if(!GameWorld.isPressed()) {
				displayPosition = touchPosition - touchDiff;
				// displayVelocityInternal takes the latest per-frame drag delta if it is zero or
				// moving the same way. An opposite delta replaces it only when it is larger.
				if(displayVelocityInternal == 0 || (touchPosition - prevTouchPosition < 0 && displayVelocityInternal < 0) || (touchPosition - prevTouchPosition > 0 && displayVelocityInternal > 0)) {
					displayVelocityInternal = touchPosition - prevTouchPosition;
				}	
				else {
					if(Math.abs(touchPosition - prevTouchPosition) > Math.abs(displayVelocityInternal)) {
						displayVelocityInternal = touchPosition - prevTouchPosition;
					}
				}
			}
			else {
				touchDiff = touchPosition - displayPosition;
			}
		}
    	//if not dragging
		else {
			//once the display velocity is at most 0.4, snap to the nearest box
			if(Math.abs(displayVelocity) <= .4f) {
				int boxWidth = boxes[0].getFrameWidth() + 16;
				int posLeft = (int)Math.floor(displayPosition / boxWidth) * boxWidth;
				int posRight = (int)Math.ceil(displayPosition / boxWidth) * boxWidth;
				// Example with a 200 px box (step 216): at -300, floor gives -432 and ceil gives
				// -216. -216 is 84 away versus 132, so it is chosen.
				int pos = (Math.abs(posLeft - displayPosition) < Math.abs(posRight - displayPosition)) ? posLeft : posRight;
				
				float diff = (Math.abs(posLeft - displayPosition) < Math.abs(posRight - displayPosition)) ? Math.abs(posLeft - displayPosition) : Math.abs(posRight - displayPosition);
				
				if(Math.abs(displayPosition - pos) > 2) {
					// Each frame moves 8% of the remaining gap toward that slot (84 * .08 = 6.72,
					// so -300 becomes -293.28) and stops within 2 px.
					displayPosition += Math.abs(diff * .08f) * ((Math.abs(posLeft - displayPosition) < Math.abs(posRight - displayPosition)) ? -1 : 1);
				}
			}
		}
		
		//record the prev position
		prevTouchPosition = touchPosition;
		
		updateBoxPositions();
    }
    
    public void updateBoxPositions() {
    	if(boxes.length > 0) {
			displayPosition += displayVelocity;
			displayVelocity *= displayFriction;
			
			// Past either end, the velocity is replaced by a spring of one eighth of the
			// overshoot; for example, displayPosition 40 gives velocity -5. The left limit is
			// -(box width + 16) * 8 for nine boxes.
			if(displayPosition >= 0) {
				displayVelocity = -displayPosition/8;
			}
			if(displayPosition <= -(boxes[0].getFrameWidth() + 16) * (boxes.length - 1)) {
				displayVelocity = (-(boxes[0].getFrameWidth() + 16) * (boxes.length - 1) - displayPosition)/8;
			}
	    	
	    	for(int i = 0; i < boxes.length; i++) {
	    		boxes[i].setX(displayPosition + (360 - boxes[i].getFrameWidth() / 2 + (boxes[i].getFrameWidth() + 16) * i));
	    	}
		}
    }
    
    public void render(float runTime, SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
    	//sky
    	spriteBatch.draw(AssetLoader.sky, 0, 0);
    	
    	//ground
    	spriteBatch.draw(AssetLoader.ground, 0, 0);
    	
    	for(int i = 0; i < boxes.length; i++) {
    		boxes[i].render(runTime, spriteBatch, shapeRenderer);
    	}
    	for(int i = 0; i < buttons.length; i++) {
    		buttons[i].render(runTime, spriteBatch, shapeRenderer);
    	}
    	
    	hud.render(spriteBatch, runTime);
    }
    
    public void updateBoxColors() {
    	for(int i = 0; i < boxes.length; i++) {
    		// Reads the first nine entries of GameWorld.unlocked: unlocked boxes show frame 1 and
    		// locked ones frame 0.
    		if(GameWorld.unlocked[i]) {
    			boxes[i].setImageIndex(1);
    		}
    		else {
    			boxes[i].setImageIndex(0);
    		}
    	}
    }
    
    /**
     * Returns -1 while the strip moves faster than 0.4 or sits more than 2 px from a slot.
     * Otherwise it returns the slot's distance in steps; for example, -432 / 216 = -2 gives box 2.
     */
    public int getBoxIndex() {
    	if(Math.abs(displayVelocity) <= .4f) {
			int boxWidth = boxes[0].getFrameWidth() + 16;
			int posLeft = (int)Math.floor(displayPosition / boxWidth) * boxWidth;
			int posRight = (int)Math.ceil(displayPosition / boxWidth) * boxWidth;
			int pos = (Math.abs(posLeft - displayPosition) < Math.abs(posRight - displayPosition)) ? posLeft : posRight;
			
			if(Math.abs(displayPosition - pos) > 2) {
				return -1;
			}
			if(Math.abs(pos / boxWidth) < boxes.length) {
				return Math.abs(pos / boxWidth);
			}
			return -1;
		}
    	return -1;
    }
    
}
