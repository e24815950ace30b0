package com.belrebex.qoffice.biz.rolodex.pinyin;

/** The shared converter of names to their pinyin spelling, one per process. */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
