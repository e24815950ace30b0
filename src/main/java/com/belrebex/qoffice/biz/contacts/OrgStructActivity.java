/*
 * Browses one organisation's department tree a level at a time, using either the normal contact
 * directory or the shared one. onCreate reads the org, department and name from the intent, looks
 * up the name in the database when it is missing, seeds DepartmentNavigation with the starting
 * point and places OrgStructFragment in the content container. Going down a level arrives from the
 * fragment through onBranchItemClick, which pushes onto the navigation. Going back, by a crumb or
 * the back key, pops the navigation and asks the fragment to rebuild for that department. display
 * keeps departmentId and name matching the level on screen, and the star button adds or removes
 * exactly that department as a frequent department.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.belrebex.base.R;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.contacts.view.DepartmentNavigation;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.SelectOrgActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class OrgStructActivity extends SwipeBackActivity implements OrgStructFragment.OnFragmentInteractionListener {
    /**
     * Support fragment manager, captured in onCreate and used once to install the fragment.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private OrgStructFragment orgStructFragment;

    private TextView tvTitle;
    private FontIcon frequentlyDepartment;
    private View imgSearch;
    private ContactsSettingVO settingVO;
    private String uid;

    private DepartmentNavigation departmentNavigation;

    /**
     * Organisation being browsed, set once from the intent.
     */
    private Long orgId;
    /**
     * Department currently shown, where 0 stands for the organisation root. It is updated by
     * display and by onBackPressed.
     */
    private Long departmentId;
    /**
     * Title of the level on screen, kept in step with departmentId.
     */
    private String name;
    /**
     * True when browsing the shared directory. It switches database lookups to the share contact
     * manager, uses search type 13 instead of 1, and always hides the star.
     */
    private boolean isShareContact = false;

    /**
     * 跳转到组织架构首页
     *
     * @param context
     * @param orgId
     */
    public static void startActivity(Context context, long orgId, long departmentId, String name) {
        Intent intent = new Intent(context, OrgStructActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * The share entry passes no departmentId, so onCreate reads 0 and starts at the organisation
     * root.
     */
    public static void startActivityForShare(Context context, long orgId, String name) {
        Intent intent = new Intent(context, OrgStructActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("name", name);
        intent.putExtra("isShareContact", true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_struct);
        // initView sets the title from name while name is still null; display further down puts
        // the real title in place.
        initView();
        loadStatusMap();
        // Saved contact settings under "contactsSetting". A sort value of 1 is passed to the
        // fragment as its last flag, and missing settings mean false.
        settingVO = PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        Intent intent = getIntent();
        orgId = intent.getLongExtra("orgId", 0);
        departmentId = intent.getLongExtra("departmentId", 0);
        name = intent.getStringExtra("name");
        isShareContact = intent.getBooleanExtra("isShareContact", false);
        manager = getSupportFragmentManager();
        uid = LoginDataManager.getInstance().getUid();
        // Fills in a missing name from the database. Department 0 takes the organisation's name;
        // any other value takes that department's name, from the share or normal manager to match
        // the flag. If the lookup finds nothing, name stays empty.
        if (TextUtils.isEmpty(name)) {
            if (departmentId == 0) {
                OrganizationVo organizationVo;
                if (isShareContact) {
                    organizationVo = DbManager.getInstance().getShareContactManager().getOrgById(orgId);
                } else {
                    organizationVo = DbManager.getInstance().getContactManager().getOrgById(orgId);
                }
                if (organizationVo != null)
                    name = organizationVo.name;
            } else {
                BranchVo branchVo;
                if (isShareContact) {
                    branchVo = DbManager.getInstance().getShareContactManager().getDepartment(orgId, departmentId);
                } else {
                    branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, departmentId);
                }
                if (branchVo != null)
                    name = branchVo.name;

            }
        }
        // The navigation is seeded with the start level before display runs, so later pushes and
        // pops are relative to it.
        departmentNavigation.initDepartmentNavigation(orgId, departmentId, name, isShareContact);
        display(orgId, departmentId, name);

        transaction = manager.beginTransaction();
        orgStructFragment = OrgStructFragment.newInstance(orgId, departmentId, name, isShareContact, (settingVO != null && settingVO.getSort() == 1));
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        transaction.replace(com.happly.link.R.id.content, orgStructFragment);
        transaction.commitAllowingStateLoss();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadStatusMap() {
        mCompositeSubscription.add(ManagerRegistry.getInstance().getUserStatusManager().observeAll()
                .subscribeWith(new DisposableObserver<Map<Long, Map<String, UserStatusVO>>>() {
                    @Override
                    public void onNext(Map<Long, Map<String, UserStatusVO>> userStatusVOMap) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

    /**
     * 初始化view
     */
    private void initView() {
        initBack();
        tvTitle = findViewById(com.happly.link.R.id.title);
        frequentlyDepartment = findViewById(R.id.frequently_department);
        frequentlyDepartment.setOnClickListener(this);
        imgSearch = findViewById(R.id.img_search);
        imgSearch.setOnClickListener(this);
        findViewById(R.id.org_error).setOnClickListener(this);
        tvTitle.setText(name);
        departmentNavigation = (DepartmentNavigation) findViewById(R.id.departmentNavigation);
        // A crumb click shows that level and has the fragment rebuild for it. onEmpty closes the
        // screen once the navigation has nothing left.
        departmentNavigation.setNavigationAction(new DepartmentNavigation.NavigationAction() {
            @Override
            public void onNavigationItemClick(long orgId, long departmentId, String name) {
                display(orgId, departmentId, name);
                orgStructFragment.bulidView(departmentId, name);
            }

            @Override
            public void onEmpty() {
                finish();
            }

        });

    }

    /**
     * Re-initialises the navigation from the current orgId, departmentId and name, then titles the
     * screen with the navigation's last entry when there is one.
     */
    public void updateNavigation() {
        if (departmentId == 0) {
            LoginDataManager.getInstance().getOrgName(orgId);
        }
        if (departmentNavigation != null) {
            departmentNavigation.initDepartmentNavigation(orgId, departmentId, name, isShareContact);
            Pair<Long, String> pair = departmentNavigation.getLastData();
            if (pair != null) {
                tvTitle.setText(pair.second);
            }
        }
    }

    /**
     * Updates the star, the title and the two fields that the star toggle in onClick and the
     * navigation rely on. The org id itself does not change here.
     */
    private void display(Long orgId, Long departmentId, String name) {
        checkIsFreqDepartment(departmentId);
        tvTitle.setText(name);
        this.departmentId = departmentId;
        this.name = name;
    }

    /**
     * The star is hidden for the shared directory, at the root (department 0), and on the user's
     * own department, as checked by checkIsMyDepartment with uid. Otherwise it shows the filled
     * icon when the department is already frequent and the hollow one when it is not.
     */
    private void checkIsFreqDepartment(long departmentId) {
        //如果是共享通讯录和当前部门是我就隐藏收藏的部门
        if (!isShareContact) {
            frequentlyDepartment.setVisibility(View.VISIBLE);
            if (departmentId == 0 || ManagerRegistry.getInstance().getContactManager()
                    .checkIsMyDepartment(orgId, departmentId, uid)) {
                frequentlyDepartment.setVisibility(View.GONE);
                return;
            }
            frequentlyDepartment.setVisibility(View.VISIBLE);
            frequentlyDepartment.setText(ManagerRegistry.getInstance().getContactManager()
                    .isFreDepart(orgId, departmentId) ? R.string.icon_font_xingbiaoxuanzhong : R.string.icon_font_xingbiao);
        } else {
            frequentlyDepartment.setVisibility(View.GONE);
        }

    }

    /**
     * The fragment calls this when a branch row is tapped. Pushing before display lets a later
     * back press return to the level being left.
     */
    @Override
    public void onBranchItemClick(OrgStructFragment orgStructFragment, Long orgId, Long departmentId, String name,
                                  String realName, long departId) {
        departmentNavigation.push(departmentId, name);
        display(orgId, departmentId, name);
        orgStructFragment.bulidView(departmentId, name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles the current department in the frequent list. Removal passes true and switches to
        // the hollow icon at once, without waiting for the callback. Adding is skipped when
        // isUpToMaxSize reports the limit; then only the over-limit tip is shown.
        if (id == R.id.frequently_department) {
            int tip;
            if (ManagerRegistry.getInstance().getContactManager().isFreDepart(orgId, departmentId)) {
                ManagerRegistry.getInstance().getContactManager().removeFreDepart(new BranchVo(orgId, departmentId, name), true,
                        new SafeCallback<Long>(this) {
                            @Override
                            public void onDataSuccess(Long aLong) {
                                // Stores the version returned by the server under
                                // "frequDepartment_version", and only writes when it differs from
                                // the stored one, which defaults to 0.
                                if (PrefsManager.getInstance().getLongWithDefault("frequDepartment_version", 0L) != aLong) {
                                    PrefsManager.getInstance().putLongSync("frequDepartment_version", aLong);
                                }
                            }
                        });
                frequentlyDepartment.setText(R.string.icon_font_xingbiao);
                tip = R.string.unset_frequently_department;
            } else {
                if (ManagerRegistry.getInstance().getContactManager().isUpToMaxSize(orgId, departmentId)) {
                    tip = R.string.over_max_frequent_department_size;
                } else {
                    ManagerRegistry.getInstance().getContactManager().addFreDepart(new BranchVo(orgId, departmentId, name), new SafeCallback<Long>(this) {
                        @Override
                        public void onDataSuccess(Long aLong) {
                            if (PrefsManager.getInstance().getLongWithDefault("frequDepartment_version", 0L) != aLong) {
                                PrefsManager.getInstance().putLongSync("frequDepartment_version", aLong);
                            }
                        }
                    });
                    frequentlyDepartment.setText(R.string.icon_font_xingbiaoxuanzhong);
                    tip = R.string.set_frequently_department;
                }
            }
            showToast(getString(tip));
        } else if (id == R.id.img_search) {
            EventTracker.onEvent(AnalyticsEvents.ORG_STRUCT_SEARCH_CLICK);
            // Search is limited to this organisation and the current department, with type 13 for
            // the shared directory and 1 otherwise.
            SearchActivity.startActivity(this, true, isShareContact ? 13 : 1, "", Lists.newArrayList(new Long[]{orgId}), departmentId);
        } else if (id == com.belrebex.uban.R.id.back) {
            finish();
        } else if (id == R.id.org_error) {
            EventTracker.onEvent(AnalyticsEvents.ORG_STRUCT_ERROR_CLICK);
            SelectOrgActivity.showOrgErrorDialog(this, orgId, LoginDataManager.getInstance().getOrgName(orgId));
        }
    }


    @Override
    public void onBackPressed() {
        // While the navigation holds entries, back pops one level instead of leaving. -1L is
        // handed to pop and compared against the popped id; a null result or an id of -1 closes
        // the screen. Otherwise the fragment, star, title and fields are restored to the popped
        // department.
        if (departmentNavigation.getCount() > 0) {
            Pair out = departmentNavigation.pop(-1L);
            if (out != null && (Long) out.first != -1) {
                orgStructFragment.bulidView((Long) out.first, (String) out.second);
                checkIsFreqDepartment((Long) out.first);
                tvTitle.setText((CharSequence) out.second);
                departmentId = (Long) out.first;
                name = (String) out.second;
            } else {
                finish();
            }

        } else
            super.onBackPressed();
    }
}
