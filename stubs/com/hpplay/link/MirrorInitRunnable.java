// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// prepares the SDK's mirror engine, which is not rebuilt: there is nothing to prepare.
package com.hpplay.link;

class MirrorInitRunnable implements Runnable {
    MirrorInitRunnable(HpplayLinkControl owner) {
    }

    @Override
    public void run() {
    }
}
