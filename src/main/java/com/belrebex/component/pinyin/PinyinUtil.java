/*
 * Converts Chinese text to pinyin with pinyin4j and matches a search string against text by its
 * pinyin. fillTokens splits a string into tokens: each Chinese character carries its toneless
 * readings, and each run of other characters carries its own text. search then matches a query
 * against those tokens, either as a plain substring or as a mix of full syllables, initials and
 * run text, and writes the matched original characters into the hit buffer. toPinyin,
 * toUpperPinyin and toLowerPinyinLetters are standalone conversions. Every method except
 * toLowerPinyinLetters uses one static output format, so a setting written by one method stays in
 * place for the next.
 */
package com.belrebex.component.pinyin;

import android.text.TextUtils;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类
 */
public class PinyinUtil {

    /**
     * fillTokens sets only the tone type on this shared format, so whether it writes ü as v
     * depends on whether toPinyin or toUpperPinyin ran before it.
     */
    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * Appends tokens in text order without clearing the list. For "ab张c" it adds run "ab" at 0, 张
     * at 2 with its readings, and run "c" at 3. A null argument adds nothing.
     */
    public static void fillTokens(String content, List<PinyinToken> tokens) {
        if (content == null || tokens == null) {
            return;
        }

        // Lowercasing leaves Chinese characters unchanged, so it only affects run text; run tokens
        // store that lowercase text, as search lowercases the query.
        content = content.toLowerCase();
        char ch;
        // englishPrev marks an open run of characters that have no pinyin; while it is set, index
        // holds where that run started.
        boolean englishPrev = false;
        StringBuffer englishBuffer = new StringBuffer();
        String[] spellings;
        PinyinToken token = null, englishToken = null;
        String spelling;
        int length = content.length(), index = -1;
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
        }
        // Readings come without tone numbers, so readings of one character that differ only by
        // tone become equal strings, which fillSpellings later merges.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < length; i++) {
            ch = content.charAt(i);
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                // An unmapped character gives an empty array, so it goes into a run.
                if (null != spellings && spellings.length > 0) {
                    //不是英文了，如果之前有英文的存储了，先结束英文的
                    if (englishPrev) {
                        // The open run is closed before the Chinese token is added, which keeps
                        // tokens in text order; its index is the run's start, not i.
                        addToken(tokens, englishToken, false, englishBuffer.toString(), new String[]{englishBuffer.toString()}, index);
                        englishBuffer.delete(0, englishBuffer.length());
                        englishPrev = false;
                    }
                    token = new PinyinToken();
                    spelling = String.valueOf(ch);
                    // Each Chinese character becomes its own token and is marked polyphonic even
                    // when it has only one reading.
                    addToken(tokens, token, true, spelling, spellings, i);
                    index = i;
                } else {
                    if (!englishPrev) {
                        //第一个英文字符
                        englishToken = new PinyinToken();
                        englishBuffer.delete(0, englishBuffer.length());
                        englishPrev = true;
                        // A new run starts here with a fresh token and an empty buffer, and its
                        // start offset is recorded.
                        index = i;
                    }
                    englishBuffer.append(ch);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A format error skips only this character, and the loop goes on.
                e.printStackTrace();
            }
        }
        // No later Chinese character flushed this trailing run, so it is added here.
        if (englishPrev) {
            addToken(tokens, englishToken, false, englishBuffer.toString(), new String[]{englishBuffer.toString()}, index);
            englishBuffer.delete(0, englishBuffer.length());
        }
    }

    /**
     * Joins the first reading of each character that has one and drops every other character, so
     * "张a三" gives "zhangsan". Null or empty input gives an empty string. Uppercasing the input
     * does not change Chinese characters.
     */
    public static String toPinyin(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        content = content.toUpperCase();
        char ch;
        String[] spellings;
        int length = content.length();
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
        }
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // This v setting is written to the shared format and stays there after the call.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (int i = 0; i < length; i++) {
            ch = content.charAt(i);
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                if (null != spellings && spellings.length > 0) {
                    builder.append(spellings[0]);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Unlike toPinyin, characters without a reading are kept as they are, and the whole result is
     * uppercased at the end, so "张a1" gives "ZHANGA1".
     */
    public static String toUpperPinyin(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        char ch;
        String[] spellings;
        int length = content.length();
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
        }
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (int i = 0; i < length; i++) {
            ch = content.charAt(i);
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                if (null != spellings && spellings.length > 0) {
                    builder.append(spellings[0]);
                } else {
                    builder.append(ch);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return builder.toString().toUpperCase();
    }

    /**
     * Fills the token, then appends it; any null argument leaves the list unchanged.
     */
    private static void addToken(List<PinyinToken> tokens, PinyinToken token, boolean polyphonic, String spelling, String[] spellings, int index) {
        if (tokens == null || token == null || spelling == null || spellings == null) {
            return;
        }

        fillSpellings(token, polyphonic, spelling, spellings, index);
        tokens.add(token);
    }

    /**
     * Sets the flag and offset, then adds one PinyinSpelling per reading, each pairing the token's
     * text with that reading. For a polyphonic token with several readings, a reading is skipped
     * when an earlier one has the same pinyin: with tones removed, hao3 and hao4 for 好 both become
     * hao and give one spelling.
     */
    private static void fillSpellings(PinyinToken token, boolean polyphonic, String spelling, String[] spellings, int index) {
        if (token == null || spelling == null || spellings == null) {
            return;
        }

        token.setPolyphonic(polyphonic);
        token.setIndex(index);

        int length = spellings.length;
        PinyinSpelling pinyinSpelling;
        if (polyphonic && length > 1) {
            pinyinSpelling = new PinyinSpelling(spelling, spellings[0]);
            token.getSpellings().add(pinyinSpelling);
            boolean matched;
            int c, count;
            for (int i = 1; i < length; i++) {
                count = token.getSpellings().size();
                matched = false;
                for (c = 0; c < count; c++) {
                    if (token.getSpellings().get(c).getPinyin().equals(spellings[i])) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    pinyinSpelling = new PinyinSpelling(spelling, spellings[i]);
                    token.getSpellings().add(pinyinSpelling);
                }
            }
        } else {
            // Single-reading characters and runs take each reading without the duplicate check; a
            // run's only reading is its own text.
            for (int i = 0; i < length; i++) {
                pinyinSpelling = new PinyinSpelling(spelling, spellings[i]);
                token.getSpellings().add(pinyinSpelling);
            }
        }
    }

    /**
     * Returns true when search matches content and leaves the matched characters of content in
     * hit. A case-insensitive substring match is tried first; otherwise matching is tried from
     * each token in turn until one start succeeds. The tokens must come from fillTokens on this
     * same content, since their offsets index into it.
     */
    public static boolean search(List<PinyinToken> tokens, String content, String search, StringBuffer hit) {
        if (tokens == null || search == null || hit == null) {
            return false;
        }

        hit.delete(0, hit.length());
        search = search.toLowerCase();
        int index = content.toLowerCase().indexOf(search);
        if (index > -1) {
            // hit is cut from content rather than from the query, so the original case is kept.
            hit.append(content.substring(index, index + search.length()));
            return true;
        } else {
            int size = tokens.size();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                // Both buffers are reset for each starting token, so every attempt begins with the
                // full query and an empty hit.
                hit.delete(0, hit.length());
                buffer.delete(0, buffer.length());
                buffer.append(search);
                if (true == matchRecursive(tokens, i, 0, content, buffer, hit)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Consumes the query in search by backtracking, starting at the given token and reading. Each
     * step removes what it matched from the front of search, appends the matching characters of
     * content to hit, and recurses on the next token; on failure it puts both back. An emptied
     * search counts as success. Running out of tokens or readings while query text remains counts
     * as failure.
     */
    private static boolean matchRecursive(List<PinyinToken> tokens, int tokenIndex, int spellingIndex, String content, StringBuffer search, StringBuffer hit) {
        if (tokens == null || content == null || search == null || hit == null) {
            return false;
        }

        boolean matched = true;
        String searchContent = search.toString();
        if (searchContent.length() > 0) {
            int tokenCount = tokens.size();
            if (tokenIndex < tokenCount) {
                PinyinToken token = tokens.get(tokenIndex);
                int spellingCount = token.getSpellings().size();
                if (spellingIndex < spellingCount) {
                    PinyinSpelling spelling = token.getSpellings().get(spellingIndex);
                    // A Chinese-character token tries the reading's initial first, then the full
                    // syllable, then a query that is only the start of the syllable.
                    if (token.isPolyphonic()) {
                        //如果是汉字，先尝试首字母（简写）匹配
                        if (searchContent.startsWith(String.valueOf(spelling.getPinyin().charAt(0)))) {
                            //删除一个字母
                            search.delete(0, 1);
                            //追加一个字
                            hit.append(content.charAt(token.getIndex()));
                            //现在还有可能是半个字的情况，所以匹配下一个token字
                            if (!matchRecursive(tokens, tokenIndex + 1, 0, content, search, hit)) {
                                //如果没找到，则回溯
                                search.insert(0, spelling.getPinyin().charAt(0));
                                // Undoing the initial match lets the full syllable be tried on the
                                // same character. For 张三 and query zhangs, z alone leaves hangs,
                                // which 三 cannot match, so the match is undone; zhang then matches
                                // and leaves s for 三's initial.
                                hit.deleteCharAt(hit.length() - 1);
                            } else {
                                return matched;
                            }
                        }

                        //英文没匹配上，试试拼音
                        if (!spelling.getPinyin().startsWith(searchContent)) {
                            // The whole syllable sits at the front of the query, so it is consumed
                            // and the rest must match from the next token; on failure the query is
                            // restored and false returned without trying other readings.
                            if (searchContent.startsWith(spelling.getPinyin())) {
                                search.delete(0, spelling.getPinyin().length());
                                hit.append(content.charAt(token.getIndex()));
                                if (!matchRecursive(tokens, tokenIndex + 1, 0, content, search, hit)) {
                                    search.insert(0, spelling.getPinyin());
                                    hit.deleteCharAt(hit.length() - 1);
                                    return false;
                                } else {
                                    return matched;
                                }
                            } else if (!matchRecursive(tokens, tokenIndex, spellingIndex + 1, content, search, hit)) {
                                // Neither string is a prefix of the other, so the branch above
                                // tried the next reading of the same character, and this is
                                // reached when that also fails.
                                return false;
                            } else {
                                return matched;
                            }
                        } else {
                            // The query is a prefix of this syllable, such as zha against zhang,
                            // so it ends partway through this character and the match is complete.
                            hit.append(content.charAt(token.getIndex()));
                            //匹配到首拼音，直接删除
                            search.delete(0, search.length());
                        }
                    } else {
                        // A run token's one spelling is its lowercased text. A match may start
                        // inside the run only when hit is still empty, and it must reach the end
                        // of the run before going on to the next token.
                        if (spelling.getPinyin().startsWith(searchContent)) {
                            //拼音startsWith，整个删除
                            hit.append(content.substring(token.getIndex() + 0, token.getIndex() + 0 + searchContent.length()));
                            search.delete(0, search.length());
                        } else if (searchContent.startsWith(spelling.getPinyin())) {
                            search.delete(0, spelling.getPinyin().length());
                            hit.append(content.substring(token.getIndex() + 0, token.getIndex() + 0 + spelling.getPinyin().length()));
                            if (!matchRecursive(tokens, tokenIndex + 1, 0, content, search, hit)) {
                                search.insert(0, spelling.getPinyin());
                                hit.delete(hit.length() - spelling.getPinyin().length(), hit.length());
                                matched = false;
                            } else {
                                matched = true;
                            }
                        } else if (hit.length() > 0) {
                            //一旦已经匹配上了，则不要重枚举一个拼音的子集。因为上一次其实有更高的匹配
                            if (!matchRecursive(tokens, tokenIndex, spellingIndex + 1, content, search, hit)) {
                                // Once an earlier token has matched, a match may not start in the
                                // middle of this run; a run from fillTokens holds one spelling, so
                                // that call returns false.
                                matched = false;
                            } else {
                                matched = true;
                            }
                        } else if (spelling.getPinyin().contains(searchContent)) {
                            // The query lies wholly inside the run, and nothing was matched before
                            // it; hit takes the characters at the same offset within the run.
                            int start = spelling.getPinyin().indexOf(searchContent);
                            //也是整个删除
                            hit.append(content.substring(token.getIndex() + start, start + token.getIndex() + searchContent.length()));
                            search.delete(0, search.length());
                        } else {
                            // The query may begin with a tail of the run and go on into later
                            // tokens. For run hello followed by 世, the query loshi takes the tail
                            // lo, then shi matches 世, so hit becomes lo世.
                            int length = spelling.getPinyin().length();
                            String subSpelling;
                            boolean subMatched = false;
                            for (int i = 0; i < length; i++) {
                                subSpelling = spelling.getPinyin().substring(i);
                                if (searchContent.startsWith(subSpelling)) {
                                    search.delete(0, subSpelling.length());
                                    hit.append(content.substring(token.getIndex() + i, token.getIndex() + i + subSpelling.length()));
                                    if (!matchRecursive(tokens, tokenIndex + 1, 0, content, search, hit)) {
                                        search.insert(0, spelling.getPinyin().substring(i));
                                        hit.delete(hit.length() - subSpelling.length(), hit.length());
                                        subMatched = false;
                                    } else {
                                        matched = true;
                                        subMatched = true;
                                        break;
                                    }
                                }
                            }
                            // No tail led to a full match, so the next spelling of this token is
                            // tried.
                            if (!subMatched) {
                                //如果没找到，则换下一个拼音，回溯
                                if (!matchRecursive(tokens, tokenIndex, spellingIndex + 1, content, search, hit)) {
                                    matched = false;
                                } else {
                                    matched = true;
                                }
                            }
                        }
                    }
                } else {
                    // Past the last reading there is no alternative left, and past the last token
                    // (below) query text remains unmatched; both fail.
                    matched = false;
                }
            } else {
                matched = false;
            }
        }

        // matched stays true when search was empty on entry or a branch emptied it.
        return matched;
    }

    /**
     * 获取小写的拼音 只获取首字母
     */
    public static String toLowerPinyinLetters(String name) {
        StringBuffer stringBuffer = new StringBuffer();
        char[] nameChar = name.toCharArray();
        // This method uses its own local format, so settings left on the shared one do not affect
        // it.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // A character above 128 contributes the first letter of its first reading, or nothing
            // when it has none; any other character is kept as it is, uppercase letters included.
            if (nameChar[i] > 128) {
                try {
                    String[] pyStringArray = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    if (pyStringArray != null && pyStringArray.length > 0) {
                        stringBuffer.append((pyStringArray[0]).charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                stringBuffer.append(nameChar[i]);
            }
        }
        // Dropping non-word characters removes spaces and punctuation, so "张 San!" gives "zSan".
        return stringBuffer.toString().replaceAll("\\W", "").trim();
    }
}
