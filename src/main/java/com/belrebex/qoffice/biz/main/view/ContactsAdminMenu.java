/*
 * Builds a row of admin actions for a department: add member, add sub-department, edit and delete.
 * setDeptInfo stores the org and department identity, then, for menu types 2 and 3, rebuilds the
 * items from the local contact database, enabling them for type 2 and showing them greyed out and
 * unclickable for type 3. Enabled items log an analytics event and open the add-user or
 * add/edit-department screens, while delete goes through a confirm dialog and a server call on the
 * io scheduler. A successful delete is reported through the MoreAction callback.
 */
package com.belrebex.qoffice.biz.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.admin.ui.AddOrEditDeptmentActivity;
import com.belrebex.qoffice.biz.admin.ui.AddUserActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.view.ContactsAdminHeaderMenu;
import com.belrebex.qoffice.file.EventTracker;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactsAdminMenu extends LinearLayout {
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(com.belrebex.uban.R.id.tip_layout)
    LinearLayout tipLayout;
    @BindView(R.id.menu_item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;

    private Context context;

    /**
     * Receives onDeptDel after a successful delete; when it is null, a completed delete notifies
     * no one.
     */
    private ContactsAdminHeaderMenu.MoreAction moreAction;

    private long orgId;
    private long deptId;
    private String deptCode;
    private String deptName;

    private int menuType;

    public ContactsAdminMenu(Context context) {
        this(context, null);
    }

    public ContactsAdminMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsAdminMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout is inflated with this view as parent and attached, then the fields are bound
        // against it, so all @BindView fields are usable once the constructor returns.
        ButterKnife.bind(this, inflater.inflate(R.layout.activity_contacts_admin_menu, this));
        this.context = context;

    }

    /**
     * The constructor adds no items, so this must be called before any show; every call also makes
     * menuLayout visible again.
     */
    public void setDeptInfo(long orgId, String deptCode, long deptId, String deptName, ContactsAdminHeaderMenu.MoreAction action, int menuType) {
        menuLayout.setVisibility(VISIBLE);
        this.orgId = orgId;
        this.deptId = deptId;
        this.menuType = menuType;
        this.deptCode = deptCode;
        this.deptName = deptName;
        moreAction = action;

        // Types 2 and 3 center the tip and hide the line; type 2 shows the tip with enabled items,
        // type 3 hides it and builds disabled items.
        if (menuType == 2 || menuType == 3) {
            tipLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            line.setVisibility(View.GONE);
            if (menuType == 2) {
                tipLayout.setVisibility(View.VISIBLE);
                addItemsForDept(true);
            } else if (menuType == 3) {
                tipLayout.setVisibility(View.GONE);
                addItemsForDept(false);
            }
        } else {
            // Any other menuType only moves the tip to left gravity and leaves the existing items,
            // line and tip visibility unchanged.
            tipLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

    }

    private void addItemsForDept(boolean valid) {
        // Cleared first so repeated setDeptInfo calls do not stack duplicate items.
        itemLayout.removeAllViews();
        // A deptId of 0 gets only the two add items, with no database lookup and no edit or
        // delete.
        if (deptId == 0) {
            addAddButtons(valid);
            return;
        }
        // Both lookups read the local contact database for this org and return their results
        // directly to this method.
        BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, deptId);
        List<BranchVo> branchVoList = DbManager.getInstance().getContactManager().queryBranchVosByParentId(orgId, deptId);

        // A department with members or child departments gets add and edit only; for example
        // userCounts 3 and no children yields the two add items plus edit. An empty department, or
        // one not found locally so branchVo is null, also gets delete unless menuType is 3.
        if (branchVo != null && (branchVo.userCounts > 0 || CollectionUtils.isNotEmpty(branchVoList))) {
            addAddButtons(valid);
            addEditItem(valid);
        } else {
            addAddButtons(valid);
            addEditItem(valid);
            if (menuType != 3) {
                addDeleteItem(valid);
            }
        }
    }

    private void addAddButtons(boolean valid) {
        // Disabled items use the unpress drawable and a null listener, which createMenuItem turns
        // into no click handling and no pressed background.
        int res = valid ? com.belrebex.uban.R.drawable.manage_add_staff : com.belrebex.uban.R.drawable.manage_add_staff_unpress;
        View.OnClickListener listener = null;
        if (valid) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name depends on whether a department is selected: a deptId above 0
                    // logs the department variant, otherwise the top-level add event.
                    EventTracker.onEvent(deptId > 0 ? AnalyticsEvents.ADMIN_DEPT_ADD_MEMBER : AnalyticsEvents.ADMIN_ADD_MEMBER);
                    AddUserActivity.start(context, orgId, deptId, deptCode);
                }
            };
        }
        itemLayout.addView(createMenuItem(context.getString(com.belrebex.uban.R.string.admin_add_member), res, listener));

        res = valid ? com.belrebex.uban.R.drawable.manage_add_dep : com.belrebex.uban.R.drawable.manage_add_dep_unpress;
        listener = null;
        if (valid) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(deptId > 0 ? AnalyticsEvents.ADMIN_DEPT_ADD_SUB_DEPT : AnalyticsEvents.ADMIN_ADD_DEPT);
                    // The final false opens this screen for adding under deptId; addEditItem
                    // passes true to the same screen.
                    AddOrEditDeptmentActivity.start(context, orgId, deptId, deptName, false);
                }
            };
        }
        itemLayout.addView(createMenuItem(context.getString(com.belrebex.uban.R.string.admin_add_dept), res, listener));
    }

    private void addEditItem(boolean valid) {
        int res = valid ? com.belrebex.uban.R.drawable.manage_edit : com.belrebex.uban.R.drawable.manage_edit_unpress;
        View.OnClickListener listener = null;
        if (valid) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddOrEditDeptmentActivity.start(context, orgId, deptId, deptName, true);
                    EventTracker.onEvent(AnalyticsEvents.ADMIN_EDIT_DEPT);
                }
            };
        }
        itemLayout.addView(createMenuItem(context.getString(com.belrebex.uban.R.string.admin_edit_dept), res, listener));
    }

    private void addDeleteItem(boolean valid) {
        // The icon does not vary with valid here; only the listener does.
        int res = com.belrebex.uban.R.drawable.manage_delete;
        View.OnClickListener listener = null;
        if (valid) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(AnalyticsEvents.ADMIN_DELETE_DEPT);
                    showDeleteConfirm();
                }
            };
        }
        itemLayout.addView(createMenuItem(context.getString(com.belrebex.uban.R.string.admin_delete_from_dept), res, listener));
    }

    private View createMenuItem(String text, int img, OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_contacts_admin_menu_item, itemLayout, false);
        SimpleDraweeView menuIcon = (SimpleDraweeView) view.findViewById(R.id.menu_icon);
        TextView textView = (TextView) view.findViewById(R.id.menu_tv);
        textView.setText(text);
        Uri uri = Uri.parse("res:///" + img);
        menuIcon.setImageURI(uri);
        view.setOnClickListener(listener);
        Drawable d = null;
        // The click background is set only for enabled items; passing null clears any background.
        if (listener != null) {
            d = getResources().getDrawable(R.drawable.white_item_click);
        }
        view.setBackground(d);
        return view;
    }

    @Override
    public void setVisibility(int visibility) {
        menuLayout.setVisibility(visibility);
    }

    private void showDeleteConfirm() {
        CommonDialog dialog = new CommonDialog(context);
        // Only the confirm action logs the confirm event and starts deletion; the cancel listener
        // is set to null.
        dialog.setConfirmListener(() -> {
            EventTracker.onEvent(AnalyticsEvents.ADMIN_DELETE_DEPT_CONFIRM);
            deleteDept();
        });
        // The department name is formatted into the confirmation text.
        String desc = context.getString(com.belrebex.uban.R.string.admin_del_dept_confirm, deptName);
        dialog.setTitleAndDesc("", desc);
        dialog.setCancelText(context.getString(R.string.cancel));
        dialog.setCancelListener(null);
        dialog.setConfirmText(context.getString(R.string.delete));
        dialog.show();
    }

    private void deleteDept() {
        OrgSyncService service = new OrgSyncService();
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // toast and the MoreAction callback run on the main thread.
        service.deleteDept(orgId, deptId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMessageError(e, (code, msg) -> {
                            // A server message containing one specific phrase is replaced by the
                            // admin_del_dept_error string; any other message is shown as received.
                            String temp = msg.contains("请删除部门下面的人员") ? context.getString(com.belrebex.uban.R.string.admin_del_dept_error) : msg;
                            ToastUtils.showToast(context, temp);
                        });
                    }

                    @Override
                    public void onComplete() {
                        // The menu itself is not rebuilt here; the callback owner decides what to
                        // refresh.
                        if (moreAction != null) {
                            moreAction.onDeptDel();
                        }
                    }
                });
    }
}
