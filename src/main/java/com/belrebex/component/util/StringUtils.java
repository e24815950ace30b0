/*
 * Text helpers: a short avatar-style initial string from a name, blank and equality checks that
 * treat null and empty alike, and two-colour spans.
 */
package com.belrebex.component.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern wordPairPattern = Pattern.compile("[a-zA-Z]+[\\s]+[a-zA-Z\\s]+");
    private static final Pattern wordPattern = Pattern.compile("[a-zA-Z]+");

    public static String getInitials(String username) {
        if (TextUtils.isEmpty(username)) return username;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < username.length(); i++) {
            char c = username.charAt(i);
            if (DensityUtils.isChineseChar(c)) {
                sb.append(c);
            }
        }
        // If any characters pass DensityUtils.isChineseChar, only those are kept; otherwise the
        // whole name is used, trimmed.
        String p = sb.toString();
        if (TextUtils.isEmpty(p)) {
            p = username;
        }
        p = p.trim();

        //英文和空格组成的名字
        if (wordPairPattern.matcher(p).matches()) {
            // Two or more Latin words separated by spaces give the first letters of the first two:
            // "Mary Ann Lee" becomes "MA".
            String[] nameArray = p.split("\\s+"); //取前两个
            p = nameArray[0].substring(0,1) + nameArray[1].substring(0,1);
        } else if (wordPattern.matcher(p).matches()) {
            //英文名字
            if (p.length() > 2) {
                // A single Latin word keeps its first two letters: "Michael" becomes "Mi".
                p = p.substring(0, 2);
            }
        } else {
            // Any other text keeps the last two characters of its last space-separated part, so a
            // three-character Chinese name yields its last two characters.
            String[] nameArray = p.split("\\s+");
            int length = nameArray.length;

            if (length > 0) {
                p = nameArray[length - 1];//取最后一个
            }

            if (p.length() > 2) {
                p = p.substring(p.length() - 2, p.length());
            }
        }

        return p;
    }

    public static boolean isNullOrBlank(String val) {
        // After trimming, the text "null" or "NULL" also counts as blank; other casings such as
        // "Null" do not.
        return val == null
                || val.trim().length() == 0
                || val.trim().equals("null")
                || val.trim().equals("NULL");
    }

    public static CharSequence spanTwoColors(String str, int index, int first, int second) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(first);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(second);
        // index must lie between 0 and str.length() or setSpan throws. Characters before index get
        // first, and the rest get second.
        builder.setSpan(colorSpan1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, index, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 判断给定字符串是否为空
     *
     * @param input
     * @return true -- 为null、长度为0或只包含空白字符  false -- 其他情况
     */
    public static boolean isBlank(String input) {
        if (TextUtils.isEmpty(input))
            return true;
        return TextUtils.isEmpty(input.trim());
    }

    /**
     * 判断两个字符串内容是否相同，null与空串视为相同
     */
    public static boolean isSameText(final String s1,final String s2) {
        // Apart from null and empty, the comparison is exact and case-sensitive, so " a" differs
        // from "a".
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2))
            return true;

        if (TextUtils.isEmpty(s1))
            return false;

        if (TextUtils.isEmpty(s2))
            return false;

        return s1.equals(s2);
    }


}
