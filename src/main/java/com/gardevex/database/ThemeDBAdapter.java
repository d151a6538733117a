/*
 * Keeps per-package theme rows (text color, hint color, font style) in the ThemeData table and
 * runs a few statements against an appentry table. open() must come first: it builds a
 * ThemeDatabaseHelper and takes its writable handle, which the helper keeps and hands back from
 * later getReadableDatabase and getWritableDatabase calls while it stays open, so the adapter's
 * field and the helper share one connection. The per-package getters filter on pkg_name and read
 * column 1 of a two-column projection. close, recreateDb and deleteTable close that shared handle,
 * after which methods using the field need a new open().
 */
package com.gardevex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.gardevex.staticData.Data;

public class ThemeDBAdapter {

    /**
     * Null until open() or recreateDb() runs, so every method that goes through it needs one of
     * them first.
     */
    private ThemeDatabaseHelper themeDatabaseHelper;
    /**
     * These names match ThemeDatabaseHelper's; the queries here use the helper's constants while
     * addtheme and addfontStyle spell the names as literals, so a rename must touch both.
     */
    public static final String KEY_ID = "id";

    public static final String TABLE_CONTACTS = "ThemeData";

    public static final String KEY_NAME = "pkg_name";

    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_HINT_COLOR = "hint_color";

    public static final String KEY_FONT_STYLE = "font_style";
    /**
     * Set only by open(); it is the same object the helper returns while open, so closing one
     * closes the other.
     */
    private SQLiteDatabase database;


    /**
     * Each call builds a new helper, whose constructor creates the database file and table only
     * when the folder did not exist yet.
     */
    public ThemeDBAdapter open() throws Exception {
        themeDatabaseHelper  = new ThemeDatabaseHelper();
        try {
            // A failed open is passed on to the caller.
            database = themeDatabaseHelper.getWritableDatabase();
        } catch (Exception e) {
            throw e;
        }
        // The helper returns null rather than throwing when the file cannot be opened, so database
        // may be null here even though nothing reached the catch.
        return this;
    }

    /*--------------------insert pkg name------------------------*/
    public boolean insertPkgIntoTable(String str1) {
        try {
            // Binding with ? keeps the package name out of the SQL text; any error, including a
            // null handle, turns into false.
            this.database.execSQL("insert into appentry (pkg_name) values(?);", new Object[]{str1});
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Always inserts a new row, even when pkg_name already has one, so a package can end up with
     * several rows and the getters return whichever comes first.
     */
    public void addtheme(String pkg_name, String text_color, String hint_color, String font_style) {
        ContentValues cv = new ContentValues();
        cv.put("pkg_name", pkg_name);
        cv.put("text_color", text_color);
        cv.put("hint_color", hint_color);
        // The stored value is Data.FONT_DEF_PATH followed by the given name, so getFontStyle
        // returns the prefixed value for rows added here.
        cv.put("font_style", Data.FONT_DEF_PATH+font_style);
        database.insert("ThemeData", null, cv);
    }

    /**
     * Unlike addtheme, stores font_style unprefixed and leaves both color columns NULL.
     */
    public void addfontStyle(String pkg_name, String font_style) {
        ContentValues cv = new ContentValues();
        cv.put("pkg_name", pkg_name);
        cv.put("font_style", font_style);
        database.insert("ThemeData", null, cv);
    }

    /**
     * Reports whether ThemeData has no rows: true for an empty table or a null cursor, false once
     * moveToFirst finds a row.
     */
    public boolean chkDB() {
        SQLiteDatabase database = this.themeDatabaseHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM ThemeData", null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            // An empty table yields true;
            // rawQuery returns a cursor, so a non-empty table yields false.
            cursor.getInt(0);
            cursor.close();
            return false;
        }
        return true;
    }


    /**
     * The projection is {id, text_color}, so index 1 is the color; with several rows for the
     * package the first returned row wins.
     */
    public String getTextColor(String s) {
        SQLiteDatabase database = themeDatabaseHelper.getReadableDatabase();
        Cursor cursor = database.query(ThemeDatabaseHelper.TABLE_CONTACTS, new String[]{ThemeDatabaseHelper.KEY_ID, ThemeDatabaseHelper.KEY_TEXT_COLOR},
                "pkg_name=?", new String[]{s}, null, null, null, null);
        String color = null;
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            color = cursor.getString(1);
        }
        // With no matching row null is returned.
        if (cursor != null)
            cursor.close();
        return color;
    }

    /**
     * True when at least one ThemeData row has this pkg_name, for example after addtheme or
     * addfontStyle for it.
     */
    public boolean getId(String s) {
        SQLiteDatabase database = themeDatabaseHelper.getReadableDatabase();
        Cursor cursor = database.query(ThemeDatabaseHelper.TABLE_CONTACTS, new String[]{ThemeDatabaseHelper.KEY_ID, ThemeDatabaseHelper.KEY_HINT_COLOR},
                "pkg_name=?", new String[]{s}, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            // Only existence matters.
            cursor.close();
            return true;
        }
        if (cursor != null)
            cursor.close();
        return false;
    }

