/*
 * Lists invoice titles in a vertical RecyclerView through SelectInvoiceAdapter. The titles are
 * passed in as a parcelable list under the key "data", and the screen is started with
 * startActivityForResult and the caller's request code.
 */
package com.belrebex.qoffice.biz.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.biz.invoice.adapter.SelectInvoiceAdapter;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * describe 选择发票抬头
 * <p>
 */

public class SelectInvoiceActivity extends AppBaseActivity {

    private SelectInvoiceAdapter adapter;
    private ArrayList<InvoiceVo> invoices;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * The list is put as a parcelable ArrayList extra under the key "data", the same key onCreate
     * reads back.
     */
    public static void start(Activity activity, ArrayList<InvoiceVo> invoiceVos, int requestCode) {
        Intent intent = new Intent(activity, SelectInvoiceActivity.class);
        intent.putParcelableArrayListExtra("data", invoiceVos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelableArrayListExtra returns null when the extra is absent, and the value goes to
        // the adapter unchanged.
        invoices = getIntent().getParcelableArrayListExtra("data");

        adapter = new SelectInvoiceAdapter(this, invoices);
        // LinearLayoutManager with only a context lays out items vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_select_invoice;
    }

}
