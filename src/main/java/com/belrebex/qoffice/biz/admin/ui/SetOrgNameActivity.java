/*
 * Reads an org id from the launching Intent and keeps the save button enabled only while the
 * trimmed name is not blank. Save sends the name through OrgSyncService.setOrgOwner on the io
 * scheduler and handles the result on the main thread. Success shows a toast, updates the contact
 * manager's copy of the name and finishes. An error shows the mapped message and leaves the page
 * open.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

/**
 * Renames an organization. It edits and saves the name, and once the server has it, updates the
 * local contact record and closes.
 */
public class SetOrgNameActivity extends SwipeBackActivity {
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    /**
     * This is -1 when the launching Intent has no "orgId" extra, and that value is passed on to
     * the service unchanged.
     */
    private Long orgId;
    private OrgSyncService orgService;

    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, SetOrgNameActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_org_name);
        ButterKnife.bind(this);
        orgId = getIntent().getLongExtra("orgId", -1);
        orgService = new OrgSyncService();
        initBack();
        // The watcher reacts only to later edits, so until the user types, the save button's state
        // comes from the layout.
        watchNameEdit();
    }

    private void watchNameEdit() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a whitespace-only entry such as "   " hides the clear button and
                // disables save, just like an empty one.
                if (s == null || TextUtils.isEmpty(s.toString().trim())) {
                    clearBtn.setVisibility(View.GONE);
                    saveBtn.setEnabled(false);
                    saveBtn.setTextColor(ContextCompat.getColor(SetOrgNameActivity.this, R.color.c_gray3));
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    saveBtn.setEnabled(true);
                    saveBtn.setTextColor(ContextCompat.getColor(SetOrgNameActivity.this, R.color.c_dark));
                }
            }
        });
    }


    @OnClick({R.id.clear_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Setting empty text triggers afterTextChanged, which also hides the clear button
                // and disables save.
                nameEdit.setText("");
                break;
            case R.id.save_btn:
                saveOrgName();
                break;
            default:
                break;
        }
    }

    private void saveOrgName() {
        // The event is recorded on every save tap, before the request, whether or not the save
        // later succeeds.
        EventTracker.onEvent(AnalyticsEvents.SAVE_ORG_NAME);
        // The same trimmed name goes to the server and, on success, into the local contact record.
        String name = nameEdit.getText().toString().trim();
        // The work runs on the io scheduler and results are observed on the main thread, so the
        // toasts, the contact update and finish all run on the UI thread.
        orgService.setOrgOwner(orgId, name).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
                toast(R.string.admin_org_name_success);
                // The local name is updated and the page closed only once the server has saved
                // it. A failure leaves both, so the name can be saved again.
                ManagerRegistry.getInstance().getContactManager().updataOrgName(orgId,name);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgressDialog();
                // The mapper reports an error code and a message, and only the message is shown to
                // the user.
                ErrorMapper.handleMessageError(throwable, (i, s) -> {
                    toast(s);
                });

            }
        });

    }


}
