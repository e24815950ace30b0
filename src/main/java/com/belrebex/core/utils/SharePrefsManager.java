package com.belrebex.core.utils;

import com.belrebex.core.util.PrefsManager;

/**
 * Second name for the stores of PrefsManager: getInstance is its app store and getCommonInstance
 * the store that settings write through PrefsManager.getStore (e.g. "set_browser").
 */
public class SharePrefsManager {

    public static PrefsManager getInstance() {
        return PrefsManager.getInstance();
    }

    public static PrefsManager getCommonInstance() {
        return PrefsManager.getStore();
    }
}
