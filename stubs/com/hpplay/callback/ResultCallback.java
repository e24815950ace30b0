// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the result of a background cast request.
package com.hpplay.callback;

public interface ResultCallback {
    void onResult(Object result, int requestId);
}
