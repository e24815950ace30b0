package com.belrebex.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.belrebex.core.util.EmojiTextUtils;

/**
 * An EditText that draws smiley codes as their icons while the user types or when text is set;
 * the text itself keeps the codes.
 */
public class SmileEditText extends AppCompatEditText {

    public SmileEditText(Context context) {
        this(context, null);
    }

    public SmileEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public SmileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiTextUtils.addSmileSpans(getContext(), s, (int) getTextSize());
            }
        });
    }
}
