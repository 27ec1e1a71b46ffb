/*
 * Runs the game in tests without a window or device. The constructor fills libGDX's static Gdx
 * fields with Mockito mocks and desktop file handling, then calls create(). frames() moves a fake
 * event clock forward and renders. The touch helpers pass events to the processor the game
 * registered, then render one frame so the game reacts. The Gdx fields are static, so each new
 * harness replaces the last one's for the whole JVM.
 */
package com.valratix;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.valratix.GameObjects.GameObject;
import com.valratix.fruitarcher.FruitArcher;

import java.io.File;

/**
 * Runs the real FruitArcher on a stood-in device layer: GL, screen (720x480), audio and input are
 * mocks, files and preferences are libGDX's desktop ones, the preferences in a given folder.
 */
public class GameHarness {
    /**
     * Field initializers run before the constructor body, so FruitArcher is constructed before any
     * Gdx field below is set; only create() runs with them.
     */
    public final FruitArcher game = new FruitArcher(null);
    /**
     * Null until the game calls Gdx.input.setInputProcessor during create(); press, drag and
     * release need it set.
     */
    public InputProcessor input;
    /**
     * Nanoseconds; the mocked Input reports it as the current event time, so anything timing
     * touches sees frames 1/60 s apart.
     */
    private long eventTime;

    public GameHarness(final File prefsFolder) {
        GdxNativesLoader.load();
        Gdx.files = new LwjglFiles();
        // stubOnly mocks record no calls, which keeps memory flat over thousands of frames, but
        // they cannot be verified.
        Gdx.app = mock(Application.class, withSettings().stubOnly());
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
        // Each call builds fresh preferences on a file of that name in prefsFolder, so two
        // harnesses on one folder share saved data.
        when(Gdx.app.getPreferences(anyString())).thenAnswer(call ->
                new LwjglPreferences(new FileHandle(new File(prefsFolder, call.getArgument(0)))));
        GL10 gl = mock(GL10.class, withSettings().stubOnly());
        Gdx.gl = gl;
        Gdx.gl10 = gl;
        Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
        when(Gdx.graphics.getWidth()).thenReturn(720);
        when(Gdx.graphics.getHeight()).thenReturn(480);
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.audio = mock(Audio.class, withSettings().stubOnly());
        // A fresh plain mock per sound, not stubOnly, so tests can verify whether play was called
        // on it.
        when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
        Gdx.input = mock(Input.class, withSettings().stubOnly());
        // thenAnswer reads eventTime at each call, not once when stubbed, so it follows frames().
        when(Gdx.input.getCurrentEventTime()).thenAnswer(call -> eventTime);
        // setInputProcessor returns void, so doAnswer is used to capture the processor.
        doAnswer(call -> input = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
        game.create();
    }

    /** Renders n frames, 1/60 s apart. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            // 16_666_667 ns is 1/60 s rounded up.
            eventTime += 16_666_667L;
            game.render();
        }
    }

    public void press(float x, float y) {
        input.touchDown((int) x, (int) y, 0, 0);
        // One frame after the event lets the game's update see the new touch state.
        frames(1);
    }

    public void drag(float x, float y) {
        input.touchDragged((int) x, (int) y, 0);
        frames(1);
    }

    public void release(float x, float y) {
        input.touchUp((int) x, (int) y, 0, 0);
        frames(1);
    }

    public void click(float x, float y) {
        press(x, y);
        // A click costs two frames: one after the press, one after the release.
        release(x, y);
    }

    /** Clicks the middle of a button or any other object. */
    public void click(GameObject o) {
        // Aims at the point half the frame's width and height in from the object's x and y.
        click(o.getX() + o.getFrameWidth() / 2, o.getY() + o.getFrameHeight() / 2);
    }
}
