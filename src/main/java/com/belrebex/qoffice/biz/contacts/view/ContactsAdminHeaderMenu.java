/*
 * Shows, above a contact list for one organization or department, whether the signed-in user
 * administers it, who its admin is, or that it has none. showHeaderMenu must be called first: it
 * inflates and binds the layout, stores the ids and callback, and either hides the header or
 * starts loading every admin record of the organization on an IO thread. The result lands on the
 * main thread in setHeaderForAdmin, which chooses one of three displays, sets status and reports
 * it through MoreAction.afterBuildView. subscriptions holds the load in progress; detaching clears
 * it and attaching starts it again.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.widget.TipBar;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.manager.applyadmin.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.view.ContactsAdminMenu;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ContactsAdminHeaderMenu extends LinearLayout {

    @BindView(R.id.no_admin_layout)
    TipBar noAdminLayout;
    @BindView(R.id.admin_name)
    TextView adminName;
    @BindView(R.id.have_admin_layout)
    View haveAdminLayout;
    @BindView(R.id.admin_meun_layout)
    ContactsAdminMenu adminMeunLayout;
    @BindView(R.id.invite_divide)
    View inviteDivide;
    @BindView(R.id.admin_type)
    TextView adminType;
    private MoreAction moreAction;
    private String orgName;
    private String deptName;
    private Long orgId;
    private Long departmentId;
    private Context mContext;
    /**
     * Holds at most the one admin load started by getAdminByOrgId, which clears it before adding a
     * new load.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Admin users from the last buildAdminView; the click on the admin layout reads them.
     */
    private List<UserVo> users;
    /**
     * Reset to -1 for each result. It stays -1 when an admin exists but the user is not one;
     * otherwise it takes one of the three constants below.
     */
    private int status = -1;
    public static final int IS_ADMIN = 0;
    public static final int IS_DEPT_ADMIN = 1;
    public static final int NO_ORG_ADMIN = 2;


    public ContactsAdminHeaderMenu(Context context) {
        this(context, null);
    }

    public ContactsAdminHeaderMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsAdminHeaderMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public void showHeaderMenu(Long orgId, String orgName, Long departmentId, String deptName, MoreAction moreAction) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_org_struct_admin_header_menu, this);
        ButterKnife.bind(this, v);
        this.orgId = orgId;
        this.orgName = orgName;
        this.departmentId = departmentId;
        this.deptName = deptName;
        this.moreAction = moreAction;
        OrganizationVo organization = LoginDataManager.getInstance().getOrganization(orgId);
        // A null organization does not count as non-modifiable, so the header is still shown and
        // loads its data.
        if (organization != null && !organization.modifyInfo) {//不可修改信息的企业不显示管理员信息
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        initView();
        getAdminByOrgId();
    }

    private void initView() {
        noAdminLayout.setOnClickListener(v -> ApplyAdminActivity.startActivity(mContext, orgId, departmentId));
        haveAdminLayout.setOnClickListener(v -> {
            List<UserVo> items = new ArrayList<>();
            // Only the first 10 admin users are passed on; for example 15 users gives subList(0,
            // 10), and 4 users are passed whole.
            items.addAll(CollectionUtils.isEmpty(users) || users.size() <= 10 ? users : users.subList(0, 10));
            ContactAdminActivity.startActivity(mContext, 0L, orgId,
                    departmentId, items);
        });
    }


    /**
     * 所有的管理员(部门管理员 和 企业管理员)
     */
    private void getAdminByOrgId() {
        subscriptions.clear();
        // Work runs on the IO scheduler and results are delivered on the main thread, because the
        // handlers change views.
        subscriptions.add(ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<AdminInfo>>() {
                    @Override
                    public void onNext(List<AdminInfo> adminInfoList) {
                        setHeaderForAdmin(adminInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is treated like an organization with no admin records, so
                        // the header still reaches a final state and fires afterBuildView.
                        setHeaderForAdmin(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void setHeaderForAdmin(List<AdminInfo> adminInfoList) {
        status = -1;
        Map<String, AdminInfo> adminMap = new HashMap<>();
        if (adminInfoList == null || adminInfoList.size() == 0) {
            buildAdminView(adminInfoList);
            if (moreAction != null) {
                moreAction.afterBuildView(status);
            }
            return;
        }
        // Keyed by uid; when a uid appears twice, the later record wins.
        for (AdminInfo info : adminInfoList) {
            adminMap.put(info.getUid(), info);
        }
        AdminInfo info = adminMap.get(LoginDataManager.getInstance().getUid());
        if (info == null) {
            buildAdminView(adminInfoList);
            if (moreAction != null) {
                moreAction.afterBuildView(status);
            }
            return;
        }

        // A user with no roles, or with neither role 0 nor role 5, goes on to the department
        // checks. A user who has 0 or 5 gets the admin menu with status IS_ADMIN.
        if (CollectionUtils.isEmpty(info.getRoles()) || (!info.getRoles().contains(0) && !info.getRoles().contains(5))) {

            // departmentId 0 stands for the organization itself throughout this class, so role 3
            // is only checked inside a real department.
            if (departmentId != 0 && !CollectionUtils.isEmpty(info.getRoles()) && info.getRoles().contains(3)) {//判断是否为当前部门管理员
                // When the user's deptIds are not in scope for this department, the user sees the
                // ordinary admin display, the same as a non-admin.
                if (ManagerRegistry.getInstance().getContactManager().atDeptAdminScope(orgId, departmentId, info.getDeptIds())) {
                    noAdminLayout.setVisibility(GONE);
                    haveAdminLayout.setVisibility(GONE);
                    adminMeunLayout.setDeptInfo(orgId, orgName, departmentId, deptName, moreAction, 2);
                    inviteDivide.setVisibility(VISIBLE);
                    status = IS_DEPT_ADMIN;
                    if (moreAction != null) {
                        moreAction.afterBuildView(status);
                    }
                    // This returns early because afterBuildView has already been called for this
                    // branch; falling through would report it twice.
                    return;
                } else {
                    buildAdminView(adminInfoList);
                }
            } else {
                buildAdminView(adminInfoList);
            }
        } else {
            haveAdminLayout.setVisibility(GONE);
            noAdminLayout.setVisibility(GONE);
            adminMeunLayout.setDeptInfo(orgId, orgName, departmentId, deptName, moreAction, 2);
            inviteDivide.setVisibility(VISIBLE);
            status = IS_ADMIN;
        }
        // One callback here covers the IS_ADMIN branch and both buildAdminView fall-throughs.
        if (moreAction != null) {
            moreAction.afterBuildView(status);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This reloads only if showHeaderMenu has run (orgId set), the header was not hidden, and
        // detach has emptied subscriptions. A finished load stays in the composite, so attaching
        // again without a detach first does not reload.
        if (orgId != null && getVisibility() == View.VISIBLE && subscriptions.size() == 0) {
            getAdminByOrgId();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing before super disposes the pending load, so a result that arrives after
        // detaching cannot touch the views.
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    private void buildAdminView(List<AdminInfo> adminInfoList) {
        // An empty list at organization level sets NO_ORG_ADMIN at once. The no-users branch below
        // sets it for departments too, for example when department 7 has records but none of them
        // match a user.
        if (departmentId == 0 && CollectionUtils.isEmpty(adminInfoList)) {
            status = NO_ORG_ADMIN;
        }
        if (departmentId == 0) {
            // At organization level the admins are matched on roles 0 and 5, and in a department
            // on role 3. The -1 argument is passed through unchanged.
            users = DbManager.getInstance().getContactManager().syncQueryAdmins(orgId, adminInfoList, departmentId, -1, new int[]{0, 5});
        } else {
            users = DbManager.getInstance().getContactManager().syncQueryAdmins(orgId, adminInfoList, departmentId, -1, new int[]{3});
        }
        if (users != null && users.size() > 0) {
            haveAdminLayout.setVisibility(VISIBLE);
            inviteDivide.setVisibility(VISIBLE);
            adminMeunLayout.setVisibility(GONE);
            noAdminLayout.setVisibility(GONE);
            if (departmentId == 0) {
                adminType.setText(R.string.header_admin_name);
            } else {
                adminType.setText(R.string.header_dept_admin_name);
            }
            // Only the first admin's name is shown; the full list opens on click.
            adminName.setText(users.get(0).name);

        } else {
            haveAdminLayout.setVisibility(GONE);
            noAdminLayout.setVisibility(VISIBLE);
            inviteDivide.setVisibility(VISIBLE);
            status = NO_ORG_ADMIN;
            // The organization level uses a fixed tip. A department draws a random entry from the
            // no_dept_admin array, so the text can change on each load.
            noAdminLayout.setText(departmentId == 0 ? mContext.getString(R.string.header_no_admin_tip) : getRandomString(R.array.no_dept_admin));
            adminMeunLayout.setDeptInfo(orgId, orgName, departmentId, deptName, moreAction, 3);
        }
    }

    /**
     * Returns true when any record lists the role; a null or empty list, or records without roles,
     * give false.
     */
    private boolean haveAdmin(List<AdminInfo> adminInfos, int role) {
        if (!CollectionUtils.isEmpty(adminInfos)) {
            for (AdminInfo info : adminInfos) {
                if (!CollectionUtils.isEmpty(info.getRoles()) && info.getRoles().contains(role)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the records holding the role, and below organization level only those whose deptIds
     * contain this department. Each uid is then looked up in the local database, and when no user
     * is found a UserVo is built from the record's uid, name and mobile. Order follows adminInfos.
     * A uid that is not numeric makes Long.parseLong throw NumberFormatException.
     */
    private List<UserVo> getAdmins(List<AdminInfo> adminInfos, int role) {
        List<AdminInfo> infos = new ArrayList<>();
        List<UserVo> userVos = new ArrayList<>();
        if (adminInfos != null && adminInfos.size() != 0) {
            for (AdminInfo info : adminInfos) {
                if (!CollectionUtils.isEmpty(info.getRoles()) && info.getRoles().contains(role)) {
                    if (departmentId == 0) {// 组织管理员
                        infos.add(info);
                    } else {
                        if ((info.getDeptIds() != null) && info.getDeptIds().contains(departmentId)) {
                            infos.add(info);
                        }
                    }
                }
            }
            for (AdminInfo info : infos) {
                List<UserVo> temp = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(orgId, Long.parseLong(info.getUid()));
                UserVo vo = new UserVo();
                if (temp == null || temp.size() == 0) {
                    vo.uid = Long.parseLong(info.getUid());
                    vo.name = info.getUserName();
                    vo.mobile = info.getMobile();
                } else {
                    vo = temp.get(0);
                }

                userVos.add(vo);
            }
        }
        return userVos;
    }

    private String getRandomString(int arrayId) {
        Resources res = mContext.getResources();
        String[] strings = res.getStringArray(arrayId);
        int length = strings.length;
        Random rand = new Random();
        // An empty string array makes nextInt(0) throw IllegalArgumentException.
        return strings[rand.nextInt(length)];
    }


    /**
     * The same callback is also handed to the admin menu through setDeptInfo. afterBuildView gets
     * the status after each result, while onDeptDel is not called in this class.
     */
    public interface MoreAction {
        void onDeptDel();

        void afterBuildView(int status);
    }
}
