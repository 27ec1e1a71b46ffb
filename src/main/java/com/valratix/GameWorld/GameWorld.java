/*
 * Runs the game's top-level state machine and owns every object pool, button set, score counter
 * and saved setting. The constructor loads saved settings first, then builds pools, buttons and
 * the bird handler, then the shop and contracts, and starts in MENU. Each frame, update() samples
 * touch state and hands off to one per-state method chosen by the static gameState, which buttons
 * and game over change. Pools are fixed arrays of pre-built objects that start dead; the getNew*
 * methods reuse a dead entry instead of allocating. Money is persisted at once, while a separate
 * display value counts up toward it over several frames.
 */
package com.valratix.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.valratix.GameObjects.Armor;
import com.valratix.GameObjects.Arrow;
import com.valratix.GameObjects.BackCloud;
import com.valratix.GameObjects.BigBird;
import com.valratix.GameObjects.Bird;
import com.valratix.GameObjects.BirdBomb;
import com.valratix.GameObjects.BirdHandler;
import com.valratix.GameObjects.Blood;
import com.valratix.GameObjects.BlueCoin;
import com.valratix.GameObjects.Boss;
import com.valratix.GameObjects.Cloud;
import com.valratix.GameObjects.Coin;
import com.valratix.GameObjects.Contracts;
import com.valratix.GameObjects.DiveBird;
import com.valratix.GameObjects.Explosion;
import com.valratix.GameObjects.FlappyBird;
import com.valratix.GameObjects.GMFunc;
import com.valratix.GameObjects.GameObject;
import com.valratix.GameObjects.Man;
import com.valratix.GameObjects.MessangerBird;
import com.valratix.GameObjects.MoneyGraphic;
import com.valratix.GameObjects.Poop;
import com.valratix.GameObjects.Satalite;
import com.valratix.GameObjects.SataliteBird;
import com.valratix.GameObjects.Splinter;
import com.valratix.GameObjects.WaveBird;
import com.valratix.ShopObjects.Button;
import com.valratix.ShopObjects.PauseButton;
import com.valratix.fruitarcher.FruitArcher;

import java.util.Random;

// The GameWorld class houses and initializes all GameObjects and buttons,
// and loads and saves the player's preferences.
// The GameWorld also initalizes and stores the shop to buy and use items.
public class GameWorld {
	/**
	 * Shared random source, seeded from the clock each time a GameWorld is built.
	 */
	public static Random r;
	// GameObjects
	private static GameObject[] gameObjects;
	private static Arrow[] arrows;
	private static Bird[] backBirds;
	private static Bird[] birds;
	private static Blood[] blood;
	private static Coin[] coins;
	private static Splinter[] splinters;
	private static Poop[] poop;
	private static MoneyGraphic[] moneyGraphics;
	private static Satalite[] satalites;
	private static Explosion[] explosions;
	private static Armor[] armors;
	private static Cloud[] clouds;
	// Shop, contracts and bird spawning
	private static Shop shop;
	private static Contracts contracts;
	private BirdHandler birdHandler;

	public static boolean isRunning;
	public static boolean isStopping;
	/**
	 * The real balance; it is written to the preferences whenever addMoney changes it.
	 */
	private static int money;
	/**
	 * The amount shown on screen, which trails money and is stepped toward it by
	 * updateDisplayMoney.
	 */
	private static int displayMoney;
	/**
	 * How much displayMoney moves per updateDisplayMoney call; addMoney raises it and it drops to
	 * 0 once the display catches up.
	 */
	private static int displayMoneyDecrease = 2;
	/**
	 * Rough number of frames a gain should take to count up; addMoney divides each gain by it to
	 * get the extra step.
	 */
	private static int displayMoneyTime = Math.round(30*1.0f);
	private static int moneyChangeTime = 1;
	private static int moneyChangeTimer = 0;
	public static int comboCount;
	public static int killCount;
	/**
	 * Counts updateGame calls since the last reset; at killTime it clears killCount, so kills only
	 * add up inside a 60-frame window.
	 */
	public static int killTimer;
	public static final int killTime = 60;
	// Shop
	public static boolean hasIronBow;
	public static boolean hasFlameThrower;
	public static boolean hasShotGun;
	public static boolean hasMachineGun;
	public static int bowType;
	public static int arrowType;
	
	/**
	 * Nine shop slots each, indexed alike and saved under keys "hasBought0" to "hasBought8", and
	 * likewise for the other two.
	 */
	public static boolean[] hasBought;
	public static boolean[] enabled;
	public static boolean[] unlocked;
	
