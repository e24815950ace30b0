package com.belrebex.skinlibrary.utils;

import com.belrebex.skinlibrary.loader.SkinManager;

public class SkinUtils {

    /**
     * Skins are in use while SkinManager holds a loaded skin.
     */
    public static boolean isSkinEnabled() {
        return SkinManager.getInstance().isSkinLoaded();
    }
}
