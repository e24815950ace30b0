/*
 * Form for creating a team: the user picks an area, an industry and members in separate screens
 * and types a name, and the form builds an OrgTeamInfo and hands it to CreateTeamPresenter. Picker
 * screens return through onActivityResult, which stores the chosen codes and labels and then
 * re-evaluates the submit button. The presenter reports back through onTeamCreated, which either
 * opens the success web page and posts CreateTeamEvent or shows an error toast.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.CreateTeamEvent;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.teamsrv.OrgTeamInfo;
import com.belrebex.protocol.teamsrv.TeamMemberInfo;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 创建团队界面
 */
public class CreateTeamActivity extends SwipeBackActivity implements CreateTeamView {

    /**
     * These must differ from each other so onActivityResult can route each picker's result.
     */
    private static final int REQUEST_CODE_PICK_AREA = 101;
    private static final int REQUEST_CODE_PICK_INDUSTRY = 102;
    private static final int REQUEST_CODE_PICK_MEMBER = 103;

    @BindView(R.id.edt_team_name)
    EditText mEdtTeamName;
    @BindView(R.id.txt_area)
    TextView mTxtArea;
    @BindView(R.id.txt_industry)
    TextView mTxtIndustry;
    @BindView(R.id.smv_member)
    SelectMemberView mSelectMemberView;
    @BindView(R.id.btn_create_team)
    Button mBtnCreateTeam;

    /**
     * Codes parsed from the pickers' "label,code" results; they stay null until a valid result
     * arrives, which keeps the submit button disabled.
     */
    private String areaCode;
    private String industryCode;