	private static float moneyEarnedMultiplyer = 1.0f;
	public static int highScore;
	public static int prevHighScore;
	
	public static boolean playSounds;
	// Buttons
	private static Button[] menuButtons;
	private static Button[] shopButtons;
	private static Button[] gameButtons;
	private static Button[] pauseButtons;
	private static Button[] gameOverButtons;
	private static Button[] settingsButtons;
	// input contols
	public static boolean wasTouchDown = false;
	public static boolean touchDown = false;
	/**
	 * Set once the death handling in updateGame has run, so the high score check and state change
	 * happen a single time per run.
	 */
	public static boolean setGameOver = false;

	// Game States
	public enum GameState {
		GAME, MENU, SHOP, PAUSE, SETTINGS, GAME_OVER, CONTRACTS
	}

	public static GameState gameState;
    
	public static boolean enableBlood;
	private float runTime;
	
	public static Preferences prefs;
	/**
	 * Preferences must be opened before initPrefs reads them, and initPrefs must run before
	 * initGameObjects, because the settings button labels are chosen from enableBlood and
	 * playSounds.
	 */
	public GameWorld() {
		r = new Random(System.currentTimeMillis());
		prefs = Gdx.app.getPreferences("fruit_archer");
		
		initPrefs();
		initGameObjects();
		runTime = 0;
		isRunning = false;
		isStopping = true;
		gameState = GameState.MENU;
		shop = new Shop();
		contracts = new Contracts();
		killCount = 0;
		killTimer = 0;
		comboCount = 0;
	}
	
	/**
	 * Starts every setting at its default and then overwrites each one only if its key exists, so
	 * a first launch with empty preferences gets the defaults.
	 */
	public void initPrefs(){
		prevHighScore = 0;
		enableBlood = true;
		money = 0;
		highScore = 0;
		hasIronBow = false;
		hasMachineGun = false;
		hasShotGun = false;
		hasFlameThrower = false;
		hasBought = new boolean[9];
		enabled = new boolean[9];
		unlocked = new boolean[9];
		arrowType = 0;
		bowType = 0;
		playSounds = true;
		if(prefs.contains("playSounds")){
			playSounds = prefs.getBoolean("playSounds");
		}
		if(prefs.contains("enableBlood")){
			enableBlood = prefs.getBoolean("enableBlood");
		}
		if(prefs.contains("money")){
			money = prefs.getInteger("money");
		}
		if(prefs.contains("highScore")){
			highScore = prefs.getInteger("highScore");
		}
		if(prefs.contains("hasIronBow")){
			hasIronBow = prefs.getBoolean("hasIronBow");
		}
		if(prefs.contains("hasMachineGun")){
			hasMachineGun = prefs.getBoolean("hasMachineGun");
		}
		if(prefs.contains("hasShotGun")){
			hasShotGun = prefs.getBoolean("hasShotGun");
		}
		if(prefs.contains("hasFlameThrower")){
			hasFlameThrower = prefs.getBoolean("hasFlameThrower");
		}
		if(prefs.contains("arrowType")){
			arrowType = prefs.getInteger("arrowType");
		}
		if(prefs.contains("bowType")){
			bowType = prefs.getInteger("bowType");
		}
		for(int i = 0; i < hasBought.length; i++){
			if(prefs.contains("hasBought" + i)){
				hasBought[i] = prefs.getBoolean("hasBought" + i);
			}else{
				hasBought[i] = false;
			}
		}
		// Slots 0 and 2 are forced to owned after loading, so even erased or missing data leaves
		// those two items available.
		hasBought[0] = true;
		hasBought[2] = true;
		for(int i = 0; i < enabled.length; i++){
			if(prefs.contains("enabled" + i)){
				enabled[i] = prefs.getBoolean("enabled" + i);
			}else{
				enabled[i] = false;
			}
		}
		for(int i = 0; i < unlocked.length; i++){
			if(prefs.contains("unlocked" + i)){
				unlocked[i] = prefs.getBoolean("unlocked" + i);
			}else{
				unlocked[i] = false;
			}
		}
		// Starts the on-screen money equal to the loaded balance so nothing counts up at launch.
		displayMoney = money;
	}
	
