/*
 * Checks whether an app package is installed by asking PackageManager for its ApplicationInfo, and
 * a NameNotFoundException counts as not installed.
 */
package com.mimevex.xiangkucun.utils

import android.content.Context
import android.content.pm.PackageManager

object MapUtil {

    /**
     * @param packageName 包名
     */
    public fun checkApkExist(context: Context, packageName: String?): Boolean {
        // Null or empty names return false without querying.
        if (packageName == null || "" == packageName)
            return false
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        };
    }
}
