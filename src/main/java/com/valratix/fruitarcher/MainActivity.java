/*
 * Android host that stacks the game view and a top-centred banner AdView in one RelativeLayout. It
 * implements AdGame so game code can show or hide the banner. Visibility changes are posted to the
 * UI thread, and the ad view is paused, resumed and destroyed along with the activity.
 */
package com.valratix.fruitarcher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AndroidApplication implements AdGame {

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView adView;
    private RelativeLayout layout;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams gameViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The title bar is removed before setContentView at the end, because Android requires
        // window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = false;
        // Passing this activity gives the game its AdGame. The game surface is added to the layout
        // first, so the ad view added later is drawn above it.
        View gameView = initializeForView(new FruitArcher(this),cfg);
        layout.addView(gameView, gameViewParams);



        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        adView.setBackgroundColor(Color.BLACK);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layout.addView(adView,adParams);
        setContentView(layout);
    }

    public boolean isActivated() {
        // This reads the current visibility, so just after hideAd or showAd it may still report
        // the old state until the posted runnable has run.
        return adView!=null && adView.getVisibility()==View.VISIBLE;
    }

    public void hideAd(){
        if(adView!=null){
            // Android views may only be changed on the UI thread, and these calls may come from
            // another thread, so the change is posted with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setEnabled(false);
                    adView.setVisibility(View.GONE);
                }
            });
            System.out.println("Hide Ad");
        }

    }
    public void showAd(){
        if(adView!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setEnabled(true);
                    adView.setVisibility(View.VISIBLE);
                }
            });
            System.out.println("Show Ad");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own handling and resumed after it, and it is
        // destroyed before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
