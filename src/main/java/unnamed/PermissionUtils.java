/*
 * Checks runtime permissions through the context, logging each result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils {
    public static boolean hasPermission(Context ctx, String permission) {
        int permissionCode = ctx.checkCallingOrSelfPermission(permission);
        Log.v("Msg", "permission: " + permission + " = \t\t" + ((permissionCode == PackageManager.PERMISSION_GRANTED) ? "GRANTED" : "DENIED"));
        return permissionCode == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllPermissions(Context ctx, String... permissions) {
        boolean allGranted = true;
        // Every permission is checked and logged even after one is denied; an empty list returns
        // true.
        for (String permission: permissions) {
            if (!hasPermission(ctx, permission)) {
                allGranted = false;
            }
        }
        return allGranted;
    }
}
