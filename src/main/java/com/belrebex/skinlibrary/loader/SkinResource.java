package com.belrebex.skinlibrary.loader;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One resource as the current skin provides it: the skin's entry of the same name and type when
 * the skin has one, otherwise the app's own.
 */
public class SkinResource {

    private final Resources resources;
    private final int id;

    SkinResource(Resources resources, int id) {
        this.resources = resources;
        this.id = id;
    }

    public Drawable getDrawable() {
        return resources.getDrawable(id);
    }

    public int getColor() {
        return resources.getColor(id);
    }
}
