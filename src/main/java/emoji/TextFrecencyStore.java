/*
 * Keeps a text-emoticon usage table as JSON in its own private SharedPreferences. It works the
 * same way as FrecencyStore, but under a different file and key, with its own type tokens and
 * comparator nested inside. The singleton loads once at creation, and recordUsage updates a count
 * and time, saves, and sets the dirty flag. getTopKeys sorts by FrecencyEntry ordering and returns
 * at most maxSize keys.
 */
package emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextFrecencyStore {

    private static TextFrecencyStore instance = null;
    public HashMap<String, FrecencyEntry> entries;
    public SharedPreferences prefs;
    /**
     * The prefix is prepended in the constructor, giving the file txtmoji_frecencytext and the key
     * txtmoji_frecencytext_json.
     */
    private String prefsName = "_frecencytext";
    private boolean dirty = false;
    private int maxSize;
    private String jsonKey;

    /**
     * prefs must be assigned before load(), which reads through it; load then replaces the empty
     * map set just above.
     */
    private TextFrecencyStore(Context context, String prefix, int maxSize) {
        this.maxSize = maxSize;
        this.prefsName = prefix + this.prefsName;
        this.jsonKey = this.prefsName + "_json";
        this.entries = new HashMap<>();
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        load();
    }

    public static TextFrecencyStore getInstance(Context context) {
        synchronized (TextFrecencyStore.class) {
            synchronized (TextFrecencyStore.class) {
                if (instance == null) {
                    // The cap of 42 bounds the length of the getTopKeys result.
                    instance = new TextFrecencyStore(context.getApplicationContext(), "txtmoji", 42);
                }

                return instance;
            }
        }
    }

    private void load() {
        try {
            // A read or logging failure is caught below and leaves an empty table, so later
            // recordUsage calls start counting afresh.
            entries = new Gson().fromJson(this.prefs.getString(this.jsonKey, "[]"), new TextFrecencyLoadType(this).getType());

            for (Map.Entry<String, FrecencyEntry> entry : entries.entrySet()) {
                Log.w("msg", "key " + entry.getKey() + "-" + entry.getValue().toString());
            }

        } catch (Exception e) {
            this.entries = new HashMap<>();

            e.printStackTrace();
        }
    }

    private void save() {
        prefs.edit().putString(this.jsonKey, new Gson().toJson(entries, new TextFrecencySaveType(this).getType())).apply();
    }

    public List<String> getTopKeys() {
        List<String> keys = new ArrayList<>(entries.keySet());
        // The nested comparator is an inner class, so it is built here from this store's instance;
        // it reads the same entries map.
        Collections.sort(keys, new TextFrecencyComparator(this));

        // Example: with 3 recorded texts all 3 come back; with 60, only the 42 highest in
        // FrecencyEntry order.
        return keys.subList(0, Math.min(keys.size(), this.maxSize));
    }

    public void recordUsage(String text) {
        // Existing text gains one use and now becomes its last-use time; unseen text starts at 1
        // with the current time.
        if (entries.containsKey(text)) {
            entries.get(text).setCount(entries.get(text).getCount() + 1);
            entries.get(text).setLastUsedTime(System.currentTimeMillis());
        } else {
            entries.put(text, new FrecencyEntry(1, System.currentTimeMillis()));
        }
        // Each call persists the full map before setting dirty, so the stored JSON already
        // includes this use when isDirty turns true.
        save();
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    /**
     * Type token for writing the map; being an inner class, it needs an enclosing
     * TextFrecencyStore to be created.
     */
    public class TextFrecencySaveType extends TypeToken<HashMap<String, FrecencyEntry>> {
        public final TextFrecencyStore store;

        public TextFrecencySaveType(TextFrecencyStore store) {
            this.store = store;
        }
    }

    public class TextFrecencyComparator implements Comparator {
        public final TextFrecencyStore store;

        public TextFrecencyComparator(TextFrecencyStore store) {
            this.store = store;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object o1, Object o2) {
            // Both keys must be present in entries, or a null entry is compared; sorting keys
            // taken from entries itself meets this.
            return ((Comparable) store.entries.get(o1)).compareTo(store.entries.get(o2));
        }
    }

    /**
     * Type token for reading the stored JSON back into a String-to-FrecencyEntry HashMap.
     */
    public class TextFrecencyLoadType extends TypeToken<HashMap<String, FrecencyEntry>> {
        public final TextFrecencyStore store;

        public TextFrecencyLoadType(TextFrecencyStore store) {
            this.store = store;
        }
    }

}
