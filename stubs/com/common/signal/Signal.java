// Stand-in for com.common.signal.Signal of an outside common library (not in this project, not served):
// a value-less event that a stream emits to say "something changed".
package com.common.signal;

public final class Signal {
    private static final Signal INSTANCE = new Signal();

    private Signal() {
    }

    public static Signal instance() {
        return INSTANCE;
    }
}
