/*
 * Describes a named group of shortcuts with its permission flags, kind, sort position and expanded
 * state. The permission flags are stored as ints and read through the can... methods, where only
 * the value 1 grants the action. Identity is the group id alone: equals and hashCode ignore every
 * other field, so copies with different names or shortcut lists compare equal. clone gives the
 * copy its own list of cloned shortcuts when the list is non-empty.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortcutGroup implements Serializable,Cloneable{

    private long shortCutGroupId;

    private String name;
    private int isRename; //是否可重命名
    private int isEdit;
    private int isDelete;

    private ArrayList<Shortcut> shortCuts;
    /**
     * Starts true, so a group shows as expanded until setIsExpand(false) is called.
     */
    private boolean isExpand = true;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_OP = 1;
    public static final int TYPE_TOOL = 2;
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_AD = 5;
    //1:组织自定义；2:常用工具
    private int type;
    private int sequence;

    private int isWhitePanel;

    @Override
    public ShortcutGroup clone() {
        ShortcutGroup result = null;
        try {
            result = (ShortcutGroup)super.clone();
            // A null or empty list keeps the reference from the shallow copy. Otherwise each
            // Shortcut is cloned into a new list, so edits on the copy do not reach the original's
            // shortcuts.
            if (CollectionUtils.isNotEmpty(shortCuts)) {
                result.shortCuts = new ArrayList<>();
                for (Shortcut short1 : shortCuts) {
                    result.shortCuts.add(short1.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isOrgCustom() {
        // Compares with the literal 1, the same value as TYPE_OP.
        return type == 1;
    }

    /**
     * Only exactly 1 allows editing; 0 or any other stored value means no.
     */
    public boolean canEdit() {
        return isEdit == 1;
    }

    public boolean canDelete() {
        return isDelete == 1;
    }

    public boolean canRename() {
        return isRename == 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsRename() {
        return isRename;
    }

    public void setIsRename(int isRename) {
        this.isRename = isRename;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public ArrayList<Shortcut> getShortCuts() {
        return shortCuts;
    }

    public void setShortCuts(ArrayList<Shortcut> shortCuts) {
        this.shortCuts = shortCuts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShortcutGroup group = (ShortcutGroup) o;

        return shortCutGroupId == group.shortCutGroupId;

    }

    public long getShortCutGroupId() {
        return shortCutGroupId;
    }

    public void setShortCutGroupId(long shortCutGroupId) {
        this.shortCutGroupId = shortCutGroupId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves. For example, id
        // 4294967297 has high half 1 and low half 1, giving 0; id 5 gives 5.
        return (int) (shortCutGroupId ^ (shortCutGroupId >>> 32));
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getIsWhitePanel() {
        return isWhitePanel;
    }

    public void setIsWhitePanel(int isWhitePanel) {
        this.isWhitePanel = isWhitePanel;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
