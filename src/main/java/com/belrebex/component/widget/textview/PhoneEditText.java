/*
 * An internal watcher does the work. After each edit it strips spaces, regroups the digits, writes
 * the result back if it differs, updates the clear view and then forwards the change to the
 * outside watcher. The formatting flag guards the write-back: s.replace fires the watcher again,
 * and the flag makes those nested calls return early and hides them from the outside watcher.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * A phone number field that shows the number as "138 0013 8000". getPhoneNumber gives the digits
 * alone; the clear view shows only while there is text; setTextWatcher hears every change.
 */
public class PhoneEditText extends EditText {
	private View clearView;
	private TextWatcher watcher;
	/**
	 * True only while afterTextChanged writes the formatted text back.
	 */
	private boolean formatting;

	public PhoneEditText(Context context) {
		this(context, null);
	}

	public PhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_PHONE);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (watcher != null && !formatting)
					watcher.beforeTextChanged(s, start, count, after);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (watcher != null && !formatting)
					watcher.onTextChanged(s, start, before, count);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (formatting)
					return;
				// Only spaces are removed; any other character stays and is grouped like a digit.
				String formatted = format(s.toString().replace(" ", ""));
				if (!formatted.equals(s.toString())) {
					formatting = true;
					// This triggers nested callbacks, which the formatting flag turns away.
					s.replace(0, s.length(), formatted);
					formatting = false;
				}
				if (clearView != null)
					clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
				// The outside watcher gets afterTextChanged once per edit, after formatting; its
				// earlier calls saw the text before it was regrouped.
				if (watcher != null)
					watcher.afterTextChanged(s);
			}
		});
	}

	/**
	 * Inserts a space before index 3 and index 7, so "13800138000" becomes "138 0013 8000"; later
	 * characters get no more spaces.
	 */
	private static String format(String digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7)
				sb.append(' ');
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	public String getPhoneNumber() {
		return getText().toString().replace(" ", "");
	}

	public void setClearView(View view) {
		clearView = view;
		// Matches visibility to the current text at once, since the watcher runs only on the next
		// edit.
		if (view != null)
			view.setVisibility(getText().length() > 0 ? VISIBLE : GONE);
	}

	public void setTextWatcher(TextWatcher watcher) {
		this.watcher = watcher;
	}
}