	public void update(float delta) {
		// Touch state is sampled once here and copied to wasTouchDown at the end, so isPressed
		// gives the same answer to every check made during this frame.
		touchDown = InputHandler.isTouchingDown;
		switch (gameState) {
		case GAME:
			// Ads are hidden only during play and shown in every other state except MENU's own
			// check below.
			if (FruitArcher.isAdActivated())
        		FruitArcher.hideAd();
			updateGame(delta);
			break;
		case MENU:
			updateMenu(delta);
			break;
		case SHOP:
			updateShop(delta);
			break;
		case PAUSE:
			updatePause(delta);
			break;
		case SETTINGS:
			updateSettings(delta);
			break;
		case GAME_OVER:
			if (!FruitArcher.isAdActivated())
        		FruitArcher.showAd();
			updateGameOver(delta);
			break;
		case CONTRACTS:
			updateContracts(delta);
			break;
		default:
			break;
		}
		wasTouchDown = touchDown;
	}
	public void updateContracts(float delta){
		if (!FruitArcher.isAdActivated())
    		FruitArcher.showAd();
		contracts.update(delta);
	}
	
	public void updateSettings(float delta){
		if (!FruitArcher.isAdActivated())
    		FruitArcher.showAd();
		
		for (int i = 0; i < settingsButtons.length; i++)
			settingsButtons[i].update(delta);
		
		// Leaving settings puts the erase button back to its first label, so a pending
		// confirmation does not carry over to the next visit.
		if(settingsButtons[3].isClicked()){
			settingsButtons[3].unSet();
			gameState = GameState.MENU;
			settingsButtons[1].setText("Erase Data");
		}
		
		if(settingsButtons[2].isClicked()){
			settingsButtons[2].unSet();
			// The sound toggle decides its new value from the button's current label, while the
			// blood toggle below decides from the enableBlood field.
			if(settingsButtons[2].getText() == "Disable Sound"){
				settingsButtons[2].setText("Enable Sound");
				playSounds = false;
			}else{
				settingsButtons[2].setText("Disable Sound");
				playSounds = true;
			}
			// Each toggle is written and flushed at once rather than waiting for savePrefs.
			prefs.putBoolean("playSounds", playSounds);
			prefs.flush();
		}
		
		if(settingsButtons[0].isClicked()){
			settingsButtons[0].unSet();
			if(enableBlood){
				settingsButtons[0].setText("Enable Blood");
				enableBlood = false;
			}else{
				settingsButtons[0].setText("Disable Blood");
				enableBlood = true;
			}
			prefs.putBoolean("enableBlood", enableBlood);
			prefs.flush();
		}
		// Erasing takes two clicks: the first only changes the label to a confirmation, and the
		// second, seen because the label no longer reads "Erase Data", wipes the data and restores
		// all three toggle labels to their defaults.
		if(settingsButtons[1].isClicked()){
			settingsButtons[1].unSet();
			if(settingsButtons[1].getText().equals("Erase Data")){
				settingsButtons[1].setText("Are you sure?");
			}else{
				resetPrefs();
				settingsButtons[1].setText("Erase Data");
				settingsButtons[0].setText("Disable Blood");
				settingsButtons[2].setText("Disable Sound");
			}
		}
		
	}
	
	public void updateShop(float delta) {
		if (!FruitArcher.isAdActivated())
    		FruitArcher.showAd();
		shop.update(delta);
	}
	
	public void updatePause(float delta)
	{
		if (!FruitArcher.isAdActivated())
    		FruitArcher.showAd();
		for (int i = 0; i < pauseButtons.length; i++)
			pauseButtons[i].update(delta);	
		
		if(pauseButtons[0].isClicked()){
			pauseButtons[0].unSet();
			gameState = GameState.GAME;
		}
		
		if(pauseButtons[1].isClicked()){
			pauseButtons[1].unSet();
			// reset() leaves gameState at GAME_OVER, so the MENU assignment has to come after it.
			reset();
			gameState = GameState.MENU;
		}
	}
	
	/**
	 * The world keeps updating behind the game-over screen; setGameOver stops updateGame from
	 * running the death handling again.
	 */
	public void updateGameOver(float delta){
		for (int i = 0; i < gameOverButtons.length; i++)
			gameOverButtons[i].update(delta);
		if(gameOverButtons[0].isClicked()){
			gameOverButtons[0].unSet();
			Man.man.reset();
			// As in updatePause, reset() sets GAME_OVER, which the next line then replaces with
			// MENU.
			reset();
			gameState = GameState.MENU;
		}
		updateGame(delta);
	}
	
