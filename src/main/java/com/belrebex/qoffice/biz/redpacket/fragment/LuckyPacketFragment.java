/*
 * Drives the form for a group red packet split among several recipients. Edits to the amount field
 * (from the base class) and to the count field are checked on every change, and save turns the
 * inputs into a RedPacketCreation for the listener. newInstance puts groupId in the arguments,
 * PacketBaseFragment.onCreate reads it back, and onCreateView then looks up the group. Each check
 * runs through updateAmountState, which shows or clears the caution bar and then refreshes the
 * save button; save itself does nothing while the caution bar is visible.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class LuckyPacketFragment extends PacketBaseFragment {

    @BindView(R.id.count)
    EditText mCountView;

    @BindView(R.id.total_count)
    TextView mTotalCountView;

    @BindView(R.id.ge)
    TextView mGeView;

    @BindView(R.id.group_count)
    TextView mGourpCountView;

    /**
     * groupId travels in the arguments under "groupId"; the listener is held only in the instance
     * field set by setListener.
     */
    public static LuckyPacketFragment newInstance(long groupId, RedPacketCreateListener listener){
        LuckyPacketFragment fragment = new LuckyPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("groupId",groupId);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lucky_packet, container, false);
        ButterKnife.bind(this,root);
        // With 9 as the limit, text containing a point is cut to 9 characters and text without one
        // to 6, so "1234567" becomes "123456".
        mMoneyView.addTextChangedListener(new MoneyTextWatcher(9));
        mMoneyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMoneyView.requestFocus();
            }
        },300);
        // group may be null, which hides the member-count label here; getSenderName also falls
        // back to the login user id when group is null.
        this.group = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
        if (group != null) {
            mGourpCountView.setText(getString(R.string.packet_group_count, group.memberCount));
        }else {
            mGourpCountView.setVisibility(View.GONE);
        }

        mCountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is cut to its first 4 characters, e.g. "12345" becomes "1234". setText
                // fires this watcher again with the shorter text, and setSelection keeps the
                // cursor at the end. Four digits can still exceed 100, which updateAmountState
                // reports.
                if(s.toString().length()>4){
                    CharSequence substring = s.toString().substring(0, 4);
                    mCountView.setText(substring);
                    mCountView.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passing "" makes updateAmountState read the amount from the money field, since
                // this change came from the count field.
                updateAmountState("");
            }
        });
        return root;
    }

    @OnClick(R.id.save)
    void save(){
        // A visible caution means a limit check failed, so nothing is sent. An empty description
        // falls back to the default string, and an empty count returns before the analytics event
        // is logged.
        if(mCautionView.getVisibility() == View.VISIBLE){
            return;
        }
        String desc = mDescView.getText().toString();
        if(TextUtils.isEmpty(desc))
            desc =getString(R.string.red_packet_desc);
        int amount = getAmount();
        String countStr = mCountView.getText().toString();
        if(TextUtils.isEmpty(countStr))
            return;
        EventTracker.onEvent(AnalyticsEvents.SEND_LUCKY_PACKET);
        int count = Integer.valueOf(countStr);
        RedPacketCreation creation = new RedPacketCreation();
        creation.setType(2);
        creation.setContent(desc);
        creation.getFromUser().setName(getSenderName());
        creation.getFromUser().setUid(LoginDataManager.getInstance().getUid());
        // amount is the value getAmount produced, in the same units as the fen limits checked in
        // updateAmountState.
        creation.setMoney(amount);
        creation.setCount(count);
        creation.setGroupId(groupId);
        creation.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());

        listener.onPacketCreate(creation);

    }


    /*
    单个红包金额不能低于0.01元
    单个红包金额不能高于200元
    单次支付不能超过5000元
     */
    @Override
    void updateAmountState(String changed) {

        // The count row is reset to the normal color first and turned to the warning color below
        // only if a count or average check fails.
        int txtColor = getResources().getColor(R.color.c_dark);
        int warningColor = getResources().getColor(com.belrebex.base.R.color.c_caution);
        mCountView.setTextColor(txtColor);
        mTotalCountView.setTextColor(txtColor);
        mGeView.setTextColor(txtColor);
        boolean showMsg = false;

        int changedMount;
        int count = 0;
        // changed is empty when the call comes from the count watcher or when the amount was
        // cleared; then the money field is read. Otherwise the new text is converted with
        // yuanToFen.
        if (TextUtils.isEmpty(changed)) {
            changedMount = getAmount();
        }else {
            changedMount = RedPacketUtils.yuanToFen(changed);
        }
        int maxMount = maxAmountFen;

        // maxAmountFen is 500000, so 5000.00 passes and 5000.01 (500001) shows totalLimitMsg.
        if (changedMount > maxMount) {
            showCaution(totalLimitMsg);
            showMsg = true;
        }

        // showCaution replaces the bar's text, so a count or average message below hides an
        // earlier total-limit message while showMsg stays true.
        String countStr = mCountView.getText().toString();
        if (!TextUtils.isEmpty(countStr)) {
            count = Integer.valueOf(countStr);

            if (count > 100) {
                showCaution(countLimitMsg);
                showMsg = true;
            }else {
                // Average is in fen per packet; for example 100.00 yuan over 3 packets gives 10000
                // / 3 = 3333.3. Above 20000 (200 yuan) or below 1 (0.01 yuan) shows a message. A
                // count of 0 with a positive amount makes avg infinite, which shows
                // singleLimitMsg; an entered zero amount shows minAmountMsg, and an empty amount
                // skips both checks.
                float avg = Float.valueOf(changedMount) / count;
                if (avg > 0 || !TextUtils.isEmpty(mMoneyView.getText())) {
                    if (avg > 20000) {
                        showCaution(singleLimitMsg);
                        showMsg = true;
                    } else if (!(avg >= 1)) {
                        showCaution(minAmountMsg);
                        showMsg = true;
                    }
                }
            }
            if(showMsg){
                mCountView.setTextColor(warningColor);
                mTotalCountView.setTextColor(warningColor);
                mGeView.setTextColor(warningColor);
            }
        }

        // The caution is cleared only when no check failed in this pass.
        if(!showMsg){
            showCaution("");
        }
        // The button is updated last so that it sees the caution visibility set just above.
        updateSureButton();
    }


    /**
     * The button is enabled only when no caution is showing and both the amount and count fields
     * are non-empty.
     */
    private void updateSureButton(){
        if(mCautionView.getVisibility() == View.VISIBLE){
            mSureView.setEnabled(false);
        }else if(TextUtils.isEmpty(mMoneyView.getText().toString())){
            mSureView.setEnabled(false);
        }else if(TextUtils.isEmpty(mCountView.getText().toString())){
            mSureView.setEnabled(false);
        }else {
            mSureView.setEnabled(true);
        }
    }
}
