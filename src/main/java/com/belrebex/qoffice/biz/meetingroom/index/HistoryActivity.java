/*
 * Hosts a single FragmentBookList in history mode, choosing its list type from the starting
 * intent.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class HistoryActivity extends SwipeBackActivity {

    private int tabIndex;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("type", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // The intent key "type" carries the index given to start. Without it the type defaults to
        // 1, the same value RoomIndexActivity passes to its book tab.
        tabIndex = getIntent().getIntExtra("type", 1);

        FragmentBookList fragmentBookList = FragmentBookList.newInstance(tabIndex, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragmentBookList).commit();
    }


}