	public void updateMenu(float delta) {
		if (!FruitArcher.isAdActivated())
    		FruitArcher.showAd();
		for (int i = 0; i < menuButtons.length; i++)
			menuButtons[i].update(delta);
		
		// Starting a run clears setGameOver so the next death is handled again, snaps the money
		// display and resets bird spawning.
		if(menuButtons[0].isClicked()){
			menuButtons[0].unSet();
			gameState = GameState.GAME;
			displayMoney = money;
			setGameOver = false;
			birdHandler.reset();
		}
		
		if(menuButtons[1].isClicked()){
			menuButtons[1].unSet();
			gameState = GameState.SHOP;
		}
		
		// the "Comming Soon" button has no action yet
		menuButtons[2].isClicked();
		
		if(menuButtons[3].isClicked()){
			menuButtons[3].unSet();
			gameState = GameState.SETTINGS;
		}
	}

	public void updateGame(float delta) {
		runTime += delta;
		
		// Death is checked before anything moves this frame. prevHighScore keeps the old best
		// before it may be replaced; the new score is stored and flushed only when it beats the
		// old one, e.g. best 40 and score 55 saves 55, score 30 saves nothing.
		if (Man.man.getHP() <= 0 && !setGameOver) {
			gameState = GameState.GAME_OVER;
			prevHighScore = highScore;
			if(highScore < Man.man.getScore()){
				prefs.putInteger("highScore", Man.man.getScore());
				highScore = Man.man.getScore();
				prefs.flush();
			}
			setGameOver = true;
			System.out.println("Game Over");
		}

		// One tick per frame; with killTime 60 the kill count is cleared every 60 frames unless
		// resetKillTimer restarts the window.
		killTimer++;
		if(killTimer >= killTime){
			killTimer = 0;
			killCount = 0;
		}
		// The bird handler runs before the pools update, so birds it takes from the pools this
		// frame are updated in the same pass.
		birdHandler.update(delta);
		updateDisplayMoney();
		
		for (int i = 0; i < gameObjects.length; i++)
			gameObjects[i].update(delta);
		
		for (int i = 0; i < arrows.length; i++)
			arrows[i].update(delta);
		
		for (int i = 0; i < birds.length; i++)
			birds[i].update(delta);
		
		for (int i = 0; i < backBirds.length; i++)
			backBirds[i].update(delta);

		for (int i = 0; i < blood.length; i++)
			blood[i].update(delta);

		for (int i = 0; i < coins.length; i++)
			coins[i].update(delta);

		for (int i = 0; i < splinters.length; i++)
			splinters[i].update(delta);

		for (int i = 0; i < poop.length; i++)
			poop[i].update(delta);
		
		for (int i = 0; i < moneyGraphics.length; i++)
			moneyGraphics[i].update(delta);

		for (int i = 0; i < satalites.length; i++)
			satalites[i].update(delta);

		for (int i = 0; i < explosions.length; i++)
			explosions[i].update(delta);

		for (int i = 0; i < armors.length; i++)
			armors[i].update(delta);
		
		for(int i = 0; i < clouds.length; i++)
			clouds[i].update(delta);
		
		for (int i = 0; i < gameButtons.length; i++)
			gameButtons[i].update(delta);
		
		// The pause button is read after the world update, so the frame finishes before the state
		// changes.
		if(gameButtons[0].isClicked()){
			gameButtons[0].unSet();
			gameState = GameState.PAUSE;
		}
		
	}

