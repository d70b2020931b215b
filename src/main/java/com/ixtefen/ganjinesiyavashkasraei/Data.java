package com.ixtefen.ganjinesiyavashkasraei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The book's SQLite database. Table book holds id, Titr (the title), Matn (the text), Fav ("1" for
 * a favourite) and Pic (the picture's asset path); it is created from assets/book.sql on first
 * use. A row index runs from 0 to count-1 in id order, and a column index counts from 0.
 */
public class Data extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public Data(Context context) {
        super(context, "book.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("book.sql")) {
            // A semicolon ends a statement only at the end of a line, so a semicolon inside a line
            // of story text stays part of that statement.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            // The exception makes onCreate fail, so the helper does not record the database as
            // created and runs book.sql again on the next open.
            throw new IllegalStateException("assets/book.sql cannot be read", e);
        }
    }

    /**
     * Called only when the version passed to super rises above 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Makes sure the database exists, creating it from the shipped data the first time. */
    public void useable() {
        // db keeps the closed handle afterwards, so open() must be called again before any query.
        open();
        close();
    }

    public void open() {
        // Every query below goes through db, so this must run first.
        db = getWritableDatabase();
    }

    /**
     * Table and column names cannot be bound as ? parameters, so they are joined into the SQL
     * text; only values are bound.
     */
    public int Story_count(String table) {
        // COUNT(*) always yields one row, so cell never returns null here.
        return Integer.parseInt(cell("SELECT COUNT(*) FROM " + table, 0, 0));
    }

    /**
     * Runs the whole query again for each cell. Column order is book.sql's; the tests read 1 as
     * Titr and 3 as Fav.
     */
    public String Story_display(String table, int row, int col) {
        return cell("SELECT * FROM " + table + " ORDER BY id", row, col);
    }

    public int fav_count(String table) {
        // Only the exact text "1" counts as a favourite.
        return Integer.parseInt(cell("SELECT COUNT(*) FROM " + table + " WHERE Fav = ?", 0, 0, "1"));
    }

    public String fav_display(String table, int row, int col) {
        return cell("SELECT * FROM " + table + " WHERE Fav = ? ORDER BY id", row, col, "1");
    }

    public void fav_update(String table, String name, String value) {
        // Changes every row with this title; a title with no row changes nothing.
        db.execSQL("UPDATE " + table + " SET Fav = ? WHERE Titr = ?", new Object[]{value, name});
    }

    /** Counts the stories whose column field contains word. */
    public int count_serach(String word, String field) {
        // instr matches the word literally, so % and _ are plain characters; a NULL field never
        // matches.
        return Integer.parseInt(cell("SELECT COUNT(*) FROM book WHERE instr(" + field + ", ?) > 0", 0, 0, word));
    }

    public String serach(int row, int col, String word, String field) {
        return cell("SELECT * FROM book WHERE instr(" + field + ", ?) > 0 ORDER BY id", row, col, word);
    }

    public String main_display(String table, String name) {
        return cell("SELECT Matn FROM " + table + " WHERE Titr = ?", 0, 0, name);
    }

    public String getpic(String table, String name) {
        return cell("SELECT Pic FROM " + table + " WHERE Titr = ?", 0, 0, name);
    }

    /** The value at row and col of the query's result, or null past its last row. */
    private String cell(String sql, int row, int col, String... args) {
        // Each args value is bound to the next ? as text.
        Cursor c = db.rawQuery(sql, args);
        try {
            // A row past the end or below 0 gives null instead of throwing.
            return c.moveToPosition(row) ? c.getString(col) : null;
        } finally {
            // In finally, so the cursor is released even when getString throws.
            c.close();
        }
    }
}
