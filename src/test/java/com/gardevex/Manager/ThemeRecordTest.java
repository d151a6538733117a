package com.gardevex.Manager;

import static org.junit.Assert.assertEquals;

import com.gardevex.database.ThemeDBAdapter;
import com.gardevex.staticData.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record of an online theme: its package and colours, written after the old record is cleared. */
@RunWith(RobolectricTestRunner.class)
public class ThemeRecordTest {

    @Test
    public void anOnlineThemeIsRecordedAfterTheOldRecordIsCleared() throws Exception {
        Data.checkAPILevel();
        ThemePrefrenceManager.dbAdapter = new ThemeDBAdapter();
        ThemePrefrenceManager.addTheme("com.example.theme", "#ffffff", "#000000");
        ThemeDBAdapter db = new ThemeDBAdapter().open();
        assertEquals("#ffffff", db.getTextColor("com.example.theme"));
        // a record deleted by its id leaves the adapter able to write the next one
        db.deleteColor("1");
        db.addtheme("com.example.other", "#ff0000", "#00ff00", "");
        assertEquals("com.example.other", db.getPackName());
        db.close();
    }
}
