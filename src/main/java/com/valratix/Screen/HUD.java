/*
 * Draws the heads-up text for the current game state, with render picking a drawing method from
 * GameWorld.gameState. The pause state and any state without a case draw nothing. Achievement
 * state is static: setAchievmentText stores the text and money and restarts the timer, and
 * renderGame counts frames on that timer, then fades the alpha of a private color down to zero.
 * Most text is centred on x 360 by subtracting half its measured width. Outlines come from the
 * border overload of drawString.
 */
package com.valratix.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valratix.GameObjects.BirdHandler;
import com.valratix.GameObjects.Man;
import com.valratix.GameObjects.MoneyGraphic;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.GameWorld.GameRenderer;
import com.valratix.GameWorld.GameWorld;

public class HUD {
    /**
     * Static achievement fields are shared by all HUD instances, so any code can post an
     * achievement without holding the HUD.
     */
    private static String achievmentText;
    private static int achievmentMoney;
    private static Color achievmentColor;

    /**
     * Opacity of the achievement text, from 1 (fully shown) down to 0 (hidden); alphaDecrease is
     * the amount taken off per frame.
     */
    private static float currentAlpha;
    private static float alphaDecrease;
    /**
     * textTimer counts renderGame calls since the last achievement; textTime is how many it may
     * reach before fading starts.
     */
    private static int textTimer, textTime;

    /**
     * Resets the static state, so building another HUD clears any achievement being shown. The
     * color is a copy so that later alpha changes leave Color.RED untouched.
     */
    public HUD() {
        alphaDecrease = .01f;
        achievmentText = "";
        currentAlpha = 1;
        textTime = 180;
        achievmentColor = new Color(Color.RED);
    }

    public void render(SpriteBatch spriteBatch, float runTime) {

        switch (GameWorld.gameState) {
            case GAME_OVER:
                renderGameOver(spriteBatch, runTime);
                break;
            case GAME:
                renderGame(spriteBatch, runTime);
                break;
            case PAUSE:
                renderPause(spriteBatch, runTime);
                break;
            case SHOP:
                renderShop(spriteBatch, runTime);
                break;
            default:
                break;
        }
    }

    public void renderPause(SpriteBatch spriteBatch, float runTime) {


    }

    public void renderGameOver(SpriteBatch spriteBatch, float runTime) {
        drawString(spriteBatch, AssetLoader.font, ""+Man.man.getScore(),
                360 - AssetLoader.font.getBounds("" + Man.man.getScore()).width / 2,
                16, 2);

        // A new high score is shown only when this game raised it above the previous value;
        // otherwise score and high score are stacked at 240 plus one and three text heights.
        if (GameWorld.prevHighScore < GameWorld.highScore) {

            drawString(spriteBatch, AssetLoader.fontBig, Color.RED, "New High Score: " + GameWorld.highScore,
                    360 - AssetLoader.fontBig.getBounds("New High Score: " + GameWorld.highScore).width / 2,
                    240 + AssetLoader.fontBig.getBounds("New High Score: " + GameWorld.highScore).height,
                    1);

        } else {
            drawString(spriteBatch, AssetLoader.fontBig, "Score: " + Man.man.getScore(),
                    360 - AssetLoader.fontBig.getBounds("Score: " + Man.man.getScore()).width / 2,
                    240 + AssetLoader.fontBig.getBounds("High Score: " + GameWorld.highScore).height,
                    1);

            drawString(spriteBatch, AssetLoader.fontBig, "High Score: " + GameWorld.highScore,
                    360 - AssetLoader.fontBig.getBounds("High Score: " + GameWorld.highScore).width / 2,
                    240 + AssetLoader.fontBig.getBounds("High Score: " + GameWorld.highScore).height * 3,
                    1);

        }

        drawString(spriteBatch, AssetLoader.fontBig, "Game Over",
                360 - AssetLoader.fontBig.getBounds("Game Over").width / 2,
                240 - AssetLoader.fontBig.getBounds("Game Over").height,
                1);


    }

    public void renderMenu(SpriteBatch spriteBatch, float runTime) {
    }

