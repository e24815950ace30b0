/*
 * Shows the current organization's wage list and puts each entry behind a wage password. onCreate
 * binds the views, creates a WageListPresenter with this activity as its view and sets up the
 * list. Each onResume re-reads the first-use password flag and asks the presenter to reload; the
 * presenter then calls back into showWageList, showError or the admin-navigation methods. The
 * firstUsePwd field is shared state: while it is true, tapping an item or settings first shows a
 * dialog leading to ForgetPasswordActivity, and onActivityResult resumes the intended action by
 * request code. Once it is false, items open InputPasswardActivity directly.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.manager.applyadmin.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.wage.TiledBackgroundUtils;
import com.belrebex.qoffice.biz.wage.passward.ForgetPasswordActivity;
import com.belrebex.qoffice.biz.wage.passward.InputPasswardActivity;
import com.belrebex.qoffice.biz.wage.passward.SettingActivity;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.qoffice.biz.wage.wagelist.adapter.WageListAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class WageListActivity extends SwipeBackActivity implements WageListAdapter.OnItemClickListener, WageListContract.WageListView {

    @BindView(R.id.wage_list)
    RecyclerView wageRecyclerList;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.setting)
    View setting;
    @BindView(com.belrebex.base.R.id.emptyview)
    View emptyView;
    @BindView(R.id.dash_line1)
    View dashLine1;
    @BindView(R.id.dash_line2)
    View dashLine2;
    @BindView(R.id.psw_status)
    View pswStatus;
    @BindView(R.id.contact_admin)
    Button contactAdmin;
    @BindView(R.id.customer_service)
    TextView customerService;

    /**
     * Created in initView with no data and filled by showWageList; the null checks below cover
     * calls made before initView has run.
     */
    private WageListAdapter adapter;
    private WageListPresenter presenter;
    /**
     * The item tapped while the password still had to be reset. It is held until a RESULT_OK with
     * request code 1001 opens its detail, then cleared so that a later result does not reopen it.
     */
    private SalaryListCo selectedWage;
    /**
     * Starts true. On each resume it is read from the preference wage_pwd_is_first, and
     * checkPwdStatus may overwrite it with the server's answer. It drives both click routing and
     * the visibility of pswStatus.
     */
    private boolean firstUsePwd = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, WageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_list);
        ButterKnife.bind(this);
        // Created here because onResume, which runs after onCreate, calls presenter.loadWages.
        presenter = new WageListPresenter(this);
        initView();
    }

    /**
     * Supplies the wage title color through the base class hook.
     */
    @Override
    protected int getColor() {
        return getResources().getColor(R.color.wage_title_color);
    }

    private void initView() {
        // Passes the intro dialog as a callback to OnceHintHelper under the key firstusewage.
        new OnceHintHelper(this).showOnce("firstusewage", new OnceHintHelper.ShowCallback() {
            @Override
            public void onShow() {
                DialogUtils.showFuncIntroDialog(WageListActivity.this, com.belrebex.base.R.drawable.intro_wage, R.string.wage_intro_title, getResources().getStringArray(R.array.wage_intro));
            }
        });

        // The adapter is given emptyView and this activity, which acts as its item click listener.
        adapter = new WageListAdapter(this, null, emptyView, this);
        wageRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 10 dp gap between rows, converted to pixels for the current screen density.
        wageRecyclerList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10), getResources().getColor(R.color.c_gray2)));
        wageRecyclerList.setAdapter(adapter);

        TiledBackgroundUtils.applyTiledBackground(dashLine1, this);
        TiledBackgroundUtils.applyTiledBackground(dashLine2, this);
    }

    @Override
    protected void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The default of true makes an unset preference count as first use. The server is asked
        // only while the stored flag is true, so once the preference is false no check request is
        // made.
        firstUsePwd = PrefsManager.getInstance().getBooleanWithDefault("wage_pwd_is_first", true);
        if (firstUsePwd) {
            checkPwdStatus();
        }

        // Called before loadWages so the status view matches the flag while loading; showWageList
        // calls it again once rows exist.
        updatePswStatus();
        presenter.loadWages();
        super.onResume();
    }

    @OnClick({R.id.back, R.id.customer_service, R.id.help_iv, R.id.setting, R.id.contact_admin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.contact_admin:
                // The presenter fetches the admins and calls back either startContactAdmin or
                // startApplyAdmin.
                presenter.loadOrgAdmins(LoginDataManager.getInstance().getCurrentOrgId());
                break;
            case R.id.customer_service:
                CoreHelper.callServicePhone(this);
                break;
            case R.id.help_iv:
                CommonWebViewActivity.startWithTitle(this, "https://help.example/FAQ/jtcy/salary.html", getString(R.string.title_wage));
                break;
            case R.id.setting:
                // During first use, settings is opened only after the forget-password flow returns
                // RESULT_OK with request code 1111.
                if (firstUsePwd) {
                    showForgetPwdDialog(this, 1111);
                } else {
                    SettingActivity.start(this);
                    EventTracker.onEvent(AnalyticsEvents.WAGE_SETTING_CLICK);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the wage manager whether this is still the first login. The work runs through the
     * IO-to-main transformer, and the answer is then stored in firstUsePwd and the status view is
     * updated.
     */
    private void checkPwdStatus() {
        ManagerRegistry.getInstance().getWageManager().checkFirstLogin()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        applyFirstUse(aBoolean);
                    }

                    // The parameter shadows the field, so the assignment qualifies the field with
                    // WageListActivity.this.
                    public void applyFirstUse(Boolean firstUsePwd) throws Exception {
                        WageListActivity.this.firstUsePwd = firstUsePwd;
                        updatePswStatus();
                    }
                });
    }


    /**
     * Hands the list to the adapter. On a non-empty list it also writes firstgetwagelist_<orgId> =
     * false the first time; for example, org 42 writes firstgetwagelist_42 once, and later calls
     * only read it.
     */
    @Override
    public void showWageList(ArrayList<SalaryListCo> wages) {
        adapter.setData(wages);

        boolean firstServer = false;
        if (wages != null && wages.size() > 0) {
            long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            PrefsManager prefsManager = PrefsManager.getInstance();
            firstServer = prefsManager.getBooleanWithDefault("firstgetwagelist_" + orgId, true);
            if (firstServer) {
                prefsManager.putBooleanSync("firstgetwagelist_" + orgId, false);
            }
        }
        // Must come after setData, because updatePswStatus shows the view only when the adapter
        // has items.
        updatePswStatus();
    }

    @Override
    public void startContactAdmin(long orgId, List<UserVo> admins) {
        ContactAdminActivity.startActivity(this, orgId, admins);
    }

    @Override
    public void startApplyAdmin(long orgId) {
        ApplyAdminActivity.startActivity(this, orgId);
    }

    /**
     * Hides the view during first use. Otherwise it shows the view only when the list has rows; an
     * empty list leaves the current visibility as it is.
     */
    private void updatePswStatus() {
        if (firstUsePwd) {
            pswStatus.setVisibility(View.GONE);
        } else {
            if (adapter != null && adapter.getItemCount() > 0) {
                pswStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on, so a cancelled flow leaves selectedWage set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (selectedWage != null) {
                    // Opens the detail of the item tapped before the password reset. Its title is
                    // built from the item's start time, formatted by DateUtils.
                    WageDetailActivity.start(this, LoginDataManager.getInstance().getCurrentOrgId(), selectedWage.getId(), getString(R.string.wage_detail_title, DateUtils.formatDate(selectedWage.getStartMs(), WageListActivity.this)));
                    selectedWage = null;
                }
            } else if (requestCode == 999) {
                // A 999 result carries a user list through ExtraObjectRegistry under userList.
                // Only the first user is used, and a chat opens with that user's uid as a string.
                List<UserVo> users = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                UserVo vo = null;
                if (users != null && users.size() > 0) {
                    vo = users.get(0);
                }
                if (vo != null) {
                    ChatDetailActivity.startChat(this, vo.uid + "", vo.name, 1);
                }

            } else if (requestCode == 1000) {

            } else if (requestCode == 1111) {
                // Completes the settings tap deferred by showForgetPwdDialog(this, 1111) and logs
                // the same event as the direct path.
                SettingActivity.start(this);
                EventTracker.onEvent(AnalyticsEvents.WAGE_SETTING_CLICK);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending load and drops the view reference, so any presenter callbacks that
        // arrive later skip the view.
        presenter.detach();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {
        toast(error);
    }

    /**
     * Remembers the item so that a 1001 result can open it. Once a password is set, the user
     * instead goes straight to password input for this item.
     */
    @Override
    public void onItemClick(SalaryListCo sdata) {
        EventTracker.onEvent(AnalyticsEvents.WAGE_ITEM_CLICK);
        selectedWage = sdata;
        if (firstUsePwd) {
            showForgetPwdDialog(this, 1001);
        } else {
            InputPasswardActivity.startForDetail(this, LoginDataManager.getInstance().getCurrentOrgId(), sdata.getId());
        }
    }

    private void showForgetPwdDialog(Activity activity, int requestCode) {
        // Confirming starts ForgetPasswordActivity for a result with the given request code, which
        // onActivityResult uses to resume the interrupted action.
        CommonDialog dialog = new CommonDialog(activity, () -> ForgetPasswordActivity.startForResult(WageListActivity.this, requestCode));
        dialog.setTitle(activity.getString(R.string.wage_pwd_too_old));
        dialog.setConfirmText(activity.getString(com.belrebex.base.R.string.confirm));
        dialog.setCancelText(activity.getString(com.belrebex.base.R.string.cancel));
        dialog.show();
    }
}
