/*
 * A letter index for open accounts. sort() reduces each item's pinyin to a single uppercase first
 * letter, computing it from the name when pinyin is empty and using "#" when that lookup throws.
 * It then orders the list by that letter with the default locale's Collator, and getFirstName
 * hands the stored letter to ContactIndexer.
 */
package com.belrebex.qoffice.biz.openaccount.bean;

import android.text.TextUtils;

import com.belrebex.core.widget.letter.ContactIndexer;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OpenAccountSortedAdapter extends ContactIndexer<OpenAccountVo> {

    public OpenAccountSortedAdapter(List<OpenAccountVo> items) {
        super(items);
    }

    @Override
    protected String getFirstName(int position) {
        return mContactList.get(position).pinyin;
    }

    @Override
    public void sort() {
        // Each item's pinyin is overwritten, so after this loop the full pinyin is gone and a
        // later call finds only the one letter.
        for (OpenAccountVo data : mContactList) {
            String pinyin = data.pinyin;
            try {
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = RolodexUtils.getSortLetter(data.name);
                }
            } catch (Exception e) {
                // "#" becomes the index letter for any item whose sort letter can't be computed.
                pinyin = "#";
            }
            // An empty string is left as it is. For example, "zhang" is cut to "z" and then
            // uppercased to "Z".
            if (pinyin.length() > 0) {
                pinyin = pinyin.substring(0, 1);
            }

            pinyin = pinyin.toUpperCase();
            data.pinyin = pinyin;
        }

        Collections.sort(mContactList, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByPinyin((OpenAccountVo) o1, (OpenAccountVo) o2);
            }

            public int compareByPinyin(OpenAccountVo data1, OpenAccountVo data2) {
                // Items with the same letter compare as 0, and Collections.sort is stable, so they
                // keep their previous relative order.
                return Collator.getInstance().compare(data1.pinyin, data2.pinyin);
            }
        });
    }
}
