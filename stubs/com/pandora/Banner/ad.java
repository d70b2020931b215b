// Stand-in for the Pandora ad SDK (not served by any registry here): only the members the app calls.
package com.pandora.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Pandora banner view; it shows no ad. */
public class ad extends FrameLayout {
    public ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
