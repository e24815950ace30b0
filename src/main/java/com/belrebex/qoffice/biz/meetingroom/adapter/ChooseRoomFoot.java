/*
 * Drives the footer row where the user enters a free-text address instead of choosing a listed
 * room. It mirrors the edit box into a StringBuilder owned by the caller, cutting input at 100
 * characters. It also shows the delete icon only while text exists. setChoice updates the check
 * icon from the current choice and refills the box from that buffer. Clicks on the row or the box
 * show or hide the keyboard and then reach the caller's listener.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.meetingroom.ChooseRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.uban.R;

public class ChooseRoomFoot implements TextWatcher {

    @BindView(R.id.check_fi)
    FontIcon checkFi;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.address_et)
    SmileEditText addressEt;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;

    private View rootView;
    private View.OnClickListener clickListener;
    private RoomChoiceVo selectedChoice;
    private ChooseRoomActivity activity;
    /**
     * Caller-owned buffer. afterTextChanged rewrites it on every edit so the caller can read the
     * current address without touching the view.
     */
    private StringBuilder addressText;

    @SuppressLint("ClickableViewAccessibility")
    public ChooseRoomFoot(ChooseRoomActivity activity, View view, StringBuilder addressText,
                          View.OnClickListener clickListener) {
        this.activity = activity;
        this.rootView = view;
        this.addressText = addressText;
        this.clickListener = clickListener;
        ButterKnife.bind(this, view);

        addressEt.addTextChangedListener(this);

        // Clearing the text runs afterTextChanged, which empties the buffer and hides this icon.
        deleteFi.setOnClickListener(v -> addressEt.setText(""));

        // Swallow the enter key so no line break is inserted
        addressEt.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

        // A click on the row and a click on the box take the same path, so both toggle the
        // keyboard and notify the caller.
        view.setOnClickListener(v -> focusAddressInput());

        addressEt.setOnClickListener(v -> focusAddressInput());

        // Returning true consumes every touch, so the edit box's own touch handling never runs.
        // Only a finger lift turns into a click, which reaches focusAddressInput.
        addressEt.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    addressEt.performClick();
                    break;
            }
            return true;
        });
    }

    /**
     * If selectedChoice does not equal UNSELECTED, the keyboard is shown after a 100 ms delay;
     * otherwise it is hidden. The caller's listener is always called afterwards, with the footer's
     * root view as the source.
     */
    private void focusAddressInput() {
        if (!ChooseRoomAdapter.UNSELECTED.equals(selectedChoice)) {
            ThreadUtils.postDelayed(() -> DensityUtils.showKeyboard(activity, addressEt), 100L);
        } else {
            DensityUtils.hideKeyboard(activity, addressEt);
        }

        if (this.clickListener != null) {
            this.clickListener.onClick(rootView);
        }
    }

    /**
     * Must be called for the footer to know the current choice. The UNSELECTED choice shows
     * icon_font_xuanzhong in c_brand. Any other choice shows icon_font_weixuanzhong in c_gray3 and
     * hides the keyboard.
     */
    public void setChoice(RoomChoiceVo choiceVo) {
        selectedChoice = choiceVo;

        if (ChooseRoomAdapter.UNSELECTED.equals(choiceVo)) {
            checkFi.setText(com.belrebex.base.R.string.icon_font_xuanzhong);
            checkFi.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            checkFi.setText(com.belrebex.base.R.string.icon_font_weixuanzhong);
            checkFi.setTextColor(activity.getResources().getColor(R.color.c_gray3));

            DensityUtils.hideKeyboard(activity, addressEt);
        }

        // Setting the text runs afterTextChanged, which writes the same content back into the
        // buffer. The cursor is then moved to the end.
        if (!TextUtils.isEmpty(addressText)) {
            addressEt.setText(addressText);
            addressEt.setSelection(addressText.length());
        } else {
            addressEt.setText("");
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Example: pasting 120 characters keeps the first 100. The nested setText call runs this
        // method again with 100 characters, taking the else branch. The outer call then stores the
        // same 100 characters in the buffer, with the cursor at position 100.
        if (s.length() > 100) {
            String text = s.subSequence(0, 100).toString();
            addressEt.setText(text);
            addressEt.setSelection(text.length());
            addressText.setLength(0);
            addressText.append(text);
        } else {
            addressText.setLength(0);
            addressText.append(s.toString());
        }

        // The delete icon tracks the untrimmed text, which is empty only when the box is empty.
        if (!TextUtils.isEmpty(s)) {
            deleteFi.setVisibility(View.VISIBLE);
        } else {
            deleteFi.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
