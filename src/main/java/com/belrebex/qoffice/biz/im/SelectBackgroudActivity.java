/*
 * Shows a grid of chat background pictures and stores the one the user taps. start passes the chat
 * id as an extra. onCreate stops early when the id is empty, fills the grid, and marks the saved
 * choice. Each tap goes through select.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.adapter.BackgroundAdapter;
import com.belrebex.uban.R;

/**
 * Picks the background of a chat (type 1 one-to-one, 2 group) from the built-in pictures. The
 * choice, the picture's position, is kept on the conversation and in the chat's stored settings.
 */
public class SelectBackgroudActivity extends SwipeBackActivity {

    public static void start(Context context, String chatId, int type) {
        Intent intent = new Intent(context, SelectBackgroudActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String chatId;
    private BackgroundAdapter adapter;

    @Override
    public int provideLayout() {
        return R.layout.select_backgroud;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // Finishing before the adapter is built means select can never run with a null adapter.
        chatId = getIntent().getStringExtra("cid");
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        adapter = new BackgroundAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        // The saved tag is the picture position as text: "3" selects position 3. An empty or
        // non-digit tag leaves the adapter's default selection.
        String current = ManagerRegistry.getInstance().getImManager().getGroupEntity(chatId).getTag();
        if (!TextUtils.isEmpty(current) && TextUtils.isDigitsOnly(current)) {
            adapter.setSelectedPosition(Integer.parseInt(current));
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    /**
     * The adapter is updated first so the grid shows the choice at once. For position 4, "4" is
     * then stored both in the database entity and in the manager's group value.
     */
    private void select(int position) {
        adapter.setSelectedPosition(position);
        String value = String.valueOf(position);
        SingleEntity settings = ManagerRegistry.getInstance().getImManager().getGroupEntity(chatId);
        settings.setTag(value);
        // Saving the entity is what lets a later onCreate read this position back from the tag.
        DbManager.getInstance().getImMessageStore().saveEntity(settings);
        ManagerRegistry.getInstance().getImManager().setGroupValue(chatId, value);
    }
}
