// Stand-in for Adjust's OAID plugin: keeps whether the OAID is to be read.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static boolean readOaid;

    public static void readOaid(Context context) {
        // Only sets the flag; Adjust's plugin goes on to read the OAID from the device.
        readOaid = true;
    }

    public static void doNotReadOaid() {
        readOaid = false;
    }
}
