/*
 * Opens a screen whose only handled action, a tap on the scan area, launches QR code scanning from
 * this activity. start is the entry point, and it needs nothing but a Context.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.R;

public class PCManagerActivity extends SwipeBackActivity {

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PCManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_manager);
        // Binding must come after setContentView, because the lookup of scan_layout searches the
        // content that was just inflated.
        ButterKnife.bind(this);
        initBack();
    }

    @OnClick(R.id.scan_layout)
    public void onViewClicked() {
        QrcodeActivity.startScan(this);
    }
}
