// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the SDK's context, which HpplayLinkControl keeps once it is initialised.
package com.hpplay.link;

import android.content.Context;

public final class LinkManager {
    private static final LinkManager INSTANCE = new LinkManager();

    private LinkManager() {
    }

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return HpplayLinkControl.getInstance().context;
    }
}
