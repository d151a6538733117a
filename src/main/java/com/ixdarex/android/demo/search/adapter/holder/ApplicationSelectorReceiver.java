/*
 * Logs the application label for each extra of a received broadcast, and only on API 19 and later.
 * Every extra key is treated as holding a ComponentName. Its package name is looked up through
 * PackageManager and turned into a label.
 */
package com.ixdarex.android.demo.search.adapter.holder;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.Set;

public class ApplicationSelectorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 19) {
            Bundle extras = intent.getExtras();
            // An intent with no extras throws NullPointerException here, so that broadcast ends
            // the receiver without logging anything.
            Objects.requireNonNull(extras);
            Set<String> categorySet = extras.keySet();
            for (String category : categorySet) {
                try {
                    ComponentName cn = (ComponentName) intent.getExtras().get(category);
                    String packageName = cn.getPackageName();
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    String applicationName = (String) pm.getApplicationLabel(applicationInfo);
                    Log.w("msg","Selected Application Name" + applicationName);
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

}