	/**
	 * Builds every pool at its fixed size and kills each entry at once, so all slots start free
	 * for the getNew* methods.
	 */
	public void initGameObjects() {
		gameObjects = new GameObject[1];
		
		gameObjects[0] = new Man();

		arrows = new Arrow[20];
		for (int i = 0; i < arrows.length; i++) {
			arrows[i] = new Arrow("data/sprites/arrow_strip2.png",2,64,0);
			arrows[i].die();
		}
		
		backBirds = new Bird[100];
		for (int i = 0; i < backBirds.length; i++) {
			backBirds[i] = new MessangerBird();
			backBirds[i].die();
		}
		
		// With 200 slots each kind fills 25 in a row: 0 to 24 Bird, 25 to 49 BirdBomb, 50 to 74
		// FlappyBird, 75 to 99 WaveBird, 100 to 124 BigBird, 125 to 149 DiveBird, 150 to 174
		// SataliteBird, 175 to 199 Boss. The get*Bird methods rely on these boundaries.
		birds = new Bird[200];
		for (int i = 0; i < birds.length; i++) {
			// each eighth of the pool holds one kind of bird
			if (i >= birds.length / 8 * 7) {
                birds[i] = new Boss(); // BOSS

            } else if (i >= birds.length / 8 * 6) {
                birds[i] = new SataliteBird(); // Satalite bird here

            } else if (i >= birds.length / 8 * 5) {
                birds[i] = new DiveBird();

            } else if (i >= birds.length / 8 * 4) {
                birds[i] = new BigBird();

            } else if (i >= birds.length / 8 * 3) {
                birds[i] = new WaveBird(10,5,4);
                
            } else if (i >= birds.length / 8 * 2) {
                birds[i] = new FlappyBird(50,10,4);

            } else if (i >= birds.length / 8 ) {
                birds[i] = new BirdBomb();

            } else {
                birds[i] = new Bird();
            }
			birds[i].die();
		}

		blood = new Blood[120];
		for (int i = 0; i < blood.length; i++) {
			blood[i] = new Blood("data/sprites/blood.png");
			blood[i].die();
		}

		coins = new Coin[30];
		for (int i = 0; i < coins.length; i++) {
			// Index modulo 3 makes one slot in three a plain Coin and two a BlueCoin, so the 30
			// slots hold 10 Coin and 20 BlueCoin, interleaved.
			switch(i%3){
				case 0:
					coins[i] = new Coin("data/sprites/coin_strip32.png");
					break;
				case 1:
					coins[i] = new BlueCoin();
					break;
				case 2:
					coins[i] = new BlueCoin();
					break;
				default:
					coins[i] = new Coin("data/sprites/coin_strip32.png");
					break;
			}
			coins[i].die();
		}

		splinters = new Splinter[30];
		for (int i = 0; i < splinters.length; i++) {
			splinters[i] = new Splinter();
			splinters[i].die();
		}

		poop = new Poop[120];
		for (int i = 0; i < poop.length; i++) {
			poop[i] = new Poop();
			poop[i].die();
		}
		
		moneyGraphics = new MoneyGraphic[200];
		for (int i = 0; i < moneyGraphics.length; i++) {
			moneyGraphics[i] = new MoneyGraphic();
			moneyGraphics[i].die();
		}

		satalites = new Satalite[20];
		for (int i = 0; i < satalites.length; i++) {
			satalites[i] = new Satalite();
			satalites[i].die();
		}

		armors = new Armor[20];
		for (int i = 0; i < armors.length; i++) {
			armors[i] = new Armor();
			armors[i].die();
		}

		explosions = new Explosion[20];
		for (int i = 0; i < explosions.length; i++) {
			explosions[i] = new Explosion();
			explosions[i].die();
		}
		
		clouds = new Cloud[8];
		for(int i = 0; i < clouds.length; i++){
			// The first half of the 8 slots are BackCloud and the second half Cloud.
			if(i < clouds.length/2){
				clouds[i] = new BackCloud();
			}else{
				clouds[i] = new Cloud();	
			}
			clouds[i].die();
		}
		menuButtons = new Button[4];
		// Rows are 34 apart and the first starts 17 per button above y 240, so the stack straddles
		// 240: with 4 buttons the rows sit at 172, 206, 240 and 274, all at x 296.
		int topY = 240-(17*menuButtons.length);
        int topX = 360-64;
		for (int i = 0; i < menuButtons.length; i++){
			menuButtons[i] = new Button();
			menuButtons[i].setPosition(topX, topY + (34 * i));
		}
		menuButtons[0].setText("Play");
		menuButtons[1].setText("Shop");
        menuButtons[2].setText("Comming Soon");
		menuButtons[3].setText("Settings");
		
		shopButtons = new Button[1];	
		for (int i = 0; i < shopButtons.length; i++)
			shopButtons[i] = new Button();
		
		gameButtons = new Button[1];
		gameButtons[0] = new PauseButton();
		gameButtons[0].setText("");
		// Keeps the pause button 8 pixels in from the right and bottom edges.
		gameButtons[0].setPosition(GameRenderer.SCREEN_WIDTH-gameButtons[0].getFrameWidth()-8, GameRenderer.SCREEN_HEIGHT-gameButtons[0].getFrameHeight()-8);
		
		pauseButtons = new Button[2];
		topY = 240-(17*pauseButtons.length);
		topX = 360-64;
		for (int i = 0; i < pauseButtons.length; i++){
			pauseButtons[i] = new Button();
			pauseButtons[i].setPosition(topX, topY + (34 * i));
		}
		pauseButtons[0].setText("Resume");
		pauseButtons[1].setText("Quit");
		
		gameOverButtons = new Button[1];
		for (int i = 0; i < gameOverButtons.length; i++)
			gameOverButtons[i] = new Button();
		gameOverButtons[0].setText("Continue");
		// Centred on x 360 by half the button's width, and placed four button heights below y 240.
		gameOverButtons[0].setPosition(360-(gameOverButtons[0].getFrameWidth()/2), 240 + (4 * gameOverButtons[0].getFrameHeight()));
		
		settingsButtons = new Button[4];
		topY = 240-(17*settingsButtons.length);
        topX = 360-64;
		for (int i = 0; i < settingsButtons.length; i++){
			settingsButtons[i] = new Button();
			settingsButtons[i].setPosition(topX, topY + (34 * i));
			// The small font is set on every settings button before the labels are chosen below.
			settingsButtons[i].setFont(AssetLoader.fontExSmall);
		}
		// Labels name the action a click will take, so they show the opposite of the current
		// setting.
		if(enableBlood){
			settingsButtons[0].setText("Disable Blood");
		}else{
			settingsButtons[0].setText("Enable Blood");
		}
		settingsButtons[1].setText("Erase Data");
		if(playSounds){
			settingsButtons[2].setText("Disable Sound");
		}else{
			settingsButtons[2].setText("Enable Sound");
		}
		settingsButtons[3].setText("Back");
		
		birdHandler = new BirdHandler();
	}

