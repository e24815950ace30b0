package com.belrebex.core.util;

/** The art of the six big smiley packs, parallel to the names in R.array.smile_N_name. */
public final class BigSmileRes {

    public static final int[] BIG_SMILE_RES_1 = EmojiTextUtils.bigSmileRes();
    public static final int[] BIG_SMILE_RES_2 = EmojiTextUtils.bigSmileRes();
    public static final int[] BIG_SMILE_RES_3 = EmojiTextUtils.bigSmileRes();
    public static final int[] BIG_SMILE_RES_4 = EmojiTextUtils.bigSmileRes();
    public static final int[] BIG_SMILE_RES_5 = EmojiTextUtils.bigSmileRes();
    public static final int[] BIG_SMILE_RES_6 = EmojiTextUtils.bigSmileRes();

    private BigSmileRes() {
    }
}
