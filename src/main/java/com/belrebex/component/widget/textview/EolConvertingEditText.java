package com.belrebex.component.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A mail text field: its text in and out of it has CRLF line ends, the field itself LF. */
public class EolConvertingEditText extends EditText {
	public EolConvertingEditText(Context context) {
		super(context);
	}

	public EolConvertingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getCharacters() {
		return getText().toString().replace("\n", "\r\n");
	}

	public void setCharacters(CharSequence text) {
		setText(text == null ? "" : text.toString().replace("\r\n", "\n"));
	}
}
