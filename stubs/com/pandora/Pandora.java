// Stand-in for the Pandora ad SDK (not served by any registry here): only the members the app calls.
package com.pandora;

import android.content.Context;

/**
 * The object that First sets up and every screen reads through get(). With no ad server to ask,
 * nothing is ever ready and display calls show nothing.
 */
public class Pandora {
    private static Pandora instance;
    private final Context context;

    private Pandora(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Pandora create(Context context, String identity) {
        instance = new Pandora(context);
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        return this;
    }

    public Pandora active_middle_splash() {
        return this;
    }

    public Pandora active_app_list() {
        return this;
    }

    public Pandora active_banner() {
        return this;
    }

    public boolean is_Banner_Code_Ready() {
        return false;
    }

    public boolean is_ApplistStatus_Ready() {
        return false;
    }

    public boolean get_ApplistStatus() {
        return false;
    }

    public boolean is_SpacialApplist_Ready() {
        return false;
    }

    public boolean get_spacialApplist() {
        return false;
    }

    public void displayEndSplash() {
    }

    public void displayAppList() {
    }

    /** The store page of the app's own package. */
    public String get_ShareAddress() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
