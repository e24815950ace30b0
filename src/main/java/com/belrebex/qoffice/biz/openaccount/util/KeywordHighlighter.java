/*
 * Colors every occurrence of a keyword in a TextView's current text with the c_brand color. It
 * tries each start index and adds a span over every exact, case-sensitive match.
 */
package com.belrebex.qoffice.biz.openaccount.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belrebex.uban.R;

public class KeywordHighlighter {

    public static void highlightKeyword(Context context, TextView textView, String keyword) {
        // A null or empty keyword, or a view with no text, leaves the text unchanged.
        if (textView == null || textView.getText() == null
                || keyword == null || keyword.length() < 1) {
            return;
        }

        // Rebuilding from the plain string drops any spans already on the text, so repeated calls
        // don't stack colors.
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
        String searchKey = textView.getText().toString();
        // The last start index is length minus keyword length. For example, text of 5 and keyword
        // of 2 tries indexes 0 through 3, and a keyword longer than the text skips the loop.
        // Overlapping matches each get a span, so "aa" in "aaa" colors from index 0 and from index
        // 1.
        for (int i = 0; i < searchKey.length() - keyword.length() + 1; ++i) {
            String temp = searchKey.substring(i, i + keyword.length());
            if (keyword.equals(temp)) {
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_brand)), i, keyword.length() + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(style);
    }
}
