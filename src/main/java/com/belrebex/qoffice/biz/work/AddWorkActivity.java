/*
 * Lets the user pick items for one of two things: the shortcuts of a shortcut group, or a list of
 * work data. A caller starts it for a result with one of the two start methods. onCreate picks the
 * adapter by which extra is present, and asks WorkListPresenter to load the choices. The
 * presenter's answer arrives in showWorkData or showShortcuts. On back, the edited group or list
 * is returned under the same key it came in with.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.work.adapter.AddWorkDataAdapter;
import com.belrebex.qoffice.biz.work.adapter.AddWorkShortCutAdapter;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.presenter.WorkDataView;
import com.belrebex.qoffice.biz.work.presenter.WorkListPresenter;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddWorkActivity extends AppBaseActivity implements WorkDataView {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;
    private ArrayList<WorkData> workDataList = new ArrayList<>();
    private ShortcutGroup shortcutGroup;

    @Override
    public BasePresenter createPresenter() {
        return createWorkPresenter();
    }

    /**
     * The group is passed as a Serializable extra under shortcutGroup; onCreate reads it back and
     * onBackPressed returns it under the same key.
     */
    public static void startWithShortcutGroup(Activity activity, ShortcutGroup shortcutGroup, int requestCode) {
        Intent intent = new Intent(activity, AddWorkActivity.class);
        intent.putExtra("shortcutGroup", shortcutGroup);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithWorkDataList(Activity activity, List<WorkData> dataList, int requestCode) {
        Intent intent = new Intent(activity, AddWorkActivity.class);
        // The list is cast to Serializable, so the caller must pass a serializable list type;
        // onCreate later casts the extra back to ArrayList.
        intent.putExtra("workDataList", (Serializable) dataList);
        activity.startActivityForResult(intent, requestCode);
    }

    public WorkListPresenter createWorkPresenter() {
        return new WorkListPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightTv.setVisibility(View.GONE);
        //编辑快捷方式分组
        shortcutGroup = (ShortcutGroup) getIntent().getSerializableExtra("shortcutGroup");
        // 编辑业务单据
        workDataList = (ArrayList<WorkData>) getIntent().getSerializableExtra("workDataList");
        // When a group was passed, this branch wins even if a work data list was passed too.
        if (shortcutGroup != null) {
            title.setText(shortcutGroup.getName());
            // Gives the adapter an empty list instead of null.
            if (shortcutGroup.getShortCuts() == null) {
                shortcutGroup.setShortCuts(new ArrayList<>());
            }

            adapter = new AddWorkShortCutAdapter(this, shortcutGroup.getShortCuts());
            WorkListPresenter presenter = (WorkListPresenter) mPresenter;
            // The result comes back through showShortcuts.
            presenter.loadShortcuts(0);
        } else {
            title.setText(R.string.work_manager_work_data_1);
            // Same guard for the work data case: the adapter and onBackPressed both use this list.
            if (workDataList == null) {
                workDataList = new ArrayList<>();
            }

            adapter = new AddWorkDataAdapter(this, workDataList);
            WorkListPresenter presenter = (WorkListPresenter) mPresenter;
            presenter.loadWorkList();
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        back.setOnClickListener(v -> AddWorkActivity.this.onBackPressed());
    }

    /**
     * Always returns RESULT_OK; the adapter type tells which mode ran, and the matching object
     * goes back under the key it was read from.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Serializable serializable = null;
        String key;
        if (adapter instanceof AddWorkShortCutAdapter) {
            serializable = shortcutGroup;
            key = "shortcutGroup";
        } else {
            serializable = workDataList;
            key = "workDataList";
        }
        intent.putExtra(key, serializable);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void showWorkData(List<WorkData> workDatas) {
        // Each callback checks the adapter type, so a result meant for the other mode is ignored.
        if (adapter instanceof AddWorkDataAdapter) {
            ((AddWorkDataAdapter) adapter).replaceData(workDatas);
        }
    }

    @Override
    public void showShortcuts(List<Shortcut> shortcutList) {
        if (adapter instanceof AddWorkShortCutAdapter) {
            ((AddWorkShortCutAdapter) adapter).setShortcuts(shortcutList);
        }
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_addwork;
    }
}
