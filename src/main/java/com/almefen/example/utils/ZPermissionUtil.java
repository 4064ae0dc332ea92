/*
 * Callback contract with one method for granted permissions and one for denied ones.
 */
package com.almefen.example.utils;

public class ZPermissionUtil {

    public interface IPermissionsListener {
        void onPermissionsSuccess();

        void onPermissionsFail();
    }
}
