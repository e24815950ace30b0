package com.belrebex.qoffice.biz.contacts.addressbook.library.data;

/**
 * Natural order is by sort key. A null other item, or one without a key, ranks before a keyed
 * item and equal to a keyless one, so keyless items gather at the front of an ascending sort.
 */
public class BaseContacts implements Comparable<BaseContacts> {
    /**
     * 该key用来进行递增排序，见 {@link #compareTo(BaseContacts)}
     */
    private String mItemSortKey;

    /**
     * 该标志，用来显示悬浮的头部标示，如果某个联系人为它所在section的第一个item标记为TRUE 如果不是，则标记为FALSE
     */
    private boolean mIsFirstItem = false;

    /**
     * section index名称, 一般为联系人名字的首字母
     */
    private String mSectionIndex;

    /**
     * 设置排序字段
     */
    public void setItemSortKey(String itemSortKey) {
        mItemSortKey = itemSortKey;
    }

    /**
     * 设置是否为section index内的第一个item
     */
    public void setIsFirstItem(boolean isFirstItem) {
        mIsFirstItem = isFirstItem;
    }

    /**
     * 设置section index名称
     */
    public void setSectionIndex(String sectionIndex) {
        mSectionIndex = sectionIndex;
    }

    /**
     * 获取排序字段
     */
    public String getItemSortKey() {
        return mItemSortKey;
    }

    /**
     * 获取section index名称, 一般为联系人名字的首字母
     */
    public String getSectionIndex() {
        return mSectionIndex;
    }

    /**
     * 是否为section index内的第一个item
     */
    public boolean getIsFirstItem() {
        return mIsFirstItem;
    }

    @Override
    public int compareTo(BaseContacts another) {
        // items without a sort key go before this one, or tie when this one has no key either
        if (another == null || another.mItemSortKey == null) {
            return (another != null && mItemSortKey == null) ? 0 : 1;
        }
        // A keyless item ranks before any keyed one.
        if (mItemSortKey == null) {
            return -1;
        }
        // alphas in ascending order
        return mItemSortKey.compareTo(another.mItemSortKey);
    }
}
