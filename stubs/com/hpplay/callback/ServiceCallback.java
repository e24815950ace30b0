// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// marks a listener for the receiver's authorisation replies.
package com.hpplay.callback;

public interface ServiceCallback {
}
