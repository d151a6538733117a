/* Stand-in for the store in-app update service (not rebuilt here): it reports that no update is available. */
package eu.dkaratzas.android.inapp.update;

public class Constants {
    public enum UpdateMode {
        FLEXIBLE, IMMEDIATE
    }
}
