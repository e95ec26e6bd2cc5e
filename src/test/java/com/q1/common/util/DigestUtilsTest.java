/*
 * Compares the hex output of DigestUtils and HMACSHA256Helper with fixed expected digests for
 * short known inputs, so any change in encoding, letter case or padding of the hex strings fails
 * here.
 */
package com.q1.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigestUtilsTest {

    @Test
    public void md5MatchesKnownDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.getMD5("abc"));
    }

    @Test
    public void sha256AndHmacMatchKnownDigests() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                HMACSHA256Helper.getSHA256StrJava("abc"));
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
                HMACSHA256Helper.sha256_HMAC("The quick brown fox jumps over the lazy dog", "key"));
    }
}
