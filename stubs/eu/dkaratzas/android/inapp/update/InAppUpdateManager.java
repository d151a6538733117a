/* Stand-in for the store in-app update service (not rebuilt here): it reports that no update is available. */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private final Activity activity;
    private InAppUpdateHandler handler;

    private InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity);
    }

    public InAppUpdateManager resumeUpdates(boolean resume) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    public InAppUpdateManager snackBarMessage(String message) {
        return this;
    }

    public InAppUpdateManager snackBarAction(String action) {
        return this;
    }

    public InAppUpdateManager useCustomNotification(boolean custom) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /** The store is not here: the check answers that there is no update. */
    public void checkForAppUpdate() {
        if (handler != null) {
            activity.runOnUiThread(() -> handler.onInAppUpdateStatus(new InAppUpdateStatus(false, false)));
        }
    }

    /** Nothing was downloaded, so there is nothing to install. */
    public void completeUpdate() {
    }
}
