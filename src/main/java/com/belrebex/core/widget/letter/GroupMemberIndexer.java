/*
 * Indexes group members by the first letter of their pinyin. sort rewrites each member's pinyin
 * field in place to one uppercase letter, taking it from the name's sort letter when empty and
 * using "#" if that lookup throws. It then orders the list by that letter, so getFirstName hands a
 * single character back to the base class.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.util.Collections;
import java.util.List;

public class GroupMemberIndexer extends ContactIndexer<GroupMemberVo> {
    public GroupMemberIndexer(List<GroupMemberVo> contact) {
        super(contact);
    }

    @Override
    protected String getFirstName(int index) {
        return mContactList.get(index).pinyin;
    }

    @Override
    public void sort() {
        for (GroupMemberVo member : mContactList) {
            String pinyin = member.pinyin;
            try {
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = RolodexUtils.getSortLetter(member.name);
                }
            } catch (Exception e) {
                pinyin = "#";
            }
            if (pinyin.length() > 0) {
                pinyin = pinyin.substring(0, 1);
            }
            member.pinyin = pinyin.toUpperCase();
        }
        // Plain string comparison places "#" ahead of the letters A to Z.
        Collections.sort(mContactList, (o1, o2) -> o1.pinyin.compareTo(o2.pinyin));
    }
}
