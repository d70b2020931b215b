/*
 * Types into Search's field and checks that the status line and the list update on every change.
 * The status counts the titles that contain the text. An empty field shows a prompt and no rows.
 * Clicking a row opens that story by its plain title.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String PROMPT = "لطفا کلمه مورد جستجو را وارد نمایید";

    @Test
    public void eachKeystrokeListsTheMatchingTitles() {
        Search search = Screens.fromHome(R.id.main_image_other);
        EditText word = search.findViewById(R.id.search_word);
        // Two titles contain cheh. Appending vav narrows the results to the one title that
        // contains "چو".
        word.setText("چ");
        assertEquals("تعداد 2 نتیجه یافت شد", status(search));
        word.append("و");
        assertEquals("تعداد 1 نتیجه یافت شد", status(search));

        ListView list = search.getListView();
        assertEquals(1, list.getAdapter().getCount());
        TextView name = Screens.row(list, 0).findViewById(R.id.row_season_name);
        // This row shows the plain title, not the reshaped one that the Stories and Fav rows show.
        assertEquals("پل چوبی", name.getText().toString());
        list.performItemClick(null, 0, 0);
        assertEquals("پل چوبی", shadowOf(search).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void anEmptyFieldShowsThePromptAndNoRows() {
        Search search = Screens.fromHome(R.id.main_image_other);
        assertEquals(PROMPT, status(search));
        EditText word = search.findViewById(R.id.search_word);
        // Setting text and then clearing it checks that the prompt returns after a search, and not
        // only at start.
        word.setText("ا");
        word.setText("");
        assertEquals(PROMPT, status(search));
        assertEquals(0, search.getListView().getAdapter().getCount());
    }

    private static String status(Search search) {
        return ((TextView) search.findViewById(R.id.serach_status)).getText().toString();
    }
}
