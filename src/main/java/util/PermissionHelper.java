/*
 * Lists those permissions in the app's manifest that are granted at present, checking each one
 * with checkCallingOrSelfPermission.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    /** The permissions the app's manifest asks for that are granted. */
    public static List<String> getGrantedPermissions(Context context) {
        List<String> granted = new ArrayList<String>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A manifest that requests no permissions leaves this array null, and the list comes
            // back empty.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own name does not resolve, the trace is printed and the empty list
            // is still returned.
            e.printStackTrace();
        }
        return granted;
    }
}
