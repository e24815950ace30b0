/*
 * Wraps a StringPicker in a dialog so one string can be picked from a list and reported through
 * StringSelectedListener. Items and a starting value passed to the constructor reach the picker
 * only when onCreate builds it. After that the setters act on the picker directly, and each throws
 * a RuntimeException if called before the picker exists. Confirming dismisses the dialog, stores
 * the item and notifies the listener; cancel only dismisses.
 */
package com.belrebex.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belrebex.base.R;

import java.util.List;

public class StringPickerDialog extends Dialog {
    /**
     * Starting choice, applied in onCreate only when non-empty; confirm updates it, but
     * setSelectedValue goes straight to the picker and leaves this field as it was.
     */
    private String selectedValue;
    private List<String> items;
    private StringSelectedListener listener;

    private StringPicker picker;

    /**
     * Leaves items null, and onCreate passes that null to StringPicker; setItems can replace the
     * list once the picker exists.
     */
    public StringPickerDialog(Context cxt, StringSelectedListener listener) {
        super(cxt, R.style.share_dialog);
        this.listener = listener;
    }

    public StringPickerDialog(Context cxt, List<String> items, StringSelectedListener listener) {
        super(cxt, R.style.share_dialog);
        this.listener = listener;
        this.items = items;
    }

    public StringPickerDialog(Context cxt, List<String> items, String selectedValue, StringSelectedListener listener) {
        super(cxt, R.style.share_dialog);
        this.listener = listener;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A new picker is built here, so constructor values take effect only now; the starting
        // item is chosen before the view is attached.
        picker = new StringPicker(getContext(), items);
        if (!TextUtils.isEmpty(selectedValue)) {
            picker.chooseItem(selectedValue);
        }

        picker.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        setContentView(picker);
        // Dismisses first, then stores the item and calls the listener, so the listener sees the
        // dialog already closing.
        picker.setConfirmListener(item -> {
            dismiss();
            selectedValue = item;
            if (listener != null) {
                listener.onSelected(item);
            }
        });
        // Cancel only dismisses; selectedValue and the listener are left untouched.
        picker.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces the picker's data; it does not update the items field, which is read only in
     * onCreate.
     */
    public void setItems(List<String> items) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setData(items);
    }

    public void setSelectedValue(String selectedValue) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.chooseItem(selectedValue);
    }

    public void setTitle(String title) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setTitle(title);
    }

    public void setTextSize(float selectedTextSize) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setSelectedTextSize(selectedTextSize);
    }

    /**
     * Passes its argument to the picker as the text size of unselected items.
     */
    public void setLineSpacing(float textSize) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        picker.setUnselectedTextSize(textSize);
    }

    /**
     * Empty values, or ones Color.parseColor rejects, are ignored, so colors stay as they were.
     */
    public void setMainColor(String mainColor) {
        if (picker == null) {
            throw new RuntimeException("use this method after the method show()");
        }
        if (TextUtils.isEmpty(mainColor)) {
            return;
        }
        try {
            int color = Color.parseColor(mainColor);
            picker.setMainColor(color);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so picker is normally set by the null check.
        super.show();
        if (picker != null) {
            picker.setVisibility(View.VISIBLE);
        }
    }

    public interface StringSelectedListener {
        void onSelected(String selectedItem);
    }
}
