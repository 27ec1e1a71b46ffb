package com.valratix.GameWorld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.GameObjects.Man;
import com.valratix.Screen.HUD;
import com.valratix.ShopObjects.Button;
import com.valratix.ShopObjects.DisplayBox;

public class Shop {

	// neccessities
	private HUD hud = new HUD();

	
	// variables needed to determine scrolling
	private float touchPosition = 0, prevTouchPosition = 0, touchDiff = 0;
	private float displayPosition, displayVelocity, displayVelocityInternal, displayFriction;
	private static final float stoppingSpeed = 10;
	
	// global for storing buttons
	private Button[] buttons = new Button[5];
	private DisplayBox[] boxes;

	/**
	 * A shop where items of different qualities can be bought. Also contains
	 * other various menu options.
	 */
	public Shop() {

		// initialize variables and values
		this.displayFriction = 0.9f;
		
		// buttons
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new Button();
		}

		// boxes
		boxes = new DisplayBox[9];
		for (int i = 0; i < boxes.length; i++) {
			boxes[i] = new DisplayBox();
			// Boxes are spaced 16 px apart with box 0 centred at x = 360.
			boxes[i].setPosition(360 - boxes[i].getFrameWidth() / 2 + (boxes[i].getFrameWidth() + 16) * i, (GameRenderer.SCREEN_HEIGHT - buttons[0].getFrameHeight()) / 2 - boxes[i].getFrameHeight() / 2);
			boxes[i].setPictureIndex(i);
			boxes[i].setValue(i);
		}
		updateBoxColors();

		// create main buttons
		buttons[0].setText("Back");
		buttons[0].setPosition(0, GameRenderer.SCREEN_HEIGHT - buttons[0].getFrameHeight());
		buttons[1].setText("Enable");
		// Buttons 1 to 4 share one slot, all sized from buttons[1], and start dead; update()
		// brings at most one or two of them to life for the selected box.
		buttons[1].setPosition(360 - buttons[1].getFrameWidth() / 2, GameRenderer.SCREEN_HEIGHT - buttons[1].getFrameHeight());
		buttons[1].die();
		buttons[2].setText("Buy");
		buttons[2].setPosition(360 - buttons[1].getFrameWidth() / 2, GameRenderer.SCREEN_HEIGHT - buttons[1].getFrameHeight());
		buttons[2].die();
		buttons[3].setText("Disable");
		buttons[3].setPosition(360 - buttons[1].getFrameWidth() / 2, GameRenderer.SCREEN_HEIGHT - buttons[1].getFrameHeight());
		buttons[3].die();
		buttons[4].setText("Equip");
		buttons[4].setPosition(360 - buttons[1].getFrameWidth() / 2, GameRenderer.SCREEN_HEIGHT - buttons[1].getFrameHeight());
		buttons[4].die();

		// set provisions for the displaying of the boxes
		boxes[0].setPrice(0);
		boxes[0].setName("Wood Bow");
		boxes[0].setDescription("The starting bow.");
		boxes[0].setItemType(DisplayBox.ItemType.Bow);
		// setValue here overrides the index set in the loop above.
		boxes[0].setValue(0);

		boxes[1].setPrice(5000);
		boxes[1].setName("Iron Bow");
		boxes[1].setDescription("This bow is really\npowerful. It's blows\nshould go right\nthrough multiple\ntargets!");
		boxes[1].setItemType(DisplayBox.ItemType.Bow);
		boxes[1].setValue(1);

		boxes[2].setPrice(0);
		boxes[2].setName("Wood Arrow");
		boxes[2].setDescription("The starting arrow.");
		boxes[2].setItemType(DisplayBox.ItemType.Arrow);
		boxes[2].setValue(0);
		
		boxes[3].setPrice(2000);
		boxes[3].setName("Iron Arrow");
		boxes[3].setDescription("This arrow has\nsignificantly more\nmass than any of\nthe other arrows.");
		boxes[3].setItemType(DisplayBox.ItemType.Arrow);
		boxes[3].setValue(1);

		boxes[4].setPrice(1500);
		boxes[4].setName("Splinters");
		boxes[4].setDescription("Your arrows will\nbreak into many\n pieces after hitting\nthem again!");
		boxes[4].setItemType(DisplayBox.ItemType.Ability);
		boxes[4].setValue(0);

