/*
 * Draws one frame per render call, choosing what to draw from GameWorld's static gameState. It
 * owns a y-down orthographic camera sized to 720x480 and hands its projection to both the sprite
 * batch and the shape renderer, so all drawing uses the game's fixed coordinates whatever the
 * window size. The menu, pause, settings and game-over states first draw the full game scene
 * through renderGame, then their buttons on top. The shop and contracts states draw only their own
 * screen. Each object draws itself through render(runTime, batch, shapes).
 */
package com.valratix.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valratix.Screen.HUD;

public class GameRenderer 
{
	private GameWorld gameWorld;
	
	private OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private ShapeRenderer shapeRenderer;
	private HUD hud;
	private Color backHaze;

	//this is how many pixels are used horizontally and vertically, this also helps to scale the game.
	public static final int SCREEN_WIDTH = 720, SCREEN_HEIGHT = 480;
	
	/**
	 * Seconds summed from every delta since construction and never reset, so animations keep their
	 * timing across state changes.
	 */
	private float runTime = 0;
	
	public GameRenderer(GameWorld gw)
	{
		gameWorld = gw;
		
		//set up the camera
		cam = new OrthographicCamera();
		// Passing true puts the origin at the top-left with y growing downward, which is why the
		// backdrops and fonts are flipped.
		cam.setToOrtho(true, SCREEN_WIDTH, SCREEN_HEIGHT);

		spriteBatch = new SpriteBatch();
		// cam.combined is read once here, so both renderers keep this projection until it is set
		// again.
		spriteBatch.setProjectionMatrix(cam.combined);
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		//setting up the hud
		hud = new HUD();
		backHaze = new Color(0, 0, .5f, 0.2f);
	}
	
	public void render(float delta)
	{
		//Calculate the run time to be used for animations
		runTime += delta;
		
		//Resets all the previously rendered environment so that render only updates with new information
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The screen was cleared to black just above, so a state with no case here shows a black
		// frame.
		switch(GameWorld.gameState)
		{
			case GAME:
				renderGame();
				break;
			case MENU:
				renderMenu();
				break;
			case SHOP:
				renderShop();
				break;
			case PAUSE:
				renderPause();
				break;
			case SETTINGS:
				renderSettings();
				break;
			case GAME_OVER:
				renderGameOver();
				break;
			case CONTRACTS:
				renderContracts();
				break;
		}
	}

	public void renderContracts()
	{
		// The shape renderer is passed without being begun, so any shape drawing done inside the
		// callee must manage its own begin and end.
		spriteBatch.begin();
		
		GameWorld.getContracts().render(runTime, spriteBatch, shapeRenderer);
		
		spriteBatch.end();
	}
	
	public void renderSettings()
	{
		// renderGame ends its batch before returning, which this begin depends on, since
		// SpriteBatch.begin throws if drawing is already under way.
		renderGame();
		spriteBatch.begin();
		
		for(int i = 0; i < GameWorld.getSettingsButtons().length; i++)
		{
			GameWorld.getSettingsButtons()[i].render(runTime, spriteBatch, shapeRenderer);
		}
        
		spriteBatch.end();
	}
	
	public void renderShop()
	{
		spriteBatch.begin();

		GameWorld.getShop().render(runTime, spriteBatch, shapeRenderer);
		
		spriteBatch.end();
	}
	
