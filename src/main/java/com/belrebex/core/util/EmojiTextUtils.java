package com.belrebex.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Smileys in text. A message holds a smiley as its text code (such as "[smile]"); the parse
 * methods, under their several names, return the text with each known code drawn as its icon.
 * Big smileys (sticker packs) are looked up by name or md5 as a SmileInfo.
 */
public final class EmojiTextUtils {

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    /** Icons of the built-in smileys, in panel order. */
    public static final int[] SMILE_IDS;
    /** Text code of each icon in SMILE_IDS, keyed by the icon's resource id. */
    public static final SparseArray<String> SMILE_DESCRIPTIONS = new SparseArray<>();

    private static final int[] PACK_NAMES = {R.array.smile_1_name, R.array.smile_2_name, R.array.smile_3_name,
            R.array.smile_4_name, R.array.smile_5_name, R.array.smile_6_name};
    private static final int[] PACK_MD5 = {R.array.smile_1_md5, R.array.smile_2_md5, 0, 0,
            R.array.smile_5_md5, R.array.smile_6_md5};

    static {
        Resources res = AppContext.getContext().getResources();
        String[] texts = res.getStringArray(R.array.smiley_texts);
        SMILE_IDS = resourceIds(res, R.array.smiley_icons);
        for (int i = 0; i < SMILE_IDS.length && i < texts.length; i++) {
            SMILE_DESCRIPTIONS.put(SMILE_IDS[i], texts[i]);
        }
    }

    /** A big smiley: the resource id of its art as a path, and the image shown while it loads. */
    public static class SmileInfo {
        public final String path;
        public final int placeholderId;

        SmileInfo(int resId) {
            this.path = String.valueOf(resId);
            this.placeholderId = resId;
        }
    }

    private EmojiTextUtils() {
    }

    static int[] bigSmileRes() {
        return resourceIds(AppContext.getContext().getResources(), R.array.smile_big_res);
    }

    private static int[] resourceIds(Resources res, int arrayId) {
        TypedArray array = res.obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    /** The big smiley whose name is text, or null. */
    public static SmileInfo getSmileInfo(String text) {
        return findInPacks(PACK_NAMES, text);
    }

    /** The built-in big smiley with this md5, or null when it must be downloaded. */
    public static SmileInfo getSmileInfoByMd5(String md5) {
        return findInPacks(PACK_MD5, md5);
    }

    private static SmileInfo findInPacks(int[] arrays, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Resources res = AppContext.getContext().getResources();
        int[] art = bigSmileRes();
        for (int arrayId : arrays) {
            if (arrayId == 0) {
                continue;
            }
            String[] keys = res.getStringArray(arrayId);
            for (int i = 0; i < keys.length && i < art.length; i++) {
                if (key.equals(keys[i])) {
                    return new SmileInfo(art[i]);
                }
            }
        }
        return null;
    }

    /** Draws each known smiley code in text as its icon, size pixels high. */
    public static CharSequence parseEmoji(Context context, CharSequence text, int size) {
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }
        SpannableString result = new SpannableString(text);
        addSmileSpans(context, result, size);
        return result;
    }

    private static int iconOf(String code) {
        for (int i = 0; i < SMILE_DESCRIPTIONS.size(); i++) {
            if (code.equals(SMILE_DESCRIPTIONS.valueAt(i))) {
                return SMILE_DESCRIPTIONS.keyAt(i);
            }
        }
        return 0;
    }

    /** Puts an icon span over each known smiley code in text that has none yet. */
    public static void addSmileSpans(Context context, Spannable text, int size) {
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int iconId = iconOf(matcher.group());
            if (iconId == 0 || text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static CharSequence parseEmoji(Context context, CharSequence text) {
        return parseEmoji(context, text, (int) (20 * context.getResources().getDisplayMetrics().density));
    }

    public static CharSequence parseSmiley(Context context, CharSequence text, int size) {
        return parseEmoji(context, text, size);
    }

    public static CharSequence replaceEmoji(Context context, CharSequence text, int size) {
        return parseEmoji(context, text, size);
    }

    public static CharSequence replaceEmoji(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence getEmojiText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence parse(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence buildEmojiText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence formatEmoji(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence formatSmileText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence formatText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence toEmojiText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    public static CharSequence toSmileText(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }
}
