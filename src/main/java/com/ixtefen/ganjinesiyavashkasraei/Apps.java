/*
 * Application subclass that starts the AppBrain SDK and Google Mobile Ads, with the app id
 * resource, at process start.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Application;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.MobileAds;

public class Apps extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppBrain.init(this);
        MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
    }
}
