// Stand-in for the AppBrain SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

import android.content.Context;

/** Builds a full-screen ad; with no ad network, show displays nothing. */
public class InterstitialBuilder {
    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /**
     * Always false here; AppBrain returns whether an ad showed.
     */
    public boolean show(Context context) {
        return false;
    }
}
