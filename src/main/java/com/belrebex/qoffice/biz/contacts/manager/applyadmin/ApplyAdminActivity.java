/*
 * Shows the screen where a member applies to be an organization administrator, or recommends
 * someone for it, or does the same for one department when a positive department id is passed.
 * Static launchers put the org, department, source and group ids into the intent. onCreate reads
 * them, binds views, then builds the pager content and wires two throttled action buttons whose
 * roles swap between enterprise and department mode. An application passes canApplyAdmin and a
 * text dialog, then runs as a background completable call; on success the button is disabled and a
 * timestamp is saved in preferences, which checkBtnStatus reads at start to keep the button
 * disabled. A recommendation opens a person picker, and its request code 111 result disables the
 * matching button.
 */
package com.belrebex.qoffice.biz.contacts.manager.applyadmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.RollPagerBtnView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.SelectMemberActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Any deptId above zero switches every branch below to department mode, and zero or absent means
 * enterprise mode.
 */
public class ApplyAdminActivity extends SwipeBackActivity {
    /**
     * When passed as the from extra, this value switches the enterprise screen to the
     * information-error variant and hides the footer.
     */
    public static final int FROM_INFO_ERROR = 1;
    /**
     * Intent extra keys shared by the launchers and by onCreate and the click handlers that read
     * them back.
     */
    private static final String EXTRA_PARAM_DEPTID = "deptId";
    private static final String MORGID = "mOrgId";
    private static final String FROM = "from";
    private static final String GROUPID = "groupid";
    @BindView(com.happly.link.R.id.title)
    TextView               title;
    @BindView(R.id.btn_help)
    TextView               mBtnHelp;
    @BindView(R.id.btn_apply)
    CustomizedButton       mBtnApply;
    @BindView(R.id.tv_rule)
    TextView               tvRule;
    @BindView(R.id.btn_recommend)
    CustomizedButton       mBtRecommend;
    @BindView(R.id.roll_view)
    RollPagerBtnView       rollPagerView;
    /**
     * Filled by initUI and handed to rollPagerView by setBtnView, so initUI has to run first.
     */
    private RollPagerBtnView.PageData rollPageData;
    private              long                     mOrgId;
    private              CommonDialog             mTipDialog;
    private              long                     deptId;
    private              int                      from;
    /**
     * Holds the department application call and is disposed in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Enterprise mode launcher: no department or source, so deptId reads 0 and from reads 0.
     */
    public static void startActivity(Context context, long orgId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra(MORGID, orgId);
        context.startActivity(intent);
    }

    /**
     * Enterprise mode launcher that also passes a source such as FROM_INFO_ERROR to choose the
     * information-error texts.
     */
    public static void startActivity(Context context, long orgId, int from) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra(MORGID, orgId);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    /**
     * Department mode launcher when deptId is positive; the group id is absent and reads as 0 in
     * the recommend handler.
     */
    public static void startActivity(Context context, long orgId, long deptId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra(MORGID, orgId);
        intent.putExtra(EXTRA_PARAM_DEPTID, deptId);
        context.startActivity(intent);
    }

    /**
     * Department launcher that also passes the group id, which the recommend handler later hands
     * to the member picker as a string.
     */
    public static void startActivity(Context context, long groupid, long orgId, long deptId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra(GROUPID, groupid);
        intent.putExtra(MORGID, orgId);
        intent.putExtra(EXTRA_PARAM_DEPTID, deptId);
        context.startActivity(intent);
    }

