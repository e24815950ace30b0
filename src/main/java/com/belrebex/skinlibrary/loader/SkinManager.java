package com.belrebex.skinlibrary.loader;

import android.content.Context;
import android.content.res.Resources;

import com.belrebex.skinlibrary.listener.SkinObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current skin and the screens that follow it. A skin is a set of resources (the app's
 * own package or another one) whose entries replace the app's entries of the same name and type;
 * the skin id is its status bar colour, -1 when there is none. Until a skin is loaded the app's
 * own resources are used.
 */
public class SkinManager {

    private static SkinManager instance;

    private final List<SkinObserver> observers = new ArrayList<>();
    private Context appContext;
    private Resources skinResources;
    private String skinPackage;
    private int currentSkinId = -1;

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
            if (appContext == null && observer instanceof Context) {
                appContext = ((Context) observer).getApplicationContext();
            }
        }
    }

    public void removeObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public int getCurrentSkinId() {
        return currentSkinId;
    }

    public boolean isSkinLoaded() {
        return skinResources != null;
    }

    /**
     * The skin's resource named like the app resource id (of the given type, e.g. "drawable" or
     * "color"); the app's own resource when no skin is loaded or the skin lacks that entry.
     */
    public SkinResource getResource(int id, String type) {
        Resources appResources = appContext.getResources();
        if (skinResources != null) {
            int skinId = skinResources.getIdentifier(appResources.getResourceEntryName(id), type, skinPackage);
            if (skinId != 0) {
                return new SkinResource(skinResources, skinId);
            }
        }
        return new SkinResource(appResources, id);
    }
}
