/*
 * Holds one segment made by PinyinUtil.fillTokens: a Chinese character with its readings, flagged
 * polyphonic, or a run of other characters, which is not flagged.
 */
package com.belrebex.component.pinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PinyinToken implements Serializable {

	private boolean polyphonic = false;
	/**
	 * Start offset of the segment in the source text; stays -1 until set.
	 */
	private int index = -1;
	private List<PinyinSpelling> spellings = new ArrayList<PinyinSpelling>();

	public PinyinToken() {
	}

	public boolean isPolyphonic() {
		return polyphonic;
	}

	public void setPolyphonic(boolean polyphonic) {
		this.polyphonic = polyphonic;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<PinyinSpelling> getSpellings() {
		return spellings;
	}

}
