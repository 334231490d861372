/*
 * Static helpers for the service. They read the hall's stored device type, copy bundled assets
 * into private storage, and look up app labels and installed packages. They also match the device
 * maker and scan running services for the driver package. isDriverRunning goes through
 * FloatingWindow.instance, so it reports false until the service has set that field.
 */
package com.android.selterel.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import com.android.selterel.FloatingWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class AppUtils {

    /**
     * True once the hall has stored the device type (1 or 2) the user chose.
     */
    public static boolean isConfigured(Context context) {
        // A missing preference gives the default 0, which counts as not configured.
        return context.getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_PRIVATE).getInt("DEVICE_TYPE_DETECT", 0) != 0;
    }

    /**
     * Copies the assets assetDir/*suffix into files/destDir; files already there are kept.
     */
    public static void installConfig(Context context, String assetDir, String destDir, String suffix) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), destDir);
            for (String name : names) {
                File dest = new File(dir, name);
                // For example, with suffix ".cfg", "a.cfg" is copied on the first call only. Later
                // calls keep the copy that is already there, even if it has been edited since.
                if (!name.endsWith(suffix) || dest.exists()) {
                    continue;
                }
                // The directory is created only once a file actually needs copying.
                dir.mkdirs();
                InputStream in = assets.open(assetDir + "/" + name);
                FileOutputStream out = new FileOutputStream(dest);
                byte[] buf = new byte[4096];
                int n;
                // read returns -1 at end of stream, which ends the copy.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // An exception ends the whole loop, so assets later in the list wait for the next
            // call.
            e.printStackTrace();
        }
    }

    /**
     * The app's label, or the package name when it is not installed.
     */
    public static String getAppName(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException for an uninstalled package, and the
            // catch below turns that into the package name.
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (Exception e) {
            return pkg;
        }
    }

    /**
     * True when the device itself is made by name (such a device runs its own driver).
     */
    public static boolean matchesName(Context context, String name) {
        // The match ignores case and accepts either the manufacturer or the brand.
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            // Reaching the next line means the package manager found the package.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when a service of the driver package com.android.motionelfdriver runs.
     */
    public static boolean isDriverRunning() {
        if (FloatingWindow.instance == null) {
            // Without the service instance there is no context to query, so false is returned even
            // if the driver runs.
            return false;
        }
        ActivityManager am = (ActivityManager) FloatingWindow.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 entries the system returns are scanned.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if ("com.android.motionelfdriver".equals(info.service.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
