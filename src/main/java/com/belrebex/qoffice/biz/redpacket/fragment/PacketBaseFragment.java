/*
 * Shared base for the red packet forms. It holds the amount, description, caution and save views;
 * groupId read from the arguments; the limits and their messages; and the group used to pick the
 * sender name. MoneyTextWatcher cleans the amount text, keeps the large amount display in
 * two-decimal form, and then calls the subclass's updateAmountState. showCaution sets the caution
 * bar and the amount row's color, and the subclass's checks and save rely on the bar's visibility.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.TipBar;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.uban.R;

public abstract class PacketBaseFragment extends BaseFragment {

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

    @BindView(R.id.caution)
    TipBar mCautionView;

    @BindView(com.belrebex.base.R.id.save)
    View mSureView;



    protected RedPacketCreateListener listener;
    protected long groupId;
    protected GroupVo group;
    /**
     * 200 * 2500 = 500000, the value updateAmountState compares against the amount from yuanToFen.
     */
    public static int maxAmountFen = 200 * 2500;
    /**
     * showCaution compares against these strings with equals to decide whether to use the warning
     * color.
     */
    public static String singleLimitMsg = "单个红包金额不能超过200元";
    public static String totalLimitMsg ="单次支付总额不能超过5000元";
    public static String countLimitMsg ="一次最多发100个红包";
    public static String minAmountMsg ="单个红包金额不能低于0.01元";


    public void setListener(RedPacketCreateListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // A missing "groupId" leaves groupId at 0.
            groupId = getArguments().getLong("groupId",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    // Keeps the money input to at most two decimals and the given length
    class MoneyTextWatcher implements TextWatcher{
        /**
         * maxLength counts the whole trimmed text, including the point; text without a point is
         * limited to maxLength - 3.
         */
        int maxLength;

        public MoneyTextWatcher(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String s = sequence.toString().trim();
            if(s.contains(".")){
                // With maxLength 9, "123456.789" is cut to "123456.78". Each setText fires this
                // watcher again, and that nested call formats the big amount and runs
                // afterTextChanged.
                if (s.length() > maxLength ) {
                    s = s.substring(0, maxLength);
                    mMoneyView.setText(s);
                    mMoneyView.setSelection(s.length());
                    return;
                }
                int index = s.indexOf(".");
                // More than two digits after the point are dropped, e.g. "12.345" has index 2 and
                // diff 3, giving "12.34".
                int diff = sequence.length() - 1 - index;
                if(diff> 2){
                    sequence = s.subSequence(0,index+3);
                    mMoneyView.setText(sequence);
                    mMoneyView.setSelection(sequence.length());
                    showBigAmount(sequence.toString());
                    return;
                }
            }else {
                if (s.length() > maxLength - 3) {
                    s = s.substring(0, maxLength - 3);
                    mMoneyView.setText(s);
                    mMoneyView.setSelection(s.length());
                    return;
                }
            }

            // A lone "." becomes "0." with the cursor after the point.
            if (s.substring(0).equals(".")) {
                sequence = "0" + sequence;
                mMoneyView.setText(sequence);
                mMoneyView.setSelection(2);
                showBigAmount(sequence.toString());
                return;
            }

            // A leading zero followed by anything but a point collapses to "0", e.g. "05" becomes
            // "0", while "0.5" is kept.
            if (sequence.toString().startsWith("0") && sequence.toString().trim().length() > 1) {
                if (!sequence.toString().substring(1, 2).equals(".")) {
                    mMoneyView.setText(sequence.subSequence(0, 1));
                    mMoneyView.setSelection(1);
                    showBigAmount(sequence.subSequence(0, 1).toString());
                    return;
                }
            }
            showBigAmount(sequence.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The untrimmed field text is passed, so updateAmountState converts exactly what is
            // shown.
            updateAmountState(s.toString());
        }
    }


    /**
     * Pads or cuts to two decimals: "" gives "0.00", "12" gives "12.00", "12." gives "12.00",
     * "12.3" gives "12.30", and "12.345" gives "12.34".
     */
    protected void showBigAmount(String amountStr) {
        String s;
        if(TextUtils.isEmpty(amountStr)){
            s = "0.00";
        }else {
            String[] strings = amountStr.split("\\.");
            if (strings.length > 1) {
                if (strings[1].length() >= 2) {
                    s = strings[0] + "." + strings[1].substring(0, 2);
                } else {
                    s = amountStr + "0";
                }
            } else {
                if (amountStr.contains(".")) {
                    s = amountStr + "00";
                } else {
                    s = amountStr + ".00";
                }
            }
        }
        mBigCountView.setText(s);
    }

    public void showCaution(String content) {
        int color = getResources().getColor(R.color.c_dark);
        if (TextUtils.isEmpty(content)) {
            mCautionView.setVisibility(View.GONE);
        } else {
            // countLimitMsg still shows the bar but leaves the amount row dark, because only the
            // single, total and minimum messages switch to the warning color.
            if(content.equals(singleLimitMsg) || content.equals(totalLimitMsg) ||
                    content.equals(minAmountMsg)){
                color = getResources().getColor(com.belrebex.base.R.color.c_caution);
            }
            mCautionView.setVisibility(View.VISIBLE);
            mCautionView.setText(content);
        }
        mTotalMoneyView.setTextColor(color);
        mMoneyView.setTextColor(color);
        mYuanView.setTextColor(color);
    }

    /**
     * Gets the new amount text, or "" to mean the money field should be read.
     */
    abstract void updateAmountState(String s);

    public interface RedPacketCreateListener {
        void onPacketCreate(RedPacketCreation creation);
    }

    protected int getAmount(){
        return RedPacketUtils.yuanToFen(mMoneyView.getText().toString());
    }

    /**
     * The org name lookup applies only to a group with type 2 and a positive orgId: department 0
     * uses UserSession, and any other department looks up the current uid there. Any throwable is
     * swallowed, and an empty result falls back to the login user id.
     */
    protected String getSenderName(){
        String name = "";
        try{
            if(group != null && group.type ==2 && group.orgId>0){
                if(group.departmentId==0){
                    name =UserSession.getInstance().getMyNameOf(group.orgId);
                }else {
                    UserEntity userByDepartment = DbManager.getInstance().getContactManager().getUserByDepartment(group.orgId, group.departmentId, Long.valueOf(LoginDataManager.getInstance().getUid()));
                    if(userByDepartment != null ){
                        name = userByDepartment.getName();
                    }
                }
            }
        }catch (Throwable throwable){

        }
        if(TextUtils.isEmpty(name)){
            name = LoginDataManager.getInstance().getUserId();
        }
        return name;
    }
}
