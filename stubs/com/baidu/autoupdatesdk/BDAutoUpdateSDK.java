// Stand-in for the vendor's auto-update SDK, which no registry serves; its update server can't be had here,
// so the check finds no update and completes.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback, boolean isShowPrompt) {
        callback.onNoUpdateFound();
        callback.onCheckComplete();
    }
}
