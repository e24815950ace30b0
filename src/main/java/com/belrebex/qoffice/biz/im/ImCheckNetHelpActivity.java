/*
 * A fixed help screen for a failed network check. It inflates its layout and fills three text
 * views through Html.fromHtml, so the bold tags render as bold text in the instructions for
 * enabling Wi-Fi or mobile data.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class ImCheckNetHelpActivity extends SwipeBackActivity {

    /**
     * Needs no extras, so any context can start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ImCheckNetHelpActivity.class);
        context.startActivity(intent);
    }

    private TextView helpTextOne;
    private TextView helpTextThree;
    private TextView helpTextFour;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_check_net_help);
        initBack();

        helpTextOne = (TextView) findViewById(R.id.help_text_one);
        // Html.fromHtml turns the markup into styled text; the raw tags never reach the view.
        helpTextOne.setText(Html.fromHtml("<b>您的设备未启用移动网络或Wi-Fi网络</b>"));

        helpTextThree = (TextView) findViewById(R.id.help_text_three);
        helpTextThree.setText(Html.fromHtml("在设备的<b>\"设置\"-“Wi-Fi网络”</b>设置面板中选择一个可用的Wi-Fi热点接入。"));


        helpTextFour = (TextView) findViewById(R.id.help_text_four);
        helpTextFour.setText(Html.fromHtml("在设备的<b>\"设置\"-“Wi-Fi网络”</b>设置面板中启用<b>蜂窝数据</b>(启用后运营商可能会收取数据通讯费用)。"));
    }


}
