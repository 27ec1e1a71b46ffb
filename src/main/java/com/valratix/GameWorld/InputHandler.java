package com.valratix.GameWorld;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.valratix.Screen.GameScreen;

/**
 * Keeps the latest touch in static fields, in 720x480 game coordinates, for every screen to read.
 * The gesture callbacks only record the fling and return false, so the multiplexer passes each
 * touch on to the InputProcessor side.
 */
public class InputHandler implements InputProcessor, GestureListener {

	public static float touchDownX, touchDownY;
	public static boolean isTouchingDown, isTouchingDrag;
	/**
	 * Horizontal fling speed in game units per update (60 updates a second).
	 */
	public static float flingVelocityX;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		setTouch(screenX, screenY);
		isTouchingDown = true;
		flingVelocityX = 0;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		setTouch(screenX, screenY);
		isTouchingDrag = true;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		isTouchingDown = false;
		isTouchingDrag = false;
		return true;
	}

	private void setTouch(int screenX, int screenY) {
		touchDownX = GameScreen.convertScreenX(screenX);
		touchDownY = GameScreen.convertScreenY(screenY);
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		flingVelocityX = velocityX * GameScreen.getScreenRatioX() / 60f;
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
