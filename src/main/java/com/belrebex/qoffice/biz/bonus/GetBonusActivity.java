/*
 * Shows a received traffic bonus on its own screen, using a BonusDetailVo that start() packs as a
 * serializable extra under "bonus". onCreate closes the screen when that extra is missing, before
 * any view is looked up. Otherwise it finds the views, binds the avatar, organization name,
 * content, amount with its unit and the formatted date, and wires the rules link to a web view.
 */
package com.belrebex.qoffice.biz.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.bonus.model.BonusDetailVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.text.DecimalFormat;

public class GetBonusActivity extends SwipeBackActivity {

    private AvatarImageView avatarImage;
    private TextView companyText;
    private TextView remarkText;
    private TextView numberText;
    private TextView unitText;
    private TextView bottomText;
    private TextView ruleText;

    public static void start(Context context, BonusDetailVo bonus) {
        Intent intent = new Intent(context, GetBonusActivity.class);
        intent.putExtra("bonus", bonus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getbonus);
        BonusDetailVo bonus = (BonusDetailVo) getIntent().getSerializableExtra("bonus");
        if (bonus == null) {
            finish();
            return;
        }

        initBack();
        initViews();
        bindDetail(bonus);
    }

    /**
     * Overrides the base class's color hook with the redpacket background color.
     */
    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.base.R.color.redpacket_bg);
    }

    private void initViews() {
        avatarImage = (AvatarImageView) findViewById(com.belrebex.base.R.id.img_avatar);
        companyText = (TextView) findViewById(R.id.bonus_company);
        remarkText = (TextView) findViewById(R.id.bonus_beizhu);
        numberText = (TextView) findViewById(R.id.bonus_number);
        unitText = (TextView) findViewById(R.id.bonus_ex);
        bottomText = (TextView) findViewById(R.id.bonus_buttomtext);
        ruleText = (TextView) findViewById(R.id.bonus_rule);
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.startWithCookieAndShare(GetBonusActivity.this, AppUrls.TRAFFIC_RULE_URL, true, false);
            }
        });
    }

    private void bindDetail(BonusDetailVo bonus) {
        avatarImage.setCurrentOrgNameAvatar(bonus.userName, bonus.uid);
        // The company line keeps its layout text when the organization name is unknown or empty.
        String company = LoginDataManager.getInstance().getOrgName(bonus.orgId);
        if (!TextUtils.isEmpty(company)) {
            companyText.setText(company);
        }
        remarkText.setText(bonus.content);
        String number;
        // Counts above 1024 are shown in GB with one decimal: 1536 becomes 1536 / 1024 = 1.5 with
        // unit "GB", while exactly 1024 stays "1024" with unit "MB". The float cast keeps the
        // fraction that integer division would drop.
        if (bonus.count > 1024) {
            number = new DecimalFormat("0.0").format((float) bonus.count / (float) 1024);
            unitText.setText("GB");
        } else {
            number = String.valueOf(bonus.count);
            unitText.setText("MB");
        }

        numberText.setText(number);
        // DateUtils.DATE_FORMAT turns the bonus date into text for the bonus_buttom string's
        // placeholder.
        bottomText.setText((getString(com.belrebex.base.R.string.bonus_buttom, DateUtils.DATE_FORMAT.format(bonus.date))));
    }
}
