/*
 * Gson type token for a String-to-FrecencyEntry HashMap, used when FrecencyStore writes its JSON.
 */
package emoji;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class FrecencySaveType extends TypeToken<HashMap<String, FrecencyEntry>> {
    public final FrecencyStore store;

    public FrecencySaveType(FrecencyStore store) {
        this.store = store;
    }
}
