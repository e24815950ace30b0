/*
 * Feeds a RecyclerView with one card per invoice title, followed by one fixed bottom row of add
 * buttons. getItemCount and getItemViewType split the positions between the two row kinds,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the card or sets up
 * the buttons. The canManage flag decides which edit, delete and add controls appear. Deletion is
 * confirmed in a dialog and passed to the registered OnDeleteListener, while edit, detail and add
 * open other activities.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.invoice.AddOrEditInvoiceActivity;
import com.belrebex.qoffice.biz.invoice.InvoiceDetailActivity;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 发票夹adapter
 */
public class InvoiceListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<InvoiceVo> invoices;
    /**
     * Shows edit and delete on public titles and shows the add-public button; personal titles get
     * edit and delete either way.
     */
    private boolean canManage;//是否有管理发票的权限
    private OnDeleteListener deleteListener;

    public InvoiceListAdapter(Activity activity, List<InvoiceVo> invoices, boolean canManage) {
        this.activity = activity;
        this.invoices = invoices;
        this.canManage = canManage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for invoice positions; every other type gets the
        // button row.
        if (viewType == 0) {
            return new InvoiceHolder(LayoutInflater.from(activity).inflate(R.layout.item_invoice, parent, false));
        } else {
            return new ButtonHolder(LayoutInflater.from(activity).inflate(R.layout.invoice_bottom_button, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceHolder) {
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
            // Indexing is in range here because an InvoiceHolder is only made for positions below
            // the invoice count.
            InvoiceVo vo = invoices.get(position);
            invoiceHolder.mTxtTitle.setText(vo.getOrgName());
            // Both branches set the visibility, because a recycled holder may still carry the
            // state of an earlier invoice.
            if (TextUtils.isEmpty(vo.getTaxNumber())) {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.GONE);
            } else {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.VISIBLE);
                invoiceHolder.mTxtTaxNumber.setText(vo.getTaxNumber());
            }
            // Public titles are labelled in blue as shared by the unit, personal ones in yellow as
            // private.
            if (!vo.getIsPersonal()) {
                invoiceHolder.mTxtType.setText("单位公用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(R.color.c_a_blue));
            } else {
                invoiceHolder.mTxtType.setText("个人私用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_a_yellow));
            }
            if (canManage || vo.getIsPersonal()) {
                invoiceHolder.mTxtViewEdit.setVisibility(View.VISIBLE);
                invoiceHolder.mTxtViewDelete.setVisibility(View.VISIBLE);
            } else {
                invoiceHolder.mTxtViewEdit.setVisibility(View.GONE);
                invoiceHolder.mTxtViewDelete.setVisibility(View.GONE);
            }

            // Confirming the dialog passes the title id to the listener. No dialog appears when no
            // listener is set, and public titles get an extra line saying everyone in the company
            // will no longer see them.
            invoiceHolder.mTxtViewDelete.setOnClickListener(view -> {
                CommonDialog commonDialog = new CommonDialog(activity, () -> {
                    deleteListener.onInvoiceDelete(vo.getTitleId());
                });
                if (deleteListener != null) {
                    if (!vo.getIsPersonal()) {
                        TextView contentTxt = (TextView) View.inflate(activity, R.layout.dialog_text_view, null);
                        contentTxt.setText("删除后公司所有人将不可见");
                        commonDialog.setCustomView(contentTxt);
                    }

                    commonDialog.setTitle("是否确认删除");
                    commonDialog.show();
                }
            });
            // Edit uses request code 10002, while detail and both add buttons use 10001.
            invoiceHolder.mTxtViewEdit.setOnClickListener(view -> AddOrEditInvoiceActivity.start(activity, vo, 10002));
            invoiceHolder.mContainer.setOnClickListener(view -> {
                InvoiceDetailActivity.start(activity,vo,10001);
                EventTracker.onEvent(AnalyticsEvents.CLICK_INVOICE_ITEM);// 日志记录
            });
        } else if (holder instanceof ButtonHolder) {
            ButtonHolder buttonHolder = (ButtonHolder) holder;
            // Without manage rights only the personal add button stays, restyled with another
            // drawable and white text.
            if (canManage) {
                buttonHolder.mBtnAddPublic.setVisibility(View.VISIBLE);
            } else {
                buttonHolder.mBtnAddPublic.setVisibility(View.GONE);
                buttonHolder.mBtnAddPersonal.setBackground(activity.getResources().getDrawable(com.belrebex.base.R.drawable.content_one_level_button_drawable));
                buttonHolder.mBtnAddPersonal.setTextColor(activity.getResources().getColor(R.color.c_white));
            }
            // The personal button passes true and the public one false to the add screen.
            buttonHolder.mBtnAddPersonal.setOnClickListener(view -> AddOrEditInvoiceActivity.start(activity, true, 10001));
            buttonHolder.mBtnAddPublic.setOnClickListener(view -> AddOrEditInvoiceActivity.start(activity, false, 10001));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the bottom button row, so a null or empty list still shows that row.
        return getInvoiceCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three invoices, positions 0 to 2 give type 0 and position 3 gives type 1;
        // with none, position 0 is greater than -1 and gives the button row.
        if (position > getInvoiceCount() - 1) {
            return 1;
        }
        return 0;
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
        @BindView(R.id.txt_view_delete)
        TextView mTxtViewDelete;
        @BindView(R.id.txt_view_edit)
        TextView mTxtViewEdit;
        @BindView(com.belrebex.base.R.id.ll_container)
        View mContainer;

        InvoiceHolder(View itemView) {
            super(itemView);
            // Elevation comes from a dimension resource, converted to whole pixels.
            ViewCompat.setElevation(itemView, activity.getResources().getDimensionPixelSize(R.dimen.invoice_elevation));
            ButterKnife.bind(this, itemView);
        }
    }

    class ButtonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_public)
        CustomizedButton mBtnAddPublic;
        @BindView(R.id.btn_add_personal)
        CustomizedButton mBtnAddPersonal;

        ButtonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setInvoices(List<InvoiceVo> invoices) {
        this.invoices = invoices;
        // Redraws every row, including the button row, after the list reference is replaced.
        notifyDataSetChanged();
    }

    /**
     * Builds a throwaway InvoiceVo from the id and removes the first list element equal to it, so
     * the match rests on InvoiceVo's equals. The list held here, the same one the caller passed
     * in, is changed in place.
     */
    public void removeInvoice(long tileId) {
        InvoiceVo vo = new InvoiceVo(tileId);
        invoices.remove(vo);
        notifyDataSetChanged();
    }

    public List<InvoiceVo> getInvoices() {
        return this.invoices;
    }

    public void setDeleteListener(OnDeleteListener listener){
        this.deleteListener = listener;
    }

    /**
     * Receives the title id of a card whose deletion was confirmed in the dialog.
     */
    public interface OnDeleteListener{
        void onInvoiceDelete(long titleId);
    }
}
