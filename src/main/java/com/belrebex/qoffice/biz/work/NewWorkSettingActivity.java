/*
 * Screen for choosing which cards are selected on the work page. WorkCardPresenter delivers the
 * lists through showCards, which refills selectedCards and extraCards (the same instances the
 * adapter holds) and takes a copy in originalCards. The right-hand text saves selectedCards.
 * onSaveSuccess broadcasts EventUpdateWork, returns RESULT_OK and closes. Back compares the copy
 * with the live list and asks before discarding a change.
 */
package com.belrebex.qoffice.biz.work;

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
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.work.adapter.NewWorkSettingAdapter;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.presenter.WorkCardPresenter;
import com.belrebex.qoffice.biz.work.presenter.WorkCardView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewWorkSettingActivity extends AppBaseActivity implements WorkCardView {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NewWorkSettingAdapter adapter;

    /**
     * These lists are handed to the adapter in onCreate, so they are cleared and refilled in place
     * and never reassigned; a new list would not be seen by the adapter.
     */
    private List<WorkCardVo> extraCards = new ArrayList<>();
    private List<WorkCardVo> selectedCards = new ArrayList<>();
    private List<WorkCardVo> originalCards = new ArrayList<>();

    /**
     * Started for result so the caller receives RESULT_OK only after a successful save.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, NewWorkSettingActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_newworksetting;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WorkCardPresenter newPresenter() {
        return new WorkCardPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before loadCards is requested, because showCards calls
        // notifyDataSetChanged on it without a null check.
        adapter = new NewWorkSettingAdapter(this, selectedCards, extraCards, (WorkCardPresenter) getPresenter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        back.setOnClickListener(v -> onBackPressed());
        // Saves the live selectedCards list, the same instance the adapter was given.
        rightTv.setOnClickListener(v -> ((WorkCardPresenter) getPresenter()).saveCommonTools(selectedCards));

        ((WorkCardPresenter) getPresenter()).loadCards();
        ((WorkCardPresenter) getPresenter()).loadCardCount();
    }

    @Override
    public void onBackPressed() {
        // List.equals compares size and each pair of elements in order, so a reordering counts as
        // a change: [A, B] against [B, A] shows the give-up dialog. Both lists hold the same
        // WorkCardVo references, so field edits inside a card are not caught here.
        if (originalCards.equals(selectedCards)) {
            finish();
        } else {
            DialogUtils.showTextDialogWithCallback(this, getString(R.string.work_manager_common_tool_give_up), () -> finish());
        }
    }

    @Override
    public void showCards(List<WorkCardVo> selectedCards, List<WorkCardVo> extraCards) {
        // A null or empty input leaves the matching list empty rather than failing.
        this.selectedCards.clear();
        this.originalCards.clear();
        this.extraCards.clear();
        if (!CollectionUtils.isEmpty(selectedCards)) {
            this.selectedCards.addAll(selectedCards);
            // originalCards gets its own list of the same elements, so later adds, removals or
            // moves in selectedCards differ from it.
            this.originalCards.addAll(selectedCards);
        }
        if (!CollectionUtils.isEmpty(extraCards)) {
            this.extraCards.addAll(extraCards);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        // Lets other EventBus subscribers know the work cards changed before this screen closes.
        EventBus.getDefault().post(new EventUpdateWork());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCardCount(int cardCount) {
        // Guards the case where the count arrives before onCreate has built the adapter.
        if (adapter != null) {
            adapter.setSelectedPosition(cardCount);
        }
    }
}
