/*
 * Screen for sending an exclusive red packet to one recipient, whose uid and name come from the
 * intent. Each edit of the amount field goes through AmountTextWatcher, which cuts the text to a
 * length limit and two decimals and mirrors it into the large amount view; after the change the
 * amount in fen is checked against 20000 to show a caution and enable or disable save. Saving
 * builds a RedPacketCreation of type 1, count 1, with the recipient as its only member, and passes
 * it to the base sendPacket.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.core.widget.TipBar;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.protocol.redpacketstruct.RedPacketUserInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketBaseFragment;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * 发专属红包
 */
public class SendSinglePacketActivity extends SendBasePacketActivity {

    @BindView(R.id.caution)
    TipBar mCautionView;
    @BindView(R.id.money)
    EditText mMoneyView;
    @BindView(R.id.total_money)
    TextView mTotalMoneyView;
    @BindView(R.id.yuan)
    TextView mYuanView;
    @BindView(R.id.desc_tv)
    EditText mDescView;
    @BindView(R.id.big_count)
    TextView mBigCountView;
    @BindView(com.belrebex.base.R.id.save)
    View mSaveView;

    public static void start(Activity from, String recipientUid, String recipName, int requestCode) {
        Intent intent = new Intent(from, SendSinglePacketActivity.class);
        intent.putExtra("uid", recipientUid);
        intent.putExtra("name", recipName);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_send_single_packet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // A missing extra leaves null, which is later copied into the member info unchanged.
        recipientUid = getIntent().getStringExtra("uid");
        recipientName = getIntent().getStringExtra("name");
        // With limit 7, text containing a point may be 7 characters long and text without one at
        // most 4 digits.
        mMoneyView.addTextChangedListener(new AmountTextWatcher(7));
        // Focus is requested after 300 ms, once the layout is on screen, unless the screen has
        // closed by then (its views are unbound in onDestroy).
        mMoneyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMoneyView != null) mMoneyView.requestFocus();
            }
        }, 300);

    }

    /**
     * Corrects the text by calling setText inside onTextChanged; that call runs the watcher again
     * on the corrected text, whose checks then pass.
     */
    class AmountTextWatcher implements TextWatcher {
        int maxLength;

        public AmountTextWatcher(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString().trim();

            if (str.contains(".")) {//有小数点
                // For example "1234.567" (8 characters) is cut to "1234.56".
                if (str.length() > maxLength) {
                    s = str.substring(0, maxLength);
                    mMoneyView.setText(s);
                    mMoneyView.setSelection(s.length());
                    return;
                }
                // Counts digits after the point: "1.234" has 3, so it is cut to the point's index
                // plus 3, giving "1.23".
                if (s.length() - 1 - str.indexOf(".") <= 2) {//小数点后不超过两位，继续往下处理
                } else {//超过两位小数时截断
                    s = str.subSequence(0, str.indexOf(".") + 3);
                    mMoneyView.setText(s);
                    mMoneyView.setSelection(s.length());
                    // updateBigCount cuts to two decimals itself, so the uncut text still shows
                    // "1.23".
                    updateBigCount(str);
                    return;
                }
            } else {
                // Without a point, 3 places are held back for the point and two decimals, so
                // "12345" becomes "1234".
                if (str.length() > maxLength - 3) {//没有小数点，限制输入是否超长
                    s = str.substring(0, maxLength - 3);
                    mMoneyView.setText(s);
                    mMoneyView.setSelection(s.length());
                    return;
                }
            }


            // A lone "." becomes "0." with the cursor placed after it.
            if (str.substring(0).equals(".")) {//只输入了.时自动补0
                s = "0" + s;
                mMoneyView.setText(s);
                mMoneyView.setSelection(2);
            } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {//如果第一个数字为0，第二个不为点，就替换成0
                if (!s.toString().substring(1, 2).equals(".")) {
                    mMoneyView.setText(s.subSequence(0, 1));
                    mMoneyView.setSelection(1);
                    s = s.subSequence(0, 1);
                }

            }
            updateBigCount(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including those made by setText above, so the caution and
            // save state follow the final text.
            long cent = getAmountCents();
            // 20000 fen is 200 yuan; above that the single-packet limit message is shown and save
            // is disabled.
            if (cent > 20000L) {
                showCaution(PacketBaseFragment.singleLimitMsg);
                refreshSaveButton();
            } else {
                showCaution("");
                refreshSaveButton();
            }
        }
    }

    @OnClick(com.belrebex.base.R.id.save)
    void saveMoney() {
        long money = getAmountCents();
        // Amounts over the limit return without sending; zero or less passes here and is then
        // dropped by sendPacket.
        if (money > 20000L) {
            //不允许再增加
            return;
        }
        EventTracker.onEvent(AnalyticsEvents.BF);

        description = mDescView.getText().toString();
        if (TextUtils.isEmpty(description)) {
            // An empty description falls back to the default text from the string resource.
            description = getString(R.string.red_packet_desc);
        }

        RedPacketCreation creation = new RedPacketCreation();
        //红包类别
        creation.setType(1);
        //描述信息
        creation.setContent(description);
        //发送者
        creation.getFromUser().setName(LoginDataManager.getInstance().getUserId());
        creation.getFromUser().setUid(LoginDataManager.getInstance().getUid());
        //金额和个数
        creation.setMoney(money);
        creation.setCount(1);
        //orgid
        creation.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());

        ArrayList<RedPacketUserInfo> members = new ArrayList<>();
        RedPacketUserInfo info = new RedPacketUserInfo();
        info.setUid(recipientUid);
        info.setName(recipientName);
        members.add(info);
        creation.setMembers(members);

        sendPacket(creation);
    }


    String description;

    String recipientUid;
    String recipientName;


    /**
     * Empty text gives 0; otherwise yuanToFen converts, so "12.5" gives 1250.
     */
    int getAmountCents() {
        String total = mMoneyView.getText().toString();
        int cent;
        if (!TextUtils.isEmpty(total)) {
            cent = RedPacketUtils.yuanToFen(total);
        } else {
            cent = 0;
        }
        return cent;
    }


    private void refreshSaveButton() {
        long money = getAmountCents();
        // Save is enabled only for 1 to 20000 fen.
        if (money > 20000L || money <= 0) {
            mSaveView.setEnabled(false);
        } else {
            mSaveView.setEnabled(true);
        }
    }

    /**
     * Pads or cuts the amount to two decimals: "12" and "12." give "12.00", "12.5" gives "12.50",
     * "12.345" gives "12.34".
     */
    protected void updateBigCount(String total) {
        if (TextUtils.isEmpty(total)) {
            mBigCountView.setText("0.00");
        } else {
            // split drops the empty part after a trailing point, so "12." yields one element and
            // is handled by the contains check below.
            String[] v = total.split("\\.");
            String big;
            if (v.length > 1) {
                if (v[1].length() >= 2) {
                    big = v[0] + "." + v[1].substring(0, 2);
                } else {
                    big = total + "0";
                }
            } else {
                if (total.contains(".")) {
                    big = total + "00";
                } else {
                    big = total + ".00";
                }
            }
            mBigCountView.setText(big);

        }

    }

    public void showCaution(String msg) {
        // Normal text colour is c_dark; a non-empty message switches the amount, total and yuan
        // views to c_caution.
        int color = getResources().getColor(R.color.c_dark);
        if (TextUtils.isEmpty(msg)) {
            // An empty message hides the tip bar and leaves the dark colour for the three views
            // below.
            mCautionView.setVisibility(View.GONE);

        } else {
            color = getResources().getColor(com.belrebex.base.R.color.c_caution);
            mCautionView.setVisibility(msg.equals("") ? View.GONE : View.VISIBLE);
            mCautionView.setText(msg);
        }

        mTotalMoneyView.setTextColor(color);
        mMoneyView.setTextColor(color);
        mYuanView.setTextColor(color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