    public String getHintColor(String s) {
        SQLiteDatabase database = themeDatabaseHelper.getReadableDatabase();
        Cursor cursor = database.query(ThemeDatabaseHelper.TABLE_CONTACTS, new String[]{ThemeDatabaseHelper.KEY_ID, ThemeDatabaseHelper.KEY_HINT_COLOR},
                "pkg_name=?", new String[]{s}, null, null, null, null);
        String color = null;
        // A false moveToFirst plays the same role as the getCount check in the other getters.
        if (cursor != null && cursor.moveToFirst()) {
            color = cursor.getString(1);
        }
        // An unknown package yields null.
        if (cursor != null)
            cursor.close();
        return color;
    }

    public String getFontStyle(String s) {
        SQLiteDatabase database = themeDatabaseHelper.getReadableDatabase();
        Cursor cursor = database.query(ThemeDatabaseHelper.TABLE_CONTACTS, new String[]{ThemeDatabaseHelper.KEY_ID, ThemeDatabaseHelper.KEY_FONT_STYLE},
                "pkg_name=?", new String[]{s}, null, null, null, null);
        String fontStyle = null;
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            // For a row written by addtheme this includes the FONT_DEF_PATH prefix; for an
            // addfontStyle row it is the raw value.
            fontStyle = cursor.getString(1);
        }
        if (cursor != null)
            cursor.close();
        return fontStyle;
    }

    /**
     * Uses the adapter's own handle and no filter, so it returns the pkg_name of whatever row the
     * table yields first, or "" when ThemeData is empty.
     */
    public String getPackName() {
        Cursor cursor = database.query(ThemeDatabaseHelper.TABLE_CONTACTS,
                new String[]{ThemeDatabaseHelper.KEY_ID, ThemeDatabaseHelper.KEY_NAME}, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.getCount() > 0) {
            String name = cursor.getString(1);
            cursor.close();
            return name;
        }
        cursor.close();
        return "";
    }

    public Cursor getData() {
        // The cursor is returned open, so the caller must close it.
        return this.database.rawQuery("select _id,pkg_name from appentry;", null);
    }

    /**
     * The helper's getters reopen a closed handle on demand, but methods that use the field
     * directly need a new open().
     */
    public void close() throws Exception {
        database.close();
    }

    /**
     * Replaces the helper, which creates the file and table only if the database folder is
     * missing, then closes the old handle in finally on every path.
     */
    public boolean recreateDb() {
        Log.w("msg", "deleteTable");
        try {
            themeDatabaseHelper = new ThemeDatabaseHelper();
            return true;
        } catch (SQLiteException e) {
        } finally {
            if (database != null)
                database.close();
        }
        return false;
    }

    /**
     * deleteDB closes the helper's handle and quietly deletes the whole database folder, then
     * finally closes the adapter's handle too; true is returned once deleteDB returns.
     */
    public boolean deleteTable() {
        Log.w("msg", "deleteTable");
        try {
            themeDatabaseHelper.deleteDB();
            return true;
        } catch (SQLiteException e) {
        } finally {
            if (database != null)
                database.close();
        }
        return false;
    }


    /**
     * Deletes by the id column, not by pkg_name, so uid must be the row id as text.
     */
    public void deleteColor(String uid) {
        SQLiteDatabase wdatabase = themeDatabaseHelper.getWritableDatabase();
        wdatabase.delete(ThemeDatabaseHelper.TABLE_CONTACTS, ThemeDatabaseHelper.KEY_ID + " = ?", new String[]{String.valueOf(uid)});
    }

    /*--------------------delete pkg name------------------------*/
    public boolean deletePkgFromTable(String str1) {
        try {
            // Removing a name that is absent is not an error, so it still returns true.
            this.database.execSQL("delete FROM appentry where pkg_name =?;", new Object[]{str1});
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public boolean deletetheme() {
        try {
            // If the helper hands back null, execSQL throws and the catch reports false; on
            // success rows are removed but the table stays.
            SQLiteDatabase database = themeDatabaseHelper.getWritableDatabase();
            database.execSQL("delete from " + ThemeDatabaseHelper.TABLE_CONTACTS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isColumnExists(String columnName) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("PRAGMA table_info(" + ThemeDatabaseHelper.TABLE_CONTACTS + ")", null);
            int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumnIndex);
                // The match is an exact, case-sensitive equals.
                if (name.equals(columnName)) {
                    // Returning from inside try still runs finally, so the cursor is closed on
                    // every path.
                    return true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
