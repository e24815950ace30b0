/*
 * Shows a list of string choices passed in by the caller and returns the one the user taps. The
 * activity reads the "strings" array and the "current" value from its starting intent and hands
 * both to the adapter. It closes at once if no array was given. A tap sets result code 11 with the
 * chosen text under "select" and then finishes the activity.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.rolodex.adapter.TypeSelectAdapter;
import com.belrebex.uban.R;

public class ActSelectTypeActivity extends SwipeBackActivity {
    private ListView typeList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_select_type);
        initBack();
        typeList = (ListView) this.findViewById(R.id.type_list);
        // The array is read as a Serializable extra, so the caller must put a String array; a
        // missing extra yields null and ends the screen just below.
        String[] strings = (String[]) getIntent().getSerializableExtra("strings");
        String current = getIntent().getStringExtra("current");
        if (strings == null) {
            finish();
            return;
        }
        TypeSelectAdapter adapter = new TypeSelectAdapter(this, strings, current);
        typeList.setAdapter(adapter);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = (String) parent.getAdapter().getItem(position);
                Intent intent = new Intent(ActSelectTypeActivity.this, ActCardEditActivity.class);
                intent.putExtra("select", content);
                // The caller has to check for result code 11 rather than RESULT_OK; the target
                // class set on the result intent has no effect on how the result is delivered.
                ActSelectTypeActivity.this.setResult(11, intent);
                ActSelectTypeActivity.this.finish();
            }
        });

        TextView titleV = (TextView) findViewById(R.id.tvTitle);
        titleV.setText(com.belrebex.base.R.string.card_select_label);

    }

}
