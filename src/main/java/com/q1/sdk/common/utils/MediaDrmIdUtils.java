/*
 * Produces a device identifier. It opens MediaDrm for a fixed scheme UUID, reads its
 * "deviceUniqueId" property, hashes it with SHA-256 and renders the 32-byte digest as 64 uppercase
 * hex characters. Any failure, such as the scheme being unsupported, is printed and yields "".
 */
package com.q1.sdk.common.utils;

import android.media.MediaDrm;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.security.MessageDigest;
import java.util.UUID;

public class MediaDrmIdUtils {
    private final static Long mostSigBits = -1301668207276963122L;
    private final static Long leastSigBits = -6645017420763422227L;

    private final static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    private static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length*2];
        int v;
        for(int j=0; j<bytes.length; j++)
        {
            // The & 0xFF mask turns a negative byte into 0..255, e.g. -91 becomes 165 (0xA5). The
            // high nibble is written first, giving "A5".
            v = bytes[j] & 0xFF;
            hexChars[j*2] = HEX_ARRAY[v>>>4];
            hexChars[j*2+1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getDrmId(){
        String deviceId = "";
        final UUID uuid = new UUID(mostSigBits, leastSigBits);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(uuid);
            byte[] mediaDrmId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(mediaDrmId);
            deviceId = bytesToHex(digest.digest());
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            // close() is available only from API 28 and release() serves earlier versions. The
            // null check covers a constructor that threw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mediaDrm != null) {
                    mediaDrm.close();
                }
            } else {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            }

        }
        return deviceId;
    }
}
