/*
 * Builds a settings-style row from an inflated layout. The left side holds an optional font icon
 * or image, the middle a title with an optional subtitle, and the right side either a switch or a
 * "more" icon plus optional text. The three-argument constructor inflates the layout, binds the
 * child views, then applies the XML attributes. When there are no attributes, the layout's own
 * defaults stand. After that, callers adjust the row through setters and getters, and
 * setSwitchButtonClickListener sends taps on the whole row and on the switch to one callback.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;

/**
 * @description 带左右两栏的view
 */
public class ItemMenuView extends RelativeLayout {
    private Context context;
    /**
     * These fields are filled from XML attributes in the constructor; only haveBtn changes later,
     * through setHaveBtn.
     */
    private String iconText;
    private String rightText;
    private String title;
    private int iconColor;
    private String subTitle;
    private boolean switchChecked;
    private int iconResId;
    private boolean showLine = false;
    private boolean haveBtn = false;
    /**
     * The bound views below are filled by ButterKnife.bind in the constructor, so they stay null
     * until the layout has been inflated into this row.
     */
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(com.happly.link.R.id.icon)
    FontIconWidget icon;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_sub_title)
    TextView subTitleTv;
    @BindView(R.id.line)
    View line;
    @BindView(com.belrebex.uban.R.id.icon_layout)
    View iconLayout;
    @BindView(com.belrebex.uban.R.id.image_view)
    SimpleDraweeView imgView;
    @BindView(com.belrebex.uban.R.id.item_switch_btn)
    SwitchButton switchBtn;
    @BindView(com.belrebex.uban.R.id.more_icon)
    FontIcon moreIcon;
    @BindView(com.belrebex.uban.R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.editText)
    EditText editText;

    public ItemMenuView(Context context) {
        this(context, null);
    }

    public ItemMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as parent attaches the children directly inside this
        // RelativeLayout, and binding must come after it.
        View v = inflater.inflate(com.belrebex.uban.R.layout.item_menu, this);
        ButterKnife.bind(this, v);

        this.context = context;

        // Rows created without attributes skip all the setup below, so each child keeps the text
        // and visibility given in the layout file.
        if (attrs != null) {
            TypedArray ta = this.context.obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.ItemMenuView);
            // Attributes are read by fixed position, so these indexes must follow the attribute
            // order of the ItemMenuView styleable.
            iconText = ta.getString(0);
            rightText = ta.getString(3);
            title = ta.getString(8);
            subTitle = ta.getString(4);
            iconColor = ta.getColor(1, getResources().getColor(R.color.c_a_red));
            showLine = ta.getBoolean(2, false);
            haveBtn = ta.getBoolean(5, false);
            switchChecked = ta.getBoolean(7, false);
            // -1 means no image resource was given, and the checks below test for it.
            iconResId = ta.getResourceId(6, -1);
            ta.recycle();


            // Icon text takes precedence: when both text and a resource are set, only the font
            // icon shows and imgView is hidden.
            if (TextUtils.isEmpty(iconText) && iconResId == -1) {
                iconLayout.setVisibility(GONE);
            } else {
                iconLayout.setVisibility(VISIBLE);


                if (!TextUtils.isEmpty(iconText)) {
                    imgView.setVisibility(GONE);
                    icon.setVisibility(VISIBLE);
                    icon.setText(iconText);
                    icon.setColor(iconColor);
                } else if (iconResId != -1) {
                    icon.setVisibility(GONE);
                    imgView.setVisibility(VISIBLE);
                    imgView.setImageURI("res:///" + iconResId);
                }
            }

            titleTv.setText(title);
            // Right text is set only when present; rightTv visibility is left as the layout
            // defines it, unlike showRightText, which forces it visible.
            if (!TextUtils.isEmpty(rightText)) {
                rightTv.setText(rightText);
            }

            if (TextUtils.isEmpty(subTitle)) {
                subTitleTv.setVisibility(GONE);
            } else {
                subTitleTv.setText(subTitle);
                subTitleTv.setVisibility(VISIBLE);
            }

            if (showLine) {
                line.setVisibility(VISIBLE);

            } else {
                line.setVisibility(GONE);
            }

            // The checked state is applied even when the switch ends up hidden.
            switchBtn.setChecked(switchChecked);

            // After this, exactly one of the switch and the more icon is visible.
            if (haveBtn) {
                switchBtn.setVisibility(VISIBLE);
                moreIcon.setVisibility(GONE);
            } else {
                switchBtn.setVisibility(GONE);
                moreIcon.setVisibility(VISIBLE);
            }
        }

    }

    public void setHaveBtn(boolean haveBtn) {
        /**
         * @description 是否拥有按钮 当有特定按钮时候要用到， 例如switch、checkbox等
         */
        this.haveBtn = haveBtn;
        // This is the same switch/more-icon swap as in the constructor, so it can override the XML
        // value at runtime.
        if (this.haveBtn) {
            switchBtn.setVisibility(VISIBLE);
            moreIcon.setVisibility(GONE);
        } else {
            switchBtn.setVisibility(GONE);
            moreIcon.setVisibility(VISIBLE);
        }
    }

    public SwitchButton getSwitchBtn() {
        return switchBtn;
    }

    /**
     * 按钮点击事件
     *
     * @param listener
     */
    public void setSwitchButtonClickListener(final OnSwitchClickListener listener) {
        // A null listener returns early and leaves any earlier click handlers in place.
        if (listener == null) {
            return;
        }
        // Setting this listener also makes the whole row clickable; a tap on the row outside the
        // switch flips the switch and reports the new state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchBtn.setChecked(!switchBtn.isChecked());
                listener.onSwitchChanged(switchBtn.isChecked());
            }
        });

        // Taps on the switch itself are handled here, and the listener receives whatever
        // isChecked() returns when this handler runs.
        switchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchBtn.setChecked(switchBtn.isChecked());
                listener.onSwitchChanged(switchBtn.isChecked());
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditTextMode(int inputType) {
        // This is the only place the edit field's visibility changes, so once shown it stays
        // visible.
        editText.setVisibility(View.VISIBLE);
        editText.setInputType(inputType);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public void showRightText(String text, boolean moreIconVisble) {
        // Forces the right text visible and lets the caller decide whether the more icon shows,
        // independent of haveBtn.
        rightTv.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(moreIconVisble ? View.VISIBLE : View.GONE);
        rightTv.setText(text);
    }

    /**
     * Callback for setSwitchButtonClickListener; it receives the switch state after a tap on the
     * row or on the switch.
     */
    public interface OnSwitchClickListener {
        public void onSwitchChanged(boolean isChecked);
    }

}
