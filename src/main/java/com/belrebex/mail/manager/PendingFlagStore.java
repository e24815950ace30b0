/*
 * Marks uid strings as flagged in a HashMap: setFlag stores true for a uid, removeFlag deletes it
 * if present, and clearFlags empties the map.
 */
package com.belrebex.mail.manager;

import java.util.HashMap;
import java.util.Map;

public class PendingFlagStore {


    private Map<String, Boolean> flags = new HashMap<>();

    public PendingFlagStore() {
    }

    public void setFlag(String uid) {
        flags.put(uid, true);
    }

    public void removeFlag(String uid) {
        if (flags.containsKey(uid)) {
            flags.remove(uid);
        }
    }

    public void clearFlags() {
        flags.clear();
    }


}
