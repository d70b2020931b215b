/*
 * Opens Home and each of the four screens its images lead to. On every one it checks that the
 * AdMob banner and the other banner are gone, and that the AppBrain banner and its ads logo are
 * shown.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void everyScreenFallsBackToAppBrainWhenAdMobFails() {
        // 0 stands for Home itself, which is opened directly and not through one of its images.
        int[] images = {0, R.id.main_image_season, R.id.main_image_fav, R.id.main_image_other, R.id.main_image_setting};
        for (int image : images) {
            Activity screen = image == 0 ? Screens.home() : Screens.fromHome(image);
            assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.pandora_banner).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.appbrain).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ads_logo).getVisibility());
        }
    }
}
