// Stand-in for the vendor's auto-update SDK, which no registry serves: the callback of its update check.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {

    void onNoUpdateFound();

    void onCheckComplete();
}
