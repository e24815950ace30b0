/*
 * Wraps one entry that holds either a shortcut group or a list of work data items, with type
 * telling which is set. Each one-argument constructor sets its payload together with the matching
 * type; the no-argument constructor leaves type at 0, which matches neither constant. clone gives
 * a copy whose group and non-empty list can be edited apart from the source, and equals and
 * hashCode use all four fields.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerTypeVo implements Cloneable{
    public static final int ITEM_WORKDATE = 1;
    public static final int ITEM_SHORTCAT = 2;

    private int type;
    private ShortcutGroup shortcutGroup;
    private List<WorkData> workDataList;
    private String name;

    public ManagerTypeVo() {
    }

    public ManagerTypeVo(ShortcutGroup shortcutGroup) {
        this.shortcutGroup = shortcutGroup;
        this.type = ITEM_SHORTCAT;
    }

    public ManagerTypeVo(List<WorkData> workDataList) {
        this.workDataList = workDataList;
        this.type = ITEM_WORKDATE;
    }

    @Override
    public ManagerTypeVo clone() {
        // Stays null only if super.clone throws, which cannot happen because the class implements
        // Cloneable.
        ManagerTypeVo result = null;
        try {
            result = (ManagerTypeVo) super.clone();
            if (shortcutGroup != null) {
                result.shortcutGroup = shortcutGroup.clone();
            }
            // Only a non-empty list is rebuilt with per-item clones. A null or empty list keeps
            // the reference taken by the shallow copy, so an empty list is shared between original
            // and copy.
            if (CollectionUtils.isNotEmpty(workDataList)) {
                result.workDataList = new ArrayList<>();
                for (WorkData data : workDataList) {
                    result.workDataList.add(data.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShortcutGroup getShortcutGroup() {
        return shortcutGroup;
    }

    public void setShortcutGroup(ShortcutGroup shortcutGroup) {
        this.shortcutGroup = shortcutGroup;
    }

    public List<WorkData> getWorkDataList() {
        return workDataList;
    }

    public void setWorkDataList(List<WorkData> workDataList) {
        this.workDataList = workDataList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ManagerTypeVo that = (ManagerTypeVo) o;

        if (type != that.type) return false;
        // Group equality uses ShortcutGroup.equals, which compares only the group id. List
        // equality compares items with WorkData.equals, which compares only dataId. So two
        // wrappers can be equal while their inner names or shortcuts differ.
        if (shortcutGroup != null ? !shortcutGroup.equals(that.shortcutGroup) : that.shortcutGroup != null)
            return false;
        if (workDataList != null ? !workDataList.equals(that.workDataList) : that.workDataList != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (shortcutGroup != null ? shortcutGroup.hashCode() : 0);
        result = 31 * result + (workDataList != null ? workDataList.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
