/*
 * Lets the user pick members of one team, or all of them, and hands the choice back to the caller.
 * start passes a team id, earlier picks and an all-flag, and waits under REQUEST_CODE. onCreate
 * finds the team in the shared member map and fills the list below a header row that toggles
 * "all". Ticking "all" clears the adapter's selection, and any single pick unticks "all".
 * oncomplete returns both.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Map;

public class SelectMemberActivity extends SwipeBackActivity implements MemberSelectAdapter.OnSelectChangeListener {
    public static int REQUEST_CODE = 1000;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_list)
    ListView selectList;

    private TeamMemberDetailVo teamMemberDetail;
    private long teamId;
    private ArrayList<MemberVo> memberVos;
    private MemberSelectAdapter adapter;
    private FontIcon selectIcon;
    /**
     * Tracks whether the header's check icon is shown; returned as the "ISALL" extra.
     */
    private boolean isAll = false;

    public static void start(Activity context, long teamId, ArrayList<MemberVo> vos, boolean isAll) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("memberVos", vos);
        intent.putExtra("ISALL", isAll);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_item);
        ButterKnife.bind(this);
        LinearLayout headerView = (LinearLayout) View.inflate(this, R.layout.common_select_item, null);
        TextView nameTV = (TextView) ViewFinder.find(headerView, R.id.name);
        nameTV.setText(R.string.teamremind_select_all_leader);
        ViewFinder.find(headerView, R.id.line).setVisibility(View.GONE);
        selectIcon = (FontIcon) ViewFinder.find(headerView, R.id.select_iv);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's visibility is the toggle state, so each tap flips it.
                setAllSelected(selectIcon.getVisibility() != View.VISIBLE);
            }
        });
        teamId = getIntent().getLongExtra("teamId", -1);
        isAll = getIntent().getBooleanExtra("ISALL", false);
        // When the caller sent "all", earlier picks are dropped. adapter is still null here, so
        // only the flag and the icon change.
        if (isAll) {
            memberVos = null;
            setAllSelected(true);
        } else {
            memberVos = (ArrayList<MemberVo>) getIntent().getSerializableExtra("memberVos");
        }
        // If there is no cached map, or no entry for teamId (-1 when the extra is absent), the
        // screen closes before any adapter exists.
        Map<Long, TeamMemberDetailVo> detailVoMap = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberMap();
        if (detailVoMap == null) {
            finish();
            return;
        }
        teamMemberDetail = detailVoMap.get(teamId);
        if (teamMemberDetail == null) {
            finish();
            return;
        }
        adapter = new MemberSelectAdapter(this, this, teamMemberDetail.getMembers(), memberVos);
        selectList.addHeaderView(headerView);
        selectList.setAdapter(adapter);
    }

    public void setAllSelected(boolean isAll) {
        this.isAll = isAll;
        selectIcon.setVisibility(isAll ? View.VISIBLE : View.GONE);
        if (isAll && adapter != null) {
            adapter.setSelected(null);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.right_tv)
    public void oncomplete() {

        Intent intent = new Intent();
        ArrayList<MemberVo> selected = adapter.getSelected();
        // "memberVos" is omitted when nothing is picked, while "ISALL" is always sent.
        if (!CollectionUtils.isEmpty(selected)) {
            intent.putExtra("memberVos", selected);
        }
        intent.putExtra("ISALL", isAll);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectChanged() {
        // The adapter calls this on every pick change, which clears the "all" toggle.
        setAllSelected(false);
    }
}