	public void renderGameOver()
	{
		// The game scene stays visible behind the game-over buttons.
		renderGame();
        spriteBatch.begin();

        for(int i = 0; i < GameWorld.getGameOverButtons().length; i++)
        {
        	GameWorld.getGameOverButtons()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        
        spriteBatch.end();
	}
	
	public void renderPause()
	{
		//Render all the game objects in the background
		renderGame();

		spriteBatch.begin();
        
        for(int i = 0; i < GameWorld.getPauseButtons().length; i++)
        {
        	GameWorld.getPauseButtons()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        
        spriteBatch.end();
	}
	
	/**
	 * Draws the frozen or running game scene, then the menu buttons and a credit line on top.
	 */
	public void renderMenu()
	{
		// Fill the entire screen with black, to prevent flickering.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        renderGame();
        
        spriteBatch.begin();
        
        for(int i = 0; i < GameWorld.getMenuButtons().length; i++)
        {
        	GameWorld.getMenuButtons()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        
        //Draw the credit
        HUD.drawString(spriteBatch, AssetLoader.font, Color.WHITE, "Made by Sam Example", SCREEN_WIDTH / 2 - AssetLoader.font.getBounds("Made by Sam Example").width / 2, (SCREEN_HEIGHT - AssetLoader.font.getBounds("Made by Sam Example").height) - 16, 1);
        
        spriteBatch.end();
	}
	
	/**
	 * Draw order is paint order: each later layer covers the earlier ones, all within one batch.
	 */
	public void renderGame()
	{
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.sky, 0, 0);
		// Clouds are split by index: the first half is drawn behind the background birds and the
		// second half in front of them. With 8 clouds, 0 to 3 are behind and 4 to 7 are in front.
		// With 7, 0 to 2 are behind and 3 to 6 are in front.
		for(int i = 0; i < (GameWorld.getClouds().length / 2); i++)
		{
			GameWorld.getClouds()[i].render(runTime, spriteBatch, shapeRenderer);
		}
		for(int i = 0; i < GameWorld.getBackBirds().length; i++)
		{
			GameWorld.getBackBirds()[i].render(runTime, spriteBatch, shapeRenderer);
		}
		for(int i = (GameWorld.getClouds().length / 2); i < GameWorld.getClouds().length; i++)
		{
			GameWorld.getClouds()[i].render(runTime, spriteBatch, shapeRenderer);
		}
		// The ground is drawn over the sky, clouds and back birds wherever its pixels are opaque,
		// and under all game objects.
		spriteBatch.draw(AssetLoader.ground, 0, 0);
		
		
		for(int i = 0; i < GameWorld.getGameObjects().length; i++)
		{
			GameWorld.getGameObjects()[i].render(runTime, spriteBatch, shapeRenderer);
		}
		//Draw all the arrows
		for(int i = 0; i < GameWorld.getArrows().length; i++)
		{
			GameWorld.getArrows()[i].render(runTime, spriteBatch, shapeRenderer);
		}
		//Draw all the birds
        for(int i = 0; i < GameWorld.getBirds().length; i++)
        {
        	GameWorld.getBirds()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getArmors().length; i++)
        {
        	GameWorld.getArmors()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getSatalites().length; i++)
        {
        	GameWorld.getSatalites()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getBlood().length; i++)
        {
        	GameWorld.getBlood()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getCoins().length; i++)
        {
        	GameWorld.getCoins()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getSplinters().length; i++)
        {
        	GameWorld.getSplinters()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getExplosions().length; i++)
        {
        	GameWorld.getExplosions()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        for(int i = 0; i < GameWorld.getPoop().length; i++)
        {
        	GameWorld.getPoop()[i].render(runTime, spriteBatch, shapeRenderer);
        }
        //Draw all the revealed money
		for(int i = 0; i < GameWorld.getMoneyGraphics().length; i++)
		{
			GameWorld.getMoneyGraphics()[i].render(runTime, spriteBatch, shapeRenderer);
		}
        // The HUD comes after every world object so scores and text sit on top of them.
        hud.render(spriteBatch, runTime);
        
        // Game buttons are drawn only in the GAME state. The other states that reuse this scene
        // draw their own buttons after it.
        if(GameWorld.gameState == GameWorld.GameState.GAME)
        {
        	for(int i = 0; i < GameWorld.getGameButtons().length; i++)
        	{
        		GameWorld.getGameButtons()[i].render(runTime, spriteBatch, shapeRenderer);
        	}
        }
        
        spriteBatch.end();
	}
	
	/**
	 * Returns the same camera whose projection both renderers use.
	 */
	public OrthographicCamera getCamera()
	{
		return cam;
	}
}
