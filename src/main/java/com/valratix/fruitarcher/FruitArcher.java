/*
 * Game entry point that loads assets, opens the game screen and passes ad requests on to the
 * platform. The AdGame given to the constructor is kept in a static field so any code can call the
 * static helpers. When it is null, those helpers do nothing or return false.
 */
package com.valratix.fruitarcher;

import com.badlogic.gdx.Game;
import com.valratix.GameWorld.AssetLoader;
import com.valratix.Screen.GameScreen;

import java.io.IOException;

public class FruitArcher extends Game {

    private static AdGame adGame;

    public FruitArcher(AdGame adGame){
        FruitArcher.adGame=adGame;
    }
    @Override
    public void create () {
        System.out.println("Game is created!!!");
        try {
            AssetLoader.load("sprites.txt","sounds.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        setScreen(new GameScreen());
    }
    @Override
    public void dispose(){
    	super.dispose();
    	AssetLoader.dispose();
    }
    public static void hideAd(){
        if(adGame!=null)
            adGame.hideAd();
    }
    public static void showAd(){
        if(adGame!=null)
            adGame.showAd();
    }
    public static boolean isAdActivated(){
        return adGame!=null ? adGame.isActivated(): false;
    }
}
