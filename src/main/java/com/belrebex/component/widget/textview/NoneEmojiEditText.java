/*
 * Adds NO_EMOJI after the filters the field already has, such as a length limit, so those still
 * apply. Each insertion is checked one char at a time.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText that drops emoji (and other characters outside the BMP, and symbols) as typed. */
public class NoneEmojiEditText extends EditText {
	private static final InputFilter NO_EMOJI = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// kept stays null while every char passes, and a null return accepts the source as it
			// is. Otherwise it holds the chars before the first dropped one plus each later one
			// that passes; "a😀b" becomes "ab".
			StringBuilder kept = null;
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				int type = Character.getType(c);
				// Drops both halves of a surrogate pair, so every supplementary character goes,
				// along with BMP chars of type OTHER_SYMBOL.
				boolean emoji = Character.isSurrogate(c) || type == Character.OTHER_SYMBOL;
				if (emoji && kept == null)
					kept = new StringBuilder(source.subSequence(start, i));
				else if (!emoji && kept != null)
					kept.append(c);
			}
			return kept;
		}
	};

	public NoneEmojiEditText(Context context) {
		this(context, null);
	}

	public NoneEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		InputFilter[] filters = getFilters();
		InputFilter[] all = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, all, 0, filters.length);
		all[filters.length] = NO_EMOJI;
		setFilters(all);
	}
}
