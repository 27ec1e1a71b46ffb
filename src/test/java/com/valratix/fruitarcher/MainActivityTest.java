/*
 * Starts the Android activity under Robolectric and checks its layout: a game view with a banner
 * ad above it. It then checks that hideAd and showAd change the banner's visibility and the ad
 * flag.
 */
package com.valratix.fruitarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithGameViewAndBannerThatPlayHidesAndShows() {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The content view's first child is the RelativeLayout holding the game view, then the
        // banner.
        RelativeLayout layout = (RelativeLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertFalse(layout.getChildAt(0) instanceof AdView);
        AdView banner = (AdView) layout.getChildAt(1);
        assertTrue(FruitArcher.isAdActivated());

        FruitArcher.hideAd();
        // hideAd and showAd take effect only once the main looper runs its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(FruitArcher.isAdActivated());

        FruitArcher.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(FruitArcher.isAdActivated());

        // Runs the rest of the lifecycle so the activity is torn down.
        controller.pause().stop().destroy();
    }
}
