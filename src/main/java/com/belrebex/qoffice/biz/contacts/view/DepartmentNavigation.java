/*
 * Keeps one list, levels, as the whole path. initDepartmentNavigation fills it from the local
 * database, push appends to it and pop trims it from the end. Every change then goes through
 * refresh, which hands the list to the adapter and scrolls the horizontal row to the last level.
 * The click listener built in the constructor first pops back to the tapped level and only then
 * reports it, so the action always sees the path already cut back. The org id it reports is the
 * one last given to initDepartmentNavigation.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.ShareDepartment;
import com.belrebex.core.db.generator.DepartmentEntity;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of org levels shown on the org structure screen: the org itself (department 0), the
 * parents of the entry department, then every level opened after it. Tapping a level drops the
 * ones after it and reports it to the NavigationAction.
 */
public class DepartmentNavigation extends RecyclerView {

    /**
     * onNavigationItemClick gets the tapped level after the path has been cut back to it. onEmpty
     * comes from pop when no level is left.
     */
    public interface NavigationAction {
        void onNavigationItemClick(long orgId, long departmentId, String name);

        void onEmpty();
    }

    /**
     * Each pair is a department id and its shown name, with the org at index 0 under id 0. The
     * adapter is given this same list at construction.
     */
    private final List<Pair<Long, String>> levels = new ArrayList<>();
    private final DepartmentAdapter adapter;
    private NavigationAction navigationAction;
    private long orgId;

    public DepartmentNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new DepartmentAdapter(context, levels);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<Pair<Long, String>>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Pair<Long, String> item, int position) {
                // The last level is the one already shown, so tapping it neither pops nor reports.
                if (position == levels.size() - 1) {
                    return;
                }
                pop(item.first);
                if (navigationAction != null) {
                    navigationAction.onNavigationItemClick(orgId, item.first, item.second);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Pair<Long, String> item, int position) {
                return false;
            }
        });
        setAdapter(adapter);
    }

    public void setNavigationAction(NavigationAction navigationAction) {
        this.navigationAction = navigationAction;
    }

    /** Rebuilds the path down to departmentId from the local org structure. */
    public void initDepartmentNavigation(Long orgId, Long departmentId, String name, boolean isShareContact) {
        this.orgId = orgId;
        levels.clear();
        // A null or 0 id means the org root, so the path is that single level under the given
        // name.
        if (departmentId == null || departmentId == 0) {
            levels.add(new Pair<>(0L, name));
        } else if (isShareContact) {
            List<ShareDepartment> parents = DbManager.getInstance().getShareContactManager()
                    .queryDeptParentInfos(orgId, departmentId);
            // The first parent row supplies the org name. With no parent rows the path is just the
            // target level, with no org level before it.
            if (parents != null && !parents.isEmpty()) {
                levels.add(new Pair<>(0L, parents.get(0).getOrgName()));
                for (ShareDepartment parent : parents) {
                    // Rows for id 0 and for the target itself are skipped, because the org level
                    // was added above and the target is added last.
                    if (parent.getDepartmentId() != 0 && parent.getDepartmentId() != departmentId) {
                        levels.add(new Pair<>(parent.getDepartmentId(), parent.getName()));
                    }
                }
            }
            levels.add(new Pair<>(departmentId, name));
        } else {
            // In this branch the org level takes its name from the login data rather than from the
            // parent rows.
            levels.add(new Pair<>(0L, LoginDataManager.getInstance().getOrgName(orgId)));
            List<DepartmentEntity> parents = DbManager.getInstance().getContactManager()
                    .queryDeptParentInfos(orgId, departmentId);
            if (parents != null) {
                for (DepartmentEntity parent : parents) {
                    Long id = parent.getOrganizationId();
                    // Each parent's getOrganizationId value becomes the level id. Null, 0 and the
                    // target's own id are skipped for the same reasons as above.
                    if (id != null && id != 0 && !id.equals(departmentId)) {
                        levels.add(new Pair<>(id, parent.getName()));
                    }
                }
            }
            levels.add(new Pair<>(departmentId, name));
        }
        refresh();
    }

    public void push(Long departmentId, String name) {
        levels.add(new Pair<>(departmentId, name));
        refresh();
    }

    /**
     * With -1 drops the last level, otherwise every level after departmentId. Returns the level now
     * last, or null (after onEmpty) when none is left.
     */
    public Pair<Long, String> pop(long departmentId) {
        // -1 is the back case. Any other id keeps the levels up to and including the last one that
        // carries it.
        if (departmentId == -1L) {
            if (!levels.isEmpty()) {
                levels.remove(levels.size() - 1);
            }
        } else {
            // Walks back from the end, removing levels until one carries departmentId. For
            // example, path [0, 12, 34, 56] with id 12 leaves [0, 12]. An id that is not in the
            // path removes every level, which ends in onEmpty.
            for (int i = levels.size() - 1; i >= 0 && levels.get(i).first != departmentId; i--) {
                levels.remove(i);
            }
        }
        refresh();
        if (levels.isEmpty()) {
            if (navigationAction != null) {
                navigationAction.onEmpty();
            }
            return null;
        }
        return getLastData();
    }

    public int getCount() {
        return levels.size();
    }

    public Pair<Long, String> getLastData() {
        return levels.isEmpty() ? null : levels.get(levels.size() - 1);
    }

    /**
     * Runs after every change so the adapter and the scroll position follow the list. An empty
     * list is not scrolled.
     */
    private void refresh() {
        adapter.setData(levels);
        if (!levels.isEmpty()) {
            scrollToPosition(levels.size() - 1);
        }
    }
}
