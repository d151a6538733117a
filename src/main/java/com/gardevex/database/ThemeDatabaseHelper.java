package com.gardevex.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.gardevex.staticData.Data;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class ThemeDatabaseHelper {

    private static final String TAG = "ThemeDatabaseHelper";
    private SQLiteDatabase database;

    public static final String DATABASE_NAME = "ThemeDataManager";

    public static final String TABLE_CONTACTS = "ThemeData";

    public static final String KEY_ID = "id";

    public static final String KEY_NAME = "pkg_name";

    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_HINT_COLOR = "hint_color";

    public static final String KEY_FONT_STYLE = "font_style";

    public static final String DATABASE_FILE_PATH = Data.Database_path;

    public String createTableSql = "CREATE TABLE " + "ThemeData" + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_NAME + " TEXT, " + KEY_TEXT_COLOR + " TEXT, " + KEY_HINT_COLOR + " TEXT, " + KEY_FONT_STYLE + " TEXT" + ")";

    public ThemeDatabaseHelper() {
        try {
            // the database is only created when its folder did not exist yet
            if (new File(DATABASE_FILE_PATH).mkdirs()) {
                this.database = SQLiteDatabase.openOrCreateDatabase(DATABASE_FILE_PATH + File.separator + "ThemeDataManager", null);
                createTables();
            }
        } catch (SQLiteException e) {
            Log.e(TAG,"error -- " + e.getMessage(),e);
        } finally {
            // The handle is closed right after setup; the getters reopen the file on every call.
            if (this.database != null) this.database.close();
        }
    }

    public void close() {
        if (database != null) database.close();
    }

    public SQLiteDatabase getReadableDatabase() {
        // An open handle is shared, as the adapter that opened it may still use it; only a closed
        // one is replaced.
        if (database != null && database.isOpen()) return database;
        database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void createTables() {
        try {
            database.execSQL(createTableSql);
        } catch (SQLException e) {
        }
    }

    public void deleteDB() {
        try {
            // Closes the handle only if one was ever opened.
            if (database != null) database.close();
            // Deletes the whole database folder, so the next helper created sees mkdirs succeed
            // and builds a fresh table.
            FileUtils.deleteQuietly(new File(Data.Database_path + "/"));
        } catch (SQLException e) {
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        try {
            // Returns null when the file cannot be opened, so callers that use the result directly
            // get a NullPointerException instead of an SQLite error. An open writable handle is
            // shared, as the adapter that opened it may still use it; a read-only one is replaced.
            if (database != null && database.isOpen() && !database.isReadOnly()) return database;
            if (database != null && database.isOpen()) database.close();
            database = SQLiteDatabase.openDatabase(DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            return database;
        } catch (Exception e) {
            return null;
        }
    }
}