	/**
	 * Kills every pooled object so the next run starts empty, resets the player and combo
	 * counters, and leaves gameState at GAME_OVER for the caller to replace.
	 */
	public void reset() {
		for (int i = 0; i < arrows.length; i++)
			arrows[i].die();
		
		for (int i = 0; i < birds.length; i++)
			birds[i].die();
		
		for (int i = 0; i < backBirds.length; i++)
			backBirds[i].die();

		for (int i = 0; i < blood.length; i++)
			blood[i].die();

		for (int i = 0; i < coins.length; i++)
			coins[i].die();

		for (int i = 0; i < splinters.length; i++)
			splinters[i].die();

		for (int i = 0; i < poop.length; i++)
			poop[i].die();

		for (int i = 0; i < moneyGraphics.length; i++)
			moneyGraphics[i].die();

		for (int i = 0; i < satalites.length; i++)
			satalites[i].die();

		for (int i = 0; i < explosions.length; i++)
			explosions[i].die();

		for (int i = 0; i < armors.length; i++)
			armors[i].die();

		for(int i = 0; i < clouds.length; i++)
			clouds[i].die();
		
		Man.man.reset();
		
		isRunning = false;
		killCount = 0;
		killTimer = 0;
		comboCount = 0;
		gameState = GameState.GAME_OVER;
		displayMoney = money;
	}

	
	/**
	 * Static so it can run without an instance; it rebuilds hasBought at its current length,
	 * restores the two default items as initPrefs does, and writes everything through savePrefs.
	 */
	public static void resetPrefs(){
		prevHighScore = 0;
		enableBlood = true;
		money = 0;
		highScore = 0;
		hasIronBow = false;
		hasMachineGun = false;
		hasShotGun = false;
		hasFlameThrower = false;
		playSounds = true;
		hasBought = new boolean[hasBought.length];
		for(int i = 0; i < hasBought.length; i++){
			hasBought[i] = false;
		}
		hasBought[0] = true;
		hasBought[2] = true;
		for(int i = 0; i < enabled.length; i++){
			enabled[i] = false;
		}
		for(int i = 0; i < unlocked.length; i++){
			unlocked[i] = false;
		}
		savePrefs();
	}
	
	/**
	 * arrowType and bowType are read from the Man instance rather than the static fields, so
	 * Man.man must already exist when this is called. The three slot loops all take their bound
	 * from hasBought.length.
	 */
	public static void savePrefs(){
		prefs.putBoolean("enableBlood", enableBlood);
		prefs.putInteger("money", money);
		prefs.putInteger("highScore", highScore);
		prefs.putBoolean("hasIronBow", hasIronBow);
		prefs.putBoolean("hasMachineGun", hasMachineGun);
		prefs.putBoolean("hasShotGun", hasShotGun);
		prefs.putBoolean("hasFlameThrower", hasFlameThrower);
		prefs.putInteger("arrowType", Man.man.getArrowType());
		prefs.putInteger("bowType", Man.man.getBowType());
		prefs.putBoolean("playSounds", playSounds);
		for(int i = 0; i < hasBought.length; i++){
			prefs.putBoolean("hasBought" + i, hasBought[i]);
		}
		for(int i = 0; i < hasBought.length; i++){
			prefs.putBoolean("enabled" + i, enabled[i]);
		}
		for(int i = 0; i < hasBought.length; i++){
			prefs.putBoolean("unlocked" + i, unlocked[i]);
		}
		prefs.flush();
	}
	
