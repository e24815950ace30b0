package com.belrebex.qoffice.biz.contacts.model;

/**
 * The contacts preferences, stored as the "contactsSetting" object: automatic updates (and only on
 * Wi-Fi), the display (0 plain) and sort (1 by name) choices, and whether a sync found changes.
 */
public class ContactsSettingVO {

    private boolean autoUpdate = true;
    private boolean onlyWifiUpdate;
    private int displayAdvance;
    private int sort;
    private boolean hasNew;
    private long lastUpdateTime;

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isOnlyWifiUpdate() {
        return onlyWifiUpdate;
    }

    public void setOnlyWifiUpdate(boolean onlyWifiUpdate) {
        this.onlyWifiUpdate = onlyWifiUpdate;
    }

    public int getDisplayAdvance() {
        return displayAdvance;
    }

    public void setDisplayAdvance(int displayAdvance) {
        this.displayAdvance = displayAdvance;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
