package com.belrebex.component.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Name search by letters and pinyin initials, as the contact and app searches run it. */
public class PinyinUtilTest {

    @Test
    public void lettersBeforeChineseMatchWithTheInitialsAfterThem() {
        List<PinyinToken> tokens = new ArrayList<>();
        PinyinUtil.fillTokens("Tom张三", tokens);
        StringBuffer hit = new StringBuffer();

        assertTrue(PinyinUtil.search(tokens, "Tom张三", "TOMZ", hit));
        assertEquals("Tom张", hit.toString());
    }

    @Test
    public void initialsSkipFullWidthPunctuation() {
        assertEquals("zsxs", PinyinUtil.toLowerPinyinLetters("张三（销售）"));
    }
}