		boxes[5].setPrice(15000);
		boxes[5].setName("Multi-Shot");
		boxes[5].setDescription("Shoot multiple arrows\nwith only one shot.\n");
		boxes[5].setItemType(DisplayBox.ItemType.Ability);
		boxes[5].setValue(1);

		boxes[6].setPrice(7500);
		boxes[6].setName("Quick Draw");
		boxes[6].setDescription("Draw arrows twice\nas fast.");
		boxes[6].setItemType(DisplayBox.ItemType.Ability);
		boxes[6].setValue(2);

		boxes[7].setPrice(3500);
		boxes[7].setName("Unbrella");
		boxes[7].setDescription("This unbrella will\nprotect you from\nincomming bird poop.");
		boxes[7].setItemType(DisplayBox.ItemType.Ability);
		boxes[7].setValue(3);

		boxes[8].setPrice(2500);
		boxes[8].setName("Exploding Arrow Heads");
		boxes[8].setDescription("Your arrows will\nexplode on impact to\ninflict maximum damage.");
		boxes[8].setItemType(DisplayBox.ItemType.Ability);
		boxes[8].setValue(4);

		

	}

	/**
	 * Updates the shop.
	 * 
	 * @param delta
	 *            is the change in time since the previous update call.
	 */
	public void update(float delta) {

		// pre-updating of boxes
		updateBoxColors();

		// update the management of the buttons
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update(delta);
		}

		// update the management of the boxes
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].update(delta);
		}

		// event management for the various buttons
		if (buttons[0].isClicked()) {
			// unSet() clears the click so each press fires once.
			buttons[0].unSet();
			GameWorld.gameState = GameWorld.GameState.MENU;
		}

		if (buttons[2].isClicked()) {
			buttons[2].unSet();
			Buy();
		}

		if (buttons[1].isClicked()) {
			buttons[1].unSet();
			Enable();
		}

		if (buttons[3].isClicked()) {
			buttons[3].unSet();
			Disable();
		}

		if (buttons[4].isClicked()) {
			buttons[4].unSet();
			Equip();
		}

		// event management for the swiping capabilities
		touchPosition = InputHandler.touchDownX;

		// set velocity from getting the position
		if (!GameWorld.isPressed() && displayVelocity == 0
				&& InputHandler.touchDownY < 420) {
			displayVelocity = InputHandler.flingVelocityX;
		}
		// a fling is taken on the first update after the release, or not at all
		if (!InputHandler.isTouchingDown)
			InputHandler.flingVelocityX = 0;

		// set displayVelocity to 0 if we are touching the screen
		// also, make sure that the touch is within the boxes y-range
		if ((InputHandler.isTouchingDown && InputHandler.touchDownY < 420)) {
			displayVelocity = 0;

			// if we are not in a pause state
			if (!GameWorld.isPressed()) {
				// actual scrolling is left up to the position to be managed
				displayPosition = touchPosition - touchDiff;

				// save max velocity
				if ((displayVelocityInternal == 0)
						|| ((touchPosition - prevTouchPosition < 0) && (displayVelocityInternal < 0))
						|| ((touchPosition - prevTouchPosition > 0) && (displayVelocityInternal > 0))) {
					displayVelocityInternal = touchPosition - prevTouchPosition;
				} else if (Math
						.abs(touchPosition - prevTouchPosition) > Math
						.abs(displayVelocityInternal)) {
					displayVelocityInternal = touchPosition - prevTouchPosition;
				}
			} else {
				// while pressed, remember the offset between touch and display
				touchDiff = touchPosition - displayPosition;
			}
		} else if (Math.abs(displayVelocity) <= 0.4f) {

			int boxWidth = boxes[0].getFrameWidth() + 16;

			// find the potential two final positions for the selected box
			int posLeft = (int) Math.floor(displayPosition / (boxWidth)) * (boxWidth);
			int posRight = (int) Math.ceil(displayPosition / (boxWidth)) * (boxWidth);

			// logically choose the closest box
			int pos = posRight;
			float diff = Math.abs(posLeft - displayPosition);

			// save the two parts in variable
			if (Math.abs(posLeft - displayPosition) < Math.abs(posRight
					- displayPosition)) {
				pos = posLeft;
				diff = Math.abs(posLeft - displayPosition);
			} else {
				diff = Math.abs(posRight - displayPosition);
			}

			// Eases toward the nearer slot by 8% of the distance per update and stops once within
			// 2 px, the same tolerance getBoxIndex() uses. 50 px away gives a 4 px step.
			if (Math.abs(displayPosition - pos) > 2) {
				displayPosition += (((Math.abs(posLeft - displayPosition) < Math
						.abs(posRight - displayPosition)) ? -1 : 1) * Math
						.abs(0.08f * diff));
			}

		}

		// set the buy box if our money is enough to buy and we have not
		// bought the item
		if (getBoxIndex() != -1) {
			// boxes and GameWorld.hasBought share indices, so box order must match the saved
			// purchase order.
			if (!GameWorld.hasBought[getBoxIndex()]) {
				if (boxes[getBoxIndex()].getPrice() <= GameWorld.getMoney()) {
					buttons[2].create();
				} else if (boxes[getBoxIndex()].getPrice() > GameWorld.getMoney()) {
					buttons[2].die();
					buttons[1].die();
					buttons[3].die();
					buttons[4].die();
				}
			} else {
				// these are for abilities
				if (boxes[getBoxIndex()].getItemType() != DisplayBox.ItemType.Bow
						&& boxes[getBoxIndex()].getItemType() != DisplayBox.ItemType.Arrow) {
					// replace the enable button if it is created
					if (GameWorld.enabled[boxes[getBoxIndex()].getValue()]) {
						buttons[3].create();
						buttons[1].die();
					} else {
						buttons[1].create();
						buttons[3].die();
					}
					buttons[4].die();
				} else {
					// create the bow/arrow button and kill the enable/disable
					// button
					if (boxes[getBoxIndex()].getItemType() == DisplayBox.ItemType.Bow) {
						if (GameWorld.bowType == boxes[getBoxIndex()].getValue())
							buttons[4].die();
						else
							buttons[4].create();
					} else {
						if (GameWorld.arrowType == boxes[getBoxIndex()]
								.getValue())
							buttons[4].die();
						else
							buttons[4].create();
					}
					buttons[1].die();
					buttons[3].die();
				}
				buttons[2].die();
			}
		} else {
			// kill all other possible buttons
			buttons[2].die();
			buttons[1].die();
			buttons[3].die();
			buttons[4].die();
		}

		// position management
		prevTouchPosition = touchPosition;

		// update box positions
		updateBoxPositions();
	}

	public void updateBoxPositions() {
		// scroll the boxes
		if (boxes.length > 0) {

			// scroll
			displayPosition += displayVelocity;
			// Friction of 0.9 per update: a velocity of 20 becomes 18, then 16.2, until it drops
			// to 0.4 or below and snapping starts.
			displayVelocity *= displayFriction;

			// make sure we are not scrolling too much
			if (displayPosition >= 0) {
				// Past the first box the velocity is replaced by a pull back of one eighth of the
				// overshoot, e.g. displayPosition 40 gives velocity -5.
				displayVelocity = -displayPosition / 8;
			}
			// The last box is centred at -(boxWidth) * (boxes.length - 1); beyond that the same
			// one-eighth pull applies in the other direction.
			if (displayPosition <= -(boxes[0].getFrameWidth() + 16)
					* (boxes.length - 1)) {
				displayVelocity = (-(boxes[0].getFrameWidth() + 16)
						* (boxes.length - 1) - displayPosition) / 8;
			}

			for (int i = 0; i < boxes.length; i++) {
				// Must keep the same layout formula as the constructor so displayPosition 0
				// centres box 0 at x = 360.
				boxes[i].setX(displayPosition
						+ (360 - boxes[i].getFrameWidth() / 2 + (boxes[i]
								.getFrameWidth() + 16) * i));
			}

		}
	}

	/**
	 * Renders the shop onto the screen.
	 * 
	 * @param runTime
	 *            is the any decimals that may be followed by a time variable.
	 * @param spriteBatch
	 *            is the sprite batch we are drawing on.
	 */
	public void render(float runTime, SpriteBatch spriteBatch,
			ShapeRenderer shapeRenderer) {
		spriteBatch.draw(AssetLoader.sky, 0, 0);
		spriteBatch.draw(AssetLoader.ground, 0, 0);

		// render boxes
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].render(runTime, spriteBatch, shapeRenderer);
		}

		// render buttons
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].render(runTime, spriteBatch, shapeRenderer);
		}

		hud.render(spriteBatch, runTime);
	}

	public void updateBoxColors() {
		for (int i = 0; i < boxes.length; i++) {
			// if we own it, color by whether it is equipped or enabled
			if (GameWorld.hasBought[i])
				switch (boxes[i].getItemType()) {
				case Ability:
					if (GameWorld.enabled[boxes[i].getValue()]) {
						// Image index 3 marks equipped or enabled, 1 owned, 2 affordable, 0 too
						// expensive.
						boxes[i].setImageIndex(3);
					} else {
						boxes[i].setImageIndex(1);
					}
					break;
				case Arrow:
					if (GameWorld.arrowType == boxes[i].getValue()) {
						boxes[i].setImageIndex(3);
					} else {
						boxes[i].setImageIndex(1);
					}
					break;
				case Bow:
					if (GameWorld.bowType == boxes[i].getValue()) {
						boxes[i].setImageIndex(3);
					} else {
						boxes[i].setImageIndex(1);
					}
					break;
				default:
					boxes[i].setImageIndex(1);
				}
			else {
				// color by whether we can afford it
				if (boxes[i].getPrice() > GameWorld.getMoney()) {
					boxes[i].setImageIndex(0);
				} else {
					boxes[i].setImageIndex(2);
				}
			}
		}
	}

	/**
	 * Finds the index of the box selected.
	 * 
	 * @return the index of which box is selected, or -1 if the display is
	 *         still moving or no box is in place.
	 */
	public int getBoxIndex() {
		// stepping points for the magnitude of the velocity
		if (Math.abs(displayVelocity) <= 0.4f) {
			int boxWidth = boxes[0].getFrameWidth() + 16;

			// find the potential two final positions for the selected box
			int posLeft = (int) Math.floor(displayPosition / (boxWidth))
					* (boxWidth);
			int posRight = (int) Math.ceil(displayPosition / (boxWidth))
					* (boxWidth);

			// logically choose the closest box
			int pos = posRight;

			if (Math.abs(posLeft - displayPosition) < Math.abs(posRight
					- displayPosition)) {
				pos = posLeft;
			}

			// Box i sits centred when displayPosition is -i * boxWidth, so the index is the
			// absolute slot number; positions to the right of box 0 also give a positive slot and
			// are accepted if in range. With a frame width of 100 (boxWidth 116) and
			// displayPosition -233, the slots are -348 and -232, -232 is nearer and 1 px away, so
			// index 2 is returned.
			if (Math.abs(displayPosition - pos) <= 2
					&& Math.abs(pos / boxWidth) < boxes.length) {
				return Math.abs(pos / boxWidth);
			}
		}

		return -1;
	}

	/**
	 * Purchases an item and saves it.
	 */
	public void Buy() {
		if (getBoxIndex() != -1) {
			// Price is checked again because the Buy button's state was set in an earlier update
			// and money may have changed.
			if (boxes[getBoxIndex()].getPrice() <= GameWorld.getMoney()) {
				GameWorld.hasBought[getBoxIndex()] = true;
				GameWorld.addMoney(-boxes[getBoxIndex()].getPrice());
				// Saved right after deducting money so purchase and balance are persisted
				// together.
				GameWorld.savePrefs();
			}
		}
	}

	/**
	 * Enables an item to be used in-game and saves it.
	 */
	public void Enable() {
		if (getBoxIndex() != -1)
			if (GameWorld.hasBought[getBoxIndex()]) {
				GameWorld.enabled[boxes[getBoxIndex()].getValue()] = true;
				GameWorld.savePrefs();
			}
	}

	/**
	 * Disables an item to be hidden in-game and saves it.
	 */
	public void Disable() {
		if (getBoxIndex() != -1)
			if (GameWorld.hasBought[getBoxIndex()]) {
				GameWorld.enabled[boxes[getBoxIndex()].getValue()] = false;
				GameWorld.savePrefs();
			}
	}

	/**
	 * Equips a bow or an arrow and saves it.
	 */
	public void Equip() {
		if (getBoxIndex() != -1)
			if (GameWorld.hasBought[getBoxIndex()]) {
				if (boxes[getBoxIndex()].getItemType() == DisplayBox.ItemType.Bow) {
					GameWorld.bowType = boxes[getBoxIndex()].getValue();
					// Man.man is updated alongside GameWorld so the equipped item takes effect
					// without a reload.
					Man.man.setBowType(GameWorld.bowType);
				} else {
					GameWorld.arrowType = boxes[getBoxIndex()].getValue();
					Man.man.setArrowType(GameWorld.arrowType);
				}
				GameWorld.savePrefs();
			}
	}
}
