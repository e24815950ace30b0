/*
 * Shows the example layout in a swipe-back screen. start() launches it with no extras, and
 * onCreate only sets the layout and calls initBack(); nothing else is read or saved.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class ExampleActivity extends SwipeBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ExampleActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        initBack();
    }
}
