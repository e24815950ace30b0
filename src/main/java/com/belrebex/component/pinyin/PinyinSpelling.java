package com.belrebex.component.pinyin;

/**
 * One reading of a token: the token's source text and one pinyin spelling of it.
 */
public class PinyinSpelling {
	private final String source;
	private final String pinyin;

	public PinyinSpelling(String source, String pinyin) {
		this.source = source;
		this.pinyin = pinyin;
	}

	public String getSource() {
		return source;
	}

	public String getPinyin() {
		return pinyin;
	}
}
