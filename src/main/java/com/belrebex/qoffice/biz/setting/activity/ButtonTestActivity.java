/*
 * Minimal activity that only shows the button test layout and binds it with ButterKnife. It holds
 * no fields or click handlers of its own.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belrebex.uban.R;

public class ButtonTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_test);
        ButterKnife.bind(this);
    }

}
