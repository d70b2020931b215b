// Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the app calls.
package com.google.android.gms.ads;

/** An ad request; with no ad network there is nothing to send, so it carries no data. */
public class AdRequest {
    /** The error code that a request without a network ends in. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        /**
         * Rating is ignored here; Google's builder keeps it.
         */
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
