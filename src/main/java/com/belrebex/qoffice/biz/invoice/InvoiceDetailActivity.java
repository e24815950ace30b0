/*
 * Shows one invoice title's fields, hiding each optional row whose value is empty, along with a QR
 * code that InvoiceDetailPresenter fetches. start passes the InvoiceVo as the "invoice" extra.
 * onCreate reads it into the static currentInvoice, asks the presenter for the QR content, then
 * fills the rows. The presenter answers through showQrCode, which keeps the bitmap so onDestroy
 * can recycle it. The copy button builds a multi-line text of every non-empty field from
 * currentInvoice, while a long press on one field opens a copy dialog for just that field's text.
 */
package com.belrebex.qoffice.biz.invoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

/**
 * 发票抬头详情
 *
 */
public class InvoiceDetailActivity extends AppBaseActivity implements InvoiceDetailView {

    /**
     * Static, so it is shared by every instance of this activity and can be read from outside it.
     * onCreate overwrites it, and copy reads from it rather than from the intent.
     */
    public static InvoiceVo currentInvoice;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tax_num)
    TextView mTvTaxNum;
    @BindView(R.id.ll_tax_num)
    LinearLayout mLlTaxNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.ll_phone_num)
    LinearLayout mLlPhoneNum;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.tv_edit)
    TextView mEditView;
    @BindView(R.id.img_qrcode)
    ImageView mImageView;
    /**
     * Null until the QR content arrives and showQrCode builds the bitmap. onDestroy recycles it
     * and sets it back to null.
     */
    private Bitmap qrBitmap;

    /**
     * The invoice travels as a Parcelable under the key "invoice", the same key onCreate and
     * onDestroy read back. The caller's requestCode comes back with the activity result.
     */
    public static void start(Activity activity, InvoiceVo invoiceVo, int requestCode) {
        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        intent.putExtra("invoice", invoiceVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and handlers through InvoiceDetailActivity_ViewBinding. The
        // fields stay null until this runs, so it must come before showInvoice.
        ButterKnife.bind(this);
        currentInvoice = getIntent().getParcelableExtra("invoice");
        ((InvoiceDetailPresenter) getPresenter()).loadQrCode(currentInvoice.getTitleId());
        showInvoice(currentInvoice);
    }

    /**
     * The name is always shown. Each of the other five fields hides its whole row (GONE) when null
     * or empty, and otherwise shows the row and sets its text. Both branches set visibility, so a
     * row never keeps its state from an earlier call. For example, an invoice with only a tax
     * number shows the name row and the tax-number row.
     */
    private void showInvoice(InvoiceVo invoiceVo) {
        mTvName.setText(invoiceVo.getOrgName());
        String taxNum = invoiceVo.getTaxNumber();
        String address = invoiceVo.getAddress();
        String phoneNum = invoiceVo.getMobile();
        String bankName = invoiceVo.getBankName();
        String bankAccount = invoiceVo.getBankAccount();
        if (TextUtils.isEmpty(taxNum)) {
            mLlTaxNum.setVisibility(View.GONE);
        } else {
            mLlTaxNum.setVisibility(View.VISIBLE);
            mTvTaxNum.setText(taxNum);
        }
        if (TextUtils.isEmpty(address)) {
            mLlAddress.setVisibility(View.GONE);
        } else {
            mLlAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(address);
        }
        if (TextUtils.isEmpty(phoneNum)) {
            mLlPhoneNum.setVisibility(View.GONE);
        } else {
            mLlPhoneNum.setVisibility(View.VISIBLE);
            mTvPhoneNum.setText(phoneNum);
        }
        if (TextUtils.isEmpty(bankName)) {
            mLlBankName.setVisibility(View.GONE);
        } else {
            mLlBankName.setVisibility(View.VISIBLE);
            mTvBankName.setText(bankName);
        }
        if (TextUtils.isEmpty(bankAccount)) {
            mLlBankAccount.setVisibility(View.GONE);
        } else {
            mLlBankAccount.setVisibility(View.VISIBLE);
            mTvBankAccount.setText(bankAccount);
        }

    }

    @OnClick(R.id.btn_copy)
    public void copy() {
        // Each line ends with CRLF. Optional fields are skipped by the same empty test showInvoice
        // uses, so the copied text matches the visible rows: a name plus a bank account gives
        // exactly two lines.
        StringBuilder stringBuilder = new StringBuilder("名称：" + currentInvoice.getOrgName() + "\r\n");
        if (!TextUtils.isEmpty(currentInvoice.getTaxNumber())) {
            stringBuilder.append("税号：" + currentInvoice.getTaxNumber() + "\r\n");
        }
        if (!TextUtils.isEmpty(currentInvoice.getAddress())) {
            stringBuilder.append("单位地址：" + currentInvoice.getAddress() + "\r\n");
        }
        if (!TextUtils.isEmpty(currentInvoice.getMobile())) {
            stringBuilder.append("电话号码：" + currentInvoice.getMobile() + "\r\n");
        }
        if (!TextUtils.isEmpty(currentInvoice.getBankName())) {
            stringBuilder.append("开户银行：" + currentInvoice.getBankName() + "\r\n");
        }
        if (!TextUtils.isEmpty(currentInvoice.getBankAccount())) {
            stringBuilder.append("银行账号：" + currentInvoice.getBankAccount() + "\r\n");
        }
        ClipboardUtils.copyToClipboard(stringBuilder.toString());
        ToastUtils.showToastResource(this, R.string.copy_remark_content);
        EventTracker.onEvent(AnalyticsEvents.COPY_INVOICE);
    }

    /**
     * Opens PersonDetailActionDialog's copy dialog for the text rather than writing to the
     * clipboard here.
     */
    private void copyToClipboard(String text) {
        PersonDetailActionDialog.create().showCopyDialog(this, text);
    }

    /**
     * Bound to all six field TextViews, so the text copied is whatever showInvoice last set.
     * Returning true marks the long press as consumed.
     */
    @OnLongClick({R.id.tv_name, R.id.tv_tax_num, R.id.tv_address, R.id.tv_phone_num, R.id.tv_bank_name, R.id.tv_bank_account})
    public boolean copyItem(TextView textView) {
        String text = textView.getText().toString();
        copyToClipboard(text);
        return true;
    }


    /**
     * onCreate casts getPresenter() to InvoiceDetailPresenter, and that cast only holds because
     * this method returns that type.
     */
    @Override
    public InvoiceDetailPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }

    /**
     * Starts the scanner through QrcodeActivity.startScan. The current invoice is not handed over.
     */
    @OnClick(R.id.tv_edit)
    public void editInvoice() {
        QrcodeActivity.startScan(this);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_invoice_detail;
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Clears the static invoice when it is still this screen's, so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        // Recycling releases the bitmap's pixel memory. Nulling the field afterwards means a
        // recycled bitmap is never recycled again.
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        // A reference comparison (==) against the object read from the extra, not equals.
        if (currentInvoice == getIntent().getParcelableExtra("invoice")) {
            currentInvoice = null;
        }
    }

    @Override
    public void showQrCode(String content) {
        // The size in pixels comes from the code_invoice_size dimension.
        qrBitmap = DensityUtils.createQrCodeBitmap(content, getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.code_invoice_size));
        mImageView.setImageBitmap(qrBitmap);
    }
}
