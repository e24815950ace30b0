/*
 * Lets the user hand out a bonus in equal shares. It receives the total amount, the share per
 * person, the bonus id and a list of organization ids, lets the user pick recipients and a
 * blessing, and sends through SendBonusPresenter. Picking people starts a selection screen with
 * request code 1001. The returned users go to the presenter to be filtered, and it calls back
 * showValidUsers and showUnvalidUsers to fill the form. A successful send calls back onBonusSent
 * with the give id, which switches to the success panel; loading and error display are also driven
 * by presenter callbacks.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventRefresh;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendBonusActivity extends SwipeBackActivity implements SendBonusContract.View {

    @BindView(R.id.img_attender1)
    AvatarImageView mImgAttender1;

    @BindView(R.id.img_attender2)
    AvatarImageView mImgAttender2;

    @BindView(R.id.img_attender3)
    AvatarImageView mImgAttender3;

    @BindView(R.id.tv_ellipsis)
    TextView mTvEllipsis;

    @BindView(R.id.tv_attender_count)
    TextView mTvAttenderCount;

    @BindView(R.id.rl_attend_member)
    RelativeLayout mRlAttendMember;

    @BindView(R.id.ll_send_bonus)
    LinearLayout mLlSendBonus;

    @BindView(R.id.tv_total_bonus_amount)
    TextView mTvTotalBonusAmount;

    @BindView(R.id.tv_per_bonus_amount)
    TextView mTvPerBonusAmount;

    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;

    @BindView(R.id.tv_bonus_amount)
    TextView mTvBonusAmount;

    @BindView(R.id.back)
    FontIcon mBackFi;

    @BindView(R.id.ll_unvalid_users)
    LinearLayout mLlUnvalidUsers;

    @BindView(R.id.tv_unvalid_hint)
    TextView mTvUnvalidHint;

    @BindView(R.id.tv_unvalid_link)
    TextView mTvUnvalidLink;

    @BindView(R.id.rl_bless)
    RelativeLayout mRlBless;

    @BindView(R.id.btn_send_bonus)
    Button mBtnSendBonus;

    @BindView(R.id.tv_bless)
    TextView mTvBless;

    private Unbinder unbinder;
    private SendBonusPresenter presenter;
    /**
     * Recipients that passed the presenter's filter; this is the list that is sent, and its size
     * times perAmount gives the totals shown.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();
    /**
     * Picked users the filter rejected, kept for the list screen behind the invalid-users link.
     */
    private List<UserVo> invalidUsers = new ArrayList<>();
    /**
     * Replaced in onCreate by the fixed-size list from the bonus_blesses array; the picker dialog
     * offers these strings.
     */
    private List<String> blesses = new ArrayList<>();

    /**
     * Per-person share and total amount from the intent. onCreate rejects a zero share or a share
     * larger than the total, so the division in selectMember never divides by zero.
     */
    private int perAmount, totalCount;
    /**
     * bonusId comes from the intent and is passed to the presenter. giveId stays 0 until
     * onBonusSent stores the id returned by the send, and showDetail puts it into the detail URL.
     */
    private long bonusId, giveId;

    /**
     * total and single are read back as ints, id as a long, and depart as the serializable
     * organization id list that selectMember passes to the picker.
     */
    public static void start(Context context, int total, int single, long bonusId, ArrayList<Long> orgId) {
        Intent intent = new Intent(context, SendBonusActivity.class);
        intent.putExtra("total", total);
        intent.putExtra("single", single);
        intent.putExtra("depart", orgId);
        intent.putExtra("id", bonusId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bonus);
        // Binding and the presenter must be created before the validity check, because onDestroy
        // unbinds and destroys them even after an early finish.
        unbinder = ButterKnife.bind(this);
        presenter = new SendBonusPresenter(this);
        perAmount = getIntent().getIntExtra("single", 0);
        totalCount = getIntent().getIntExtra("total", 0);
        bonusId = getIntent().getLongExtra("id", 0);
        if(perAmount == 0 || perAmount > totalCount){
            finish();
            return;
        }
        blesses = Arrays.asList(getResources().getStringArray(com.belrebex.base.R.array.bonus_blesses));
        mTvPerBonusAmount.setText(getString(com.belrebex.base.R.string.send_bonus_amount, perAmount));
    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.base.R.color.c_a_red1);
    }

    @OnClick(R.id.rl_bless)
    public void selectBless() {
        showBlessDialog();
    }

    @OnClick(R.id.rl_attend_member)
    public void selectMember() {
        // The picker starts from the current organization and also receives the organization ids
        // passed in as depart.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        String orgName = LoginDataManager.getInstance().getOrgName(orgId);
        ArrayList<Long> occupation = (ArrayList<Long>) getIntent().getSerializableExtra("depart");

        //红包总额除以单个红包额度即为可选择的用户个数
        int userCount = totalCount / perAmount;
        // With a total of 500 and a share of 100, up to 5 people may be picked; with a total of
        // 250, integer division allows 2. The plain person picker is used when nothing is selected
        // yet or only one person is allowed. Otherwise the receiver picker starts from the current
        // selection. Both report back under request code 1001.
        if(selectedUsers == null || selectedUsers.isEmpty() || userCount==1) {
            SelectPersonActivity.startOrgBranchActivityForResult(this, orgId, orgName, occupation, 2, userCount, 0, 1, null, 1001);
        }else{
            SelectReceiverActivity.startOrgBranchActivityForResult(this, orgId, orgName, occupation, 2, userCount, 0, 1, selectedUsers, 1001);
        }
    }

    @OnClick(R.id.btn_send_bonus)
    public void sendBonus() {
        if (selectedUsers.isEmpty()) {
            showToast(getString(com.belrebex.base.R.string.bonus_select_hint));
        } else {
            // The current blessing text goes as the message along with the per-person share; the
            // presenter answers through onBonusSent or showError.
            presenter.sendBonus(mTvBless.getText().toString(), perAmount, bonusId, selectedUsers);
        }
    }

    @OnClick(R.id.tv_unvalid_link)
    public void toUnvalidUsersView() {
        //无效的人员列表
        UnValidUsersActivity.start(this, invalidUsers);
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    @OnClick(2131296658)
    public void showDetail() {
        //发红包详情
        String url = AppUrls.PUSH_PAGE_URL;
        // Adds giveId to the detail page URL as the trafficGiveId parameter; before a send
        // succeeds giveId is still 0. This screen closes once the page is launched.
        url = DensityUtils.appendUrlParam(url, "trafficGiveId", String.valueOf(giveId));
        CommonWebViewActivity.startWithAppId(this, url, "61801621");
        finish();

    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showValidUsers(List<UserVo> users) {
        // Rebuilt from scratch on each filter result, so the selection matches the latest pick
        // rather than adding to earlier ones.
        selectedUsers.clear();
        if (users != null && !users.isEmpty()) {
            selectedUsers.addAll(users);
            mBtnSendBonus.setEnabled(true);

            // The total is the number of valid users times the share: 4 users at 100 each show
            // 400.
            mTvTotalBonusAmount.setText(getString(com.belrebex.base.R.string.send_bonus_amount, users.size() * perAmount));
            if (users.size() == 1) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.GONE);
                mImgAttender3.setVisibility(View.GONE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);
                mImgAttender1.setCurrentOrgNameAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
            } else if (users.size() == 2) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.GONE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);
                mImgAttender1.setCurrentOrgNameAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setCurrentOrgNameAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
            } else if (users.size() == 3) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.VISIBLE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);
                mImgAttender1.setCurrentOrgNameAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setCurrentOrgNameAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
                mImgAttender3.setCurrentOrgNameAvatar(users.get(2).getName(), String.valueOf(users.get(2).getUid()));
            } else {
                // With four or more users only the first three avatars show, followed by the
                // ellipsis and the full count, for example 7.
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.VISIBLE);
                mTvEllipsis.setVisibility(View.VISIBLE);
                mTvAttenderCount.setVisibility(View.VISIBLE);
                mImgAttender1.setCurrentOrgNameAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setCurrentOrgNameAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
                mImgAttender3.setCurrentOrgNameAvatar(users.get(2).getName(), String.valueOf(users.get(2).getUid()));
                mTvAttenderCount.setText(getString(R.string.task_attender_count, users.size() + ""));
            }

        } else {
            // No valid users: every avatar is hidden, sending is disabled, the total is reset to 0
            // and a toast explains why.
            mImgAttender1.setVisibility(View.GONE);
            mImgAttender2.setVisibility(View.GONE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);
            mBtnSendBonus.setEnabled(false);
            mTvTotalBonusAmount.setText(getString(com.belrebex.base.R.string.send_bonus_amount, 0));
            showToast(getString(com.belrebex.base.R.string.bonus_no_valid_user));
        }
    }

    @Override
    public void showUnvalidUsers(List<UserVo> users) {
        // The invalid-users row, with its count, is shown only when some picked users were
        // rejected; its link passes invalidUsers to UnValidUsersActivity.
        invalidUsers.clear();
        if (users != null && !users.isEmpty()) {
            invalidUsers.addAll(users);
            mLlUnvalidUsers.setVisibility(View.VISIBLE);
            mTvUnvalidHint.setText(getString(com.belrebex.base.R.string.send_bonus_hint4, users.size()));
        } else {
            mLlUnvalidUsers.setVisibility(View.GONE);
        }
    }

    public void showBlessDialog() {
        // Choosing a value writes it into mTvBless, which sendBonus reads as the message. The
        // picker is preset to the current text, so it opens on the last choice.
        StringPickerDialog blessDialog = new StringPickerDialog(this, blesses, value -> mTvBless.setText(value));
        blessDialog.show();
        blessDialog.setTextSize(7.0F);
        blessDialog.setLineSpacing(9.0F);
        blessDialog.setSelectedValue(mTvBless.getText().toString());
        blessDialog.setTitle(getString(com.belrebex.base.R.string.bonus_label_msg));
    }

    @Override
    public void onBonusSent(long giveId) {
        // Stored for showDetail. The success amount uses selectedUsers as they are at this moment,
        // and EventRefresh is posted to subscribers on the default bus.
        this.giveId = giveId;
        //发送成功
        mLlSendBonus.setVisibility(View.GONE);
        mLlSuccess.setVisibility(View.VISIBLE);
        mTvBonusAmount.setText(getString(com.belrebex.base.R.string.send_bonus_amount, selectedUsers.size() * perAmount));

        EventBus.getDefault().post(new EventRefresh());
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // Falls back to the generic send_bonus_fail text when the presenter gives no message.
        toast(TextUtils.isEmpty(msg) ? getString(com.belrebex.base.R.string.send_bonus_fail) : msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //选取参与的用户
                    List<UserVo> selectedUsers = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    handleSelectedUsers(selectedUsers);
                    break;
            }
        }
    }

    private void handleSelectedUsers(List<UserVo> selectedUsers) {
        // A non-empty pick goes to the presenter, which answers through showValidUsers and
        // showUnvalidUsers; an empty pick clears the form directly without a toast.
        // this.selectedUsers is needed below because the parameter hides the field.
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            presenter.filterValidUsers(selectedUsers);
        } else {
            this.selectedUsers.clear();
            mImgAttender1.setVisibility(View.GONE);
            mImgAttender2.setVisibility(View.GONE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);
            mBtnSendBonus.setEnabled(false);
            mTvTotalBonusAmount.setText(getString(com.belrebex.base.R.string.send_bonus_amount, 0));
        }
    }
}
