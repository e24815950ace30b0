// Stand-in for part of the Privilin beacon SDK: the SDK's cipher for the transmit power and frequency in
// a beacon's advertisement. The cipher is not known outside the SDK, so nothing is decrypted: the output
// buffer keeps the zeros it came with.
package com.privilin.sdk.crypto;

public final class DecryptHelper {
    private DecryptHelper() {
    }

    public static void decryptWithParam(byte[] encrypted, byte[] out, byte[] param) {
    }

    public static void decryptDefault(byte[] encrypted, byte[] out, byte[] param) {
    }
}
