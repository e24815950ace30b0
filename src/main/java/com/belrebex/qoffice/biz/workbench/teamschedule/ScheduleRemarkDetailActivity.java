/*
 * Shows one team schedule remark: its content, which a long press copies, and the leaders it
 * concerns, each of whom opens a person detail page. The remark arrives as a serialized extra, and
 * refreshView builds the screen from it. refreshView also decides whether the more button shows by
 * checking the current user against the remark's creator and the team's secretaries and members.
 * The more button opens a two-item menu: edit launches the remark editor and refreshes from its
 * result, and delete asks for confirmation and then calls the repository. The caller gets
 * RESULT_OK after a delete, or on back after any edit.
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

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.teamschedule.member.MemberAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRemarkDetailActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.more)
    FontIcon more;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.leader_members_tv)
    TextView leaderMembersTv;
    @BindView(R.id.leader_members_gridview)
    NoScrollGridView leaderMembersGridview;

    private TeamRemarkVo remark;
    private MemberAdapter memberAdapter;
    /**
     * Set in refreshView by the order of checks there, and left at 0 when the user is none of
     * these.
     */
    private int userRole;                   //1:创建者 2:秘书 3:成员
    /**
     * Refilled on each showPopupMenu; the menu keeps this same list and reads its entries back by
     * index in its click handler.
     */
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
    private ActionMenu popupMenu;
    /**
     * Becomes true once an edit comes back with RESULT_OK, so that back reports RESULT_OK to the
     * caller.
     */
    private boolean edited = false;

    /**
     * The remark travels as a serializable extra under the key that onCreate reads.
     */
    public static void start(Activity activity, TeamRemarkVo remark, int requestCode) {
        Intent intent = new Intent(activity, ScheduleRemarkDetailActivity.class);
        intent.putExtra("TeamRemarkVo", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_remind_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Precondition: the extra must be present, because refreshView reads the remark without a
        // null check.
        remark = (TeamRemarkVo) intent.getSerializableExtra("TeamRemarkVo");
        refreshView();

    }

    private void refreshView() {
        // A new adapter is made on each call, so a refresh after editing replaces the earlier
        // leader list instead of merging into it.
        memberAdapter = new MemberAdapter(this);
        leaderMembersGridview.setAdapter(memberAdapter);

        leaderMembersGridview.setOnItemClickListener((parent, view, position, id) -> {
            MemberVo memberVo = memberAdapter.getMember(position);
            // A tap on a position for which getMember returns null does nothing.
            if (memberVo != null) {
                PersonDetailActivity.startFromUid(this, memberVo.getName(), memberVo.getUid(), "", FriendSource.SOURCE_NULL);
            }
        });

        // When every leader is included, a summary text replaces the grid. Otherwise the count
        // fills the formatted string (three leaders give 3) and the grid lists them.
        if (WorkbenchUtils.isAllLeadersIn(remark)) {
            leaderMembersTv.setText(getString(R.string.team_schedule_leaders_all));
            leaderMembersGridview.setVisibility(View.GONE);
        } else {
            List<MemberVo> leaders = remark.getLeaders();
            leaderMembersTv.setText(getString(R.string.team_schedule_leaders_num, leaders.size()));
            memberAdapter.setMembers(leaders);
            leaderMembersGridview.setVisibility(View.VISIBLE);
        }

        contentTv.setText(remark.getContent());
        contentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String content = contentTv.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    ClipboardUtils.copyToClipboard(content);
                    ToastUtils.showToastResource(ScheduleRemarkDetailActivity.this, R.string.copy_remark_content);
                }
                // Returning false leaves the long click unconsumed, so the copy happens without
                // claiming the event.
                return false;
            }
        });

        TeamMemberDetailVo teamMemberDetailVo = WorkbenchUtils.getTeamById(remark.getTeamId());
        // A MemberVo holding only the current uid is matched with equals and contains, so the
        // result depends on how MemberVo defines equality.
        MemberVo userVo = new MemberVo();
        userVo.setUid(LoginDataManager.getInstance().getUid());
        // The checks run in the order creator, secretary, member, and the first match wins. A
        // creator who is also a member therefore gets role 1, and the team detail is consulted
        // only when the creator check fails.
        if (remark.getCreator().equals(userVo)) {       //创建者
            more.setVisibility(View.VISIBLE);
            userRole = 1;
        } else if (teamMemberDetailVo.getSecretarys().contains(userVo)) {                //秘书
            more.setVisibility(View.VISIBLE);
            userRole = 2;
        } else if (teamMemberDetailVo.getMembers().contains(userVo)) {              //成员
            more.setVisibility(View.VISIBLE);
            userRole = 3;
        } else {
            more.setVisibility(View.GONE);
        }
    }

    public void initPopupMenu() {
        // The menu is built once and reused; it holds the menuItems list, which showPopupMenu
        // refills before each show.
        if (popupMenu == null) {
            popupMenu = new ActionMenu(this, menuItems, view -> {
                // The clicked row's tag is its index into menuItems. The action is chosen by
                // comparing that row's text with the two string resources, so the two labels must
                // differ.
                int position = (int) view.getTag();
                String content = menuItems.get(position).contentText;
                if (content.equals(getString(R.string.edit_meetinvite)))
                    CreateScheduleRemarkActivity.startEdit(ScheduleRemarkDetailActivity.this, remark, 1001);
                else if (content.equals(getString(R.string.delete)))
                    showDeleteDialog();
                // The menu closes after any choice, whether the editor was started or the dialog
                // shown.
                dismissPopupMenu();
            });
        }
    }

    private void showDeleteDialog() {
        TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        textView.setText(getText(R.string.dialog_delete_team_remark));
        // deleteRemark runs only when the dialog's confirm callback fires.
        CommonDialog commonDialog = new CommonDialog(this, this::deleteRemark);
        commonDialog.setCustomView(textView);
        commonDialog.show();
    }

    private void dismissPopupMenu() {
        if (null != popupMenu && popupMenu.isMenuShowing()) {
            popupMenu.dismiss();
        }
    }

    private void showPopupMenu(View view) {
        menuItems.clear();
        menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        // Delete is shown in red; this order puts edit at index 0 and delete at index 1.
        menuItems.add(new ActionMenu.ActionItem("", getString(R.string.delete), getResources().getColor(R.color.c_a_red)));
        initPopupMenu();
        popupMenu.showAtView(view, this);
    }

    private void onMoreClick() {
        // Tapping more while the menu is open closes it instead of reopening it.
        if (null != popupMenu && popupMenu.isMenuShowing()) {
            dismissPopupMenu();
        } else {
            showPopupMenu(more);
        }
    }

    private void deleteRemark() {
        // completableIoToMain runs the deletion off the main thread and delivers the callbacks on
        // it, so they can hide dialogs and finish the activity.
        ManagerRegistry.getInstance().getTeamScheduleRepository().deleteTeamRemark(remark)
                .compose(RxTransformers.completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

            @Override
            public void onComplete() {
                // On success the caller gets RESULT_OK with no data, and the screen closes.
                hideProgressDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // The error is mapped to a code and a message, and the message is shown. The
                // screen stays open.
                ErrorMapper.handleTeamRemindError(throwable, (errorCode, errorMsg) -> {
                    hideProgressDialog();
                    toast(errorMsg);
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, is read as the edited remark under the same
        // extra key. The screen is rebuilt from it and edited is set.
        if (resultCode == RESULT_OK) {
            remark = (TeamRemarkVo) data.getSerializableExtra("TeamRemarkVo");
            refreshView();
            edited = true;
        }
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back reports RESULT_OK only if an edit came back; otherwise the caller gets the
                // default result.
                if (edited)
                    setResult(RESULT_OK);
                finish();
                break;
            case R.id.more:
                onMoreClick();
                break;
            default:
                break;
        }
    }
}
