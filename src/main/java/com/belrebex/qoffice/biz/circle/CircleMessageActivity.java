/*
 * Shows a list of circle messages and hands a result back to the screen that opened it. onCreate
 * wires an adapter to the activity's own message list and asks the presenter to load messages. The
 * presenter answers through showMessages, which refills that same list in place.
 */
package com.belrebex.qoffice.biz.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.circle.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.circle.presenter.MessageView;
import com.belrebex.qoffice.biz.circle.adapter.CircleMessageAdapter;
import com.belrebex.qoffice.biz.circle.model.MessageVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CircleMessageActivity extends AppBaseActivity implements MessageView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CircleMessageAdapter messageAdapter;
    /**
     * This is the adapter's backing list. It is never reassigned, so the adapter created in
     * onCreate keeps seeing each refill done by showMessages.
     */
    private List<MessageVO> messages = new ArrayList<>();

    /**
     * Opened for a result with the caller's request code. The back icon and the system back key
     * both return RESULT_OK, so the caller always gets that code on leaving.
     */
    public static void start(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, CircleMessageActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_circle_messagectivity;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type, so the cast to MessagePresenter in onCreate holds for the
     * presenter built here.
     */
    public MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the same list object that showMessages later clears and refills.
        messageAdapter = new CircleMessageAdapter(this, messages);
        recyclerView.setAdapter(messageAdapter);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layout);
        titleTv.setText(R.string.circle_message);
        backFi.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        ((MessagePresenter) mPresenter).loadMessages();
    }

    @Override
    public void showMessages(List<MessageVO> messages) {
        // Clearing first means a null or empty answer leaves an empty list. A full data-set notify
        // follows because every row may have changed.
        this.messages.clear();
        if (!CollectionUtils.isEmpty(messages)) {
            this.messages.addAll(messages);
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
