/*
 * Screen for entering one visit address, in one of three modes chosen by intent extras. A
 * temporary address is returned to the caller without saving, a new address is created through
 * VisitService, or an existing address is edited by its id. startForTemporary and startForEdit
 * open it for a result, with request codes 1000 and 1001. onCreate reads the extras, prefills the
 * text and picks the title. The save button is enabled only while the text is non-empty. On save
 * the trimmed text is checked and then returned or sent, and the screen finishes with RESULT_OK,
 * carrying "address" and, for saved addresses, "addressId".
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VisitorAddOREditAddressActivity extends SwipeBackActivity implements LimitEditText.TextChangeListener {

    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.content_et)
    LimitEditText contentEt;
    /**
     * Stays -1 when no "addressId" extra was given, which marks add mode.
     */
    private long addressId;
    private String address;
    /**
     * Read from the "istTemporary" extra, a key that must match the one startForTemporary writes.
     */
    private boolean temporary;
    private VisitService repository;
    /**
     * Only the add request's subscription is kept, so that it can be disposed in onDestroy.
     */
    private Disposable addDisposable;

    /**
     * Passes no addressId, so with tmp false the screen runs in add mode and saves the address
     * through VisitService.
     */
    public static void startForTemporary(Activity activity, boolean tmp) {
        Intent intent = new Intent(activity, VisitorAddOREditAddressActivity.class);
        intent.putExtra("istTemporary", tmp);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Passes the id and current text. The temporary flag then defaults to false, so saving goes
     * through the edit request.
     */
    public static void startForEdit(Activity activity, long id, String address) {
        Intent intent = new Intent(activity, VisitorAddOREditAddressActivity.class);
        intent.putExtra("addressId", id);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor_address);
        ButterKnife.bind(this);
        initBack();
        repository = new VisitService();
        addressId = getIntent().getLongExtra("addressId", -1);
        address = getIntent().getStringExtra("address");
        temporary = getIntent().getBooleanExtra("istTemporary", false);

        // Starts disabled. From here on, only onContentChanged turns the button on or off.
        saveBtn.setEnabled(false);

        if (!TextUtils.isEmpty(address)) {
            contentEt.setContent(address);
            // Puts the cursor after the prefilled text.
            contentEt.setSelection(address.length());
        }

        // An id of -1 means a new address is being added
        titleTv.setText(addressId == -1 ? (temporary ? R.string.visitor_setting_add_temporary_address : R.string.visitor_setting_add_address) : R.string.visitor_setting_edit_address);
        // Registers this activity for text changes, so onContentChanged receives each edit.
        contentEt.setMoreAction(this);
    }

    @Override
    protected void onDestroy() {
        if (addDisposable != null) {
            // Disposing here keeps the add callback from calling setResult and finish after the
            // activity is destroyed.
            addDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onContentChanged(Editable editable) {
        // Only emptiness is checked here. Whitespace-only text enables the button, but the click
        // handler rejects it after trimming.
        saveBtn.setEnabled(editable != null && editable.length() > 0);
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // If validateContent returns false, the click does nothing.
        if (contentEt.validateContent()) {
            // For example, "  Room 3 " becomes "Room 3", while "   " becomes empty and shows the
            // empty-address toast.
            address = contentEt.getContentEt().getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                toast(R.string.visitor_add_address_empty);
            } else {
                Intent intent = new Intent();
                if (temporary) {
                    // Temporary addresses are only returned to the caller, not saved
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (addressId == -1) {
                        // Add mode: the service returns the new address's id, which is sent back
                        // together with the entered text.
                        addDisposable = repository.addVisitAddress2(address)
                                .compose(RxTransformers.ioToMainTransformer())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long addressId) throws Exception {
                                        onAddressCreated(addressId);
                                    }

                                    public void onAddressCreated(Long addressId) throws Exception {
                                        // The returned id replaces the -1 in the field before it
                                        // is put into the result intent.
                                        VisitorAddOREditAddressActivity.this.addressId = addressId;
                                        intent.putExtra("addressId", VisitorAddOREditAddressActivity.this.addressId);
                                        intent.putExtra("address", VisitorAddOREditAddressActivity.this.address);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        onCreateFailed(throwable);
                                    }

                                    public void onCreateFailed(Throwable throwable) throws Exception {
                                        // On failure the error is shown as a toast and the screen
                                        // stays open, so the user can press save again.
                                        ErrorMapper.handleError(throwable, (integer, s) -> showToast(s));
                                    }
                                });
                    } else {
                        // Edit mode: on completion the same id and the new text are returned to
                        // the caller.
                        repository.editVisitAddress2(addressId, address)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                        // addressId and address here refer to the activity's
                                        // fields, because the observer declares no members with
                                        // those names.
                                        intent.putExtra("addressId", addressId);
                                        intent.putExtra("address", address);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading indicator is hidden on both outcomes. On
                                        // error the screen stays open with the entered text.
                                        hideLoading();
                                        ErrorMapper.handleError(e, (integer, s) -> showToast(s));
                                    }
                                });
                    }
                }
            }
        }
    }
}
