/*
 * Shows a screen that asks for microphone permission and closes itself when done. onCreate hands
 * the request to PermissionManager.doPermissionTask with a callback that finishes the activity on
 * doNext or onDismiss and does nothing on noPermission. A second path, checkpermission with
 * onRequestPermissionsResult, requests the permission directly under code 100 and finishes
 * whatever the outcome, with a toast when it is refused.
 */
package com.gardevex.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vn.neon.gardevex.R;

public class RecordAudio_Permission extends Activity {

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x218;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Only index 0 is read by the checks, so adding entries here widens the request but not what
     * the checks look at.
     */
    public String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private AlertDialog update;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_record_audio);
        PermissionManager.doPermissionTask(this, new PermissionManager.callBackWithDismiss() {
            @Override
            public void doNext() {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }

            // Left empty, so a denial reported here does not finish the activity; only doNext or
            // onDismiss close it.
            @Override
            public void noPermission(boolean flag) {
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    private void checkpermission() {
        // An existing grant skips the system dialog and finishes at once.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_CALLBACK_CONSTANT);
        } else {
            proceedAfterPermission();
        }
    }

    /**
     * Every outcome of the direct request routes here, so the activity always ends after a result.
     */
    private void proceedAfterPermission() {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT:
                boolean allgranted = false;
                // The grant is re-read with checkSelfPermission rather than taken from
                // grantResults.
                if (ContextCompat.checkSelfPermission(this, this.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                }
                if (allgranted) {
                    proceedAfterPermission();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                    proceedAfterPermission();
                    Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
                } else {
                    proceedAfterPermission();
                    Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (update != null) update.dismiss();
    }
}
