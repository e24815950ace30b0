/*
 * Gives ContactIndexer an alphabetical index over RolodexInfoEntity contacts, using each entity's
 * phone field as the name to index. Both the section letter and the sort order come from
 * toFirstLetter, so contacts are ordered by initial alone.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.widget.letter.ContactIndexer;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolodexContactIndex extends ContactIndexer<RolodexInfoEntity> {
    public RolodexContactIndex(List<RolodexInfoEntity> contactList) {
        super(contactList);
    }

    /**
     * A null list or a position past the end falls into the "#" section.
     */
    @Override
    protected String getFirstName(int position) {
        return mContactList != null && mContactList.size() > position ?
                toFirstLetter(mContactList.get(position).getPhone()) : "#";
    }

    @Override
    public void sort() {
        // Only the initials are compared, with the default-locale Collator. Two contacts under the
        // same letter therefore compare equal, and since Collections.sort is stable they keep
        // their existing order.
        Collections.sort(mContactList, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByPinyin((RolodexInfoEntity) lhs, (RolodexInfoEntity) rhs);
            }

            public int compareByPinyin(RolodexInfoEntity lhs, RolodexInfoEntity rhs) {
                Collator instance = Collator.getInstance();
                String n1 = lhs.getPhone();
                String n2 = rhs.getPhone();
                return instance.compare(toFirstLetter(n1), toFirstLetter(n2));
            }
        });
    }

    /**
     * Reduces a name to one upper-case letter using RolodexUtils.getSortLetter. If that call
     * throws, the result is "#"; an empty sort letter stays empty.
     */
    private static String toFirstLetter(String name) {
        String firstLetter = "#";
        try {
            firstLetter = RolodexUtils.getSortLetter(name);
        } catch (Exception e) {
        }
        if (firstLetter.length() > 0) {
            firstLetter = firstLetter.substring(0, 1);
        }

        return firstLetter.toUpperCase();
    }
}
