/*
 * Shows a single visit record fetched by its id and lets the viewer act on it. onCreate reads the
 * launch extras and calls loadDetail, which fetches the record through VisitService and hands it
 * to onVisitLoaded. That stores it in visitInfo and calls showDetail, which rebuilds the info
 * rows, associate people, notify list and reception name. updateButtons then picks up to two
 * actions, or a disabled status label, from four inputs: the visit type, the time window, whether
 * a code was passed in, and whether the current user created the visit. needReload links the
 * resubmit web page to onResume, so the record is refetched and an EventVisitor is posted on
 * return.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventVisitor;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitUser;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.visitor.VisitTypeHelper;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VisitorDetailActivity extends SwipeBackActivity {

    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.people_layout)
    LinearLayout peopleLayout;
    @BindView(R.id.follow_people_layout)
    LinearLayout followPeopleLayout;
    @BindView(com.belrebex.base.R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.reception_people_tv)
    TextView receptionPeopleTv;
    @BindView(R.id.notify_people_tv)
    TextView notifyPeopleTv;
    @BindView(R.id.notify_layout)
    View notifyLayout;

    /**
     * Stays -1 when launched through launchWithOrg; -1 disables the type-mismatch check in
     * onVisitLoaded.
     */
    private int visitType;
    /**
     * Visit id; -1 means no id was passed, and onCreate then finishes at once.
     */
    private long did;
    private long orgId;
    /**
     * A non-empty code switches the screen into check-in mode: confirm buttons and status labels
     * only appear when hasInputCode is true.
     */
    private String inputCode = "";
    private boolean hasInputCode = false;

    /**
     * Null until the first load completes; showDetail, updateButtons, isCreator and both click
     * listeners all dereference it, so they only run after onVisitLoaded.
     */
    private VisitFullInfo visitInfo;
    private VisitService repository;

    /**
     * Set only by the resubmit button before leaving for the web page; onVisitLoaded clears it
     * after deciding whether to post the event.
     */
    private boolean needReload = false;

    /**
     * Passes no visitType, so the first load never posts the type-mismatch event.
     */
    public static void launchWithOrg(Context context, long orgId, long did, String inputCode) {
        Intent intent = new Intent(context, VisitorDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("did", did);
        intent.putExtra("inputCode", inputCode);
        context.startActivity(intent);
    }

    /**
     * Passes no orgId, so onCreate falls back to the logged-in user's current org.
     */
    public static void launchWithType(Context context, long did, String inputCode, int visitType) {
        Intent intent = new Intent(context, VisitorDetailActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("inputCode", inputCode);
        intent.putExtra("visitType", visitType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);

        visitType = getIntent().getIntExtra("visitType", -1);
        did = getIntent().getLongExtra("did", -1);
        orgId = getIntent().getLongExtra("orgId", -1);
        // -1 is the default for a missing extra, so an explicit orgId always wins over the
        // logged-in user's org.
        if (orgId == -1) {
            orgId = LoginDataManager.getInstance().getCurrentOrgId();
        }
        inputCode = getIntent().getStringExtra("inputCode");
        hasInputCode = !TextUtils.isEmpty(inputCode);

        // Returns before initBack and before repository is created, so loadDetail and onResume's
        // reload never touch a null repository for this instance.
        if (did == -1) {
            finish();
            return;
        }
        initBack();
        repository = new VisitService();
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches when returning from the resubmit page, because that page may change the visit
        // type.
        if (needReload) {
            loadDetail();
        }
    }

    private void loadDetail() {
        // The logged-in uid is a string and must parse as a decimal long; Long.parseLong throws
        // NumberFormatException otherwise.
        repository.getVisit2(did, Long.parseLong(LoginDataManager.getInstance().getUid()))
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onVisitLoaded, this::onLoadError);
    }

    private void onVisitLoaded(VisitFullInfo visitFullInfo) {
        this.visitInfo = visitFullInfo;

        // Runs before needReload is cleared. Example: launched with visitType 2 while the server
        // now reports 4, so an event carrying type 4 is posted; launched with -1 and no reload
        // pending, nothing is posted.
        if (needReload || (visitType != -1 && visitType != visitFullInfo.getVisitType())) {
            EventVisitor event = new EventVisitor();
            event.visitDetailId = visitInfo.getDid();
            event.visitType = visitInfo.getVisitType();
            EventBus.getDefault().post(event);
        }

        needReload = false;
        showDetail();
    }

    private void onLoadError(Throwable throwable) {
        ErrorMapper.handleError(throwable, (code, message) -> showToast(message));
    }

    private void showDetail() {
        // With no detail, the views from any earlier load are left as they were, including the
        // status text.
        if (visitInfo.getDetail() == null) {
            return;
        }
        statusTv.setText(VisitTypeHelper.getStatusText(this, visitInfo.getVisitType()));
        statusTv.setTextColor(VisitTypeHelper.getStatusColor(this, visitInfo.getVisitType()));

        // Cleared before the user check, so a reload never duplicates rows; a record with no user
        // leaves this area empty.
        contentLayout.removeAllViews();

        VisitUser user = visitInfo.getDetail().getUser();
        if (user == null) {
            return;
        }
        nameTv.setText(user.getName());

        if (!TextUtils.isEmpty(user.getMobile())) {
            contentLayout.addView(createInfoItem(getString(R.string.visitor_phone_num) + "：", user.getMobile()));
        }
        if (!TextUtils.isEmpty(visitInfo.getDetail().getVisitAddress())) {
            contentLayout.addView(createInfoItem(getString(R.string.visitor_company) + "：", visitInfo.getDetail().getVisitAddress()));
        }
        if (!TextUtils.isEmpty(user.getIdentifyCard())) {
            contentLayout.addView(createInfoItem(getString(R.string.visitor_id_num) + "：", user.getIdentifyCard()));
        }
        if (CollectionUtils.isNotEmpty(visitInfo.getDetail().getPlateNumbers())) {
            // Each plate gets a trailing space, e.g. ["A1","B2"] gives "A1 B2 ".
            String plateNum = "";
            for (String num : visitInfo.getDetail().getPlateNumbers()) {
                plateNum += num + " ";
            }
            contentLayout.addView(createInfoItem(getString(R.string.visitor_car_num) + "：", plateNum));
        }
        // 25dp gap separating the visitor's identity rows from the schedule rows below.
        Space space = new Space(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(this, 25));
        space.setLayoutParams(layoutParams);
        contentLayout.addView(space);
        // Start and end rows are added unconditionally, unlike the optional rows around them.
        contentLayout.addView(createInfoItem(getString(R.string.visitor_start_time) + "：", DateUtils.formatDateTime(visitInfo.getDetail().getStartTime())));
        contentLayout.addView(createInfoItem(getString(R.string.visitor_end_time) + "：", DateUtils.formatDateTime(visitInfo.getDetail().getEndTime())));
        if (!TextUtils.isEmpty(visitInfo.getDetail().getVisitPurpose())) {
            contentLayout.addView(createInfoItem(getString(R.string.visitor_intent) + "：", visitInfo.getDetail().getVisitPurpose()));
        }
        if (!TextUtils.isEmpty(visitInfo.getDetail().getDestAddress())) {
            contentLayout.addView(createInfoItem(getString(R.string.visitor_address) + "：", visitInfo.getDetail().getDestAddress()));
        }
        if (!TextUtils.isEmpty(visitInfo.getVerificationCode())) {
            contentLayout.addView(createInfoItem(getString(R.string.visit_code) + "：", visitInfo.getVerificationCode()));
        }

        // Shown first; showAssociateUsers hides it again when there are no associate users.
        followPeopleLayout.setVisibility(View.VISIBLE);
        showAssociateUsers();

        if (CollectionUtils.isNotEmpty(visitInfo.getDetail().getNotifyUsers())) {
            notifyLayout.setVisibility(View.VISIBLE);
            notifyPeopleTv.setText(joinNames(visitInfo.getDetail().getNotifyUsers()));
        } else {
            notifyLayout.setVisibility(View.GONE);
        }
        // Only the first admit user's name is shown; an empty or missing list clears the text.
        receptionPeopleTv.setText(CollectionUtils.isNotEmpty(visitInfo.getDetail().getAdmitUsers()) ? visitInfo.getDetail().getAdmitUsers().get(0).getName() : "");
        updateButtons();
    }

    /**
     * Decision table: type 0 shows resubmit and cancel to the creator only. Type 2 shows confirm
     * inside the time window when a code is present, and "before time" outside it; without a code,
     * the creator gets cancel. Types 5, 4 and 6 show a status label only with a code. Any other
     * case hides the bar. Example: type 0 viewed by a non-creator leaves both pairs null and
     * status empty, so the bar is hidden.
     */
    private void updateButtons() {
        Pair<String, View.OnClickListener> btn1 = null;
        Pair<String, View.OnClickListener> btn2 = null;
        String status = "";

        if (visitInfo.getVisitType() == 0) { // 待审批
            if (isCreator()) {
                btn1 = new Pair<>(
                        getString(R.string.visit_type_approve_re_submit),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the record stale so onResume refetches it after the web
                                // page closes.
                                needReload = true;
                                CommonWebViewActivity.startWithOrgId(VisitorDetailActivity.this, AppUrls.visitorApproveUrl + "?did=" + visitInfo.getDid(), orgId);
                            }
                        });
                btn2 = new Pair<>(
                        getString(R.string.visitor_cancel),
                        cancelListener
                );
            }
        } else if (visitInfo.getVisitType() == 2) { // 待访
            // Outside the visit time window only when both times are set and now is not between them
            if (DensityUtils.isEmptyTime(visitInfo.getDetail().getStartTime())
                    || DensityUtils.isEmptyTime(visitInfo.getDetail().getEndTime())
                    || visitInfo.getDetail().getStartTime() <= System.currentTimeMillis()
                    && visitInfo.getDetail().getEndTime() >= System.currentTimeMillis()) {
                // Reached when either time is empty or now lies within start and end inclusive,
                // since && binds tighter than ||.
                if (hasInputCode) {
                    btn1 = new Pair<>(
                            getString(R.string.visitor_detail_confirm),
                            confirmListener
                    );
                } else {
                    if (isCreator()) {
                        btn1 = new Pair<>(
                                getString(R.string.visitor_cancel),
                                cancelListener
                        );
                    }
                }
            } else {
                // Outside the window a code holder cannot check in yet, so only a disabled label
                // is shown.
                if (hasInputCode) {
                    status = getString(R.string.visit_before_time);
                } else {
                    if (isCreator()) {
                        btn1 = new Pair<>(
                                getString(R.string.visitor_cancel),
                                cancelListener
                        );
                    }
                }
            }
        } else if (visitInfo.getVisitType() == 5 && hasInputCode) { // 已失效
            status = getString(R.string.visit_type_out_of_date);
        } else if (visitInfo.getVisitType() == 4 && hasInputCode) { // 已访
            status = getString(R.string.visit_type_visited);
        } else if (visitInfo.getVisitType() == 6 && hasInputCode) { // 已取消
            status = getString(R.string.visit_type_canceled);
        }

        // The same two button views are reused on every reload, so every branch below resets text,
        // listener and visibility.
        btnLayout.setVisibility(View.VISIBLE);
        int padding = DensityUtils.dpToPx(this, 8);
        TextView btn1View = (TextView) btnLayout.findViewById(R.id.btn_view_1);
        TextView btn2View = (TextView) btnLayout.findViewById(R.id.btn_view_2);

        Drawable btn1Bg = DrawableUtils.createResPressableDrawable(this,
                2, 1, -1, -1,
                R.color.c_brand, R.color.c_brand,
                com.belrebex.base.R.color.btn_pressed, com.belrebex.base.R.color.btn_pressed);
        Drawable btn2Bg = DrawableUtils.createResPressableDrawable(this,
                2, 1, -1, -1,
                R.color.c_white, R.color.c_brand,
                R.color.c_white, com.belrebex.base.R.color.btn_pressed);

        btn1View.setBackground(btn1Bg);
        btn2View.setBackground(btn2Bg);

        // Two buttons get 30dp side padding; a single button or label gets 15dp.
        if (btn1 != null && btn2 != null) {
            int nPadding1 = DensityUtils.dpToPx(this, 30);
            btnLayout.setPadding(nPadding1, padding, nPadding1, padding);

            btn1View.setText(btn1.first);
            // Re-enabled explicitly because an earlier status-label pass may have disabled this
            // view.
            btn1View.setEnabled(true);
            btn1View.setVisibility(View.VISIBLE);
            btn1View.setTextColor(ContextCompat.getColor(this, R.color.c_white));
            btn1View.setOnClickListener(btn1.second);

            btn2View.setText(btn2.first);
            btn2View.setVisibility(View.VISIBLE);
            btn2View.setTextColor(ContextCompat.getColor(this, R.color.c_brand));
            btn2View.setOnClickListener(btn2.second);
        } else if (btn1 != null) {
            int nPadding2 = DensityUtils.dpToPx(this, 15);
            btnLayout.setPadding(nPadding2, padding, nPadding2, padding);

            btn1View.setText(btn1.first);
            btn1View.setEnabled(true);
            btn1View.setTextColor(ContextCompat.getColor(this, R.color.c_white));
            btn1View.setOnClickListener(btn1.second);

            btn2View.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(status)) {
            int nPadding3 = DensityUtils.dpToPx(this, 15);
            btnLayout.setPadding(nPadding3, padding, nPadding3, padding);

            btn1View.setText(status);
            btn1View.setTextColor(ContextCompat.getColor(this, R.color.c_white));
            // Replaces the background set above with a gray one, marking the label as
            // non-interactive.
            btn1View.setBackground(DrawableUtils.createResPressableDrawable(this,
                    2, 1, R.color.c_gray2, R.color.c_gray2,
                    R.color.c_white, R.color.c_brand,
                    R.color.c_white, com.belrebex.base.R.color.btn_pressed));
            btn1View.setEnabled(false);
            btn2View.setVisibility(View.GONE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares uid strings; a missing creator means nobody is treated as the creator.
     */
    private boolean isCreator() {
        VisitUserIdName user = visitInfo.getDetail().getCreatorUser();
        return user != null && user.getUid().equals(LoginDataManager.getInstance().getUid());
    }

    /**
     * After a successful cancel, reloads so the status and buttons reflect the new type.
     * needReload stays false here, so an event is posted only when a launch visitType is set and
     * differs from the new type.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            repository.cancelVisit2(visitInfo.getDid(), Long.parseLong(LoginDataManager.getInstance().getUid()))
                    .compose(RxTransformers.completableTransformer())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                            loadDetail();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            ErrorMapper.handleError(e, (code, message) -> showToast(message));
                        }
                    });
        }
    };

    /**
     * Checks in with the code the screen was opened with, then closes the screen on success
     * instead of reloading.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            repository.checkInVisit2(inputCode, visitInfo.getDid())
                    .compose(RxTransformers.completableTransformer())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                            toast(R.string.visitor_confirm_success);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            ErrorMapper.handleError(e, (code, message) -> showToast(message));
                        }
                    });
        }
    };

    /**
     * Joins names with "、" between them, e.g. [A, B, C] gives "A、B、C"; a null or empty list gives
     * "".
     */
    private String joinNames(ArrayList<VisitUserIdName> users) {
        String names = "";
        if (CollectionUtils.isNotEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                names += i == users.size() - 1 ? users.get(i).getName() : users.get(i).getName() + "、";
            }
        }
        return names;
    }

    private View createInfoItem(String title, String content) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied and
        // addView assigns default LinearLayout params.
        View v = LayoutInflater.from(this).inflate(R.layout.detail_item, null);
        TextView titleTv = (TextView) v.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) v.findViewById(R.id.content_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        return v;
    }

    /**
     * Rebuilds the associate section from scratch on each call. Each user adds an 18sp name with
     * an 18dp top margin, followed by optional ID and phone rows; the local nameTv shadows the
     * bound field.
     */
    private void showAssociateUsers() {
        peopleLayout.removeAllViews();
        if (visitInfo.getDetail() == null || !CollectionUtils.isNotEmpty(visitInfo.getDetail().getAssociateUsers())) {
            followPeopleLayout.setVisibility(View.GONE);
            return;
        }
        followPeopleLayout.setVisibility(View.VISIBLE);
        itemTitle.setBackground(DrawableUtils.createRoundDrawable(DensityUtils.dpToPx(2), 1, 1, ContextCompat.getColor(this, R.color.c_gray4)));
        for (VisitUser user : visitInfo.getDetail().getAssociateUsers()) {
            TextView nameTv = new TextView(this);
            nameTv.setText(user.getName());
            nameTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
            nameTv.setTextSize(18);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dpToPx(this, 18), 0, 0);
            nameTv.setLayoutParams(params);
            peopleLayout.addView(nameTv);
            if (!TextUtils.isEmpty(user.getIdentifyCard())) {
                peopleLayout.addView(createInfoItem(getString(R.string.visitor_id_num) + "：", user.getIdentifyCard()));
            }
            if (!TextUtils.isEmpty(user.getMobile())) {
                peopleLayout.addView(createInfoItem(getString(R.string.visitor_phone_num) + "：", user.getMobile()));
            }
        }
    }
}
