// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// holds the authorisation listener and the listening state.
package com.hpplay.callback;

public class ListenerHolder {
    private ServiceCallback serviceCallback;
    private int state;

    public void setServiceCallback(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
