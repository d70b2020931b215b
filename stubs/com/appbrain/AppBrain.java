// Stand-in for the AppBrain SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

import android.content.Context;

/** SDK set-up; there is no ad network to reach, so it does nothing. */
public class AppBrain {
    public static void init(Context context) {
    }
}
