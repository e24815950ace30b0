/*
 * Runs a two-step connectivity check and shows both outcomes: first a background ping to a public
 * host, then a server connection attempt through ConnectHolder. Background tasks report to the UI
 * through the Handler using message codes. Code 0 carries the ping result, with the exit status in
 * arg1. Code 1 means the server connected. Code 2 means the server failed, with its status in
 * arg1. The step 0 handler starts the server check, and both server outcomes end in showResults.
 * The start button's label tells a first run from a recheck.
 */
package com.belrebex.qoffice.biz.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

public class CheckNetActivity extends SwipeBackActivity {


    private TextView infoText;
    private TextView resultText;
    private TextView netResultState;
    private TextView serverResultState;
    private TextView phoneNumText;
    private RelativeLayout supportLayout;
    private Button startButton;
    //申请打电话的对话框
    private CommonDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_checknet);
        initBack();
        initViews();

    }


    private void initViews() {

        infoText = (TextView) findViewById(com.belrebex.uban.R.id.tv_info);
        resultText = (TextView) findViewById(com.belrebex.uban.R.id.tv_result);
        netResultState = (TextView) findViewById(com.belrebex.uban.R.id.tvNetResultState);
        serverResultState = (TextView) findViewById(com.belrebex.uban.R.id.tvShineResultState);
        phoneNumText = (TextView) findViewById(com.belrebex.uban.R.id.tv_phoneNum);
        supportLayout = (RelativeLayout) findViewById(com.belrebex.uban.R.id.rl_support);
        startButton = (Button) findViewById(com.belrebex.uban.R.id.btn_start);
        startButton.setOnClickListener(clickListener);
        phoneNumText.setOnClickListener(clickListener);


    }

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * handleMessage runs on that looper. This is where the background threads' results can safely
     * touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 普通网络检测
                    if (msg.arg1 == 0) {
                        netResultState.setText(getString(R.string.net_normal));
                        netResultState.setTextColor(getResources().getColor(R.color.c_success));
                    } else {
                        netResultState.setText(getString(R.string.net_problem));
                        netResultState.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_brand));
                    }
                    // 服务连接检测
                    checkServerConnection();
                    break;
                case 1:
                    // 服务连接正常
                    serverResultState.setText(getString(R.string.net_normal));
                    serverResultState.setTextColor(getResources().getColor(R.color.c_success));
                    showResults();
                    break;
                case 2:
                    // 服务连接失败
                    String str = getString(R.string.net_problem);
                    // Statuses 2, 3 and 4 replace the generic problem text with a specific
                    // hard-coded message. Any other non-zero status keeps the generic text.
                    if(msg.arg1 == 2){
                        str = "public key获取失败";
                    }else if(msg.arg1 == 3){
                        str = "allot获取失败";
                    }else if(msg.arg1 == 4){
                        str = "allot连接失败";
                    }
                    serverResultState.setText(str);
                    serverResultState.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_brand));
                    showResults();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.belrebex.uban.R.id.btn_start:
                    // A recheck is recognized by comparing the button label with the
                    // checknet_recheck string, which showResults sets. The recheck path hides the
                    // previous results and returns before event tracking, so CHECK_NET_START is
                    // logged only when the label is not the recheck text.
                    if (getString(R.string.checknet_recheck).equals(startButton.getText().toString())) {
                        resultText.setVisibility(View.GONE);
                        netResultState.setVisibility(View.GONE);
                        serverResultState.setVisibility(View.GONE);
                        infoText.setVisibility(View.VISIBLE);
                        supportLayout.setVisibility(View.GONE);

                        pingNetwork();
                        return;
                    }
                    pingNetwork();
                    EventTracker.onEvent(AnalyticsEvents.CHECK_NET_START);
                    break;
                case com.belrebex.uban.R.id.tv_phoneNum:
                    // The dialog is built once on the first tap and then reused. Its title and
                    // custom phone-number view are set only at creation.
                    if (confirmDialog == null) {
                        confirmDialog = new CommonDialog(CheckNetActivity.this, new CommonDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                CoreHelper.callPhoneOption(CheckNetActivity.this, getString(R.string.phone_num), false);

                            }
                        });
                        confirmDialog.setTitle(getString(R.string.dialog_call_title));
                        TextView tv = (TextView) LayoutInflater.from(CheckNetActivity.this).inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
                        tv.setText(getString(R.string.phone_num));
                        confirmDialog.setCustomView(tv);
                    }
                    confirmDialog.show();
                    break;
            }
        }
    };

    private void pingNetwork() {
        // This progress dialog stays up during the ping. checkServerConnection swaps it for the
        // second-step message, and showResults hides it.
        showProgressDialog(getString(R.string.checkNetOne));
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Runtime runtime = Runtime.getRuntime();
                    // Sends one ping packet (-c 1). waitFor blocks this background thread until
                    // the process exits and returns its exit code, which becomes arg1.
                    Process process = runtime.exec("ping -c 1 " + "www.baidu.com");
                    int status;
                    try {
                        status = process.waitFor();
                    } finally {
                        // destroy runs in finally so the process is released even if waitFor is
                        // interrupted.
                        process.destroy();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.arg1 = status;
                    AppLogger.debug("TAG", "" + status);
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    // Failure to start or wait for ping is sent as what 0 with arg1 -1, so it
                    // appears as a network problem and the server check still runs.
                    handler.sendMessage(handler.obtainMessage(0, -1, 0));
                }
            }
        });
    }

    private void checkServerConnection() {
        // Hides and reshows the dialog so it shows the server-check message in place of the ping
        // message.
        hideProgressDialog();
        showProgressDialog(getString(R.string.checkNetThree));

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread because the connection attempt blocks. A result of 0
                // means success, and any other value is forwarded as arg1 for the failure text.
                int status = ConnectHolder.getInstance().connectSequential();
                if(status == 0){
                    //直接访问，成功
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(1);
                }else {
                    //连接失败
                    Message msg = Message.obtain(handler, 2);
                    msg.arg1 = status;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void showResults() {
        hideProgressDialog();
        infoText.setVisibility(View.GONE);

        resultText.setVisibility(View.VISIBLE);
        netResultState.setVisibility(View.VISIBLE);
        serverResultState.setVisibility(View.VISIBLE);
        supportLayout.setVisibility(View.VISIBLE);
        // Changing the label makes the next tap on the start button take the recheck path in
        // clickListener.
        startButton.setText(getString(R.string.checknet_recheck));
    }

}
