/*
 * Returns the device's last known coordinates as "latitude,longitude" without requesting a fresh
 * fix.
 */
package com.q1.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * @Description 最近一次已知位置
 */
public class LocationUtils {

    /**
     * "纬度,经度"，无定位权限或无位置时返回空串
     */
    @SuppressLint("MissingPermission")
    public static String location(Context context) {
        // Either fine or coarse permission is enough; only when both are missing does it return
        // empty without touching LocationManager.
        if (!PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)
                && !PermissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
            return "";
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are asked and the first with a cached location wins, so the
        // result follows provider order, not which fix is newest.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location.getLatitude() + "," + location.getLongitude();
            }
        }
        return "";
    }
}
