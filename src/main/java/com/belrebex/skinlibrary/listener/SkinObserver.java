package com.belrebex.skinlibrary.listener;

/**
 * Registered with SkinManager.addObserver; told after the current skin changed.
 */
public interface SkinObserver {
    void onSkinChanged();
}
