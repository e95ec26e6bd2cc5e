// Stand-in for Adjust's OnDeviceIdsRead listener.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
