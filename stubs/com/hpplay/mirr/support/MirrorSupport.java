// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// whether the device is rooted (an su binary on the path), which lets the SDK record system audio.
package com.hpplay.mirr.support;

import java.io.File;

public final class MirrorSupport {
    private MirrorSupport() {
    }

    public static boolean isRooted() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(":")) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