	/**
	 * True only on the first frame of a touch, e.g. frames with touch up, down, down give false,
	 * true, false.
	 */
	public static boolean isPressed() {
		return !wasTouchDown && touchDown;
	}

	/**
	 * The getters hand out the live arrays, so callers change the pools themselves.
	 */
	public static GameObject[] getGameObjects() {
		return gameObjects;
	}

	public static Arrow[] getArrows() {
		return arrows;
	}

	public static Bird[] getBirds() {
		return birds;
	}
	
	public static Bird[] getBackBirds() {
		return backBirds;
	}

	public static Blood[] getBlood() {
		return blood;
	}

	public static Coin[] getCoins() {
		return coins;
	}

	public static Splinter[] getSplinters() {
		return splinters;
	}

	public static Poop[] getPoop() {
		return poop;
	}
	
	public static MoneyGraphic[] getMoneyGraphics(){
		return moneyGraphics;
	}

	public static Explosion[] getExplosions() {
		return explosions;
	}

	public static Armor[] getArmors() {
		return armors;
	}

	public static Satalite[] getSatalites() {
		return satalites;
	}
	
	public static Cloud[] getClouds(){
		return clouds;
	}
	
	public static Button[] getMenuButtons(){
		return menuButtons;
	}
	
	public static Button[] getShopButtons(){
		return shopButtons;
	}
	public static Shop getShop(){
		return shop;
	}
	
	public static Contracts getContracts(){
		return contracts;
	}
	
	public static Button[] getGameButtons(){
		return gameButtons;
	}
	
	public static Button[] getPauseButtons(){
		return pauseButtons;
	}
	
	public static Button[] getGameOverButtons(){
		return gameOverButtons;
	}
	
	public static Button[] getSettingsButtons(){
		return settingsButtons;
	}
			
	/**
	 * Returns the first dead arrow from index 0, or null when all 20 are alive; callers must
	 * handle null.
	 */
	public static Arrow getNewArrow() {
		for (int i = 0; i < arrows.length; i++) {
			if (!arrows[i].isAlive()) {
				return arrows[i];
			}
		}
		return null;
	}

	public static Satalite getNewSatalite() {
		for (int i = 0; i < satalites.length; i++) {
			if (!satalites[i].isAlive()) {
				return satalites[i];
			}
		}
		return null;
	}
	
