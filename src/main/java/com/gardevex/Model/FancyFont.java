package com.gardevex.Model;

import android.content.Context;
import android.util.Log;

import com.gardevex.Utility.ObjectSerializer;
import com.gardevex.preference.PreferenceManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fancy-font alphabets the keyboard can type in: their display names (FancyFontList, whose
 * last entry stays last), their 54-entry glyph tables (stringarr: a..z, then A..Z, then two entries
 * left plain) and the code-point map of the style in use (myValues).
 */
public class FancyFont {
    public static ArrayList<String> FancyFontList = new ArrayList<>();
    public static ArrayList<String[]> stringarr = new ArrayList<>();
    public static HashMap<Integer, String> myValues = new HashMap<>();

    /** Style name and the code points of its 'a' and 'A' in a gap-free Unicode alphabet. */
    private static final Object[][] STYLES = {
            {"𝐁𝐨𝐥𝐝", 0x1D41A, 0x1D400},
            {"𝙼𝚘𝚗𝚘", 0x1D68A, 0x1D670},
            {"𝗦𝗮𝗻𝘀", 0x1D5EE, 0x1D5D4},
            {"ⓒⓘⓡⓒⓛⓔ", 0x24D0, 0x24B6},
            {"Ｗｉｄｅ", 0xFF41, 0xFF21},
    };

    /** The styles the app saved (FancyList, FancyFontList: the splash's and each download's), else the built-in ones. */
    @SuppressWarnings("unchecked")
    public static void loadSaved(Context context) {
        try {
            JSONArray names = new JSONArray(PreferenceManager.getStringData(context, "FancyFontList", "[]"));
            ArrayList<String[]> tables = (ArrayList<String[]>) ObjectSerializer.deserialize(PreferenceManager.getStringData(context, "FancyList", ""));
            if (tables != null && names.length() == tables.size() + 1) {
                FancyFontList.clear();
                for (int i = 0; i < names.length(); i++) {
                    FancyFontList.add(names.getString(i));
                }
                stringarr = tables;
                return;
            }
        } catch (Exception e) {
            Log.w("msg", "saved fancy fonts unreadable: " + e);
        }
        if (FancyFontList.isEmpty()) {
            addFont();
        }
    }

    public static void addFont() {
        FancyFontList.clear();
        stringarr.clear();
        for (Object[] style : STYLES) {
            String[] table = new String[54];
            for (int i = 0; i < 26; i++) {
                table[i] = new String(Character.toChars((Integer) style[1] + i));
                table[26 + i] = new String(Character.toChars((Integer) style[2] + i));
            }
            table[52] = ".";
            table[53] = ",";
            stringarr.add(table);
            FancyFontList.add((String) style[0]);
        }
        FancyFontList.add("More");
    }
}
