/*
 * Shows a list of messages under a given title. start hands the list over through a static field
 * instead of the intent, and carries only the title as an extra. onCreate gives that list to a
 * MultiMsgAdapter in a vertical RecyclerView.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.happly.link.R;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.adapter.MultiMsgAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.List;

public class MultiMsgActivity extends SwipeBackActivity {

    /**
     * Shared by all instances and set only by start. An instance created later reads whatever list
     * was stored last, or null if start never ran.
     */
    private static List<MessageVo> pendingMessages;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(com.belrebex.uban.R.id.recycler_view)
    RecyclerView recyclerView;
    MultiMsgAdapter adapter;

    public static void start(Context context, String title, List<MessageVo> messages) {
        Intent intent = new Intent(context, MultiMsgActivity.class);
        intent.putExtra("title", title);
        pendingMessages = messages;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list held in the static field when onCreate runs.
        adapter = new MultiMsgAdapter(this, pendingMessages);
        recyclerView.setAdapter(adapter);
        mTitleView.setText(getIntent().getStringExtra("title"));
    }


    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.multi_msg_detail;
    }
}
