/*
 * Reads device and app details for callers: the version name, telephony identifiers, the wlan0
 * hardware address, build fields and screen size in pixels. Every telephony getter goes through
 * one TelephonyManager lookup and turns a SecurityException into an empty string, so callers get
 * "" instead of an exception.
 */
package com.almefen.example.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/** Device details for the init request; phone identifiers are empty without READ_PHONE_STATE. */
public class ZDeviceTool {

    public static String getAppVersionName(Context context) {
        try {
            // Returns null only when the package manager cannot find this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceIdIMEI(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            // On API 26 and later this calls getImei; on older releases it falls back to
            // getDeviceId.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony(context).getImei() : telephony(context).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSimSerialNumber(Context context) {
        try {
            return telephony(context).getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address as "AA:BB:CC:DD:EE:FF", empty when there is none.
     */
    public static String getNewMac() {
        try {
            // This is null when no interface named wlan0 exists, and the method then returns "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits and a colon. Formatter treats a
                // negative byte as unsigned, so -1 gives "FF:".
                sb.append(String.format("%02X:", b));
            }
            // Drops the colon after the last byte.
            return sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            // Any failure, such as a SocketException from the interface lookup, yields "".
            return "";
        }
    }

    public static String getBuildBrandModel() {
        return Build.MODEL;
    }

    public static int getScreenHeights(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidths(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
