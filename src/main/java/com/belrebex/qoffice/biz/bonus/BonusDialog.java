/*
 * Shows a bonus offer in a dialog: an avatar for the given user name and uid, the organization
 * name, and the content and title of a GiveDetail, plus three choice buttons whose labels name the
 * coming two months. Callers must call setClickListener and setData before the dialog is first
 * shown, because onCreate wires the buttons and binds the data once, using whatever those fields
 * hold at that moment. The three choice buttons share one listener. A bottom link opens the rules
 * page in a web view, and a missing detail closes the dialog at once.
 */
package com.belrebex.qoffice.biz.bonus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Locale;

public class BonusDialog extends Dialog {
    private AvatarImageView avatarImage;
    private TextView companyText;
    private TextView contentText;
    private TextView notesText;
    private Button nowButton;
    private Button nextMonthButton;
    private Button afterNextMonthButton;
    /**
     * Shared by the now, next-month and after-next-month buttons, and read only in initViews, so
     * setting it after the dialog has been created does not reach them.
     */
    private View.OnClickListener clickListener;
    private GiveDetail detail;
    private String uid;
    private String userName;

    public BonusDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonusdialog);
        initViews();
        bindData();
    }

    private void initViews() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        avatarImage = (AvatarImageView) findViewById(com.belrebex.base.R.id.img_avatar);
        companyText = (TextView) findViewById(R.id.company_name);
        contentText = (TextView) findViewById(R.id.bonus_content);
        notesText = (TextView) findViewById(R.id.bonus_notes);
        findViewById(R.id.bottom_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.startWithCookieAndShare(getContext(), AppUrls.TRAFFIC_RULE_URL, true, false);
            }
        });

        nowButton = (Button) findViewById(R.id.button_now);
        nowButton.setOnClickListener(clickListener);
        nextMonthButton = (Button) findViewById(R.id.button_nexmonth);
        nextMonthButton.setOnClickListener(clickListener);
        afterNextMonthButton = (Button) findViewById(R.id.button_after_nexmonth);
        afterNextMonthButton.setOnClickListener(clickListener);
    }

    public void setData(GiveDetail detail, String uid, String userName) {
        this.detail = detail;
        this.uid = uid;
        this.userName = userName;
    }

    private void bindData() {
        avatarImage.setCurrentOrgNameAvatar(userName, uid);
        // The avatar is set before this check; with no detail the dialog closes without filling
        // the other views.
        if (detail == null) {
            dismiss();
            return;
        }

        String company = LoginDataManager.getInstance().getOrgName(detail.getOrgId());
        if (!TextUtils.isEmpty(company)) {
            companyText.setText(company);
        }

        if (detail.getIsExpired()) {
            // INVISIBLE rather than GONE keeps the buttons' space in the layout, so an expired
            // offer leaves the dialog the same size.
            nowButton.setVisibility(View.INVISIBLE);
            nextMonthButton.setVisibility(View.INVISIBLE);
            afterNextMonthButton.setVisibility(View.INVISIBLE);
        } else {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(LoginDataManager.getInstance().getServerTime());
            // start from the first day so that moving the month forward never skips a short month
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar.MONTH is zero-based and rolls over into the next year: from a December
            // server time (MONTH 11) this gives January, labelled 0 + 1 = 1, and the next step
            // gives February, labelled 2. The now button keeps its layout text.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            nextMonthButton.setText(getContext().getResources().getString(com.belrebex.base.R.string.get_bonus_month, calendar.get(Calendar.MONTH) + 1));
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            afterNextMonthButton.setText(getContext().getResources().getString(com.belrebex.base.R.string.get_bonus_month, calendar.get(Calendar.MONTH) + 1));
        }

        contentText.setText(detail.getContent());
        notesText.setText(detail.getTitle());
    }
}
