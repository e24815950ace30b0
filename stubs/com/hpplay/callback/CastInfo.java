// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// what is being cast.
package com.hpplay.callback;

public class CastInfo {
    public String url;
    public int type;
}
