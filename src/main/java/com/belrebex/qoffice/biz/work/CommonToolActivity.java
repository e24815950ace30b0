/*
 * Shows and edits the user's common tools, a list of shortcuts, switching between a view fragment
 * and an edit fragment in one frame. Both fragments receive this activity's shortcuts and
 * shortcutGroups lists. shortcuts is compared with originalShortcuts to tell whether there are
 * unsaved edits. ShortcutPresenter supplies the starting shortcuts and the groups, saves when
 * Complete is tapped, and reports back through showShortcutGroups and onSaveSuccess. An
 * EventCommonToolEdit event also switches to edit mode.
 */
package com.belrebex.qoffice.biz.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.eventbus.EventCommonToolEdit;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.work.fragment.EditToolFragment;
import com.belrebex.qoffice.biz.work.fragment.ShowToolFragment;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.presenter.ShortcutGroupView;
import com.belrebex.qoffice.biz.work.presenter.ShortcutPresenter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommonToolActivity extends AppBaseActivity implements ShortcutGroupView {


    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.search_fi)
    FontIcon searchFi;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private static final int MODE_EDIT = 1;
    private static final int MODE_NORMAL = 0;

    /**
     * initialMode decides what back does: a screen opened in normal mode returns to normal on
     * back, while one opened in edit mode closes.
     */
    private int currentMode;    // 编辑和常规模式
    private int initialMode;    // 最初打开的模式

    private BaseFragment currentFragment;

    private List<Shortcut> shortcuts = new ArrayList<>();
    /**
     * Snapshot of the last saved list. List equals compares elements in order, so reordering the
     * shortcuts also counts as an edit.
     */
    private List<Shortcut> originalShortcuts = new ArrayList<>();

    /**
     * Filled in place by showShortcutGroups, keeping the list object the fragments were given.
     */
    private List<ShortcutGroup> shortcutGroups = new ArrayList<>();


    @Override
    public BasePresenter createPresenter() {
        return createCommonToolPresenter();
    }

    /**
     * @param context 上下文
     * @param mode    0为普通模式,1为编辑模式
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, CommonToolActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    public ShortcutPresenter createCommonToolPresenter() {
        return new ShortcutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEventMainThread receives edit events
        // while the activity exists.
        EventBus.getDefault().register(this);

        List<Shortcut> oldShortcuts = ((ShortcutPresenter) mPresenter).getSelectableShortcuts();

        initialMode = getIntent().getIntExtra("mode", 0);
        currentMode = initialMode;

        // Both lists start with the same contents, so a fresh screen has no unsaved changes.
        if (!CollectionUtils.isEmpty(oldShortcuts)) {
            shortcuts.addAll(oldShortcuts);
            originalShortcuts.addAll(oldShortcuts);
        }

        back.setOnClickListener(v -> CommonToolActivity.this.onBackPressed());
        // In normal mode the button enters edit mode; in edit mode it saves the current list, and
        // onSaveSuccess then returns to normal mode.
        rightTv.setOnClickListener(v -> {
            if (currentMode == MODE_NORMAL) {
                currentMode = MODE_EDIT;
                updateUi();
                EventTracker.onEvent(AnalyticsEvents.COMMON_TOOL_EDIT);
            } else {
                //保存
                if (shortcuts.size() > Integer.MAX_VALUE) {
                    showToast(getString(R.string.work_manager_common_tool_max_item, Integer.MAX_VALUE));
                } else {
                    ((ShortcutPresenter) mPresenter).saveShortcuts(shortcuts);
                }
            }
        });

        searchFi.setOnClickListener(v -> SearchActivity.startActivity(CommonToolActivity.this, 15, ""));

        ((ShortcutPresenter) getPresenter()).loadShortcutGroups();
        updateUi();
    }

    @Override
    public void onBackPressed() {
        //如果是从普通模式中切到编辑模式，返回时要调回普通模式
        if (initialMode == MODE_NORMAL && currentMode == MODE_EDIT) {
            // With no changes the mode switches back at once; otherwise the user must first
            // confirm giving up the edits.
            if (originalShortcuts.equals(shortcuts)) {
                currentMode = MODE_NORMAL;
                updateUi();
            } else {
                DialogUtils.showTextDialogWithCallback(this, getString(R.string
                        .work_manager_common_tool_give_up), () -> {
                    // 将快捷方式恢复到原始状态
                    shortcuts.clear();
                    shortcuts.addAll(originalShortcuts);

                    currentMode = MODE_NORMAL;
                    updateUi();
                });
            }
        } else {
            //退回上一级
            if (originalShortcuts.equals(shortcuts)) {
                finish();
            } else {
                DialogUtils.showTextDialogWithCallback(this, getString(R.string
                        .work_manager_common_tool_give_up), this::finish);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * updateUi keeps the current fragment if it is already the edit one and just refreshes it.
     */
    public void onEventMainThread(EventCommonToolEdit event) {
        currentMode = MODE_EDIT;
        updateUi();
    }

    private void updateUi() {
        if (currentMode == MODE_NORMAL) {
            title.setText(R.string.work_manager_more_app);
            rightTv.setVisibility(View.GONE);
            searchFi.setVisibility(View.VISIBLE);
        } else {
            title.setText(R.string.work_manager_all_frequence_tool_edit);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(R.string.complete);
            searchFi.setVisibility(View.GONE);
        }
        switchFragment();
    }

    /**
     * Reuses the current fragment when it already matches the mode and only refreshes it; only a
     * mode change creates a new fragment and replaces the frame's content.
     */
    private void switchFragment() {
        if (currentMode == MODE_EDIT) {
            if (currentFragment != null && currentFragment instanceof EditToolFragment) {
                ((EditToolFragment) currentFragment).refreshAdapters();
                return;
            } else {
                currentFragment = new EditToolFragment();
                ((EditToolFragment) currentFragment).setData(shortcuts, shortcutGroups);
            }
        } else {
            if (currentFragment != null && currentFragment instanceof ShowToolFragment) {
                ((ShowToolFragment) currentFragment).refreshAdapter();
                return;
            } else {
                currentFragment = new ShowToolFragment();
                ((ShowToolFragment) currentFragment).setData(shortcuts, shortcutGroups);
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, currentFragment);
        transaction.commit();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_commontool;
    }

    @Override
    public void showShortcutGroups(List<ShortcutGroup> shortcutGroups) {
        // Cleared and refilled in place; a null or empty result leaves the list empty.
        this.shortcutGroups.clear();
        if (!CollectionUtils.isEmpty(shortcutGroups)) {
            this.shortcutGroups.addAll(shortcutGroups);
        }

        // With no fragment yet there is nothing to refresh.
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof EditToolFragment) {
            ((EditToolFragment) currentFragment).refreshAdapters();
        } else {
            if (currentFragment instanceof ShowToolFragment) {
                ((ShowToolFragment) currentFragment).refreshAdapter();
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        EventBus.getDefault().post(new EventUpdateWork());
        showToast(getString(R.string.save_success));
        // The saved list becomes the new baseline, so back after saving closes without asking.
        originalShortcuts.clear();
        originalShortcuts.addAll(shortcuts);
        currentMode = MODE_NORMAL;
        updateUi();
    }
}
