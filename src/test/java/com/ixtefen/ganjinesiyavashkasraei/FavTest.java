/*
 * Marks two stories from the Stories list, then checks that Fav lists them, opens one by its plain
 * title and deletes a row in place. A second test checks that with no favourites, Fav shows its
 * empty message as a toast and finishes.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavTest {
    private static final String EMPTY = "لیست علاقه مندیهای شما خالی است";

    @Test
    public void listsFavouritesOpensOneAndDeletesOne() {
        Stories stories = Screens.fromHome(R.id.main_image_season);
        // Clicking a row's star marks that story, so rows 2 and 4 become the two favourites that
        // Fav lists.
        Screens.row(stories.getListView(), 2).findViewById(R.id.row_story_fav).performClick();
        Screens.row(stories.getListView(), 4).findViewById(R.id.row_story_fav).performClick();

        Fav fav = Screens.fromHome(R.id.main_image_fav);
        ListView list = fav.getListView();
        assertEquals(2, list.getAdapter().getCount());
        TextView name = Screens.row(list, 0).findViewById(R.id.row_fav_name);
        // The list shows titles reshaped for display. The intent and the adapter item below carry
        // the plain title.
        assertEquals(PersianReshape.reshape("گنجشک و باران"), name.getText().toString());

        // Position 1 is the later of the two favourites in id order, which is the last story in
        // the book.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(StoriesMatn.class.getName(), open.getComponent().getClassName());
        assertEquals("پل چوبی", open.getStringExtra("name"));

        Screens.row(list, 0).findViewById(R.id.row_fav_del).performClick();
        assertEquals(1, fav.getListView().getAdapter().getCount());
        assertEquals("پل چوبی", fav.getListView().getAdapter().getItem(0));
        // Deleting one of two rows keeps the screen open, unlike an empty list at start, which
        // closes it.
        assertFalse(fav.isFinishing());
    }

    @Test
    public void noFavouritesToastsAndCloses() {
        Fav fav = Screens.fromHome(R.id.main_image_fav);
        assertTrue(fav.isFinishing());
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
    }
}
