/*
 * Groups cloud contacts under index letters taken from their sort key. sort first cuts every
 * sortkey down to one upper-case character, computing it from the username when empty, then orders
 * the list by that character. getFirstName reads the same key to label each row.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.letter.ContactIndexer;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.util.Collections;
import java.util.List;

public class CloudContactsIndex extends ContactIndexer<CloudContactVo> {

    public CloudContactsIndex(List<CloudContactVo> contactList) {
        super(contactList);
    }

    /**
     * Returns "" when the position is out of range or the key is null or empty. Otherwise it
     * returns the first upper-cased character, with any non-letter mapped to "#".
     */
    @Override
    protected String getFirstName(int position) {
        String name = "";
        if (mContactList != null && mContactList.size() > position
                && mContactList.get(position).sortkey != null) {
            name = mContactList.get(position).sortkey;
            if (!TextUtils.isEmpty(name)) {
                try {
                    name = name.toUpperCase();
                    name = name.substring(0, 1);
                    if (DensityUtils.isNotLetter(name)) {
                        name = "#";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return name;
    }

    @Override
    public void sort() {
        for (CloudContactVo contact : mContactList) {
            String sortKey = contact.sortkey;
            try {
                if (TextUtils.isEmpty(sortKey)) {
                    sortKey = RolodexUtils.getSortLetter(contact.username);
                }
            } catch (Exception e) {
                sortKey = "#";
            }

            // An empty key stays "" and sorts ahead of every letter.
            if (sortKey.length() > 0)
                sortKey = sortKey.substring(0, 1);
            contact.sortkey = sortKey.toUpperCase();
        }
        // Plain String ordering puts "#" (code 35) ahead of "A" to "Z".
        Collections.sort(mContactList, (o1, o2) -> o1.sortkey.compareTo(o2.sortkey));
    }
}
