package com.belrebex.skinlibrary.listener;

import com.belrebex.skinlibrary.callback.SkinCallback;

/**
 * A host screen that re-applies the skin to its views when the skin changes.
 */
public interface SkinChangeListener extends SkinCallback {
    void onSkinChanged();
}
