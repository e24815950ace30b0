/*
 * Hosts a camera QR scanner that either passes each decoded text to QrcodeResultHandler or, in
 * result mode, returns the text to the calling activity. Callers come in through startScan or
 * startScanForResult, which ask for camera permission first. A "type" extra of 1 selects result
 * mode. The handler's processing flag is shared state: the decode callback drops results while it
 * is set, and onResume clears it so scanning restarts after any screen the handler opened.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeActivity;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class QrcodeActivity extends AppBaseActivity {
    private CompoundBarcodeView barcodeView;
    private QrcodeResultHandler resultHandler;
    private int scanType;

    /**
     * Launches only after camera permission is granted; on denial nothing happens.
     */
    public static void startScan(Activity activity) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        activity.startActivity(new Intent(activity, QrcodeActivity.class));
                    }
                });
    }

    /**
     * Uses the same permission gate, but sets "type" to 1 so the decoded text comes back through
     * onActivityResult as the "data" extra with RESULT_OK.
     */
    public static void startScanForResult(Activity activity, int requestCode) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(activity, QrcodeActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qrcode);
        initBack();

        resultHandler = new QrcodeResultHandler(this);
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        // decodeContinuous calls barcodeCallback for every frame that decodes, so the same code
        // can arrive many times; the processing check in the callback keeps it from being handled
        // twice.
        barcodeView.decodeContinuous(barcodeCallback);

        // The intent carries only PROMPT_MESSAGE, which initializeFromIntent uses as the prompt
        // text over the scanner.
        Intent intent = new Intent();
        intent.putExtra("PROMPT_MESSAGE", getString(R.string.qrcode_text));
        barcodeView.initializeFromIntent(intent);

        scanType = getIntent().getIntExtra("type", 0);

        // The erwei_code button, which opens ShowCodeActivity, stays clickable only in plain scan
        // mode when an enterprise exists.
        if(OpenEnterpriseManager.getInstance().hasNoEnterprise() || scanType ==1){
            findViewById(R.id.erwei_code).setVisibility(View.GONE);
        }else {
            findViewById(R.id.erwei_code).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.erwei_code:
                ShowCodeActivity.startActivity(this);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
        // Clearing the flag here re-enables the callback after returning from any screen the
        // handler started without finishing this activity.
        resultHandler.setProcessing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; only keys it does not handle reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(final BarcodeResult result) {
            // Drops results while an earlier one is still being handled.
            if (resultHandler.isProcessing()) {
                return;
            }
            if (result != null) {
                if (TextUtils.isEmpty(result.getText())) {
                    return;
                }
                // In result mode the text is returned and the scanner closes without going through
                // the handler.
                if (scanType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("data", result.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    resultHandler.handleScanResult(result.getText(), true);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

}
