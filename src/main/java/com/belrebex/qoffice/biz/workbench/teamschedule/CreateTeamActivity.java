/*
 * Screen for creating a team from a name and a set of selected members. Members are chosen through
 * the member view, which starts a selection screen and receives its users in onActivityResult.
 * Submitting builds a TeamMemberDetailVo and hands it to a ConflictCheckPresenter, whose answer
 * comes back through showMembers. A non-empty list means those members block creation and are
 * named in a dialog, while an empty list finishes with RESULT_OK. The other view callbacks are
 * empty.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamActivity extends SwipeBackActivity implements TeamMemberContract
        .MemberView {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.team_name)
    EditText teamName;
    @BindView(R.id.add_member_view)
    SelectMemberView addMemberView;
    private CommonDialog errorDialog;
    /**
     * Receives the team to check, and reports back through the MemberView callbacks this activity
     * implements.
     */
    private ConflictCheckPresenter presenter;


    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, CreateTeamActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_create_team);
        ButterKnife.bind(this);
        presenter = new ConflictCheckPresenter(this);
        // 1004 and 1005 are the request codes the member view uses, and onActivityResult matches
        // them below.
        addMemberView.setSelectAction(this, 1004, 1005);
        addMemberView.setCount(19);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The selected users are read from ExtraObjectRegistry under "userList". Both request
            // codes apply them in the same way.
            ArrayList<UserVo> users = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent
                    (data, "userList");
            switch (requestCode) {
                case 1004:
                    addMemberView.setSelectMember(users);
                    break;
                case 1005:
                    addMemberView.setSelectMember(users);
                    break;
            }
        }
    }

    @OnClick({R.id.back, R.id.right_tv, R.id.team_name, R.id.add_member_view})
    @Override
    public void onClick(View view) {
        // team_name and add_member_view are registered for clicks but have no case here, so this
        // method ignores them.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_tv:
                EventTracker.onEvent(AnalyticsEvents.tm);
                submitTeam();
                break;
        }
    }


    /**
     * A blank name or an empty member selection shows a toast and stops, so the presenter runs
     * only with a named team that has at least one member.
     */
    private void submitTeam() {
        TeamMemberDetailVo teamDetail = new TeamMemberDetailVo();
        String name = teamName.getText().toString();
        if (StringUtils.isBlank(name)) {
            ToastUtils.showToastResource(this, R.string.teamremind_no_input_name);
            return;
        }
        teamDetail.setTeamName(name);
        // The creator is built from the logged-in user's uid and user id.
        MemberVo creator = new MemberVo(String.valueOf(LoginDataManager.getInstance()
                .getUid()), LoginDataManager.getInstance().getUserId());
        teamDetail.setCreator(creator);
        List<UserVo> members = addMemberView.getSelectMember();
        ArrayList<MemberVo> selectMember = new ArrayList<>();
        // Each selected user becomes a MemberVo carrying the uid as a string and the display name.
        if (members != null && members.size() > 0) {
            for (UserVo user : members) {
                MemberVo member = new MemberVo(String.valueOf(user.uid), user.getName());
                selectMember.add(member);
            }
            teamDetail.setMembers(selectMember);
            presenter.loadMembers(teamDetail);
        } else {
            ToastUtils.showToastResource(this, R.string.teamremind_no_select_member);
        }

    }

    /**
     * The confirm listener does nothing of its own, and the cancel button is hidden, so the dialog
     * only informs.
     */
    private void showCannotCreateDialog(ArrayList<MemberVo> members) {
        errorDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        });
        // The names are joined with a full-width comma, for example A, B and C become "A，B，C".
        String str = "";
        for (int i = 0; i < members.size(); i++) {
            if (i == members.size() - 1) {
                str += members.get(i).getName();
            } else {
                str += members.get(i).getName() + "，";
            }
        }
        errorDialog.hideCancelButton();
        errorDialog.setConfirmText(getString(com.belrebex.base.R.string.i_know));
        errorDialog.setTitleAndDesc(getString(R.string.teamremind_create_team_error_title),
                getString(R.string.teamremind_can_not_create,
                str));
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * The loading, error, empty and conflict callbacks are empty, so a presenter error leaves the
     * screen unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showConflict(ConflictInfo conflictInfo) {

    }

    /**
     * A non-empty list names the members that block creation. A null or empty list means the team
     * can be created, so the screen finishes with RESULT_OK.
     */
    @Override
    public void showMembers(ArrayList<MemberVo> list) {
        if (list != null && list.size() > 0) {
            showCannotCreateDialog(list);
        } else {
            setResult(RESULT_OK);
            finish();
        }

    }
}
