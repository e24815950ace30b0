/*
 * Index letters and ordering for a mixed list of departments and people. getFirstName labels each
 * person by the first letter of their pinyin. sort keeps departments grouped on the side where the
 * list already has them. It orders people by that letter, placing names that do not start with a
 * letter after those that do.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.letter.ContactIndexer;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsIndex extends ContactIndexer<OrgViewItem>{

    public ContactsIndex(List<OrgViewItem> contactList) {
        super(contactList);
    }

    /**
     * Department rows have no userVo and get "", as do out-of-range positions and empty pinyin. A
     * non-letter initial becomes "#".
     */
    @Override
    protected String getFirstName(int position) {
        String name = "";
        if (mContactList != null && mContactList.size() > position
                && mContactList.get(position).userVo != null) {
            name = mContactList.get(position).userVo.pinyin;
            if (!TextUtils.isEmpty(name)) {
                try {
                    name = name.toUpperCase();
                    name=name.substring(0, 1);
                    if(DensityUtils.isNotLetter(name)){
                        name="#";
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
        // Departments stay on the side of the people where the list put them (the display setting
        // lists them first or last) and keep their earlier order among themselves. People are
        // ordered by name. Names are ranked by their first letter alone, so names sharing a letter
        // keep their earlier relative order.
        final boolean branchFirst = mContactList.get(0).branchVo != null;
        Collections.sort(mContactList, new Comparator<OrgViewItem>() {
            @Override
            public int compare(OrgViewItem lhs, OrgViewItem rhs) {
                // 只对人员排序，非字母开头的排在后面
                if (lhs.branchVo == null && rhs.branchVo == null) {
                    // Compares the single upper-case initials with the default-locale collator.
                    Collator cmp = Collator.getInstance();
                    String lhsName = "#";
                    try {
                        lhsName = lhs.userVo == null ? "#" : lhs.userVo.pinyin;
                        lhsName = lhsName.toUpperCase().substring(0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String rhsName = "#";

                    try {
                        rhsName = rhs.userVo == null ? "#" : rhs.userVo.pinyin;
                        rhsName = rhsName.toUpperCase().substring(0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Two non-letter initials tie. One non-letter against a letter returns 1 for
                    // the non-letter side, pushing it after the letters.
                    if (DensityUtils.isNotLetter(lhsName) && DensityUtils.isNotLetter(rhsName)) {
                        return 0;
                    } else if (DensityUtils.isNotLetter(lhsName)
                            && !DensityUtils.isNotLetter(rhsName)) {
                        return 1;
                    } else if (!DensityUtils.isNotLetter(lhsName)
                            && DensityUtils.isNotLetter(rhsName)) {
                        return -1;
                    } else {
                        return cmp.compare(lhsName, rhsName);
                    }

                } else if (lhs.branchVo != null && rhs.branchVo != null) {
                    return 0;
                } else {
                    // When branchFirst is true, a department against a person returns -1, so the
                    // department goes first. When it is false, the department gets 1 and goes
                    // after the people.
                    return (lhs.branchVo != null) == branchFirst ? -1 : 1;
                }
            }
        });
    }


}
