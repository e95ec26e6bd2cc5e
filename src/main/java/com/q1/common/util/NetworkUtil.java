/*
 * Reports the active connection as a short label and finds the device's first non-loopback IP
 * address. The label comes from ConnectivityManager's active NetworkInfo, with mobile subtypes
 * mapped to generation names through TelephonyManager constants. The address comes from scanning
 * all network interfaces.
 */
package com.q1.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * @Description 网络类型与本机 IP
 */
public class NetworkUtil {

    /**
     * 当前网络类型：WIFI、2G、3G、4G、5G、MOBILE、NONE
     */
    public static String getNetMode(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, is reported as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // Types other than Wi-Fi and mobile, such as Ethernet, return the system's own type
            // name, so the result can fall outside the documented labels.
            return info.getTypeName();
        }
        // Mobile subtypes are grouped by generation; any subtype not listed falls through to
        // MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * 第一个非回环地址，取不到返回空串
     *
     * @param useIPv4 true 取 IPv4，false 取 IPv6
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are visited in the order the system lists them, and
            // the first address of the requested family is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    // Keeps an address only when its family matches the flag: IPv4 when useIPv4 is
                    // true, otherwise anything that is not an Inet4Address.
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        // Strips an IPv6 scope suffix, e.g. "fe80::1%wlan0" becomes "fe80::1".
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            CommLogUtils.w("getIpAddress error: " + e.getMessage());
        }
        // Reached when no address matches or the interface scan threw.
        return "";
    }
}