    /**
     * Same extras as the four-argument launcher, but started for a result with the caller's
     * request code.
     */
    public static void startActivityForResult(Activity context, long groupid, long orgId, long deptId, int request) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra(GROUPID, groupid);
        intent.putExtra(MORGID, orgId);
        intent.putExtra(EXTRA_PARAM_DEPTID, deptId);
        context.startActivityForResult(intent, request);
    }

    /**
     * Views are bound before the rule link listener and initUI touch them; binding later would
     * leave tvRule and the buttons null. setBtnView needs the PageData that initUI builds, and
     * checkBtnStatus runs last so its enabled state and labels override whatever the click wiring
     * left.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_admin);
        // A missing org id reads as -1, which then goes into preference keys and server calls as
        // it is.
        mOrgId = getIntent().getLongExtra(MORGID, -1);
        deptId = getIntent().getLongExtra(EXTRA_PARAM_DEPTID, 0);
        from = getIntent().getIntExtra(FROM, 0);
        ButterKnife.bind(this);
        // The rule link opens the department rule page in department mode and the enterprise rule
        // page otherwise, with an empty title.
        tvRule.setOnClickListener(v -> {
            if (deptId > 0) {
                CommonWebViewActivity.startWithTitle(ApplyAdminActivity.this, "https://static.example/FAQ/jtcy/rule/department-admin.html", "");
            } else {
                CommonWebViewActivity.startWithTitle(ApplyAdminActivity.this, "https://static.example/FAQ/jtcy/rule/enterprise-admin.html", "");
            }
        });
        initUI();
        setBtnView();
        checkBtnStatus();
    }

    /**
     * Chooses the screen title, pager title, subtitle and three icon buttons for one of three
     * variants: department, information error, or plain enterprise. It also subscribes the click
     * handlers that match the chosen mode.
     */
    private void initUI() {
        rollPageData = new RollPagerBtnView.PageData();
        List<RollPagerBtnView.PageButton> buttons = new ArrayList<>();
        RollPagerBtnView.PageButton button;
        if (deptId > 0) {
            title.setText(R.string.apply_recommend_dept_admin);
            rollPageData.title = getString(R.string.contacts_dept_admin_tip1);
            rollPageData.subTitle = getString(R.string.contacts_dept_admin_tip2);
            button = new RollPagerBtnView.PageButton(getString(R.string.contacts_dept_admin_btn1),
                    getString(R.string.icon_font_gongsi), R.drawable.tjhsq_bmtxl);
            buttons.add(button);
            button = new RollPagerBtnView.PageButton(getString(R.string.contacts_dept_admin_btn2),
                    getString(R.string.icon_font_dingwei_xian), R.drawable.tjhsq_bmkq);
            buttons.add(button);
            button = new RollPagerBtnView.PageButton(getString(R.string.contacts_dept_admin_btn3),
                    getString(R.string.icon_font_fuzeren), R.drawable.tjhsq_szbmfzr);
            buttons.add(button);
            clickRecommendDeptAdmin();
            clickApplyDeptAdmin();
        } else {
            // Information-error variant applies only outside department mode, because the deptId
            // check above takes precedence.
            if (from == FROM_INFO_ERROR) {
                title.setText(R.string.ziliaoyouwu);
                rollPageData.title = getString(R.string.contacts_no_admin_title);
                rollPageData.subTitle = getString(R.string.contacts_no_admin_sub_title);
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_info_error_btn1),
                        getString(R.string.icon_font_guanlirenyuan), com.belrebex.uban.R.drawable.zlyw_gl);
                buttons.add(button);
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_info_error_btn2),
                        getString(R.string.icon_font_hr), com.belrebex.uban.R.drawable.zlyw_hr);
                buttons.add(button);
                // The third button of either enterprise variant is only created inside the branch;
                // the shared add after the if/else puts it in the list.
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_info_error_btn3),
                        getString(R.string.icon_font_xingzheng), com.belrebex.uban.R.drawable.zlyw_xz);
            } else {
                title.setText(R.string.apply_recommend_admin);
                rollPageData.title = getString(R.string.contacts_admin_tip1);
                rollPageData.subTitle = getString(R.string.contacts_admin_tip2);
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_btn1),
                        getString(R.string.icon_font_gongsi), R.drawable.tjhsq_qytxl);
                buttons.add(button);
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_btn2),
                        getString(R.string.icon_font_dingwei_xian), R.drawable.tjhsq_qykq);
                buttons.add(button);
                button = new RollPagerBtnView.PageButton(getString(R.string.contacts_admin_btn3),
                        getString(R.string.icon_font_guanlirenyuan), R.drawable.tjhsq_fpqtgly);
            }
            buttons.add(button);
            clickRecommend();
            clickApply();
        }
        // Three buttons in department mode and in both enterprise variants.
        rollPageData.buttons = buttons;
        // This check ignores deptId, so the footer is hidden whenever from equals FROM_INFO_ERROR.
        // INVISIBLE keeps its layout space.
        if (from == FROM_INFO_ERROR) {
            findViewById(R.id.foot_layout).setVisibility(View.INVISIBLE);
        }
    }

    private void setBtnView() {
        rollPagerView.setData(rollPageData);
    }

    /**
     * In department mode mBtnApply is the recommend action. It opens a picker with request code
     * 111, so a successful pick reaches onActivityResult and disables mBtnApply there.
     */
    private void clickRecommendDeptAdmin() {
        // throttleFirst passes the first click and drops any more within the next 300 ms, so a
        // double tap opens only one picker.
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtnApply).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                            // Read at click time, not in onCreate; a missing group extra gives 0.
                            long groupId = getIntent().getLongExtra(GROUPID, 0);
                            // Only when both ids are 0 does it fall back to the org-wide person
                            // picker used by clickRecommend. Otherwise it logs the event and opens
                            // the member picker scoped to the group and department.
                            if (groupId == 0 && deptId == 0) {
                                SelectPersonActivity.startOrgActivityForResult(this, mOrgId, 12, 114, 0, 1, 111);
                            } else {
                                EventTracker.onEvent(AnalyticsEvents.CLICK_RECOMMEND_DEPT_ADMIN);
                                SelectMemberActivity.startForResultWithDepart(this, String.valueOf(groupId), 5, mOrgId, deptId, 111);
                            }
                        }
                );
    }

    /**
     * In department mode mBtRecommend is the apply action: role checks first, then a department
     * membership check, then the text dialog.
     */
    private void clickApplyDeptAdmin() {
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtRecommend).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (canApplyAdmin()) {
                        if (deptId > 0) {
                            String uid = LoginDataManager.getInstance().getUid();
                            // The uid is parsed with Long.valueOf, so a non-numeric uid throws
                            // NumberFormatException inside the click handler.
                            boolean isMyDevp = ManagerRegistry.getInstance().getContactManager().isMyDepartment(mOrgId, deptId, Long.valueOf(uid));
                            // Members may only apply for their own department; otherwise a toast
                            // is shown and no dialog opens.
                            if (!isMyDevp) {
                                ToastUtils.showToastResource(this, R.string.apply_error_only_self_dept);
                                return;
                            }
                        }
                        EventTracker.onEvent(AnalyticsEvents.CLICK_APPLY_DEPT_ADMIN);
                        showApplyDialog();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-obtains the composite on every resume, so later application calls are added to one
        // that onDestroy can dispose.
        subscriptions = DisposableUtils.getOrCreateComposite(subscriptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisposableUtils.disposeQuietly(subscriptions);
    }

    /**
     * Restores disabled buttons from stored submission times so they survive restarts. For
     * example, with mOrgId 42 in enterprise mode, apply reads "apply_admin_42"; if isRecent
     * accepts that time, mBtnApply is disabled and shows its committed text.
     */
    private void checkBtnStatus() {
        long recommend, apply;
        if (deptId > 0) {
            // In department mode mBtnApply recommends and mBtRecommend applies, so the keys are swapped
            recommend = PrefsManager.getInstance().getLong("apply_dept_admin_" + mOrgId + "_" + deptId);
            apply = PrefsManager.getInstance().getLong("recommend_dept_admin_" + mOrgId + "_" + deptId);
        } else {
            apply = PrefsManager.getInstance().getLong("apply_admin_" + mOrgId);
            recommend = PrefsManager.getInstance().getLong("recommend_admin_" + mOrgId);
        }

        // Each stored time decides one button separately: recent disables it with the committed
        // label, otherwise it is enabled with its action label.
        if (DensityUtils.isRecent(apply)) {
            setApplyBtnStatus(false);
        } else {
            setApplyBtnStatus(true);
        }
        if (DensityUtils.isRecent(recommend)) {
            setRecommendBtnStatus(false);
        } else {
            setRecommendBtnStatus(true);
        }
    }

    /**
     * Sets mBtRecommend's enabled state and picks one of four labels from the flag and the mode. A
     * false flag shows the committed text for whichever action the button stands for in this mode.
     */
    private void setRecommendBtnStatus(boolean flag) {
        mBtRecommend.setEnabled(flag);
        if (!flag) {
            if (deptId > 0) {
                mBtRecommend.setText(R.string.contacts_apply_manager_commit);
            } else {
                mBtRecommend.setText(R.string.contacts_recommend_manager_commit);
            }
        } else {
            if (deptId > 0) {
                mBtRecommend.setText(R.string.apply_admin_apply_for_dept_admin);
            } else {
                mBtRecommend.setText(R.string.apply_admin_recommend_admin);
            }
        }
    }

    /**
     * Mirror of setRecommendBtnStatus for mBtnApply, whose labels are swapped because it
     * recommends in department mode and applies in enterprise mode.
     */
    private void setApplyBtnStatus(boolean flag) {
        mBtnApply.setEnabled(flag);
        if (!flag) {
            if (deptId > 0) {
                mBtnApply.setText(R.string.contacts_recommend_manager_commit);
            } else {
                mBtnApply.setText(R.string.contacts_apply_manager_commit);
            }
        } else {
            if (deptId > 0) {
                mBtnApply.setText(R.string.apply_admin_recommend_dept_admin);
            } else {
                mBtnApply.setText(R.string.apply_admin_apply_for_admin);
            }
        }
    }


    /**
     * Shared handler for the back and help views, which the binding class wires through debounced
     * listeners; other ids fall through and do nothing.
     */
    @Override
    @OnClick({com.belrebex.uban.R.id.back, R.id.btn_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.back:
                finish();
                break;
            case R.id.btn_help:
                EventTracker.onEvent(AnalyticsEvents.CLICK_APPLY_ADMIN_HELP);
                CoreHelper.callServicePhone(this);
                break;
        }
    }

    /**
     * Enterprise mode apply action. The click event is logged before the role check, so refused
     * attempts are counted too.
     */
    public void clickApply() {

        com.jakewharton.rxbinding2.view.RxView.clicks(mBtnApply).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            EventTracker.onEvent(AnalyticsEvents.CLICK_APPLY_ADMIN);
            if (canApplyAdmin()) {
                showApplyDialog();
            }
        });
    }

    /**
     * Returns false and shows a toast when the cached admin info rules out applying; no info or an
     * empty role list allows it. The checks stop at the first match, in this order: missing
     * mobile, role 2, role 0, role 3 (refused only in enterprise mode), then role 1. For example,
     * roles [3, 1] with deptId 5 take the role 3 branch, leave errMsg empty and allow the
     * application.
     */
    private boolean canApplyAdmin() {
        final String uid = LoginDataManager.getInstance().getUid();
        AdminInfo adminInfo = LoginDataManager.getInstance().getAdminInfo(mOrgId, uid);
        if (adminInfo != null) {
            String errMsg = "";
            if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                // The mobile check only runs when roles are present, so a user with no roles and
                // no mobile still passes.
                if (TextUtils.isEmpty(adminInfo.getMobile())) {
                    errMsg = getString(R.string.apply_error_is_no_mobile);
                } else if (adminInfo.getRoles().contains(2)) {
                    errMsg = getString(R.string.apply_error_is_boss);
                } else if (adminInfo.getRoles().contains(0)) {
                    errMsg = getString(R.string.apply_error_is_admin);
                } else if (adminInfo.getRoles().contains(3)) {
                    if (deptId == 0) {
                        errMsg = getString(R.string.apply_error_is_dept_chief);
                    }
                } else if (adminInfo.getRoles().contains(1)) {
                    errMsg = getString(R.string.apply_error_is_dept_admin);
                }
            }
            // An empty errMsg means no rule matched, including role 3 in department mode.
            if (!TextUtils.isEmpty(errMsg)) {
                toast(errMsg);
                return false;
            }

        }
        // Reached when admin info is null or no rule produced a message.
        return true;
    }

    /**
     * Builds a confirm dialog with an inline text field and sends the entered reason to the
     * department or enterprise application call. The dialog stays open on confirm, so an empty
     * reason only shows a toast and the user can keep typing.
     */
    private void showApplyDialog() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                com.belrebex.uban.R.layout.dialog_edittext_layout, null);
        EditText editText = linearLayout.findViewById(R.id.editText);
        mTipDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                String content = editText.getText().toString();
                // Blank input is refused here. A non-empty reason is sent and then the dialog is
                // dismissed by hand, because keep-open-on-confirm is set.
                if (!TextUtils.isEmpty(content)) {
                    if (deptId > 0) {
                        applyDeptAdmin(content);
                    } else {
                        apply(mOrgId, content);
                    }
                    mTipDialog.dismiss();
                    EventTracker.onEvent(AnalyticsEvents.CONFIRM_APPLY_ADMIN);
                } else {
                    ToastUtils.showToast(ApplyAdminActivity.this, getString(R.string.apply_admin_empty_tip));
                }
            }
        });
        mTipDialog.setCancelListener(new CommonDialog.CancelListener() {

            @Override
            public void onCancel() {
                EventTracker.onEvent(AnalyticsEvents.CANCEL_APPLY_ADMIN);
            }
        });
        // Without this the dialog would close on any confirm, including an empty reason.
        mTipDialog.setKeepOpenOnConfirm(true);
        mTipDialog.setTitleAndDesc(getString(R.string.apply_admin_title), getString(R.string.apply_admin_tip));
        editText.setHint(R.string.apply_admin_hint);
        mTipDialog.setCustomView(linearLayout);
        mTipDialog.show();
    }

    /**
     * Enterprise mode recommend action. It opens the org-wide person picker with request code 111,
     * and onActivityResult uses that code to disable mBtRecommend.
     */
    public void clickRecommend() {
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtRecommend).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            EventTracker.onEvent(AnalyticsEvents.CLICK_RECOMMEND_ADMIN);
            SelectPersonActivity.startOrgActivityForResult(this, mOrgId, 12,
                    114, 0, 1, 111);
        });
    }

    /**
     * Sends an enterprise administrator application with the reason and the caller's name, mobile
     * and job title from the local contacts database. If no local record matches the org and uid,
     * nothing is sent and nothing is shown.
     */
    private void apply(final long orgId, String desc) {
        String uid = LoginDataManager.getInstance().getUid();
        List<UserVo> queryUserByUid = DbManager.getInstance().getContactManager()
                .queryUsersByOrgIdAndUid(orgId, Long.valueOf(uid));
        if (queryUserByUid != null && !queryUserByUid.isEmpty()) {
            OAApplyUserInfo oaInfo = new OAApplyUserInfo();
            // Takes the first row when several records match the same org and uid.
            UserVo user = queryUserByUid.get(0);
            oaInfo.setMobile(user.mobile);
            oaInfo.setName(user.name);
            oaInfo.setJob(user.title);
            // The network call runs on the io scheduler and its result is handled on the main
            // thread, where the button and toast updates must happen.
            mCompositeSubscription.add(ContactClientWrapper.getInstance().applyAdmin(orgId, desc, oaInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

                        @Override
                        public void onComplete() {
                            // mBtnApply is the apply button in enterprise mode, and the stored
                            // time lets checkBtnStatus keep it disabled on a later launch.
                            setApplyBtnStatus(false);
                            PrefsManager.getInstance().putLongSync("apply_admin_" + orgId, System.currentTimeMillis());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure only shows a toast; the button stays enabled so the user
                            // can try again.
                            ToastUtils.showToast(ApplyAdminActivity.this,
                                    ErrorMessages.getErrorMessage(ApplyAdminActivity.this, (Exception) e));
                        }
                    }));
        }
    }

    /**
     * Sends a department administrator application for mOrgId and deptId. Its success key is the
     * one checkBtnStatus reads as the recommend timestamp in department mode, because mBtRecommend
     * is the apply button there.
     */
    private void applyDeptAdmin(String desc) {
        subscriptions.add(ManagerRegistry.getInstance().getContactManager().applyDeptAdmin(mOrgId,
                deptId, desc).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(
                new io.reactivex.observers.DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        // For example, with mOrgId 42 and deptId 7, success disables mBtRecommend
                        // and stores the time under "apply_dept_admin_42_7".
                        setRecommendBtnStatus(false);
                        PrefsManager.getInstance().putLongSync("apply_dept_admin_" + mOrgId + "_" + deptId, System
                                .currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ApplyAdminActivity.this,
                                ErrorMessages.getErrorMessage(ApplyAdminActivity.this, (Exception) e));
                    }
                }));
    }

    /**
     * Both pickers use request code 111, so an OK result always marks the recommend action done:
     * mBtnApply in department mode, mBtRecommend otherwise. A cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            if (deptId > 0) {
                setApplyBtnStatus(false);
            } else {
                setRecommendBtnStatus(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    static class MLoopPagerAdapter extends LoopPagerAdapter {

        /**
         * Null until setData; getRealCount treats null as zero pages.
         */
        private ArrayList<Integer> customizes = null;

        private LayoutInflater inflater;

        public MLoopPagerAdapter(RollPagerView viewPager, Context context) {
            super(viewPager);
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the list reference the caller passes rather than a copy, so later changes to it
         * show after the next refresh.
         */
        public void setData(ArrayList<Integer> customizes) {
            this.customizes = customizes;
            notifyDataSetChanged();
        }

        /**
         * Does nothing before setData. Otherwise it removes the entry, marks it closed with the
         * advert manager and refreshes the pages.
         */
        public void rmData(Customize customize) {
            if (customizes != null) {
                customizes.remove(customize);
                ManagerRegistry.getInstance().getAdvertManager().markClosed(customize, 0);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(ViewGroup container, int position) {
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.banner_item, null);
            ViewHolder holder = new ViewHolder(view);
            // position must be below customizes.size(), otherwise get throws.
            Uri uri = Uri.parse("res:///" + customizes.get(position));
            holder.img.setImageURI(uri);
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.close.setVisibility(View.GONE);
            return view;
        }

        @Override
        public int getRealCount() {
            if (customizes == null) {
                return 0;
            }
            return customizes.size();
        }

        /**
         * Fields filled by the generated ViewHolder binding when ButterKnife.bind runs in the
         * constructor.
         */
        class ViewHolder {
            @BindView(R.id.img)
            SimpleDraweeView img;
            @BindView(com.belrebex.uban.R.id.close)
            View             close;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
