/*
 * Drives Home once the splash is over. It checks the settings and the database that Home prepares
 * at start, and the intent that each menu image sends. It also checks the exit dialog with its No,
 * Yes and rate buttons, and the share, privacy and app-list handlers. Intents are never followed.
 * Each check reads the next started activity from the shadow instead.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store page for this package. It is expected both as the rate-us link and as the shared
     * text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixtefen.ganjinesiyavashkasraei";

    @Test
    public void menuLoadsSettingsPreparesDatabaseAndOpensEachScreen() {
        Home home = Screens.home();
        // With no saved settings, Home loads a font, the default size 22 and the space 1 into its
        // static fields.
        assertNotNull(Home.font);
        assertEquals(22, Home.size);
        assertEquals(1, Home.space);
        // Opening Home creates book.db, so the screens opened later can query it.
        assertTrue(home.getDatabasePath("book.db").exists());

        int[] images = {R.id.main_image_season, R.id.main_image_fav, R.id.main_image_other, R.id.main_image_setting};
        Class<?>[] screens = {Stories.class, Fav.class, Search.class, Setting.class};
        for (int i = 0; i < images.length; i++) {
            home.findViewById(images[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so each pass of the loop
            // reads only the intent that its own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void exitDialogNoStaysAndYesLeaves() {
        Home home = Screens.home();
        home.findViewById(R.id.exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.exit), text(dialog, R.id.tvDialogText));
        assertEquals(home.getString(R.string.Yes), text(dialog, R.id.tvDialogSubmit));
        assertEquals(home.getString(R.string.No), text(dialog, R.id.tvDialogdecline));
        assertEquals(home.getString(R.string.rate_name), text(dialog, R.id.rate_us));

        dialog.findViewById(R.id.tvDialogdecline).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Back opens the same dialog as the exit button.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSubmit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsOpensTheStorePageClosesTheAppAndIsHiddenAfterwards() {
        Home home = Screens.home();
        home.onBackPressed();
        View rateUs = ShadowDialog.getLatestDialog().findViewById(R.id.rate_us);
        assertEquals(View.VISIBLE, rateUs.getVisibility());
        rateUs.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
        assertTrue(home.isFinishing());

        // A second Home in the same test hides rate us, so the effect of the first click lasts
        // beyond the Home that received it.
        Home again = Screens.home();
        again.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rate_us).getVisibility());
    }

    @Test
    public void layoutHandlersShareThePageOpenPrivacyAndHideTheAppList() {
        Home home = Screens.home();
        assertEquals(View.GONE, home.findViewById(R.id.apps).getVisibility());
        // The app list is hidden from the start. Clicking it and the ads logo must not throw.
        home.findViewById(R.id.apps).performClick();
        home.findViewById(R.id.ads_logo).performClick();

        home.findViewById(R.id.share).performClick();
        // Sharing starts a wrapping intent, and the send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.privacy).performClick();
        assertEquals(Uri.parse(home.getString(R.string.privacy_link)), shadowOf(home).getNextStartedActivity().getData());
    }

    /**
     * Reads the text of a TextView in the dialog, found by its id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
