package com.belrebex.qoffice.biz.contacts.addressbook.library.index;

import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;

import java.util.Arrays;
import java.util.List;

/**
 * Section Indexer for SectionIndex
 *
 */
public class ContactsSectionIndexer<T extends BaseContacts> implements ISectionIndexer<T> {

    private int[] mPositions;

    private String[] mSections;

    private int mCount;

    private static final String[] sDefaultSections = {
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
        "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * The list must already be sorted so that items of one section are adjacent. Positions come
     * from per-character counts, not from scanning the list.
     */
    public ContactsSectionIndexer(List<T> sortedContacts) {
        if (sortedContacts == null) {
            throw new NullPointerException("contacts cannot be null!");
        }
        mCount = sortedContacts.size();
        mSections = sDefaultSections;
        calculateFirstItemAndPositions(sortedContacts);
    }

    public ContactsSectionIndexer(List<T> sortedContacts, String[] sections) {
        if (sortedContacts == null || sections == null) {
            throw new NullPointerException("contacts or sections cannot be null!");
        }
        mCount = sortedContacts.size();
        mSections = sections;
        calculateFirstItemAndPositions(sortedContacts);
    }

    /**
     * Flags each item whose section character differs from the previous item's, then maps every
     * section to the first list position of its character. For example, sections #,A,B,C with
     * counts 0,3,0,2 give positions 0,0,3,3. An empty list or empty section array leaves flags
     * untouched and resets positions to 0.
     */
    private synchronized void calculateFirstItemAndPositions(List<T> sortedContacts) {
        if (sortedContacts.size() == 0 || mSections.length == 0) {
            mPositions = new int[mSections.length];
            return;
        }
        // 设置第一个item的首个显示为true
        sortedContacts.get(0).setIsFirstItem(true);
        for (int i = 1; i < mCount; i++) {
            T contactBean = sortedContacts.get(i);
            contactBean.setIsFirstItem(false);

            // Only the first character is compared, so section indexes sharing it form one
            // section.
            char prevName = sortedContacts.get(i - 1).getSectionIndex().charAt(0);
            char currentName = contactBean.getSectionIndex().charAt(0);

            if (currentName != prevName) {
                contactBean.setIsFirstItem(true);
            }
        }
        int mLen = mSections.length;
        // Find the biggest section Unicode code point.
        char biggestSection = mSections[mLen - 1].charAt(0);
        for (int i = mLen - 2; i >= 0; i--) {
            if (mSections[i].charAt(0) > biggestSection) {
                biggestSection = mSections[i].charAt(0);
            }
        }
        // Calculate the count of each items start with the same letter.
        int[] counts = new int[biggestSection + 1];
        for (T bean : sortedContacts) {
            counts[bean.getSectionIndex().charAt(0)]++;
        }
        mPositions = new int[mLen];
        Arrays.fill(mPositions, -1);
        // The first section starts at position 0
        mPositions[0] = 0;
        int count = counts[mSections[0].charAt(0)];
        for (int i = 1; i < mLen; i++) {
            // Get the count of each item start with the same letter.
            int c = counts[mSections[i].charAt(0)];
            if (c > 0) {
                // Count the offset of each item start with the same letter.
                mPositions[i] = count;
                count += c;
            } else {
                // There is no contact in this section, so point it to the next section's position.
                mPositions[i] = count;
            }
        }
    }

    @Override
    public String[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Sections outside the array give -1.
        if (sectionIndex < 0 || sectionIndex >= mSections.length) {
            return -1;
        }
        return mPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= mCount) {
            return -1;
        }
        int index = Arrays.binarySearch(mPositions, position);
        while (index >= 0 && index < mPositions.length - 1 && mPositions[index + 1] == position) {
            index++;
        }
        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the input so it returns -insertPosition - 1 = -3. To get
         * from that to the expected value of 1 we need to negate and subtract 2.
         */
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public void notifyDataChanged(List<T> contactBeaans) {
        if (contactBeaans == null) {
            throw new NullPointerException("contacts cannot be null!");
        }
        mCount = contactBeaans.size();
        calculateFirstItemAndPositions(contactBeaans);
    }
}
