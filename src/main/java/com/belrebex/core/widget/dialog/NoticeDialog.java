/*
 * Shows a non-cancelable notice with two buttons. initViews places the text from setMessage or
 * setMessageAndSubtitle into the views during onCreate; a subtitle switches the dialog from a
 * body-only form to a title-plus-body form. After the text is set, linkify turns host-like
 * substrings in the body into underlined spans that call ProfileNavigator.openDepartment with the
 * matched text. ButterKnife, through NoticeDialog_ViewBinding, binds the views and routes the
 * buttons to confirm and close, which dismiss the dialog and then notify the NoticeListener.
 */
package com.belrebex.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.widget.link.LinkMovementFactory;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.ProfileNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeDialog extends Dialog {

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.content)
    TextView mContentView;

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.title_icon)
    TextView mTitleIcon;

    @BindView(R.id.time)
    TextView mTimeView;

    @BindView(R.id.cancel_tv)
    TextView mCancelView;

    @BindView(R.id.confirm_tv)
    TextView mConformView;

    NoticeListener listener;

    private String message;

    private String subtitle;

    /**
     * Passed to openDepartment when a link in the body is tapped.
     */
    private Activity activity;

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public NoticeDialog(Activity context) {
        super(context, R.style.dialog_transparent);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Back presses don't dismiss the dialog; only the two buttons close it.
        setCancelable(false);
        initViews();
    }

    /**
     * Null or empty input is ignored, so this can't clear an earlier message.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
    }

    public void setMessageAndSubtitle(String message, String subtitle) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Runs once from onCreate, so the message and subtitle must be set before the first show.
     */
    protected void initViews() {
        setContentView(R.layout.dialog_notice);
        // bind must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Without a subtitle, the message becomes the body and the title view is hidden. With one,
        // the message becomes the title and the subtitle the body: for example, ("Holiday",
        // "Closed Friday") shows "Holiday" above "Closed Friday".
        if (TextUtils.isEmpty(subtitle)) {

            mContentView.setText(message);
            mTitleView.setVisibility(View.GONE);
            mContentView.setTextColor(getContext().getResources().getColor(R.color.c_dark));
            mTitleText.setText(R.string.group_notice);

        } else {

            mTitleView.setText(message);
            mContentView.setText(subtitle);
            mTitleText.setText(R.string.company_notice);

        }

        // Runs after the body text is set, because linkify reads the view's current text.
        linkify(activity, mContentView);

        mTimeView.setVisibility(View.GONE);
        mConformView.setText(R.string.look_detail);
        mCancelView.setText(R.string.just_for_close);
        mTitleIcon.setText(R.string.icon_font_gonggao2);

    }

    /**
     * Both button handlers dismiss first and notify the listener afterwards.
     */
    @OnClick(R.id.confirm_tv)
    void confirm() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.cancel_tv)
    void close() {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Rewrites the view's text as a SpannableString with a ClickableLinkSpan over each regex match
     * that doesn't start with '@'; tapping a span calls openDepartment(activity, matchedText).
     */
    public void linkify(final Activity activity, TextView view) {
        CharSequence text = view.getText();
        final SpannableString spanText = new SpannableString(text);
        // A TextView passes taps to ClickableSpans only through a movement method that dispatches
        // to them.
        view.setMovementMethod(LinkMovementFactory.getInstance());
        Pattern pattern = Pattern.compile("(((http|https)://|@)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%#_\\./-~-]*)?");
        Matcher matcher = pattern.matcher(text);

        String tempUrl;
        while (matcher.find()) {
            tempUrl = text.subSequence(matcher.start(), matcher.end()).toString();
            // 以@开头的匹配不作为链接
            if (tempUrl.startsWith("@")) {
                continue;
            }
            // A final copy is needed for the anonymous span to capture, because tempUrl is
            // reassigned on each loop.
            final String url = tempUrl;
            ClickableLinkSpan clickableSpan = new ClickableLinkSpan(tempUrl) {
                @Override
                public void onClick(View widget) {
                    ModuleApiRegistry.get(ProfileNavigator.class).openDepartment(activity, url);
                }
            };
            // spanText was built from the same text the matcher scans, so the match indices line
            // up with it.
            spanText.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spanText);
    }

    /**
     * Link styling shared by every span linkify creates; its own onClick does nothing, and linkify
     * overrides it for each match.
     */
    class ClickableLinkSpan extends ClickableSpan {

        String url;

        public ClickableLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Underlines the span and colours it with c_link, a colour read through AppContext
            // rather than the dialog's context.
            ds.setUnderlineText(true);
            ds.linkColor = AppContext.get().getResources().getColor(R.color.c_link);
            ds.setColor(ds.linkColor);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Receives the button taps after the dialog has already been dismissed.
     */
    public interface NoticeListener {
        void onConfirm();

        void onClose();
    }

}
