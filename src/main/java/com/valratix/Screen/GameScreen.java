/*
 * Runs the game as a libGDX screen: the constructor builds the world and its renderer, routes
 * input through a gesture detector and then the raw input handler, and records the window size in
 * static fields. Each frame, render adds the frame time to the shared run time, then updates the
 * world and draws it. The static helpers scale window pixel coordinates into the renderer's fixed
 * game area. They use the size captured at construction, because resize does nothing.
 */
package com.valratix.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;
import com.valratix.GameWorld.InputHandler;

public class GameScreen implements Screen {

    private GameWorld gameWorld;
    private GameRenderer gameRenderer;


    /**
     * Static, so every instance and the static converters share one window size, which is
     * overwritten whenever a GameScreen is built.
     */
    private static float aspectRatio;
    private Rectangle viewport;
    private static int screenHeight, screenWidth;
    public static float runTime = 0;

    public GameScreen() {
        gameWorld = new GameWorld();
        gameRenderer = new GameRenderer(gameWorld);


        InputMultiplexer im = new InputMultiplexer();

        InputHandler ih = new InputHandler();
        GestureDetector gd = new GestureDetector(ih);


        // The gesture detector is added first, so it sees each event before the input handler; the
        // multiplexer stops passing an event on once a processor returns true.
        im.addProcessor(gd);
        im.addProcessor(ih);
        Gdx.input.setInputProcessor(im);

        screenHeight = Gdx.graphics.getHeight();
        screenWidth = Gdx.graphics.getWidth();
        aspectRatio = (float) screenWidth /(float)screenHeight;

        System.out.println("Screen Created (" + screenWidth + ", " + screenHeight + ")");

    }

    @Override
    public void render (float delta){
        // Public and static, so it keeps counting across screen instances as seconds summed from
        // frame deltas.
        runTime += delta;

        // The world is updated before drawing so the frame shows the state after this delta.
        gameWorld.update(delta);
        gameRenderer.render(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }


    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }


    // Screen coordinates are mapped onto the 720x480 game area
    public static float convertScreenX(float screenX) {
        // Float divided by int gives a float ratio, so a tap at x 720 on a 1440-wide window maps
        // to half of SCREEN_WIDTH.
        return screenX / screenWidth * GameRenderer.SCREEN_WIDTH;
    }

    public static float convertScreenY(float screenY) {
        return screenY / screenHeight * GameRenderer.SCREEN_HEIGHT;
    }


    public static float getScreenRatioX() {
        // The inverse factor of the converters: multiply a window length by it to get game units.
        return (float) GameRenderer.SCREEN_WIDTH / screenWidth;

    }

    public static float getScreenRatioY() {
        return (float) GameRenderer.SCREEN_HEIGHT / screenHeight;

    }


}
