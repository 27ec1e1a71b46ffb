package com.valratix.fruitarcher;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.valratix.GameWorld.GameRenderer;

/**
 * Desktop start: runs the game in a 720x480 window with no ad banner.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Fruit Archer";
        cfg.width = GameRenderer.SCREEN_WIDTH;
        cfg.height = GameRenderer.SCREEN_HEIGHT;
        new LwjglApplication(new FruitArcher(null), cfg);
    }
}