	/**
	 * The search starts at a random index and wraps by modulo, so free slots are picked across all
	 * bird kinds and a start equal to the length wraps to 0. The loop visits each slot once before
	 * giving up with null.
	 */
	public static Bird getNewBird() {
		int start = Math.round(GMFunc.getRandomNumber(0, birds.length));
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	/**
	 * Each get*Bird method scans from the start of its kind's block, e.g. getGreenBird starts at
	 * 200/8*2 = 50, the FlappyBird block. If that block is full the scan runs on into the next
	 * blocks and wraps, so the bird returned can be of another kind.
	 */
	public static Bird getRedBird() {
		int start = 0;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	public static Bird getGreenBird() {
		int start = birds.length / 8 * 2;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	public static Bird getBlueBird() {
		int start = birds.length / 8 * 3;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}

	public static Bird getBigBird() {
		int start = birds.length / 8 * 4;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	public static Bird getPurpleBird() {
		int start = birds.length / 8 * 5;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	/**
	 * Starts at 25, the first BirdBomb slot.
	 */
	public static Bird getBirdBomb() {
		int start = birds.length / 8;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	public static Bird getSataliteBird() {
		int start = birds.length / 8 * 6;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	public static Bird getBossBird() {
		int start = birds.length / 8 * 7;
		for (int i = start; i - start < birds.length; i ++) {
			if (!birds[i % birds.length].isAlive()) {
				return birds[i % birds.length];
			}
		}
		return null;
	}
	
	/**
	 * The start is drawn from 0 to 20, so the scan of the 100 messenger slots usually begins near
	 * the front and wraps around.
	 */
	public static Bird getNewBackBird() {
		int start = Math.round(GMFunc.getRandomNumber(0, 20));
		for (int i = start; i - start < backBirds.length; i ++) {
			if (!backBirds[i % backBirds.length].isAlive()) {
				return backBirds[i % backBirds.length];
			}
		}
		return null;
	}
	/**
	 * Skips FlappyBird and WaveBird slots whether dead or not, so only the other kinds can be
	 * returned; it starts near the front and returns null if every other slot is alive.
	 */
	public static Bird getNewStraightBird() {
		int start = Math.round(GMFunc.getRandomNumber(0, 20));
		for (int i = start; i - start < birds.length; i ++) {
			if(!(birds[i % birds.length] instanceof FlappyBird) &&
					!(birds[i % birds.length] instanceof WaveBird)){
				if (!birds[i % birds.length].isAlive()) {
					return birds[i % birds.length];
				}
			}
		}
		return null;
	}

	/**
	 * Linear first-free search like getNewArrow; null when all blood slots are in use.
	 */
	public static Blood getNewBlood() {
		for (int i = 0; i < blood.length; i++) {
			if (!blood[i].isAlive()) {
				return blood[i];
			}
		}
		return null;
	}

	public static Coin getNewCoin() {
		for (int i = 0; i < coins.length; i++) {
			if (!coins[i].isAlive()) {
				return coins[i];
			}
		}
		return null;
	}

	public static Splinter getNewSplinter() {
		for (int i = 0; i < splinters.length; i++) {
			if (!splinters[i].isAlive()) {
				return splinters[i];
			}
		}
		return null;
	}

	public static Poop getNewPoop() {
		for (int i = 0; i < poop.length; i++) {
			if (!poop[i].isAlive()) {
				return poop[i];
			}
		}
		return null;
	}
	
	public static MoneyGraphic getNewMoneyGraphic(){
		for (int i = 0; i < moneyGraphics.length; i++) {
			if (!moneyGraphics[i].isAlive()) {
				return moneyGraphics[i];
			}
		}
		return null;
	}

	public static Armor getNewArmor() {
		for (int i = 0; i < armors.length; i++) {
			if (!armors[i].isAlive()) {
				return armors[i];
			}
		}
		return null;
	}

	public static Explosion getNewExplosion() {
		for (int i = 0; i < explosions.length; i++) {
			if (!explosions[i].isAlive()) {
				return explosions[i];
			}
		}
		return null;
	}
	
	/**
	 * Random start across the 8 cloud slots, so back and front clouds are picked about evenly.
	 */
	public static Cloud getNewCloud() {
		int start = Math.round(GMFunc.getRandomNumber(0, clouds.length));
		for (int i = start; i - start < clouds.length; i ++) {
			if (!clouds[i % clouds.length].isAlive()) {
				return clouds[i % clouds.length];
			}
		}
		return null;
	}
	
	/**
	 * Gains only speed up the display count, e.g. m = 90 adds round(90/30) = 3 to the step. If the
	 * step then sums to 0, as for m = 10 with a step of 0, it becomes m/|m| = 1 so the display
	 * still moves. A loss snaps the display to the new balance at once. The balance is always
	 * saved and flushed.
	 */
	public static void addMoney(int m){
		money += m;
		
		if(m > 0){
			int tempDisplayMoneyDecrease = Math.round((float)(m)/(float)(displayMoneyTime));
			displayMoneyDecrease += tempDisplayMoneyDecrease;
			if(displayMoneyDecrease == 0) displayMoneyDecrease=m/Math.abs(m);
			
		}else{
			displayMoney = money;
		}
		
		prefs.putInteger("money", money);
		prefs.flush();
	}
	
	public static int getMoney(){
		return money;
	}
	
	public static void resetKillTimer(){
		killTimer=0;
	}
	
	
	public static int getDisplayMoney() {
		return displayMoney;
	}
	
	/**
	 * Moves the display one step per call and snaps it to money once within one step, clearing the
	 * step. E.g. money 100, display 94, step 3 gives 97, which lies inside 97 to 103, so it snaps
	 * to 100 and the step goes to 0.
	 */
	public static void updateDisplayMoney() {
		if(money != displayMoney){
			displayMoney += displayMoneyDecrease;
		}
		if(displayMoney <= money + displayMoneyDecrease && displayMoney >= money - displayMoneyDecrease){
			displayMoney = money;
			displayMoneyDecrease = 0;
		}
		moneyChangeTimer = moneyChangeTime;
	}
	
	
	
}
