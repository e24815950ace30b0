/*
 * Builds the form for a red packet tied to a place in a group chat. The user enters a per-packet
 * money amount, a packet count of up to four digits and an optional description, then picks a
 * place with a scope. Each count edit re-runs updateAmountState, which recolors the count views,
 * updates the caution and then calls updateSureButton; showBigAmount shows count times money as
 * the total. Picking a place goes out to PositionSendActivity and comes back through
 * onActivityResult into addressVo. save copies the form, the sender and the place into a
 * RedPacketCreation and hands it to the listener given to newInstance.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.belrebex.base.R;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.navigation.PositionSendActivity;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.file.EventTracker;

import java.math.BigDecimal;

public class AddressPacketFragment extends PacketBaseFragment {

    @BindView(com.belrebex.uban.R.id.count)
    EditText mCountView;
    @BindView(com.belrebex.uban.R.id.total_count)
    TextView mTotalCountView;
    @BindView(com.belrebex.uban.R.id.ge)
    TextView mGeView;
    @BindView(com.belrebex.uban.R.id.group_count)
    TextView mGourpCountView;
    @BindView(R.id.address)
    TextView mAddressView;

    /**
     * Place chosen in the position picker. It stays null until the first successful result, and
     * both save and updateSureButton refuse to go on while it is null.
     */
    private ImAddressVo addressVo;

    /**
     * The group id travels in the arguments bundle under "groupId", while the listener is set
     * directly on the instance and so is not in the bundle.
     */
    public static AddressPacketFragment newInstance(long groupId, RedPacketCreateListener listener) {
        AddressPacketFragment fragment = new AddressPacketFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.belrebex.uban.R.layout.fragment_address_packet, container, false);
        ButterKnife.bind(this, root);

        mMoneyView.addTextChangedListener(new MoneyTextWatcher(7));
        //延迟弹出键盘
        mMoneyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMoneyView.requestFocus();

            }
        },300);

        // When the group lookup returns null, the member-count line is hidden instead of showing a
        // count.
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
        if (group != null) {
            mGourpCountView.setText(getString(com.belrebex.uban.R.string.packet_group_count, group.memberCount));
        } else {
            mGourpCountView.setVisibility(View.GONE);
        }

        mDescView.setHint(com.belrebex.uban.R.string.red_packet_desc2);
        mCountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Caps the count at four characters: typing "12345" resets the text to "1234" and
                // moves the cursor to its end. The setText call fires this watcher again, but with
                // four characters the branch is skipped, so it does not loop.
                if (str.length() > 4) {
                    s = s.toString().substring(0, 4);
                    mCountView.setText(s);
                    mCountView.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passing an empty string makes updateAmountState fall back to getAmount() for the
                // per-packet value, so a count edit rechecks the limits against the current money
                // entry.
                updateAmountState("");
                showBigAmount(mMoneyView.getText().toString());
            }
        });

        return root;
    }

    /**
     * Shows count times per-packet money as the total: count "3" and money "1.50" give 4.5, passed
     * up as "4.5". An empty money string is passed through unchanged, and an empty or zero count
     * shows an empty total.
     */
    @Override
    protected void showBigAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            super.showBigAmount(s);
        } else {
            String str = mCountView.getText().toString();
            if (TextUtils.isEmpty(str)) {
                super.showBigAmount("");
            } else {
                int count = Integer.valueOf(str);
                if (count > 0) {
                    BigDecimal countDec = new BigDecimal(str);
                    BigDecimal money = new BigDecimal(s);
                    // The product is computed in BigDecimal and only then narrowed to float for
                    // display.
                    float amount = countDec.multiply(money).floatValue();
                    super.showBigAmount(String.valueOf(amount));
                } else {
                    super.showBigAmount("");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is read as a place. Missing
        // coordinate or scope extras become 0, and an existing addressVo is updated in place
        // rather than replaced.
        if (resultCode == Activity.RESULT_OK) {
            if (addressVo == null) {
                addressVo = new ImAddressVo();
            }
            addressVo.setLatitude(data.getDoubleExtra("latitude", 0));
            addressVo.setLongitude(data.getDoubleExtra("longitude", 0));
            addressVo.setTitle(data.getStringExtra("title"));
            addressVo.setScope(data.getIntExtra("scope", 0));
            addressVo.setDetail(data.getStringExtra("address"));

            mAddressView.setText(addressVo.getTitle());
            // A newly chosen place can be the last missing input, so the confirm button is
            // re-evaluated here.
            updateSureButton();
        }
    }

    @OnClick(com.belrebex.uban.R.id.address_layout)
    void selectAddress() {
        EventTracker.onEvent(AnalyticsEvents.ADDRESS_SELECT);
        // The current scope is passed so the picker opens with it; before any place is chosen, 500
        // is passed instead.
        PositionSendActivity.start(this, 2,
                addressVo != null ? addressVo.getScope() : 500,
                111);
    }

    @OnClick(R.id.save)
    void save() {
        // The guards run in order: a visible caution, no place, then an empty count each abort
        // silently. The analytics event is sent after the place check but before the count check,
        // so it can fire for a save that then returns.
        if (mCautionView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (addressVo == null) {
            return;
        }

        EventTracker.onEvent(AnalyticsEvents.ADDRESS_SAVE);

        String desc = mDescView.getText().toString();
        // An empty description falls back to the same string the field uses as its hint.
        if (TextUtils.isEmpty(desc)) {
            desc = getString(com.belrebex.uban.R.string.red_packet_desc2);
        }

        int amount = getAmount();

        String str = mCountView.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int count = Integer.valueOf(str);

        // Money is the per-packet value from getAmount() and count is the typed count. The place
        // fields come from addressVo, with its scope sent as the range.
        RedPacketCreation creation = new RedPacketCreation();
        creation.setType(4);
        creation.setContent(desc);
        creation.getFromUser().setName(getSenderName());
        creation.getFromUser().setUid(LoginDataManager.getInstance().getUid());
        creation.setMoney(amount);
        creation.setCount(count);
        creation.setGroupId(groupId);
        creation.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());

        creation.getRplInfo().setPoi(addressVo.getTitle());
        creation.getRplInfo().setAddress(addressVo.getDetail());
        creation.getRplInfo().setRange(addressVo.getScope());
        creation.getRplInfo().setLongitude(addressVo.getLongitude());
        creation.getRplInfo().setLatitude(addressVo.getLatitude());

        listener.onPacketCreate(creation);
    }


    @Override
    void updateAmountState(String amount) {
        // All three count views are reset to the normal color first, so they stay red only while
        // the current input still breaks the total or count limit.
        int color = getResources().getColor(com.belrebex.uban.R.color.c_dark);
        int red = getResources().getColor(R.color.c_caution);
        mCountView.setTextColor(color);
        mTotalCountView.setTextColor(color);
        mGeView.setTextColor(color);

        String str = mCountView.getText().toString();

        // A non-empty amount string, converted by RedPacketUtils.yuanToFen, overrides the value
        // from getAmount(). An empty count is treated as 0.
        float yuanFen = getAmount();
        if (!TextUtils.isEmpty(amount)) {
            yuanFen = RedPacketUtils.yuanToFen(amount);
        }

        int count = 0;
        if (!TextUtils.isEmpty(str)) {
            count = Integer.valueOf(str);
        }

        boolean hasCaution = false;

        // The total check wins: when value times count passes maxAmountFen, only that caution is
        // shown and the views turn red. Otherwise the single limit of 20000 and the count limit of
        // 100 are both tested, and if both fail the count caution is shown last. For example, a
        // count of 150 with a total under the maximum turns the count views red.
        if (yuanFen * count > maxAmountFen) {
            hasCaution = true;
            showCaution(totalLimitMsg);
            mCountView.setTextColor(red);
            mTotalCountView.setTextColor(red);
            mGeView.setTextColor(red);
        } else {
            if (yuanFen > 20000) {
                hasCaution = true;
                showCaution(singleLimitMsg);
            }
            if (count > 100) {
                hasCaution = true;
                showCaution(countLimitMsg);
                mCountView.setTextColor(red);
                mTotalCountView.setTextColor(red);
                mGeView.setTextColor(red);
            }
        }

        // With no limit broken, the caution is cleared by passing an empty message.
        if (!hasCaution) {
            showCaution("");
        }

        updateSureButton();
    }

    /**
     * Enables confirm only when the caution view is not visible, the money and count fields are
     * non-empty and a place has been chosen; any failed check disables it.
     */
    private void updateSureButton() {

        if (mCautionView.getVisibility() == View.VISIBLE) {
            mSureView.setEnabled(false);
        } else if (TextUtils.isEmpty(mMoneyView.getText().toString())) {
            mSureView.setEnabled(false);
        } else if (TextUtils.isEmpty(mCountView.getText().toString())) {
            mSureView.setEnabled(false);
        } else {
            if (addressVo != null) {
                mSureView.setEnabled(true);
            } else {
                mSureView.setEnabled(false);
            }
        }
    }
}
