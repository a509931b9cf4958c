/*
 * A lazily created singleton that asks for one runtime permission only while it is not granted.
 * The user's answer arrives later, through the activity's onRequestPermissionsResult, with the
 * same requestCode.
 */
package com.zenravo.taocai.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    private static PermissionUtils instance;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 未授权时申请权限
     */
    public void checkSelfPermission(Activity activity, String permission, int requestCode) {
        // If the permission is already granted, no dialog opens and no result callback follows.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
