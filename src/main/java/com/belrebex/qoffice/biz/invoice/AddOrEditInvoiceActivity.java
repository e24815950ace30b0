/*
 * Shows a form for creating or editing one invoice title, checks it and sends it to
 * InvoiceTitleManager, returning RESULT_OK to the caller on success. The two start methods choose
 * the mode: a boolean extra opens a new-title form prefilled from the current organization, while
 * an InvoiceVo extra opens the form filled from that title. save checks the name and tax number,
 * and fillInvoiceFromForm copies the trimmed fields into an InvoiceVo and maps it for the request.
 * While the user types, a TextWatcher regroups the bank account into blocks of four, and those
 * spaces are stripped again before sending.
 */
package com.belrebex.qoffice.biz.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleManager;
import com.belrebex.qoffice.biz.invoice.model.InvoiceMapper;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

public class AddOrEditInvoiceActivity extends AppBaseActivity {

    @BindView(com.happly.link.R.id.title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_tax_num)
    EditText mEtTaxNum;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.txt_tips)
    TextView mTvTips;

    /**
     * Title being edited, or null when creating; onCreate sets it from the intent, and save uses
     * it to choose between the edit and add requests.
     */
    private InvoiceVo invoice;
    /**
     * Whether the title is personal; taken from the intent's boolean extra, or from invoice when
     * editing, and written into every InvoiceVo sent by save.
     */
    private boolean isPersonal;

    /**
     * Opens the form for a new title; after a successful add the caller gets RESULT_OK with no
     * data in onActivityResult.
     */
    public static void start(Activity activity, boolean isPersonal, int requestCode) {
        Intent intent = new Intent(activity, AddOrEditInvoiceActivity.class);
        intent.putExtra("isPersonal", isPersonal);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form filled from an existing title; after a successful edit the result intent
     * carries the updated title under the same "invoice" key.
     */
    public static void start(Activity activity, InvoiceVo invoice, int requestCode) {
        Intent intent = new Intent(activity, AddOrEditInvoiceActivity.class);
        intent.putExtra("invoice", invoice);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_invoice);

        ButterKnife.bind(this);

        invoice = getIntent().getParcelableExtra("invoice");
        // Both extras are read whichever start method was used; the one not set falls back to null
        // or false.
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);

        if (invoice != null) {
            // In edit mode the stored flag replaces the intent's boolean, which this start method
            // never sets.
            isPersonal = invoice.getIsPersonal();
            fillForm(invoice);
        } else {
            // A new title, personal or not, starts with the current organization's name and
            // address, so the form is often not empty and backing out then asks for confirmation.
            String orgName = CurrentOrganization.getOrgName();
            if (!TextUtils.isEmpty(orgName)) {
                mEtName.setText(orgName);
            }
            String address = CurrentOrganization.getOrgAddress();
            if (!TextUtils.isEmpty(address)) {
                mEtAddress.setText(address);
            }
        }

        // The tips text stays visible only for non-personal titles.
        if (isPersonal) {
            mTvTips.setVisibility(View.GONE);
        }
        // The watcher is attached after fillForm has run, so the stored account text is not
        // regrouped until the user edits it.
        addBankAccountFormatter(mEtBankAccount);
    }

    private void fillForm(InvoiceVo invoice) {
        // The screen title only changes in edit mode; a new title keeps the layout's text.
        mTvTitle.setText(R.string.edit_invoice);
        mEtName.setText(invoice.getOrgName());
        mEtTaxNum.setText(invoice.getTaxNumber());
        mEtAddress.setText(invoice.getAddress());
        mEtPhoneNum.setText(invoice.getMobile());
        mEtBankName.setText(invoice.getBankName());
        mEtBankAccount.setText(invoice.getBankAccount());
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // Stays null on success, because the method returns before the toast; each failed check
        // sets the text shown at the end.
        String message = null;

        // The name is checked without trimming, unlike the tax number below.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            message = "请填写单位名称";
        } else {
            String taxNum = mEtTaxNum.getText().toString().trim();
            if (TextUtils.isEmpty(taxNum)) {
                message = "税号不能为空";
            } else if (taxNum.length() >= 15) {
                if (invoice != null) {
                    // fillInvoiceFromForm writes the form into the existing invoice object itself
                    // before mapping, and the server's reply is mapped back to an InvoiceVo for
                    // the caller.
                    InvoiceTitleManager.getInstance().editInvoiceTitle(fillInvoiceFromForm(invoice))
                            .subscribe(new Consumer<InvoiceTitleInfo>() {
                                @Override
                                public void accept(InvoiceTitleInfo titleInfo) {
                                    Intent intent = new Intent();
                                    intent.putExtra("invoice", InvoiceMapper.INSTANCE.aceToVo(titleInfo));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // On failure the form stays open and only the mapped error
                                    // message is shown.
                                    ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                                }
                            });
                } else {
                    InvoiceTitleManager.getInstance()
                            .addInvoiceTitle(fillInvoiceFromForm(new InvoiceVo()))
                            .subscribe(new Consumer<InvoiceTitleInfo>() {
                                @Override
                                public void accept(InvoiceTitleInfo titleInfo) {
                                    // No data is returned; InvoiceActivity reloads the whole list
                                    // on this result.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                                }
                            });
                    // Recorded right after subscribing rather than in the success callback, so it
                    // does not depend on the request's outcome.
                    EventTracker.onEvent(isPersonal ? AnalyticsEvents.SAVE_PERSONAL_INVOICE_TITLE
                            : AnalyticsEvents.SAVE_PUBLIC_INVOICE_TITLE);
                }
                // Skips the toast below; the outcome is reported by the callbacks.
                return;
            } else {
                message = "税号最少15位";
            }
        }
        showToast(message);
    }

    /**
     * Mutates the given InvoiceVo and returns its mapping; every text field is trimmed, and all
     * spaces in the bank account, including the separators the formatter adds, are removed, so
     * "6222 0201" is saved as "62220201".
     */
    private InvoiceTitleInfo fillInvoiceFromForm(InvoiceVo invoiceVo) {
        invoiceVo.setOrgName(mEtName.getText().toString().trim());
        invoiceVo.setTaxNumber(mEtTaxNum.getText().toString().trim());
        invoiceVo.setAddress(mEtAddress.getText().toString().trim());
        invoiceVo.setMobile(mEtPhoneNum.getText().toString().trim());
        invoiceVo.setBankName(mEtBankName.getText().toString().trim());
        invoiceVo.setBankAccount(mEtBankAccount.getText().toString().trim().replace(space, ""));
        invoiceVo.setIsPersonal(isPersonal);
        return InvoiceMapper.INSTANCE.voToAce(invoiceVo);
    }

    /**
     * @param editText 输入银行账号地方
     * @description: 添加银行账号分隔符
     */
    protected void addBankAccountFormatter(final EditText editText) {
        // The watcher keeps its own state across the callbacks of one edit: beforeTextChanged
        // counts the existing spaces, onTextChanged copies the new text, and afterTextChanged
        // rewrites it.
        editText.addTextChangedListener(new TextWatcher() {
            int lengthBefore = 0;
            int lengthAfter = 0;
            boolean shouldFormat = false;
            int cursorPosition = 0;
            private char[] charBuffer;
            private StringBuffer textBuffer = new StringBuffer();
            int spaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Length before the edit; onTextChanged compares it so that edits which keep the
                // length are not formatted.
                lengthBefore = s.length();
                if (textBuffer.length() > 0) {
                    textBuffer.delete(0, textBuffer.length());
                }

                // Spaces before the edit; afterTextChanged uses this count to move the cursor past
                // separators added by this edit.
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    char temp = s.charAt(i);
                    if (temp == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                lengthAfter = s.length();
                // textBuffer was cleared in beforeTextChanged, so it now holds exactly the new
                // text.
                textBuffer.append(s.toString());
                // Formatting needs a length change and more than 3 characters. The !shouldFormat
                // term guards the setText in afterTextChanged: that call re-enters these callbacks
                // while shouldFormat is still true, so the nested pass computes false and does not
                // format again.
                shouldFormat = (lengthAfter != lengthBefore)
                        && (lengthAfter > 3) && !shouldFormat;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFormat) {

                    // Cursor position in the new text before separators are added; it is shifted
                    // below.
                    cursorPosition = editText.getSelectionEnd();
                    // Removes every space first; i only advances when nothing was deleted, so runs
                    // of consecutive spaces are all removed.
                    for (int i = 0; i < textBuffer.length(); ) {
                        char temp = textBuffer.charAt(i);
                        if (temp == ' ') {
                            textBuffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int addCount = 0;
                    // Inserting at 4, 9, 14 and 19 in the growing buffer yields groups of four, so
                    // "123456789" becomes "1234 5678 9"; text after the fifth group gets no
                    // further separators.
                    for (int i = 0; i < textBuffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            textBuffer.insert(i, ' ');
                            addCount++;
                        }
                    }
                    // Example: typing a fifth digit after "1234" gives spaceCount 0 and addCount
                    // 1, so the cursor moves from 5 to 6, past the new space. When no more
                    // separators exist than before, the cursor is left where it was.
                    if (addCount > spaceCount) {
                        cursorPosition = cursorPosition + addCount - spaceCount;
                    }
                    charBuffer = new char[textBuffer.length()];
                    textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
                    String str = textBuffer.toString();
                    // Clamped so that setSelection gets an index inside the new text.
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    // Replacing the text re-enters this watcher, and the shouldFormat guard in
                    // onTextChanged keeps that nested pass from formatting.
                    editText.setText(str);
                    Editable abs = editText.getText();
                    Selection.setSelection(abs, cursorPosition);
                    // Reset only after setText returns, so the user's next edit can be formatted
                    // again.
                    shouldFormat = false;

                }
            }
        });
    }

    /**
     * Separator stripped from the bank account in fillInvoiceFromForm; as an instance field it is
     * initialized before onCreate runs.
     */
    private final String space = " ";

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when the helper reports all six fields empty; any other state asks for
        // confirmation first.
        if (DensityUtils.isAllEmpty(mEtName, mEtAddress, mEtPhoneNum, mEtBankName, mEtBankAccount, mEtTaxNum)) {
            super.onBackPressed();
            return;
        }
        // Confirming finishes without setResult, so the caller receives RESULT_CANCELED and
        // changes nothing.
        CommonDialog commonDialog = new CommonDialog(this, this::finish);
        commonDialog.setContent("信息尚未保存，确定返回？");
        commonDialog.show();
    }
}
