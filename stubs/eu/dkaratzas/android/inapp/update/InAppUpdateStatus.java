/* Stand-in for the store in-app update service (not rebuilt here): it reports that no update is available. */
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    private final boolean updateAvailable;
    private final boolean downloaded;

    InAppUpdateStatus(boolean updateAvailable, boolean downloaded) {
        this.updateAvailable = updateAvailable;
        this.downloaded = downloaded;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public String toString() {
        return "InAppUpdateStatus{updateAvailable=" + updateAvailable + ", downloaded=" + downloaded + "}";
    }
}
