/*
 * Keeps one emoji usage table as JSON in private SharedPreferences. The table is read once when
 * the singleton is created and rewritten after every recorded use. getTopKeys sorts every key with
 * FrecencyComparator and returns at most maxSize of them. recordUsage sets a dirty flag that only
 * clearDirty resets, so a caller can tell whether usage changed since it last checked.
 */
package emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// stores usage counts, and provides sorted list of keys using
// frecency(frequency & recency) sorting algorithm.
public class FrecencyStore {


    public HashMap<String, FrecencyEntry> entries;
    public SharedPreferences prefs;
    /**
     * The constructor prefixes this, so the file name becomes emoji_frecency and the JSON key
     * becomes emoji_frecency_json.
     */
    private String prefsName = "_frecency";
    private boolean dirty = false;
    private int maxSize;
    private String jsonKey;
    private static FrecencyStore instance = null;

    private FrecencyStore(Context context, String prefix, int maxSize) {
        this.maxSize = maxSize;
        this.prefsName = prefix + this.prefsName;
        this.jsonKey = this.prefsName + "_json";
        this.entries = new HashMap<>();
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        load();
    }

    public static FrecencyStore getInstance(Context context) {
        synchronized (FrecencyStore.class) {
            synchronized (FrecencyStore.class) {
                if (instance == null) {
                    // The cap of 42 limits how many keys getTopKeys returns; the prefix fixes the
                    // preference file name.
                    instance = new FrecencyStore(context.getApplicationContext(), "emoji", 42);
                }

                return instance;
            }
        }
    }

    private void load() {
        try {
            // Any exception while reading or logging drops to the catch, which leaves an empty
            // table instead of a partly read one.
            entries = new Gson().fromJson(this.prefs.getString(this.jsonKey, "[]"), new FrecencyLoadType(this).getType());

            for (Map.Entry<String, FrecencyEntry> entry : entries.entrySet()) {
                Log.w("msg", "key " + entry.getKey() + "-" + entry.getValue().toString());
            }

        } catch (Exception e) {
            this.entries = new HashMap<>();

            e.printStackTrace();
        }
    }

    private void save() {
        // apply() commits the edit to memory at once and writes to disk in the background.
        prefs.edit().putString(this.jsonKey, new Gson().toJson(entries, new FrecencySaveType(this).getType())).apply();
    }

    public List<String> getTopKeys() {
        List<String> keys = new ArrayList<>(entries.keySet());
        Collections.sort(keys, new FrecencyComparator(this));

        // The sublist is a view of the local copy, so later changes to entries do not alter a list
        // already returned. Example: 50 keys return the first 42; 5 keys return all 5.
        return keys.subList(0, Math.min(keys.size(), this.maxSize));
    }

    public void recordUsage(String text) {
        // New text starts at count 1 with the current time. Existing text gets its count raised by
        // one and its last-use time set to now.
        if (entries.containsKey(text)) {
            entries.get(text).setCount(entries.get(text).getCount() + 1);
            entries.get(text).setLastUsedTime(System.currentTimeMillis());
        } else {
            entries.put(text, new FrecencyEntry(1, System.currentTimeMillis()));
        }
        // Every call saves the whole table, then marks the store dirty.
        save();
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }


}
