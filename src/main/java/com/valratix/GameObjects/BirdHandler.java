package com.valratix.GameObjects;

import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;

/**
 * Plays the game in rounds. Each round shows its banner, then sends its birds in from the right
 * edge one at a time; once all are sent and every counted bird has died, the next round opens.
 * It also sends in the scenery: clouds and messenger birds. Times are counted in updates.
 */
public class BirdHandler {

	public static final int RED = 0, BOMB = 1, GREEN = 2, BLUE = 3, BIG = 4, PURPLE = 5, SATALITE = 6,
			CANNON = 7, BOSS = 8;
	/**
	 * The tables that getRound() indexes hold 20 entries for the Boss.
	 */
	public static final int LAST_ROUND_INDEX = 19;
	public static final int ROUND_START_TIME = 180;
	private static int round;
	private static int birdsAlive;
	private static int birdsToSend;
	private static int roundTimer;
	private static int spawnTimer;

	public BirdHandler() {
		reset();
	}

	/**
	 * Starts again from round 1 with no bird counted.
	 */
	public void reset() {
		round = 0;
		birdsAlive = 0;
		startRound();
	}

	private static void startRound() {
		roundTimer = 0;
		spawnTimer = 0;
		// A boss comes alone on every tenth round; otherwise the count grows with the round.
		birdsToSend = getRoundDisplay() % 10 == 0 ? 1 : 4 + 2 * round;
	}

	public void update(float delta) {
		sendScenery();
		if (isStartingRound()) {
			roundTimer++;
		} else if (birdsToSend > 0) {
			spawnTimer++;
			if (spawnTimer >= Math.max(20, 90 - 5 * round)) {
				spawnTimer = 0;
				birdsToSend--;
				createBird(GameRenderer.SCREEN_WIDTH, GMFunc.getRandomNumber(380, 0), getRoundDisplay() % 10 == 0 ? BOSS : randomType());
			}
		} else if (birdsAlive == 0) {
			round++;
			startRound();
		}
	}

	/**
	 * A new kind joins every second round: red birds first, then bomb, green, blue, big, purple
	 * and satellite birds.
	 */
	private static int randomType() {
		return GameWorld.r.nextInt(Math.min(SATALITE + 1, 1 + round / 2));
	}

	private static void sendScenery() {
		if (GameWorld.r.nextInt(120) == 0) {
			send(GameWorld.getNewBackBird(), GameRenderer.SCREEN_WIDTH, GMFunc.getRandomNumber(300, 0));
		}
		if (GameWorld.r.nextInt(300) == 0) {
			send(GameWorld.getNewCloud(), GameRenderer.SCREEN_WIDTH, GMFunc.getRandomNumber(200, 0));
		}
	}

	public static void createBird(float x, float y, int type) {
		Bird bird;
		switch (type) {
		case BOMB:
			bird = GameWorld.getBirdBomb();
			break;
		case GREEN:
			bird = GameWorld.getGreenBird();
			break;
		case BLUE:
			bird = GameWorld.getBlueBird();
			break;
		case BIG:
			bird = GameWorld.getBigBird();
			break;
		case PURPLE:
			bird = GameWorld.getPurpleBird();
			break;
		case SATALITE:
			bird = GameWorld.getSataliteBird();
			break;
		case CANNON:
			bird = GameWorld.getNewStraightBird();
			break;
		case BOSS:
			bird = GameWorld.getBossBird();
			break;
		default:
			bird = GameWorld.getRedBird();
		}
		send(bird, x, y);
	}

	/**
	 * Places a dead bird, gives it the round's speed and creates it. A full pool sends nothing.
	 */
	private static void send(Bird bird, float x, float y) {
		if (bird != null) {
			bird.setPosition(x, y);
			bird.resetSpeed(getRound());
			bird.create();
		}
	}

	public static void birdCreated() {
		birdsAlive++;
	}

	/**
	 * GameWorld also kills birds that were never created, so the count stops at 0.
	 */
	public static void birdDied() {
		if (birdsAlive > 0) {
			birdsAlive--;
		}
	}

	public static boolean isStartingRound() {
		return roundTimer < ROUND_START_TIME;
	}

	/**
	 * The 0-based index into the per-round tables; later rounds reuse the last entry.
	 */
	public static int getRound() {
		return Math.min(round, LAST_ROUND_INDEX);
	}

	public static int getRoundDisplay() {
		return round + 1;
	}
}
