/*
 * Shows a titled list of chat messages handed over through the launching Intent and opens a chat
 * screen when a row is tapped. startActivity packs the message list, a title name and a key into
 * extras. onCreate binds the views, then initView reads those extras back, sets the title and
 * gives the list and key to MessageAdapter. A tap reads the SimpleMessage at that row from the
 * adapter, picks chat type 1 or 2 by whether it has a member list, and passes its cid and send
 * time on to ChatDetailActivity.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.belrebex.base.R;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;

import java.io.Serializable;
import java.util.List;

public class MessageListActivity extends SwipeBackActivity {

    private String name;
    private String key;
    private MessageAdapter adapter;
    private List<SimpleMessage> messageList;

    public static void startActivity(Context context, List<SimpleMessage> messageList, String name, String key) {
        Intent intent = new Intent(context, MessageListActivity.class);
        // The cast throws ClassCastException if the caller's list class does not implement
        // Serializable; an ArrayList passes.
        intent.putExtra("messageList", (Serializable) messageList);
        intent.putExtra("name", name);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes to titleTV and listView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBack();
        name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        // Unchecked cast of the extra; it is null when the activity was started without the
        // messageList extra.
        messageList = (List<SimpleMessage>) getIntent().getSerializableExtra("messageList");
        titleTV.setText(name);
        adapter = new MessageAdapter(this, messageList, key);
        listView.setAdapter(adapter);
    }

    @OnItemClick(R.id.list_view)
    void onItemClick(int position) {
        int chatType;
        String cid;
        String name;
        long sendTime;
        SimpleMessage simpleMessage = (SimpleMessage) adapter.getItem(position);
        // A message with no member list opens as chat type 1 with its own name; any member list,
        // even an empty one, gives type 2 with an empty name.
        if (simpleMessage.members == null) {
            chatType = 1;
            cid = simpleMessage.cid;
            name = simpleMessage.name;
            sendTime =simpleMessage.sendTime;
        } else {
            chatType = 2;
            cid = simpleMessage.cid;
            name = "";
            sendTime = simpleMessage.sendTime;
        }
        ChatDetailActivity.startActivity(this, cid, name, chatType, sendTime, false);
    }
}
