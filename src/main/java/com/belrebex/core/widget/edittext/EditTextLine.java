package com.belrebex.core.widget.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A one-line input of a form, with its hint as the label. getCheckedText returns the trimmed
 * text; for a required field left empty it marks the field and returns "".
 */
public class EditTextLine extends LinearLayout {

    private final EditText editText;

    public EditTextLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context, attrs);
        editText.setId(NO_ID);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getCheckedText(boolean required) {
        String text = editText.getText().toString().trim();
        if (required && TextUtils.isEmpty(text)) {
            editText.setError(editText.getHint() != null ? editText.getHint() : "");
            editText.requestFocus();
        }
        return text;
    }
}
