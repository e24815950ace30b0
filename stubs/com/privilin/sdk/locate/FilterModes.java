// Stand-in for part of the Privilin beacon SDK: the registered beacon regions and whether each was just
// entered or left. A region is inside while BeaconCache holds a matching beacon; it is left once none
// has been seen for EXIT_ROUNDS evaluations in a row.
package com.privilin.sdk.locate;

import java.util.ArrayList;
import java.util.List;

public final class FilterModes {
    public static final int UNCHANGED = 0;
    public static final int ENTERED = 1;
    public static final int EXITED = 2;
    private static final int EXIT_ROUNDS = 3;

    private final List<ScanState> states = new ArrayList<>();

    static int defaultElapsed() {
        return 0;
    }

    public synchronized void add(BeaconIdentifier filter) {
        for (ScanState state : states) {
            if (state.beacon.equals(filter)) {
                return;
            }
        }
        ScanState state = new ScanState(this);
        state.beacon = filter;
        states.add(state);
    }

    public synchronized void remove(BeaconIdentifier filter) {
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i).beacon.equals(filter)) {
                states.remove(i);
            }
        }
    }

    public synchronized int size() {
        return states.size();
    }

    /** Fills filters with the registered regions and returns one mode per region. */
    public synchronized List evaluateRegions(List beacons, List devices, List filters) {
        List<Integer> modes = new ArrayList<>();
        for (ScanState state : states) {
            boolean present = !BeaconCache.getInstance().getBeaconsFor(state.beacon).isEmpty();
            int mode = UNCHANGED;
            if (present) {
                state.elapsed = defaultElapsed();
                if (!state.active) {
                    state.active = true;
                    mode = ENTERED;
                }
            } else if (state.active && ++state.elapsed >= EXIT_ROUNDS) {
                state.active = false;
                mode = EXITED;
            }
            filters.add(state.beacon);
            modes.add(mode);
        }
        return modes;
    }
}
