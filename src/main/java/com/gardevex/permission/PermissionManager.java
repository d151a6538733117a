package com.gardevex.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runs a runtime-permission request from any screen and reports the outcome to a callback: doNext()
 * once every permission is granted, noPermission(isForever) when one is refused (isForever when the
 * system will no longer ask), and onDismiss() for a callBackWithDismiss when no screen can ask.
 */
public class PermissionManager {

    public interface callBack {
        void doNext();

        default void noPermission(boolean isForever) {
        }
    }

    public interface callBackWithDismiss extends callBack {
        void onDismiss();

        void noPermission(boolean isForever);
    }

    /**
     * From API 33 the storage permissions are gone (the manifest asks for them up to 32 only) and
     * the app keeps its files in its own folder (Data.checkAPILevel), so they count as held.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 33 && (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void doPermissionTask(Context context, callBack callBack, String[] permissions) {
        if (hasPermissions(context, permissions)) {
            callBack.doNext();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            if (callBack instanceof callBackWithDismiss) {
                ((callBackWithDismiss) callBack).onDismiss();
            } else {
                callBack.noPermission(false);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A headless fragment, so the result comes back here whatever screen asked. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x51;
        callBack callBack;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            boolean forever = false;
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    forever |= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            callBack callBack = this.callBack;
            this.callBack = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callBack.doNext();
            } else {
                callBack.noPermission(forever);
            }
        }
    }
}
