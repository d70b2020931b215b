// Stand-in for the AppBrain SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

/** Banner events. */
public interface BannerListener {
    void onClick();

    void onAdRequestDone(boolean adsReturned);
}
