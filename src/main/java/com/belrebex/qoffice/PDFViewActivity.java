/*
 * Shows a PDF downloaded from a URL, with up to three optional action buttons. start packs the
 * URL, title and button list into the intent, and onCreate reads them back. onCreate finishes at
 * once on an empty URL; otherwise it sets up the buttons and starts the download. loadPdf fetches
 * the file with xUtils, shows a progress dialog during the request, renders the file on success
 * and closes the screen on error.
 */
package com.belrebex.qoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.uban.R;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PDFViewActivity extends AppBaseActivity {

    @BindView(R.id.pdfView) PDFView mPdfView;
    @BindView(com.happly.link.R.id.title) TextView mTitle;
    @BindView(R.id.button1) Button mButton1;
    @BindView(R.id.button2) Button mButton2;
    @BindView(R.id.button3) Button mButton3;


    private String url;
    private String title;
    private List<String> buttonLabels;


    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList.
     */
    public static void start(Context context, String filePath, String title, List<String> buttonList) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("url", filePath);
        intent.putExtra("title", title);
        intent.putExtra("button_list", (Serializable) buttonList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        // Fills the @BindView fields; this has to follow setContentView so the views exist.
        ButterKnife.bind(this);

        initBack();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        if (TextUtils.isEmpty(url)) {
            showToast(getString(com.belrebex.base.R.string.pdf_url_empty));
            finish();
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        buttonLabels = (List<String>) getIntent().getSerializableExtra("button_list");
        bindButtons(buttonLabels);
        loadPdf(url);
    }

    /**
     * Each entry has the form "label,target". The label goes on the next button, and a click opens
     * the target through CommonRedirectActivity and closes this screen. For example, "Sign,xyz"
     * shows Sign and redirects to xyz. An entry without a comma shows its label, but the click
     * does nothing. Entries past the third are ignored.
     */
    private void bindButtons(List<String> buttons) {


        // A null or empty list leaves every button with its layout visibility.
        if (CollectionUtils.isEmpty(buttons)) {
            return;
        }

        int index = 0;
        for (final String b : buttons) {
            ++index;
            if (index == 1) {
                mButton1.setVisibility(View.VISIBLE);
                mButton1.setText(b.split(",")[0]);
                mButton1.setOnClickListener(v -> {
                    if (b.split(",").length > 1) {
                        CommonRedirectActivity.start(this, b.split(",")[1]);
                        finish();
                    }
                });
                continue;
            }

            if (index == 2) {
                mButton2.setVisibility(View.VISIBLE);
                mButton2.setText(b.split(",")[0]);
                mButton2.setOnClickListener(v -> {
                    if (b.split(",").length > 1) {
                        CommonRedirectActivity.start(this, b.split(",")[1]);
                        finish();
                    }
                });
                continue;
            }

            if (index == 3) {
                mButton3.setVisibility(View.VISIBLE);
                mButton3.setText(b.split(",")[0]);
                mButton3.setOnClickListener(v -> {
                    if (b.split(",").length > 1) {
                        CommonRedirectActivity.start(this, b.split(",")[1]);
                        finish();
                    }
                });
                continue;
            }
        }

    }

    private void loadPdf(String url) {
        RequestParams params = new RequestParams(url);
        // xUtils calls onFinished after success, error or cancellation, so the dialog opened in
        // onStarted is closed in each case.
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onStarted() {
                PDFViewActivity.this.showProgressDialog();

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(File file) {
                // The downloaded file is rendered with the PDFView library's default settings.
                mPdfView.fromFile(file).load();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed download closes the screen after the toast, so the user never sees an
                // empty viewer.
                showToast(getString(com.belrebex.base.R.string.pdf_url_error));
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                PDFViewActivity.this.hideProgressDialog();
            }

            @Override
            public void onWaiting() {

            }
        });
    }
}
