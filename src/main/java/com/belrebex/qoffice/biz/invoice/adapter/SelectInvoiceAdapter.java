/*
 * Lists invoice titles so the user can pick one. Each row shows the name, an optional tax number
 * and a public or personal label, and tapping a row returns that invoice to whichever activity
 * started the hosting one. There is only one row kind, so every position maps straight to an index
 * in the list.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectInvoiceAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<InvoiceVo> invoices;

    public SelectInvoiceAdapter(Activity activity, List<InvoiceVo> invoices) {
        this.activity = activity;
        this.invoices = invoices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceHolder(LayoutInflater.from(activity).inflate(R.layout.item_select_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check always passes here, because onCreateViewHolder makes nothing but
        // InvoiceHolder.
        if (holder instanceof InvoiceHolder) {
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
            InvoiceVo vo = invoices.get(position);
            invoiceHolder.mTxtTitle.setText(vo.getOrgName());
            // Visibility is set in both branches so that a recycled row drops a tax number left
            // over from an earlier invoice.
            if (TextUtils.isEmpty(vo.getTaxNumber())) {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.GONE);
            } else {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.VISIBLE);
                invoiceHolder.mTxtTaxNumber.setText(vo.getTaxNumber());
            }
            if (!vo.getIsPersonal()) {
                invoiceHolder.mTxtType.setText("单位公用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(R.color.c_a_blue));
            } else {
                invoiceHolder.mTxtType.setText("个人私用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
            }
            // The chosen InvoiceVo goes back under the extra key invoice with RESULT_OK. Finishing
            // the activity delivers it to the caller's onActivityResult.
            invoiceHolder.mContainer.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("invoice", vo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return getInvoiceCount();
    }

    private int getInvoiceCount() {
        if (invoices == null) {
            return 0;
        }

        return invoices.size();
    }

    class InvoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_tax_number)
        TextView mTxtTaxNumber;
        @BindView(R.id.txt_type)
        TextView mTxtType;
        @BindView(com.belrebex.base.R.id.ll_container)
        View mContainer;

        InvoiceHolder(View itemView) {
            super(itemView);
            // Elevation is applied before binding, using the invoice_elevation dimension in
            // pixels.
            ViewCompat.setElevation(itemView, activity.getResources().getDimensionPixelSize(R.dimen.invoice_elevation));
            ButterKnife.bind(this, itemView);
        }
    }

}
