/*
 * Static helpers that query Android system services for permission state, connectivity and the
 * current process name, mostly returning false, "NULL" or null when a check or lookup fails.
 * getNetworkType2 supplies the "net" property of statistics events and backs isWifi; it requires
 * ACCESS_NETWORK_STATE, prefers a connected or connecting Wi-Fi network, and otherwise maps the
 * telephony network type to a 2G, 3G or 4G label. getProcessName is shared by the process checks
 * here and by the Activity tracking in SnailStaticsAPI.
 */
package com.snail.statics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.snail.utilsdk.Logger;

public class SystemUtils {

    /**
     * A denied permission returns false and, in debug builds, logs the manifest line to add;
     * missing package info or any exception also yields false.
     */
    public static boolean hasPermission(Context context, String permission){
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (packageManager != null && packageName != null) {
                int permissionResult = packageManager.checkPermission(permission, packageName);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    if (Logger.isDebug()) {
                        Logger.warn(SnailStaticsAPI.sTAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                                "<uses-permission android:name=\"" + permission + "\" />");
                    }
                    return false;
                }

                return true;
            } else {
                if (Logger.isDebug()) {
                    Logger.warn(SnailStaticsAPI.sTAG, "Can't check configuration when using a Context with null packageManager or packageName");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isNetworkConnected(Context context) {

        boolean result = false;
        // Without the permission no service is queried and the result stays false.
        if (hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            try {
                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();

                if (netInfo != null && netInfo.isConnected()) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isWifi(Context context) {

        boolean result = false;

        String networkType = getNetworkType2(context);

        // True only for the "WIFI" label, which getNetworkType2 also returns while Wi-Fi is still
        // connecting.
        if ("WIFI".equals(networkType)) {
            result = true;
        }

        return result;
    }

    public static String getNetworkType2(Context context) {

        String result = "NULL";


        // The string "NULL" is the sentinel for both a missing permission and an unrecognised
        // network type; it is never Java null.
        if (!hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {

            return result;
        }

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager != null) {
            // Wi-Fi is checked first, so a device with both Wi-Fi and mobile data reports "WIFI".
            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo != null) {
                if (networkInfo.isConnectedOrConnecting()) {
                    result = "WIFI";
                    return result;
                }
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = telephonyManager.getNetworkType();

        // Each listed telephony code maps to a generation label; any code not listed, including an
        // unknown type, falls to "NULL".
        switch (networkType) {

            case 1:     //GPRS
            case 2:     //EDGE
            case 4:     //CDMA
            case 7:     //1xRTT
            case 11:    //IDEN
                result = "2G";
                break;
            case 3:     //UMTS
            case 5:     //EVDO_0
            case 6:     //EVDO_A
            case 8:     //HSDPA
            case 9:     //HSUPA
            case 10:    //HSPA
            case 12:    //EVDO_B
            case 14:    //EHRPD
            case 15:    //HSPAP
                result = "3G";
                break;
            case 13:    //LTE
                result = "4G";
                break;
            default:
                result = "NULL";
                break;

        }


        return result;
    }

    public static boolean isCurrentProcess(Context context, String process) {
        boolean result = false;
        // A null or empty process name never matches.
        if (TextUtils.isEmpty(process)) {
            return result;
        }

        String crtProcess = getProcessName(context.getApplicationContext());
        if (process.equals(crtProcess)) {
            result = true;
        }

        return result;
    }

    public static boolean isMainProcess(Context context) {
        boolean mainProcess = false;
        String processName = getProcessName(context.getApplicationContext());
        // The main process is named after the package; if the process name lookup returns null,
        // equals gives false.
        mainProcess = context.getPackageName().equals(processName);

        return mainProcess;
    }

    public static String getProcessName(Context context) {
        //当前进程id
        int mPid = android.os.Process.myPid();
        // Stays null if no running process matches or the lookup throws.
        String processName = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {


                // Scans the running processes for the entry whose pid equals this process's pid
                // and stops at the first match.
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses())
                    if (appProcess != null && appProcess.pid == mPid) {
                        processName = appProcess.processName;
                        break;
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回当前进程名
        return processName;
    }

}
