// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// whether this device can mirror with the SDK's own engine (never: the engine is not rebuilt).
package com.hpplay.mirr.core;

public final class MirrorSupport {
    private MirrorSupport() {
    }

    public static boolean isSupported() {
        return false;
    }
}
