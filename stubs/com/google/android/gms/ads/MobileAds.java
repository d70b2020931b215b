// Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** SDK set-up; there is no ad network to reach, so it does nothing. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
