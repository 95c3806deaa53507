/*
 * Reports whether this app holds a permission by checking it against the current process's own pid
 * and uid.
 */
package com.appnext.base.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

class Permissions {

    static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