    public void renderGame(SpriteBatch spriteBatch, float runTime) {
        drawString(spriteBatch, AssetLoader.font, ""+Man.man.getScore(),
                360 - AssetLoader.font.getBounds("" + Man.man.getScore()).width / 2,
                16, 2);

        // after the display time the achievement text fades out
        if (textTimer > textTime) {
            // At 0.01 per frame the text goes from 1 to 0 in about 100 frames. Clamping keeps it
            // at 0 so the check below hides it for good.
            currentAlpha -= alphaDecrease;
            if (currentAlpha < 0) {
                currentAlpha = 0;
            }
        } else {
            textTimer++;
        }

        // The alpha is written into the shared color each frame, so the fade happens through that
        // color object.
        achievmentColor.a = currentAlpha;

        // The achievement is drawn for about 180 frames after setAchievmentText, since textTimer
        // counts one per renderGame call, and then while it fades out.
        if (currentAlpha > 0) {


            drawString(spriteBatch, AssetLoader.fontMed, achievmentColor, achievmentText,
                    360 - AssetLoader.fontMed.getBounds(achievmentText).width / 2,
                    48, 1);

            // The money line sits one text height plus 4 below the achievement. setAchievmentText
            // uses the same position for the MoneyGraphic.
            if(achievmentMoney>0){
                drawString(spriteBatch, AssetLoader.fontMed, Color.GREEN, "+ $" + achievmentMoney,
                        360 - AssetLoader.fontMed.getBounds("+ $" + achievmentMoney).width / 2,
                        48 + AssetLoader.fontMed.getBounds(achievmentText).height+4,
                        1);
            }
        }

        // Green marks that the displayed money is still below the real amount; white once they
        // match.
        if(GameWorld.getDisplayMoney()<GameWorld.getMoney()){
            drawString(spriteBatch, AssetLoader.fontMed, Color.GREEN, "$" + GameWorld.getDisplayMoney(), 2, 4, 1);
        }else{
            drawString(spriteBatch, AssetLoader.fontMed, Color.WHITE, "$" + GameWorld.getDisplayMoney(), 2, 4, 1);
        }

        if (GameWorld.comboCount > 0) {
            drawString(spriteBatch, AssetLoader.fontSmall, Color.WHITE, "Combo x " + GameWorld.comboCount, 4, 24, 1);
        }

        Color c = Color.WHITE;

        // Strict comparisons: 60 is white, 50 is yellow, and 25 falls through to red.
        if (Man.man.getPercent() > 75) {
            c = Color.GREEN;
        } else if (Man.man.getPercent() > 50) {
            c = Color.WHITE;
        } else if (Man.man.getPercent() > 25) {
            c = Color.YELLOW;
        } else {
            c = Color.RED;
        }

        // Math.ceil rounds up, so 24.1 shows as 25%. It is placed near the bottom edge:
        // SCREEN_HEIGHT minus the text height minus 3.
        drawString(spriteBatch, AssetLoader.font, c, (int) Math.ceil(Man.man.getPercent()) + "%",
                2, GameRenderer.SCREEN_HEIGHT - AssetLoader.font.getBounds("" + Man.man.getScore()).height - 3, 2);

        if (BirdHandler.isStartingRound()) {
            drawString(spriteBatch, AssetLoader.fontBig, "Round: " + BirdHandler.getRoundDisplay(),
                    360 - AssetLoader.fontBig.getBounds("Round: " + BirdHandler.getRound()).width / 2,
                    240 - AssetLoader.fontBig.getBounds("Round: " + BirdHandler.getRound()).height / 2,
                    1);

            // The shooting hint appears only under the first round's banner.
            if (BirdHandler.getRoundDisplay() == 1) {
                drawString(spriteBatch, AssetLoader.font, "Press down and release to shoot",
                        360 - AssetLoader.font.getBounds("Press down and release to shoot").width / 2,
                        240 + 3 * AssetLoader.font.getBounds("Press down and release to shoot").height / 2,
                        1);

            }
        }
    }

    public static void setAchievmentText(String s, int money) {
        // The fields are assigned before makeMoney because its position is measured from the new
        // text and amount. Resetting the timer and alpha restarts the full display even if an
        // earlier achievement is mid-fade.
        achievmentText = s;
        textTimer = 0;
        currentAlpha = 1;
        achievmentMoney = money;
        MoneyGraphic.makeMoney(
                360 - AssetLoader.fontMed.getBounds("+ $" + achievmentMoney).width / 2,
                48 + AssetLoader.fontMed.getBounds(achievmentText).height+4,                money
        );
    }

    public static String getAchievmentText() {
        return achievmentText;
    }

    public void renderShop(SpriteBatch spriteBatch, float runTime) {
        // The shop state shows only the current money, with a 2-pixel outline.
        drawString(spriteBatch, AssetLoader.font,
                Color.GREEN, "$" + GameWorld.getMoney(), 0, 8, 2);
    }

    public void drawString(SpriteBatch spriteBatch, BitmapFont font, String string, float x, float y, int border) {
        // Uses white text with the outline.
        drawString(spriteBatch, font, Color.WHITE, string, x, y, border);
    }

    // draws the text over a black outline that is border pixels wide
    public static void drawString(SpriteBatch spriteBatch, BitmapFont font, Color color, String string, float x, float y, int border) {

        // Eight black copies offset by border in every direction form the outline; border 2 shifts
        // each copy by plus or minus 2. The colored copy is drawn last so it sits on top.
        font.setColor(Color.BLACK);

        font.drawMultiLine(spriteBatch, string, x - border, y - border);
        font.drawMultiLine(spriteBatch, string, x - border, y);
        font.drawMultiLine(spriteBatch, string, x, y - border);
        font.drawMultiLine(spriteBatch, string, border + x, border + y);
        font.drawMultiLine(spriteBatch, string, x, border + y);
        font.drawMultiLine(spriteBatch, string, border + x, y);
        font.drawMultiLine(spriteBatch, string, border + x, y - border);
        font.drawMultiLine(spriteBatch, string, x - border, border + y);

        // The font keeps this color after the call, and each overload sets its own color before
        // drawing.
        font.setColor(color);
        font.drawMultiLine(spriteBatch, string, x, y);
    }

    public static void drawString(SpriteBatch spriteBatch, BitmapFont font, Color color, String string, float x, float y) {
        // Draws without an outline.
        font.setColor(color);
        font.drawMultiLine(spriteBatch, string, x, y);
    }

    public static void drawString(SpriteBatch spriteBatch, BitmapFont font, String string, float x, float y) {
        drawString(spriteBatch, font, Color.WHITE, string, x, y);
    }
}
