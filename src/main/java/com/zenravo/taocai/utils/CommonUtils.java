/*
 * Reads the device id through TelephonyManager. A null id, or a SecurityException from a missing
 * phone-state permission, becomes an empty string, so callers always get a String.
 */
package com.zenravo.taocai.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CommonUtils {

    /**
     * 获取设备IMEI，无权限或读取不到时返回""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
