// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// its native AAC encoder (not rebuilt): encoding fails.
package com.hpplay.audioread;

public final class audioencode {
    private static final audioencode INSTANCE = new audioencode();

    private audioencode() {
    }

    public static audioencode getInstance() {
        return INSTANCE;
    }

    public int InitFdkEncoder(int bitRate, int sampleRate) {
        return -1;
    }

    /** 0 with the encoded length in outLength[0], or a negative error; this stand-in always answers -1. */
    public int FdkEncodeAudio(byte[] out, int[] outLength, byte[] pcm, int pcmLength) {
        return -1;
    }

    public void CloseFdkEncoder() {
    }
}
