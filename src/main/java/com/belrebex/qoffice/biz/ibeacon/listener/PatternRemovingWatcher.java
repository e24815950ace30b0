/*
 * Removes every match of a regular expression from an EditText as the user types, writes the
 * cleaned text back and puts the cursor at its end. For example, the pattern \s turns "a b" into
 * "ab" with the cursor at 2.
 */
package com.belrebex.qoffice.biz.ibeacon.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class PatternRemovingWatcher implements TextWatcher {

    private String pattern;
    private EditText editText;

    public PatternRemovingWatcher(String pattern, EditText editText) {
        this.pattern = pattern;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null or empty pattern turns filtering off.
        if (!TextUtils.isEmpty(pattern)) {
            String string = s.toString();
            String replaced = string.replaceAll(pattern, "");
            // setText fires this watcher again, and this equality check ends that loop once a pass
            // removes nothing.
            if (!replaced.equals(string)) {
                editText.setText(replaced);
                editText.setSelection(replaced.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
