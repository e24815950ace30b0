/*
 * Builds alphabet sections over a list for SectionIndexer use. init asks the subclass to sort,
 * then walks the list taking the first character of each name. Whenever that character differs
 * from the previous one, it records a new section and the position where it starts. The lookup
 * methods translate between list positions and section indices through these two parallel lists,
 * and updateIndexer rebuilds them after the data changes.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactIndexer<T> implements SectionIndexer {
    /**
     * Parallel to mPositions: section i starts at list position mPositions.get(i), and the starts
     * are in ascending order.
     */
    protected List<String> mSections = new ArrayList<>();
    protected List<Integer> mPositions = new ArrayList<>();
    protected List<T> mContactList;
    /**
     * Stays 0 for a null or empty list, so every position lookup then returns -1.
     */
    private int mCount;

    public ContactIndexer(List<T> contact) {
        mContactList = contact;
        init();
    }

    /**
     * Runs from the constructor, so a subclass's sort runs before that subclass's own fields are
     * initialised. Sorted names A, A, B, D give sections [A, B, D] and positions [0, 2, 3]; empty
     * names add no section, and names must not be null.
     */
    private void init() {
        if (null == mContactList || mContactList.size() <= 0) {
            return;
        }
        sort();
        mCount = mContactList.size();
        String previousLetter = null;
        Object value = null;
        for (int i = 0; i < mCount; i++) {
            value = getFirstName(i);
            if (((String) value).length() > 1) {
                value = ((String) value).substring(0, 1);
            }
            if (!TextUtils.isEmpty((String) value) && !value.equals(previousLetter)) {
                previousLetter = (String) value;
                mSections.add((String) value);
                mPositions.add(i);
            }
        }
    }

    protected abstract String getFirstName(int value);

    public abstract void sort();

    public int getSectionForItem(String section) {
        return mSections.indexOf(section);
    }

    /**
     * 根据section获取其在列表中的起始位置.
     *
     * @param section
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0) {
            return -1;
        }
        if (section >= mSections.size()) {
            return -1;
        }
        return mPositions.get(section);
    }

    /**
     * 根据selection定位相应的应该显示的头字符串在mSections中的位置.
     *
     * @param position
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0) {
            return -1;
        }
        if (position >= mCount) {
            return -1;
        }
        int size = mPositions.size();

        // Scans from the last section start downward; with starts [0, 2, 3], position 1 maps to
        // section 0 and position 3 to section 2.
        for (int i = size - 1; i >= 0; i--) {
            if (position >= mPositions.get(i)) {

                return i;
            }
        }
        return 0;
    }

    /**
     * 获取以当前位置开头的section在mSections中的位置
     *
     * @param position
     */
    public int getAlphaSession(int position) {
        if (position < 0) {
            return -1;
        }
        if (position >= mCount) {
            return -1;
        }
        // Returns a section index only when the position is exactly a section start; with the
        // starts above, position 1 gives -1.
        return mPositions.indexOf(position);
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    public void updateIndexer() {
        clearIndexr();
        init();
    }

    public void clearIndexr() {
        mSections.clear();
        mPositions.clear();
        mCount = 0;
    }

    /**
     * A null list is replaced by an empty one, so the rebuild leaves no sections.
     */
    public void updateIndexer(List<T> data) {
        mContactList = data;
        if (mContactList == null) {
            mContactList = new ArrayList<>();
        }
        updateIndexer();
    }

    /**
     * Returns the live section list rather than a copy, so callers see each rebuild directly.
     */
    public List<String> getSessions() {
        return mSections;
    }

    /**
     * get alpha of the section at position
     *
     * @param position
     * @return String
     */
    public String getSessionAlpha(int position) {
        if (position < 0 || position >= mSections.size()) {
            return "";
        }
        return mSections.get(position);
    }

}
