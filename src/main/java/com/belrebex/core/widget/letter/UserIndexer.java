/*
 * Indexes users by pinyin initial. sort overwrites each user's pinyin with its uppercase first
 * letter, filling blanks from the name's sort letter or with "#" when that lookup fails, and then
 * sorts by it. getFirstName returns that letter to the base class.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.util.Collections;
import java.util.List;

public class UserIndexer extends ContactIndexer<UserVo> {
    public UserIndexer(List<UserVo> contact) {
        super(contact);
    }

    @Override
    public String getFirstName(int index) {
        return mContactList.get(index).pinyin;
    }

    @Override
    public void sort() {
        for (UserVo user : mContactList) {
            String pinyin = user.pinyin;
            try {
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = RolodexUtils.getSortLetter(user.name);
                }
            } catch (Exception e) {
                pinyin = "#";
            }
            // An empty result stays empty, and the base class skips empty names when it builds
            // sections.
            if (pinyin.length() > 0) {
                pinyin = pinyin.substring(0, 1);
            }
            user.pinyin = pinyin.toUpperCase();
        }
        Collections.sort(mContactList, (o1, o2) -> o1.pinyin.compareTo(o2.pinyin));
    }
}
