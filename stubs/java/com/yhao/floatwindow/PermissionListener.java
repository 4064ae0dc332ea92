// Stand-in for com.yhao.floatwindow (not served): result of the overlay-permission check.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
