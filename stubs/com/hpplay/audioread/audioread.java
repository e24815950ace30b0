// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// its native audio capture (not rebuilt): opening fails, so no audio is read.
package com.hpplay.audioread;

public final class audioread {
    private static final audioread INSTANCE = new audioread();

    private audioread() {
    }

    public static audioread getInstance() {
        return INSTANCE;
    }

    /** 0 when opened; this stand-in always answers -1. */
    public int open() {
        return -1;
    }

    public int read(byte[] buffer, int size) {
        return -1;
    }

    public void release() {
    }
}
