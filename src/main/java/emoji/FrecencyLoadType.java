/*
 * Gson type token for a String-to-FrecencyEntry HashMap, used when FrecencyStore reads its JSON.
 */
package emoji;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class FrecencyLoadType extends TypeToken<HashMap<String, FrecencyEntry>> {
    public final FrecencyStore store;

    public FrecencyLoadType(FrecencyStore store) {
        this.store = store;
    }
}
