// Stand-in for the AppBrain SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

/** Where in the app an ad is placed. */
public enum AdId {
    HOME_SCREEN
}
