/*
 * Screen where a visitor's verification code is typed or scanned, looked up on the visit service,
 * and the matching visit opened in the detail screen. Callers use launch, which first fetches the
 * user's roles in the current organisation and then the visit configuration, and passes the
 * results to the activity as the "isAdmin" and "isReception" intent extras. onCreate reads those
 * flags and updateLayoutState shows the code input area, the top layout and the bottom layout
 * according to their combination; a user with neither flag is sent straight on to registration.
 * Typed codes (on submit) and scanned codes (from onActivityResult) both go through
 * queryVisitorByCode.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorSettingActivity;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

/**
 * The view fields below are filled by the generated binding when ButterKnife.bind runs in
 * onCreate; they are null before that and again after the binding is unbound.
 */
public class VisitorInputCodeActivity extends SwipeBackActivity {


    @BindView(com.belrebex.base.R.id.root_layout)
    View rootLayout;
    @BindView(R.id.input_code_layout)
    View inputCodeLayout;
    @BindView(R.id.scan_icon)
    View scanIcon;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.ib_submit)
    CustomizedButton ibSubmit;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.reservation_item)
    View reservationItem;
    @BindView(R.id.histor_item)
    View historItem;
    @BindView(R.id.bottom_layout)
    View bottomLayout;

    /**
     * Created in onCreate and used by queryVisitorByCode for every lookup.
     */
    VisitService visitorRequest;



    /**
     * Both flags start false and are overwritten from the intent extras in onCreate, so an intent
     * without extras ends in the registration branch of updateLayoutState.
     */
    boolean isReception = false;
    boolean isAdmin = false;

    /**
     * Two asynchronous requests run one after the other, and the activity starts only once both
     * succeed; a failure in either shows a toast and nothing starts. "isAdmin" is put only when
     * the role list is non-empty and contains 0 or 5, e.g. [3, 5] gives true while [] or [3]
     * leaves the extra absent, which onCreate reads as false.
     */
    public static void launch(final Context context) {
        ManagerRegistry.getInstance().getContactManager().getMyOrgRole(LoginDataManager.getInstance().getCurrentOrgId())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(list -> {
                            final Intent intent = new Intent(context, VisitorInputCodeActivity.class);
                            if (CollectionUtils.isNotEmpty(list) && (list.contains(0) || list.contains(5))) {
                                intent.putExtra("isAdmin", true);
                            }


                            final VisitService visitServcie = new VisitService();
                            visitServcie.fetchVisitConf()
                                    .compose(RxTransformers.ioToMainTransformer())
                                    .subscribe(new Consumer<VisitConf>() {
                                        @Override
                                        public void accept(VisitConf vconf) {
                                            boolean isReceptionist = vconf.getIsReceptionist();
                                            // Unlike "isAdmin", this extra is always put, taken
                                            // straight from the fetched configuration.
                                            intent.putExtra("isReception", isReceptionist);
                                            context.startActivity(intent);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) {
                                            ErrorMapper.handleVisitError(e, (code, msg) -> ToastUtils.showToast(context, msg));
                                        }
                                    });
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                ErrorMapper.handleVisitError(e, (code, msg) -> ToastUtils.showToast(context, msg));
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_visitor_input_code);
        // Must follow setContentView, because the binding looks the views up in the content view
        // that has just been set; every view field used below depends on it.
        ButterKnife.bind(this);

        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        isReception = getIntent().getBooleanExtra("isReception", false);
        // Submit stays disabled until the text watcher registered in updateLayoutState sees some
        // input.
        ibSubmit.setEnabled(false);
        visitorRequest = new VisitService();

        initBack();
        updateLayoutState();
    }

    private void updateLayoutState() {
        // Both flags: input area plus bottom layout. Reception only: input area alone. Admin only:
        // top layout alone.
        if (isReception || isAdmin) {

            if (isReception && isAdmin) {
                inputCodeLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else if(isReception && !isAdmin){
                inputCodeLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (!isReception && isAdmin) {
                inputCodeLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }


        } else {
            // Neither receptionist nor admin: go straight to visitor registration
            finish();
            // finish only marks this activity to close, so it can still serve as the context that
            // starts registration.
            VisitorRegisterActivity.start(this);
        }

        // Registered in every branch, including the one that has just called finish.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables submit: typing "a" enables it, and deleting back to
                // "" disables it again; whitespace alone also counts as text.
                if (s != null && s.length() > 0) {
                    ibSubmit.setEnabled(true);
                } else {
                    ibSubmit.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.scan_icon, R.id.ib_submit, R.id.top_layout, R.id.reservation_item, R.id.histor_item, R.id.bottom_layout})
    public void onViewClicked(View view) {
        // top_layout and bottom_layout both open the settings screen; which of them can be tapped
        // depends on the visibility chosen in updateLayoutState.
        switch (view.getId()) {
            case R.id.scan_icon:
                // 132 is the request code that onActivityResult checks for before it reads the
                // scanned code.
                QrcodeActivity.startScanForResult(this, 132);
                break;
            case R.id.ib_submit:

                // The text is passed on without trimming; queryVisitorByCode only changes its
                // case.
                String str = codeEt.getText().toString();
                queryVisitorByCode(str);
                break;
            case R.id.top_layout:
                VisitorSettingActivity.start(this);

                break;
            case R.id.reservation_item:
                VisitorRegisterActivity.start(this);

                break;
            case R.id.histor_item:
                VisitRecordsActivity.start(VisitorInputCodeActivity.this);

                break;
            case R.id.bottom_layout:
                VisitorSettingActivity.start(this);

                break;
        }
    }

    private void queryVisitorByCode(String codeStr) {

        // The code is upper-cased before lookup, so "ab12" and "AB12" are sent the same way, as
        // "AB12".
        codeStr = codeStr.toUpperCase();
        visitorRequest.fetchVisitByVerificationCode(codeStr)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<VisitFullInfo>() {
                    @Override
                    public void accept(VisitFullInfo info) {
                        // Clearing the field also makes the text watcher disable submit again. The
                        // detail screen receives the id and the verification code returned by the
                        // service, not the typed text, along with -1 as the type.
                        codeEt.setText("");
                        VisitorDetailActivity.launchWithType(VisitorInputCodeActivity.this, info.getDid(), info.getVerificationCode(), -1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On failure the typed text is left in place, so the user can correct it
                        // and submit again.
                        ErrorMapper.handleVisitError(e, (code, msg) -> VisitorInputCodeActivity.this.showToast(msg));
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner (scan_icon) hands back the code it read under "data".
        if (requestCode == 132 && resultCode == RESULT_OK && data != null) {
            // A cancelled scan or a missing result intent leaves the screen unchanged.
            queryVisitorByCode(data.getStringExtra("data"));
        }
    }
}
