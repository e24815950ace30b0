/*
 * Lists invoice titles and opens AddOrEditInvoiceActivity to create one, handling the edit result
 * as well. onCreate first asks the presenter whether the user is an admin, which sets
 * canAddPublic, and only then has it load the list; the presenter answers through showInvoices and
 * onInvoiceRemoved. Results from the form arrive in onActivityResult: a creation reloads the whole
 * list, while an edit replaces the matching item in the adapter in place. A deletion goes from the
 * adapter's listener to the presenter and comes back to the adapter once the title is removed.
 */
package com.belrebex.qoffice.biz.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.invoice.adapter.InvoiceListAdapter;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/**
 * @description: 发票抬头列表页
 */
public class InvoiceActivity extends SwipeBackActivity implements InvoiceListAdapter.OnDeleteListener, InvoiceListView {

    /**
     * Request codes given to the form; onActivityResult tells creation from editing by them.
     */
    private static final int REQ_CREATE_INVOICE = 10001;
    private static final int REQ_EDIT_INVOICE = 10002;

    @BindView(R.id.ll_empty_container)
    View mEmptyContainer;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.btn_add_public)
    CustomizedButton mBtnAddPublic;
    @BindView(R.id.btn_add_personal)
    CustomizedButton mBtnAddPersonal;

    private InvoiceListAdapter adapter;
    /**
     * Set from the admin check; it stays false until the check succeeds, or if it fails, and
     * reaches the adapter only when the adapter is first created.
     */
    private boolean canAddPublic;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("type", 1);

        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to providePresenter, which builds a new presenter on each call.
        return providePresenter();
    }

    public InvoiceListPresenter providePresenter() {
        return new InvoiceListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);

        ((InvoiceListPresenter) getPresenter()).isAdmin()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(isAdmin -> {
                            // Loading waits for the admin check, so canAddPublic is settled before
                            // showInvoices decides on the add-public button and builds the
                            // adapter.
                            canAddPublic = isAdmin;
                            if (canAddPublic) {
                                // The tips text is hidden only for admins.
                                mTxtTips.setVisibility(View.GONE);
                            }
                            ((InvoiceListPresenter) getPresenter()).loadInvoices();
                        }, throwable -> {
                            // Without the admin check result the list loads with non-admin rights.
                            ((InvoiceListPresenter) getPresenter()).loadInvoices();
                        }
                );
    }

    @Override
    public void showInvoices(List<InvoiceVo> invoiceVos) {
        // An empty result replaces the list with the empty container, and non-admins also lose the
        // add-public button there.
        if (CollectionUtils.isEmpty(invoiceVos)) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);
            if (!canAddPublic) {
                mBtnAddPublic.setVisibility(View.GONE);
            }
        } else {
            mEmptyContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // The adapter is built on the first non-empty result; later loads only hand it the new
            // list, so it keeps the admin flag it got when it was created.
            if (adapter == null) {
                adapter = new InvoiceListAdapter(this, invoiceVos, canAddPublic);
                adapter.setDeleteListener(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setInvoices(invoiceVos);
            }
        }
    }

    @OnClick({R.id.btn_add_public, R.id.btn_add_personal, R.id.back})
    public void addTitle(View view) {
        // One handler serves both add buttons and the back button; the boolean passed to start
        // marks the new title as personal.
        switch (view.getId()) {
            case R.id.btn_add_public:
                AddOrEditInvoiceActivity.start(this, false, REQ_CREATE_INVOICE);
                EventTracker.onEvent(AnalyticsEvents.ADD_PUBLIC_INVOICE_TITLE);
                break;
            case R.id.btn_add_personal:
                AddOrEditInvoiceActivity.start(this, true, REQ_CREATE_INVOICE);
                EventTracker.onEvent(AnalyticsEvents.ADD_PERSONAL_INVOICE_TITLE);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A form closed by back or by the unsaved-changes dialog returns another result code, and
        // nothing changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The form returns no data after a creation, so the list is reloaded through the
                // presenter.
                case REQ_CREATE_INVOICE:
                    ((InvoiceListPresenter) getPresenter()).loadInvoices();
                    break;
                case REQ_EDIT_INVOICE:
                    // The edit form returns the updated title under "invoice".
                    InvoiceVo invoice = data.getParcelableExtra("invoice");
                    if (adapter != null && adapter.getInvoices() != null) {
                        for (int i = 0; i < adapter.getInvoices().size(); i++) {
                            // Items are matched by title id; the first match is replaced and
                            // redrawn, and a title not found in the list is ignored.
                            if (invoice.getTitleId() == ((InvoiceVo) adapter.getInvoices().get(i)).getTitleId()) {
                                adapter.getInvoices().set(i, invoice);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Called by the adapter; the list is not changed here, only after the presenter reports the
     * removal through onInvoiceRemoved.
     */
    @Override
    public void onInvoiceDelete(long titleId) {
        ((InvoiceListPresenter) getPresenter()).removeInvoice(titleId);
    }

    @Override
    public void onInvoiceRemoved(long titleId) {
        // Drops the removed title from the adapter once the presenter confirms it.
        adapter.removeInvoice(titleId);
    }
}
