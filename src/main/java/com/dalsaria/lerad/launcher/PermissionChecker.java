/*
 * Tells whether this app's own package holds a named permission by asking
 * PackageManager.checkPermission; a null context, an empty name or any exception yields false.
 */
package com.dalsaria.lerad.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    /**
     * 检测权限
     *
     * @return 有这个权限时返回true
     */
    public static boolean hasPermission(Context context, String perm) {
        if (context == null || CommonUtils.isEmpty(perm)) {
            return false;
        }
        try {
            // Only PERMISSION_GRANTED counts as held; a denied result falls through to false.
            if (context.getPackageManager().checkPermission(
                    perm, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


}