    /**
     * In a custom edition the screen opens only for users in the special area; everyone else gets
     * a toast, and no activity starts.
     */
    public static void start(Context context) {
        if (UiHelper.isCustomEdition() && !LoginDataManager.getInstance().isSpecialArea()) {
            ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.create_team_invalid));
            return;
        }
        Intent intent = new Intent(context, CreateTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        initBack();
        // With no members chosen yet, a tap opens the person picker; otherwise the receiver picker
        // opens with the current selection so it can be edited. Both report back under
        // REQUEST_CODE_PICK_MEMBER.
        mSelectMemberView.setMyOnClickListener(v -> {
            if (CollectionUtils.isEmpty(mSelectMemberView.getSelectMember())) {
                SelectPersonActivity.startCommonActivityForResult(this, 2
                        , 19
                        , 1
                        , 53
                        , REQUEST_CODE_PICK_MEMBER);
            } else {
                SelectReceiverActivity.startCommonActivityForResult(this, 2
                        , 19
                        , 1
                        , 53
                        , mSelectMemberView.getSelectMember()
                        , REQUEST_CODE_PICK_MEMBER);
            }
        });
        mEdtTeamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the button on every edit of the name, since a name of only spaces
                // counts as empty.
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setOnClickListener(mBtnCreateTeam, v -> submitTeam());
    }


    /**
     * createPresenter returns this object, and submitTeam casts getPresenter() back to
     * CreateTeamPresenter, so the two must stay in step.
     */
    public CreateTeamPresenter buildPresenter() {
        return new CreateTeamPresenter();
    }

    @OnClick({R.id.ll_select_area, R.id.ll_select_industry})
    void onItemClick(View item) {
        switch (item.getId()) {
            case R.id.ll_select_area:
                PickAreaActivity.start(this, REQUEST_CODE_PICK_AREA);
                break;
            case R.id.ll_select_industry:
                PickIndustryActivity.start(this, REQUEST_CODE_PICK_INDUSTRY);
                break;
            default:
        }
    }

    private void submitTeam() {

        EventTracker.onEvent(AnalyticsEvents.CLICK_CREATE_TEAM);

        // The button is already enabled with one member, but submission needs at least two; the
        // toast says how many more are needed, e.g. one selected gives 1.
        if (mSelectMemberView.getSelectMember().size() < 2) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.create_member_count_error
                    ,2 - mSelectMemberView.getSelectMember().size()));
            return;
        }

        OrgTeamInfo orgTeamInfo = new OrgTeamInfo();
        orgTeamInfo.setCity(areaCode);
        orgTeamInfo.setEnterprise(industryCode);
        // The team's mobile is the signed-in user's own phone number from the login data.
        orgTeamInfo.setMobile(LoginDataManager.getInstance().getPhone());
        orgTeamInfo.setTeamName(mEdtTeamName.getText().toString().trim());
        // Members are keyed by mobile number, so two selections with the same number collapse into
        // one entry (the later one wins), and the map is ordered by that number.
        TreeMap<String, TeamMemberInfo> teamMemberMap = new TreeMap<>();
        for (UserVo userVo : mSelectMemberView.getSelectMember()) {
            TeamMemberInfo teamMemberInfo = new TeamMemberInfo();
            teamMemberInfo.setMobile(userVo.mobile);
            teamMemberInfo.setName(userVo.name);
            teamMemberMap.put(userVo.mobile, teamMemberInfo);
        }
        orgTeamInfo.setMembers(teamMemberMap);
        ((CreateTeamPresenter) getPresenter()).createTeam(orgTeamInfo);

        // Recorded once the request is handed to the presenter, before the result is known.
        EventTracker.onEvent(AnalyticsEvents.CREATE_TEAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing, and the button is not re-evaluated.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_PICK_AREA:
                String areaInfo = data.getStringExtra("areaInfo");
                // Area results arrive as "label,code", e.g. "East,12" sets areaCode to 12 and
                // shows East; any other number of parts keeps the previous choice.
                String[] info = areaInfo.split(",");
                if (info.length == 2) {
                    this.areaCode = info[1];
                    mTxtArea.setText(info[0]);
                }
                EventTracker.onEvent(AnalyticsEvents.PICK_AREA);
                break;
            case REQUEST_CODE_PICK_INDUSTRY:
                // The industry result uses the same "label,code" format, under the selectIndustry
                // key.
                String industryInfo = data.getStringExtra("selectIndustry");
                String[] industry = industryInfo.split(",");
                if (industry.length == 2) {
                    this.industryCode = industry[1];
                    mTxtIndustry.setText(industry[0]);
                }
                EventTracker.onEvent(AnalyticsEvents.PICK_INDUSTRY);
                break;
            case REQUEST_CODE_PICK_MEMBER:
                // The member list travels through ExtraObjectRegistry under "userList" and
                // replaces the whole previous selection.
                ArrayList<UserVo> selectMember = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                mSelectMemberView.setSelectMember(selectMember);
                EventTracker.onEvent(AnalyticsEvents.PICK_MEMBER);
                break;
            default:
                break;
        }

        // Runs after every OK result, so a form that is now complete enables the button at once.
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        String name = mEdtTeamName.getText().toString().trim();
        // Enabled only when the area code, the industry code, the trimmed name and the member list
        // are all non-empty.
        if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(industryCode)
                && !TextUtils.isEmpty(name) && !CollectionUtils.isEmpty(mSelectMemberView.getSelectMember())) {
            mBtnCreateTeam.setEnabled(true);
        } else {
            mBtnCreateTeam.setEnabled(false);
        }
    }

    @Override
    public void onTeamCreated(long orgId) {
        // -1 marks a failed creation; any other value is taken as the new org's id and passed to
        // the success page.
        if (orgId != -1) {
            CommonWebViewActivity.startWithOrgId(this, AppUrls.createOrgSuccessUrl, orgId);
            // After opening the success page this form closes, then CreateTeamEvent is broadcast
            // on the default EventBus.
            finish();
            EventBus.getDefault().post(new CreateTeamEvent());
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.create_team_error));
        }
    }

    /**
     * The base activity inflates this layout; this class never calls setContentView itself.
     */
    @Override
    public int provideLayout() {
        return R.layout.activity_create_team;
    }
}
