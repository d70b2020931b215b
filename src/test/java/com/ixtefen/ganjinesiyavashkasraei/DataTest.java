/*
 * Checks Data against the five-row book that assets/book.sql creates: the row order and columns,
 * the favourites and the search. Each test builds a new Data, lets useable create the database,
 * and opens it again, because useable closes its own handle. The helper is closed after each test.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private Data db;

    @Before
    public void open() {
        db = new Data(RuntimeEnvironment.getApplication());
        db.useable();
        db.open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void rowsComeInBookOrderWithTextAndPicture() {
        assertEquals(5, db.Story_count("book"));
        assertEquals("باغ انار", db.Story_display("book", 0, 1));
        assertEquals("پل چوبی", db.Story_display("book", 4, 1));
        // Column 3 is Fav, so the last story starts out as not a favourite.
        assertEquals("0", db.Story_display("book", 4, 3));
        assertTrue(db.main_display("book", "پل چوبی").startsWith("دو روستا"));
        assertEquals("pic/5.png", db.getpic("book", "پل چوبی"));
    }

    @Test
    public void favouritesFollowTheirFlag() {
        assertEquals(0, db.fav_count("book"));
        db.fav_update("book", "پل چوبی", "1");
        db.fav_update("book", "چراغ کوچه", "1");
        assertEquals(2, db.fav_count("book"));
        // Favourites come in id order, not in the order they were marked. The title marked second
        // comes first because its id is lower.
        assertEquals("چراغ کوچه", db.fav_display("book", 0, 1));
        assertEquals("پل چوبی", db.fav_display("book", 1, 1));
        assertEquals("1", db.fav_display("book", 1, 3));

        db.fav_update("book", "چراغ کوچه", "0");
        assertEquals(1, db.fav_count("book"));
        assertEquals("پل چوبی", db.fav_display("book", 0, 1));
    }

    @Test
    public void searchFindsTitlesContainingTheWordLiterally() {
        assertEquals(2, db.count_serach("چ", "Titr"));
        assertEquals("چراغ کوچه", db.serach(0, 1, "چ", "Titr"));
        assertEquals("پل چوبی", db.serach(1, 1, "چ", "Titr"));
        // This word appears in a story's text, but the search here covers only the Titr column, so
        // it finds nothing.
        assertEquals(0, db.count_serach("روستا", "Titr"));
        // instr matches the text literally, so % is not a wildcard as it would be with LIKE.
        assertEquals(0, db.count_serach("%", "Titr"));
    }
}
