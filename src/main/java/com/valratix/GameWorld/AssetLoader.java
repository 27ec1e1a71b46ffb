/*
 * Loads every font, texture and sound the game uses into static fields at startup and frees them
 * at shutdown. load builds the fonts, fills the path list lines, creates one Texture per path
 * keyed by that same path string, cuts the sky and ground backdrops from two of those textures,
 * then does the same for sounds with soundLines. Other code looks assets up by their full path
 * string, so a key must match its list entry exactly, spaces included. load must run before
 * playSound, stopAllAchievementSounds or dispose, since the maps and fonts are null until then.
 */
package com.valratix.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AssetLoader 
{
	/**
	 * Filled by load; each font is created with flip set to true so glyphs read the right way up
	 * under the renderer's y-down camera.
	 */
	public static BitmapFont font, fontSmall,fontMed, fontExSmall, fontBig, fontBack;
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>";
	/**
	 * Keyed by the full internal path exactly as it appears in lines.
	 */
	public static HashMap<String, Texture> textures;
	public static HashMap<String, Sound> sounds;
	/**
	 * Ordered texture paths; dispose walks this list rather than the map, so every entry needs a
	 * matching texture in textures.
	 */
	public static ArrayList<String> lines = new ArrayList<String>();
	public static ArrayList<String> soundLines = new ArrayList<String>();

	/**
	 * Screen-sized backdrop regions built in load from sky5_2.png and ground_2.png.
	 */
	public static TextureRegion ground, sky;
	
	/**
	 * Creating a Texture uploads it to the GPU, so this must run on the thread that owns the GL
	 * context.
	 */
	public static void load(String file, String soundFile) throws IOException
	{
		// Only this font names its page image explicitly; the other four take their page from the
		// reference inside their .fnt file.
		font = new BitmapFont(Gdx.files.internal("data/fonts/victor.fnt"), Gdx.files.internal("data/fonts/victor_0.png"), true);
		fontSmall = new BitmapFont(Gdx.files.internal("data/fonts/victor_small.fnt"), true);
		fontMed = new BitmapFont(Gdx.files.internal("data/fonts/victor_med.fnt"), true);
		fontExSmall = new BitmapFont(Gdx.files.internal("data/fonts/victor_extra_small.fnt"), true);
		fontBig = new BitmapFont(Gdx.files.internal("data/fonts/victor_big.fnt"), true);
		
		// New maps are created on each call, so anything held by earlier maps is no longer
		// reachable through these fields.
		textures = new HashMap<String, Texture>();
		sounds = new HashMap<String, Sound>();

		lines.add("data/sprites/man.png");
		lines.add("data/sprites/roaches_strip4.png");
		lines.add("data/sprites/arm1.png");
		lines.add("data/sprites/arm2.png");
		lines.add("data/sprites/arm3.png");
		lines.add("data/sprites/arrow.png");
		lines.add("data/sprites/bow_strip4.png");
		lines.add("data/sprites/man_strip4.png");
		lines.add("data/sprites/sky.png");
		lines.add("data/sprites/ground.png");
		lines.add("data/sprites/ground_2.png");
		lines.add("data/sprites/bird_strip4.png");
		lines.add("data/sprites/birdBlue_strip8.png");
		lines.add("data/sprites/birdGreen_strip8.png");
		lines.add("data/sprites/birdSmall_strip8.png");
		lines.add("data/sprites/birdSmallHaze_strip8.png");
		lines.add("data/sprites/blood.png");
		lines.add("data/sprites/coin_strip32.png");
		lines.add("data/sprites/splinter.png");
		lines.add("data/sprites/poop_strip32.png");
		lines.add("data/sprites/poop.png");
		lines.add("data/sprites/back_strip4.png");
		lines.add("data/sprites/cursor.png");
		lines.add("data/sprites/button_strip2.png");
		lines.add("data/sprites/buttonLong_strip2.png");
		lines.add("data/sprites/backBig_strip4.png");
		lines.add("data/sprites/ironBow.png");
		lines.add("data/sprites/arrow_strip2.png");
		lines.add("data/sprites/woodBow.png");
		lines.add("data/sprites/bow_strip2.png");
		lines.add("data/sprites/shopItems_strip8.png");
		lines.add("data/sprites/shopItems_strip16.png");
		lines.add("data/sprites/unbrella.png");
		lines.add("data/sprites/blueCoin_strip32.png");
		lines.add("data/sprites/pauseButton_strip2.png");
		lines.add("data/sprites/bird_strip8.png");
		lines.add("data/sprites/birdPurple_strip8.png");
		lines.add("data/sprites/birdBomb_strip8.png");
		lines.add("data/sprites/bigBird_strip16.png");
		lines.add("data/sprites/man_strip32.png");
		lines.add("data/sprites/man_strip16.png");
		lines.add("data/sprites/man_strip16_2.png");
		lines.add("data/sprites/arm4.png");
		lines.add("data/sprites/sky2.png");
		lines.add("data/sprites/sky3.png");
		lines.add("data/sprites/cloud_strip8.png");
		lines.add("data/sprites/cloud2_strip8.png");
		lines.add("data/sprites/cloud2Haze_strip8.png");
		lines.add("data/sprites/cloud2Haze2_strip8.png");
		lines.add("data/sprites/cloud2Haze3_strip8.png");
		lines.add("data/sprites/sky4.png");
		lines.add("data/sprites/sky5.png");
		lines.add("data/sprites/sky5_2.png");
		lines.add("data/sprites/smallBirdArmor.png");
		lines.add("data/sprites/explosion_strip8.png");
		lines.add("data/sprites/explosionBig_strip8.png");
		lines.add("data/sprites/explosion_strip16.png");
		lines.add("data/sprites/sataliteBird_strip8.png");
		lines.add("data/sprites/sataliteBirdBroken_strip8.png");
		lines.add("data/sprites/brokenSatalite.png");
		lines.add("data/sprites/bossBird_strip16.png");
		lines.add("data/sprites/cannon_strip8.png");
		// For each path, a Texture is read from the internal assets and stored under that path. If
		// a file is missing, the Texture constructor throws and load stops with only the earlier
		// entries present.
		for(int i = 0; i < lines.size(); i++)
		{
			textures.put(lines.get(i), new Texture(Gdx.files.internal(lines.get(i))));
			// Nearest filtering keeps pixel art sharp when the 720x480 view is scaled to the
			// window, where linear filtering would blur it.
			textures.get(lines.get(i)).setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		
		// Both backdrops are cut to the game's 720x480 size. They are then flipped vertically
		// because the camera's y axis points down.
		ground = new TextureRegion(textures.get("data/sprites/ground_2.png"), 0, 0, GameRenderer.SCREEN_WIDTH, GameRenderer.SCREEN_HEIGHT);
		ground.flip(false, true);
		sky = new TextureRegion(textures.get("data/sprites/sky5_2.png"), 0, 0, GameRenderer.SCREEN_WIDTH, GameRenderer.SCREEN_HEIGHT);
		sky.flip(false, true);
		
		//adds the sound files names to the arraylist for use later
		soundLines.add("data/sounds/bell 1.wav");
		soundLines.add("data/sounds/clothes ruffling3.wav");
		soundLines.add("data/sounds/creak 2.wav");
		soundLines.add("data/sounds/flapping.wav");
		soundLines.add("data/sounds/gag.wav");
		soundLines.add("data/sounds/mpbob.wav");
		soundLines.add("data/sounds/shreik1.wav");
		soundLines.add("data/sounds/shreik2.wav");
		soundLines.add("data/sounds/shreik3.wav");
		soundLines.add("data/sounds/whiping nose 2.wav");
		soundLines.add("data/sounds/whoo.wav");
		soundLines.add("data/sounds/breaking arrow.wav");
		soundLines.add("data/sounds/2 birds 1 arrow.wav");
		soundLines.add("data/sounds/3 birds 1 arrow.wav");
		soundLines.add("data/sounds/20XX Fox.wav");
		soundLines.add("data/sounds/9000 apm.wav");
		soundLines.add("data/sounds/barrel rider.wav");
		soundLines.add("data/sounds/chuck norris.wav");
		soundLines.add("data/sounds/combo master.wav");
		soundLines.add("data/sounds/defying nature.wav");
		soundLines.add("data/sounds/double kill.wav");
		soundLines.add("data/sounds/dragon born.wav");
		soundLines.add("data/sounds/how is this possible.wav");
		soundLines.add("data/sounds/quadra kill.wav");
		soundLines.add("data/sounds/ridiculous.wav");
		soundLines.add("data/sounds/satay maker.wav");
		soundLines.add("data/sounds/triple kill.wav");
		soundLines.add("data/sounds/ultimate bird hunter.wav");
		soundLines.add("data/sounds/unstopable.wav");
		soundLines.add("data/sounds/untouchable.wav");
		// Each clip is loaded fully into memory by Gdx.audio.newSound and stored under its path.
		for(int i = 0; i < soundLines.size(); i++)
		{
			sounds.put(soundLines.get(i), Gdx.audio.newSound(Gdx.files.internal(soundLines.get(i))));
		}
	}
	
	/**
	 * Frees each texture and sound by walking the path lists, then the five fonts. The font fields
	 * are null until load runs, so calling this earlier throws a NullPointerException at
	 * font.dispose.
	 */
	public static void dispose()
	{
		//disposes the textures
		for(String temp: lines)
		{
			textures.get(temp).dispose();
		}
		//disposes the sounds
		for(String temp: soundLines)
		{
			sounds.get(temp).dispose();
		}
		
		font.dispose();
		fontSmall.dispose();
		fontMed.dispose();
		fontExSmall.dispose();
		fontBig.dispose();
		System.out.println("Resources disposed...");
	}
	
	/**
	 * Does nothing while GameWorld.playSounds is false. The name must be an exact path key, or get
	 * returns null and play throws. Each call starts a new instance, so repeated calls overlap. In
	 * libGDX the volume runs from 0 to 1.
	 */
	public static void playSound(String name, float volume)
	{
		if(GameWorld.playSounds)
		{
			sounds.get(name).play(volume);
		}
	}
	
	/**
	 * Sound.stop halts every playing instance of each of the 18 clips listed. All other loaded
	 * sounds keep playing.
	 */
	public static void stopAllAchievementSounds()
	{
		sounds.get("data/sounds/double kill.wav").stop();
		sounds.get("data/sounds/triple kill.wav").stop();
		sounds.get("data/sounds/quadra kill.wav").stop();
		sounds.get("data/sounds/unstopable.wav").stop();
		sounds.get("data/sounds/untouchable.wav").stop();
		sounds.get("data/sounds/dragon born.wav").stop();
		sounds.get("data/sounds/barrel rider.wav").stop();
		sounds.get("data/sounds/20XX Fox.wav").stop();
		sounds.get("data/sounds/9000 apm.wav").stop();
		sounds.get("data/sounds/chuck norris.wav").stop();
		sounds.get("data/sounds/how is this possible.wav").stop();
		sounds.get("data/sounds/ridiculous.wav").stop();
		sounds.get("data/sounds/defying nature.wav").stop();
		sounds.get("data/sounds/ultimate bird hunter.wav").stop();
		sounds.get("data/sounds/satay maker.wav").stop();
		sounds.get("data/sounds/combo master.wav").stop();
		sounds.get("data/sounds/2 birds 1 arrow.wav").stop();
		sounds.get("data/sounds/3 birds 1 arrow.wav").stop();
	}
}
