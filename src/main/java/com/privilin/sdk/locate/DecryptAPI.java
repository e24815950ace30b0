/*
 * Loads the native "DecryptAPI" library when the class is first used and declares two native
 * functions that read the source and options arrays, write into dest and return an int.
 */
package com.privilin.sdk.locate;

public class DecryptAPI {

    static {
        System.loadLibrary("DecryptAPI");
    }

    public static native int getUuidMajorMinor(byte[] source, byte[] options, byte[] dest);

    public static native int getUuidMajorMinorV2(byte[] source, byte[] options, byte[] dest);

}
