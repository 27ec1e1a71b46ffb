/*
 * Lets shared game code show, hide and query a platform ad.
 */
package com.valratix.fruitarcher;

public interface AdGame {
    public boolean isActivated();
    public void hideAd();
    public void showAd();
}
