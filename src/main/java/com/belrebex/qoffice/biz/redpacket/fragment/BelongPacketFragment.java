/*
 * Builds the form for a red packet reserved for chosen group members. The user enters a per-person
 * amount and an optional description, then picks recipients through SelectMemberActivity. The
 * chosen members live in the members list, which sets the packet count, drives the avatar strip
 * and the shown total, and is sent with the creation. onActivityResult replaces the list and
 * refreshes the avatars, total and confirm button. updateAmountState checks the per-packet, count
 * and total limits one at a time, and save builds a RedPacketCreation with one RedPacketUserInfo
 * per member for the listener from newInstance.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.protocol.redpacketstruct.RedPacketUserInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.im.SelectMemberActivity;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BelongPacketFragment extends PacketBaseFragment {


    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;

    /**
     * Current recipients in selection order. The field is never null here; it is cleared and
     * refilled on each successful pick, and its size is the packet count.
     */
    private ArrayList<GroupMemberVo> members = new ArrayList<>();

    /**
     * Uses the same argument scheme as the place form: groupId in the bundle, listener set on the
     * instance.
     */
    public static BelongPacketFragment newInstance(long groupId, RedPacketCreateListener listener) {
        BelongPacketFragment fragment = new BelongPacketFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_belong_packet, container, false);
        ButterKnife.bind(this, root);

        mMoneyView.addTextChangedListener(new MoneyTextWatcher(7));
        //延迟弹出键盘
        mMoneyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMoneyView.requestFocus();

            }
        }, 300);

        mDescView.setHint(R.string.red_packet_desc1);
        addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
        addMemberFi.setTextSize(18f);
        // Called on create so the empty-selection prompt shows before any member is picked.
        updateMembersView();

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picker's list replaces the current one entirely, and a null list leaves no
            // members. The request code is not checked.
            ArrayList<GroupMemberVo> temps = data.getParcelableArrayListExtra("data");
            members.clear();
            if (temps != null) {
                members.addAll(temps);
            }
            updateMembersView();
            showBigAmount(mMoneyView.getText().toString());
            updateSureButton();
        }
    }

    @OnClick(R.id.members_layout)
    void selectPerson() {
        EventTracker.onEvent(AnalyticsEvents.MEMBER_SELECT);
        SelectMemberActivity.startForResultFromFragment(this, String.valueOf(groupId), 8,
                members, 111);
    }

    /**
     * Hides every slot first, then shows what the size calls for. An empty list shows the select
     * prompt in the count text, and one to three members show that many avatars. More than three
     * show the first three avatars plus the formatted count, so 5 members give three avatars and
     * the count text formatted with 5.
     */
    private void updateMembersView() {
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(members)) {
            membersCountTv.setVisibility(View.VISIBLE);
            membersCountTv.setText(com.belrebex.base.R.string.create_team_select);
            return;
        }
        switch (members.size()) {
            case 1:
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).name, String.valueOf(members.get(0).uid));
                member1AvatarView.setVisibility(View.VISIBLE);
                break;
            case 2:
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).name, String.valueOf(members.get(0).uid));
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).name, String.valueOf(members.get(1).uid));
                member1AvatarView.setVisibility(View.VISIBLE);
                member2AvatarView.setVisibility(View.VISIBLE);
                break;
            case 3:
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).name, String.valueOf(members.get(0).uid));
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).name, String.valueOf(members.get(1).uid));
                member3AvatarView.setCurrentOrgNameAvatar(members.get(2).name, String.valueOf(members.get(2).uid));
                member1AvatarView.setVisibility(View.VISIBLE);
                member2AvatarView.setVisibility(View.VISIBLE);
                member3AvatarView.setVisibility(View.VISIBLE);
                break;
            default:
                member1AvatarView.setCurrentOrgNameAvatar(members.get(0).name, String.valueOf(members.get(0).uid));
                member2AvatarView.setCurrentOrgNameAvatar(members.get(1).name, String.valueOf(members.get(1).uid));
                member3AvatarView.setCurrentOrgNameAvatar(members.get(2).name, String.valueOf(members.get(2).uid));
                membersCountTv.setText(String.format(getString(R.string.task_member_more), members.size()));
                member1AvatarView.setVisibility(View.VISIBLE);
                member2AvatarView.setVisibility(View.VISIBLE);
                member3AvatarView.setVisibility(View.VISIBLE);
                membersCountTv.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick(com.belrebex.base.R.id.save)
    void save() {
        // Aborts silently while a caution is visible or no member is chosen; both checks come
        // before the analytics event.
        if (mCautionView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (members == null || members.size() == 0) {
            return;
        }

        EventTracker.onEvent(AnalyticsEvents.MEMBER_SAVE);

        String desc = mDescView.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            // An empty description falls back to the same string the field uses as its hint.
            desc = getString(R.string.red_packet_desc1);
        }

        RedPacketCreation creation = new RedPacketCreation();
        creation.setType(3);
        creation.setContent(desc);
        creation.getFromUser().setName(getSenderName());
        creation.getFromUser().setUid(LoginDataManager.getInstance().getUid());
        creation.setMoney(getAmount());
        // The packet count is the number of chosen members, not a typed value.
        creation.setCount(members.size());
        creation.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
        creation.setGroupId(groupId);

        // Each member becomes a RedPacketUserInfo carrying only its name and uid, in the same
        // order as the list.
        ArrayList<RedPacketUserInfo> userInfoList = new ArrayList<>();
        for (GroupMemberVo groupMemberVo : members) {
            RedPacketUserInfo userInfo = new RedPacketUserInfo();
            userInfo.setName(groupMemberVo.name);
            userInfo.setUid(groupMemberVo.uid);
            userInfoList.add(userInfo);
        }

        creation.setMembers(userInfoList);

        listener.onPacketCreate(creation);
    }

    /**
     * The total shown is member count times per-person money: 4 members and "2.5" give 10.0, shown
     * as "10.0". Empty money is passed through unchanged, and no members shows an empty total.
     */
    @Override
    protected void showBigAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            super.showBigAmount(s);
        } else {
            int count = members.size();
            if (count > 0) {
                BigDecimal countDec = new BigDecimal(count);
                BigDecimal money = new BigDecimal(s);
                float amount = countDec.multiply(money).floatValue();
                super.showBigAmount(String.valueOf(amount));
            } else {
                super.showBigAmount("");
            }
        }
    }

    @Override
    void updateAmountState(String amount) {
        int yuanFen = getAmount();
        if (!TextUtils.isEmpty(amount)) {
            yuanFen = RedPacketUtils.yuanToFen(amount);
        }

        boolean hasCaution = false;

        if (yuanFen > 20000) {
            hasCaution = true;
            showCaution(singleLimitMsg);
        }

        int count = members.size();
        if (!hasCaution && count > 100) {
            hasCaution = true;
            showCaution(countLimitMsg);
        }

        if (!hasCaution && yuanFen * count > maxAmountFen) {
            hasCaution = true;
            showCaution(totalLimitMsg);
        }

        if (!hasCaution) {
            showCaution("");
        }

        updateSureButton();
    }

    /**
     * Enables confirm only with no visible caution, a non-empty money field, a positive
     * getAmount() and at least one member.
     */
    private void updateSureButton() {

        if (mCautionView.getVisibility() == View.VISIBLE) {
            mSureView.setEnabled(false);
        } else if (TextUtils.isEmpty(mMoneyView.getText().toString())) {
            mSureView.setEnabled(false);
        } else if (getAmount() <= 0) {
            mSureView.setEnabled(false);
        } else {
            if (members == null) {
                mSureView.setEnabled(false);
            } else if (members.size() == 0) {
                mSureView.setEnabled(false);
            } else {
                mSureView.setEnabled(true);
            }
        }
    }
}
