/*
 * Screen for writing or editing a schedule remark attached to the user's first team, with a
 * content field and a list of selected leaders. The launch extras pick the mode: a "TeamRemarkVo"
 * extra means edit, and a "time" extra means create. Leaders come from SelectMemberActivity
 * through onActivityResult. submit validates the input, fills the remark, and calls the
 * repository. On success, the remark is returned to the caller under the same "TeamRemarkVo" key.
 * Leaving with unsaved input asks for confirmation first.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class CreateScheduleRemarkActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.add_member_view)
    SelectMemberView addMemberView;
    @BindView(R.id.remarks_content)
    LimitEditText remarksContent;
    /**
     * The remark being built or edited. It is never null once onCreate returns.
     */
    private TeamRemarkVo remark;
    private TeamMemberDetailVo team;
    private long teamId;

    private TeamScheduleRepository remarkService;

    /**
     * True when an existing remark was passed in. It chooses the update call over create and also
     * selects the exit-dialog wording.
     */
    private boolean editing = false;

    private io.reactivex.disposables.CompositeDisposable subscriptions;

    /**
     * Launches create mode. The time becomes the new remark's show time.
     */
    public static void startWithTime(Activity context, long time, int requestCode) {
        Intent intent = new Intent(context, CreateScheduleRemarkActivity.class);
        intent.putExtra("time",time);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches edit mode. The remark is passed as a Serializable and is returned, modified, in the
     * result.
     */
    public static void startEdit(Activity context, TeamRemarkVo vo, int requestCode) {
        Intent intent = new Intent(context, CreateScheduleRemarkActivity.class);
        intent.putExtra("TeamRemarkVo", vo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule_remind);
        ButterKnife.bind(this);
        remarkService = ManagerRegistry.getInstance().getTeamScheduleRepository();
        subscriptions = DisposableUtils.getOrCreateComposite(subscriptions);
        // The team always comes from WorkbenchUtils.getFirstTeam, and its full member list is what
        // an "all" selection fills in later.
        team = WorkbenchUtils.getFirstTeam();
        teamId = team.getTeamId();
        // The listener reads the remark only when it is clicked, and by then the remark has been
        // assigned below. Existing leaders are pre-selected, or null is passed when there are
        // none.
        addMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMemberActivity.start(CreateScheduleRemarkActivity.this, teamId, !CollectionUtils
                                .isEmpty(remark.getLeaders()) ? new
                                ArrayList(remark.getLeaders()) : null,
                        remark.isAllIn
                                ());
            }
        });

        remark = (TeamRemarkVo) getIntent().getSerializableExtra("TeamRemarkVo");
        if (remark != null) {
            editing = true;
            titleTv.setText(R.string.team_schedule_modify_remind);
            addMemberView.setSelectMember(WorkbenchMapper.INSTANCE.memberVoToUserVos(remark
                    .getLeaders()));
            // An all-in remark shows the "all leaders" label in place of the member count.
            if (remark.isAllIn()) {
                addMemberView.setCountTv(getString(R.string.teamremind_select_all_leader));
            }

            String content = remark.getContent();
            if (!TextUtils.isEmpty(content)) {
                remarksContent.setContent(content);
                // Puts the cursor at the end of the existing text.
                remarksContent.setSelection(content.length());
            }
        } else {
            // If the "time" extra is absent, -1 becomes the show time.
            long time=getIntent().getLongExtra("time",-1);
            remark = new TeamRemarkVo();
            remark.setShowTime(time);
            remark.setTeamId(teamId);
        }
        remarksContent.setTolongHint(R.string.teamremind_remark_content_too_long);
        remarksContent.setEmptyHint(R.string.teamremind_remark_content_empty);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful SelectMemberActivity result is handled, and any other result leaves
        // the remark unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectMemberActivity.REQUEST_CODE) {
                boolean isAll = data.getBooleanExtra("ISALL", false);
                remark.setAllIn(isAll);
                ArrayList<MemberVo> leaders;
                // Selecting "all" stores the team's whole member list as leaders and shows the
                // "all" label. Otherwise the list returned in "memberVos" is used.
                if (isAll) {
                    leaders = team.getMembers();
                    addMemberView.setSelectMember(WorkbenchMapper.INSTANCE.memberVoToUserVos
                            (leaders));
                    addMemberView.setCountTv(getString(R.string.teamremind_select_all_leader));
                } else {
                    leaders = (ArrayList<MemberVo>) data.getSerializableExtra("memberVos");
                    addMemberView.setSelectMember(WorkbenchMapper.INSTANCE.memberVoToUserVos
                            (leaders));
                }
                remark.setLeaders(leaders);
            }
        }
    }

    @OnClick({R.id.back, R.id.right_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_tv:
                submit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without asking only when the content is empty and no member is selected. Any
        // input at all leads to the confirmation dialog.
        if (remarksContent.checkEmpty(false) && !addMemberView.hasSelectMembers()) {
            finish();
        } else {
            confirmExit();
        }

    }

    /**
     * Validation happens in order: empty content, content that is too long, then no leaders, and
     * each failure returns before the progress dialog is shown. The hints for the first two are
     * set in onCreate.
     */
    private void submit() {
        String content = remarksContent.getContent();
        if (remarksContent.checkEmpty(true)) return;
        if (remarksContent.checkTooLong(true)) return;

        remark.setContent(content);

        // The creator is built from the logged-in user: the name field gets LoginDataManager's
        // user id, and the uid field gets its uid.
        MemberVo creator = new MemberVo();
        creator.setName(LoginDataManager.getInstance().getUserId());
        creator.setUid(LoginDataManager.getInstance().getUid());
        remark.setCreator(creator);

        // Leaders are read again from the member view at submit time, replacing whatever
        // onActivityResult stored on the remark.
        ArrayList<MemberVo> leaders = WorkbenchMapper.INSTANCE.userVotoMemberVos(addMemberView
                .getSelectMember());
        if(CollectionUtils.isEmpty(leaders)){
            ToastUtils.showToastResource(this, R.string.teamremind_remind_leaders_empty);
            return;
        }
        remark.setLeaders(leaders);

        showProgressDialog();
        if (editing) {
            updateRemark();
        } else {
            createRemark();
        }
    }

    /**
     * Edit path: the remark is submitted through the repository's deleteTeamRemark completable. On
     * completion the screen returns the remark as its result.
     */
    private void updateRemark() {
        subscriptions.add(remarkService.deleteTeamRemark(remark).compose(RxTransformers
                .<Boolean>completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                hideProgressDialog();
                finishWithResult();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the dialog is hidden and the mapped message is toasted, while the
                // screen stays open so the user can submit again.
                ErrorMapper.handleTeamRemindError(e, (errorCode, errorMsg) -> {
                    hideProgressDialog();
                    toast(errorMsg);
                });
            }
        }));
    }

    /**
     * Create path: saves the new remark and, on success, returns it. Failures are handled the same
     * way as in the edit path.
     */
    private void createRemark() {
        subscriptions.add(
                remarkService.saveTeamRemark(remark).compose(RxTransformers
                        .<Void>completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        finishWithResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamRemindError(e, (errorCode, errorMsg) -> {
                            hideProgressDialog();
                            toast(errorMsg);
                        });
                    }
                }));
    }

    /**
     * The dialog text differs between edit and create modes. Confirming finishes without setting a
     * result, so the caller sees a cancel.
     */
    private void confirmExit() {
        TextView tipsView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        tipsView.setText(editing ? getText(com.belrebex.base.R.string.not_finish_content) : getText(R.string
                .dialog_cancel_create_teamremark));
        CommonDialog dialog = new CommonDialog(this, () -> {
            finish();
        });
        dialog.setCustomView(tipsView);
        dialog.show();
    }

    /**
     * Returns the remark under "TeamRemarkVo", the same key startEdit uses, so the caller can read
     * it back either way.
     */
    private void finishWithResult() {
        Intent in = new Intent();
        in.putExtra("TeamRemarkVo", remark);
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any request still running, so its callbacks do not touch the finished screen.
        DisposableUtils.disposeQuietly(subscriptions);
    }

}
