/*
 * Orders store keys by their FrecencyEntry, so higher-scoring keys sort first; both keys must
 * exist in store.entries, or a null entry is compared.
 */
package emoji;

import java.util.Comparator;

public class FrecencyComparator implements Comparator {
    public final FrecencyStore store;

    public FrecencyComparator(FrecencyStore store) {
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        return ((Comparable) store.entries.get(o1)).compareTo(store.entries.get(o2));
    }
}
