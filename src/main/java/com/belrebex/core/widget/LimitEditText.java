/*
 * Wraps an edit field with a live "count/max" counter and checks the text against a character
 * limit. The constructor reads the limit and hint texts, inflates the layout and binds the views,
 * and only then installs the text watcher, which needs the bound views. On each edit the watcher
 * first notifies the optional listener set by setMoreAction, then recolors the counter and shows
 * or hides it. The counter counts raw characters, while checkEmpty, checkTooLong, validateContent
 * and getContent measure the trimmed text against maxLength and show the configured hints as
 * toasts.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.happly.link.R;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;

/**
 * @description 带字数限制的Edittext组件
 *
 */
public class LimitEditText extends LinearLayout{
    private Context context;
    private String hint;
    private String emptyHint;
    private String tooLongHint;
    /**
     * The character limit, 1000 when the attribute is absent; the counter and all the length
     * checks use it.
     */
    private int maxLength;

    @BindView(com.belrebex.base.R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.content)
    SmileEditText contentEt;
    @BindView(com.belrebex.uban.R.id.remark_text_limit_tv)
    TextView remarkLimitTv;

    private TextChangeListener moreListener;
    public static interface TextChangeListener{
        void onContentChanged(Editable s);
    }
    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.LimitEditText);
        // Attributes are read by fixed position, so these indexes must follow the attribute order
        // of the LimitEditText styleable.
        maxLength = ta.getInt(4, 1000);
        hint = ta.getString(2);
        emptyHint = ta.getString(1);
        if (TextUtils.isEmpty(emptyHint)) {
            emptyHint = this.context.getString(com.belrebex.base.R.string.content_empty);
        }
        // tooLongHint is still unset at this point, so it is always built from the resource string
        // formatted with maxLength.
        if (TextUtils.isEmpty(tooLongHint)) {
            tooLongHint = this.context.getString(com.belrebex.uban.R.string.team_schedule_content_exceed,maxLength);
        }
        // inflate attaches the layout to this view and returns this view, so binding reaches the
        // new children; this must run before initTextWatcher.
        ButterKnife.bind(inflate(this.context, com.belrebex.uban.R.layout.limit_edittext_view, this));
        initTextWatcher();
    }

    /**
     * 构建TextWatcher
     */
    private void initTextWatcher() {
        // The counter starts at zero, and the hint is applied here because the edit field exists
        // only after binding.
        remarkLimitTv.setText("0/" + maxLength);
        contentEt.setHint(hint);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(moreListener!=null){
                    moreListener.onContentChanged(s);
                }
                // Example: 12 characters with a max of 1000 give content "12/1000" and changeText
                // "12", so the span length passed on is 2, the number of digits in the count.
                String content = s.length() + "/" + maxLength;
                String changeText = s.length() + "";

                // Over the limit the count uses the caution color; at or under the limit it uses
                // the dark color.
                if (s.length() > maxLength) {
                    remarkLimitTv.setText(StringUtils.spanTwoColors(content, changeText.length(), getResources().getColor(com.belrebex.base.R.color.c_caution), getResources().getColor(com.belrebex.uban.R.color.c_gray4)));
                } else {
                    remarkLimitTv.setText(StringUtils.spanTwoColors(content, changeText.length(), getResources().getColor(com.belrebex.uban.R.color.c_dark), getResources().getColor(com.belrebex.uban.R.color.c_gray4)));
                }

                // The counter stays hidden until the text is within 30 characters of the limit:
                // with a max of 1000 it appears at 970 characters. A max below 30 makes the
                // threshold negative, so the counter always shows.
                if (s.length() < maxLength-30) {
                    remarkLimitTv.setVisibility(GONE);
                } else {
                    remarkLimitTv.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setContent(String content) {
        contentEt.setText(content);
    }

    /**
     * The index must lie within the current text length, as EditText.setSelection requires.
     */
    public void setSelection(int content) {
        contentEt.setSelection(content);
    }

    public void setEmptyHint(int resid) {
        emptyHint = context.getString(resid);
    }

    public void setTolongHint(int resid) {
        // The new message is formatted with the current maxLength, like the default one.
        tooLongHint = context.getString(resid,maxLength);
    }

    public boolean checkEmpty(boolean showMsg) {
        // Text counts as empty when it is null, has zero length, or StringUtils.isBlank reports it
        // as blank.
        if (contentEt.getText() == null || TextUtils.isEmpty(contentEt.getText().toString()) || StringUtils.isBlank(contentEt.getText().toString())) {
            if(showMsg) {
                ToastUtils.showToast(context, emptyHint);
            }
            return true;
        }
        return false;
    }

    public String getContent() {
        // Returns the trimmed text, or null both when the text is empty and when it exceeds
        // maxLength, so the result alone does not tell the two cases apart.
        if (!checkEmpty(false)) {
            String temp = contentEt.getText().toString().trim();
            if (temp.length() <= maxLength) {
                return temp;
            }
        }

        return null;
    }


    public boolean checkTooLong(boolean showMsg){
        // Empty text counts as not too long; callers must use checkEmpty to reject it.
        if(!checkEmpty(false)){
            String temp = contentEt.getText().toString().trim();
            if(temp.length() > maxLength){
                if(showMsg){
                    ToastUtils.showToast(context, tooLongHint);
                }
                return true;
            }
        }

        return false;
    }

    public void setMoreAction(TextChangeListener listener){
        this.moreListener = listener;
    }

    public SmileEditText getContentEt(){
        return contentEt;
    }

    /**
     * Shows at most one toast: the empty hint first, otherwise the too-long hint. Returns true
     * only for non-empty trimmed text within the limit.
     */
    public boolean validateContent() {
        if (contentEt.getText() == null || TextUtils.isEmpty(contentEt.getText().toString()) || StringUtils.isBlank(contentEt.getText().toString())) {
            ToastUtils.showToast(context, emptyHint);
            return false;
        }
        if (contentEt.getText().toString().trim().length() <= maxLength) {
            return true;
        } else {
            ToastUtils.showToast(context, tooLongHint);
            return false;
        }
    }


}
