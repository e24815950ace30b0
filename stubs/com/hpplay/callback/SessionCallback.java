// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// events that the receiver reports over the reverse channel (a parsed plist).
package com.hpplay.callback;

import java.util.Map;

public interface SessionCallback {
    void onEvent(Map<String, Object> event);
}
