// Stand-in for the AppBrain SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view that shows no ad and makes no request. */
public class AppBrainBanner extends FrameLayout {
    public AppBrainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listener is dropped here; AppBrain calls it back.
     */
    public void setBannerListener(BannerListener listener) {
    }
}
