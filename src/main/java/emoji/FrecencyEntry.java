/*
 * Records how many times an item was used and when, and turns that into a time-weighted score.
 * compareTo puts higher scores first and breaks ties by newer last use.
 */
package emoji;

public class FrecencyEntry implements Comparable<FrecencyEntry> {

    @JsonName(value = "frequency")
    private int count = 0;
    @JsonName(value = "lastUsed", alternate = {"last_used"})
    private long lastUsedTime = 0;

    public FrecencyEntry(int count, long lastUsedTime) {
        this.count = count;
        this.lastUsedTime = lastUsedTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public int getCount() {
        return count;
    }

    /**
     * Age is in whole seconds. Weights are 4 within an hour, 2 within a day, 0.5 within a week and
     * 0.25 within 30 days, otherwise 0. Example: count 3 last used 7200 s ago is past 3600 but
     * under 86400, giving 6.
     */
    public double getFrecency() {
        long time_diff = (System.currentTimeMillis() - lastUsedTime) / 1000;
        if (time_diff < 3600) {
            return count * 4;
        }
        if (time_diff < 86400) {
            return count * 2;
        }
        if (time_diff < 604800) {
            return count * 0.5;
        }
        if (time_diff < 2592000) {
            return count * 0.25;
        }
        return 0;
    }

    // this is sort in reverse order
    @Override
    public int compareTo(FrecencyEntry another) {
        if (getFrecency() < another.getFrecency()) {
            return 1;
        }
        // With equal scores the later lastUsedTime sorts first. For example, two entries both aged
        // past 30 days score 0 and fall back to this check.
        if (getFrecency() == another.getFrecency()) {
            if (lastUsedTime < another.lastUsedTime) {
                return 1;
            }
            if (lastUsedTime == another.lastUsedTime) {
                return 0;
            }
        }

        return -1;
    }
}
