/*
 * Covers the Stories list and the StoriesMatn reader on the five-story book. The list side toggles
 * a favourite from a row and opens a story by its position. The reader side checks the title,
 * text, picture and text size, then steps to the next or previous story, shares, goes back, and
 * shows the end toast at either end. One test marks favourites straight in the database and opens
 * a story from Fav. Stepping there moves through the whole book, not through the favourites.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    @Test
    public void listShowsEveryTitleTogglesFavouritesAndOpensAStory() {
        Stories stories = Screens.fromHome(R.id.main_image_season);
        ListView list = stories.getListView();
        assertEquals(5, list.getAdapter().getCount());
        View row = Screens.row(list, 0);
        assertEquals(PersianReshape.reshape("باغ انار"), text(row, R.id.row_story_name));

        ImageView fav = row.findViewById(R.id.row_story_fav);
        // getCreatedFromResId shows which drawable the star displays: off before the click and on
        // after it.
        assertEquals(R.drawable.favoff, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals(R.drawable.favon, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // The count read from the database confirms that the click wrote the flag and did not only
        // swap the picture.
        assertEquals(1, favourites(stories));
        fav.performClick();
        assertEquals(0, favourites(stories));

        // Position 1 opens the second story. The intent carries both its title and its position in
        // the book.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(stories).getNextStartedActivity();
        assertEquals(StoriesMatn.class.getName(), open.getComponent().getClassName());
        assertEquals("چراغ کوچه", open.getStringExtra("name"));
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void readingShowsTheStoryStepsForwardSharesAndGoesBack() {
        StoriesMatn matn = story(1);
        assertEquals(PersianReshape.reshape("چراغ کوچه"), text(matn.getWindow().getDecorView(), R.id.main_matn_titr));
        TextView body = matn.findViewById(R.id.main_matn_matn);
        assertTrue(body.getText().toString().startsWith("در کوچهٔ ما چراغی بود"));
        // The body's text size equals Home.size, which is either the stored size or the default.
        assertEquals(Home.size, body.getTextSize(), 0.01f);
        Bitmap picture = ((BitmapDrawable) ((ImageView) matn.findViewById(R.id.main_matn_img)).getDrawable()).getBitmap();
        assertEquals(120, picture.getWidth());
        assertEquals(80, picture.getHeight());

        // Next from position 1 asks for position 2, together with that story's title.
        matn.findViewById(R.id.main_matn_i_next).performClick();
        Intent next = shadowOf(matn).getNextStartedActivity();
        assertEquals("گنجشک و باران", next.getStringExtra("name"));
        assertEquals(2, next.getIntExtra("position", -1));

        matn.findViewById(R.id.main_matn_share).performClick();
        Intent send = shadowOf(matn).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(body.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(text(matn.getWindow().getDecorView(), R.id.main_matn_titr)));

        // Back starts Stories explicitly, finishes this screen, and saves the open title under
        // name in the user preferences.
        matn.onBackPressed();
        assertEquals(Stories.class.getName(), shadowOf(matn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(matn.isFinishing());
        assertEquals("چراغ کوچه", matn.getSharedPreferences("user", Context.MODE_PRIVATE).getString("name", null));
    }

    @Test
    public void steppingPastEitherEndShowsTheEndToast() {
        StoriesMatn first = story(0);
        first.findViewById(R.id.main_matn_i_pre).performClick();
        assertEquals(first.getString(R.string.end_content), ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the second check cannot pass on the earlier one.
        ShadowToast.reset();
        StoriesMatn last = story(4);
        last.findViewById(R.id.main_matn_i_next).performClick();
        assertEquals(last.getString(R.string.end_content), ShadowToast.getTextOfLatestToast());
        // At the last story, next shows the toast and starts nothing.
        assertEquals(null, shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void aFavouriteOnAFreshRunStepsThroughTheBook() {
        // Stories.Name is static, so it is cleared here to stand as it would on a fresh run.
        Stories.Name = null;
        // Marks two favourites straight in the database, without opening the Stories list.
        Data db = new Data(RuntimeEnvironment.getApplication());
        db.open();
        db.fav_update("book", "گنجشک و باران", "1");
        db.fav_update("book", "پل چوبی", "1");
        db.close();
        Fav fav = Screens.fromHome(R.id.main_image_fav);
        // Fav position 1 is the later favourite, which is the last story in the book, so next hits
        // the end.
        fav.getListView().performItemClick(null, 1, 1);
        StoriesMatn last = Screens.next(fav);

        last.findViewById(R.id.main_matn_i_next).performClick();
        assertEquals(last.getString(R.string.end_content), ShadowToast.getTextOfLatestToast());
        // Previous goes to book position 3, not to the other favourite, so stepping follows the
        // whole book.
        last.findViewById(R.id.main_matn_i_pre).performClick();
        Intent back = shadowOf(last).getNextStartedActivity();
        assertEquals("نامهٔ ژاله", back.getStringExtra("name"));
        assertEquals(3, back.getIntExtra("position", -1));
    }

    /** The story at position, opened from the Stories list. */
    private static StoriesMatn story(int position) {
        // Each call builds a new launcher, Home and Stories chain before it opens the story at
        // that position.
        Stories stories = Screens.fromHome(R.id.main_image_season);
        stories.getListView().performItemClick(null, position, position);
        return Screens.next(stories);
    }

    /**
     * Reads the favourite count through a separate Data helper and closes that helper afterwards.
     */
    private static int favourites(Context context) {
        Data db = new Data(context);
        db.open();
        int count = db.fav_count("book");
        db.close();
        return count;
    }

    private static String text(View from, int id) {
        return ((TextView) from.findViewById(id)).getText().toString();
    }
}
