// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in
// the tree): its own device-picker screen, which this app never opens (MirrorActivity is the app's screen).
// Only the hook that closes an open picker is here.
package com.hpplay.link;

import android.app.Activity;

public class HpplayLinkActivity extends Activity {
    public interface CloseListener {
        void close();
    }

    static CloseListener closeListener;
}
