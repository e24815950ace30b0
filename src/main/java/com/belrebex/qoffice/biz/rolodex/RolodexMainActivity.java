/*
 * Shows the user's business cards in one list, filtered by group and drawn in one of three ways:
 * by time, by pinyin with a letter index, or as a selectable batch list. Cards come from the
 * rolodex manager into allCards. filterCards then copies the current group's subset into
 * displayedCards, and showListType picks and refreshes the adapter using the sort type stored
 * under "Rolodex_list_type". Edits, deletions, new cards, group moves and pending-count changes
 * arrive as EventRolodex posts, and results from other screens come back through onActivityResult
 * keyed by request code.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.letter.ContactIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.camera.CameraNewActivity;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexCardListAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexPinyinAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSelectAdapter;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.data.RolodexContactIndex;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexContactClickListener;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片夹主界面
 *
 */
public class RolodexMainActivity extends SwipeBackActivity implements AdapterView.OnItemLongClickListener {
    private TextView titleText;// 顶部标题
    private RelativeLayout listLayout;
    private TextView listCountText;//待处理名片个数
    private PinnedHeaderListView cardListView;
    private ListSelectDialog itemMenuDialog;//长按条目弹出的dialog
    /**
     * Rebuilt on each showSortMenu call; the menu items' click handlers dismiss it through this
     * field, so it must be assigned before any item can be clicked.
     */
    private Dialog sortDialog = null;
    /**
     * Remembered so setBatchMode(true) can show the pending-card bar again after batch mode hid
     * it; only updateIdentifiedCount sets it.
     */
    boolean hasIdentifiedCards;//是否有待处理名片
    private RolodexCardListAdapter dateAdapter;//按时间排序的adapter
    private RolodexPinyinAdapter pinyinAdapter;//按拼音排序的adapter
    private RolodexSelectAdapter batchAdapter;//批量添加的adapter
    private ContactIndexer sectionIndexer;//pinyinAdapter使用的indexer
    private LetterView letterView;//pinyinAdapter使用的letterView
    private TextView letterHintText;//pinyinAdapter使用的hintTextView
    private StandardEmptyView emptyView;//无名片时的emptyView
    private View normalBottomBar;//普通状态的Bottombar
    private View batchBottomBar;//批量添加状态的Bottombar
    private View selectAllButton;//bottomar的全选按钮
    private View deleteButton;//bottombar的删除名片按钮
    private View saveButton;//bottomBar的保存按钮
    private View selectLayout;//bottomBar的加入组按钮
    private TextView cancelText;//顶部取消批量添加按钮

    /**
     * The subset of allCards for the current group. Every adapter and the pinyin indexer are built
     * over this list object, so it is only ever cleared and refilled, never reassigned.
     */
    private List<RolodexInfoEntity> displayedCards = new ArrayList<>();//显示的名片
    /**
     * Every card loaded from the manager, whatever the group; filterCards derives displayedCards
     * from it, so changes must be made here too.
     */
    private List<RolodexInfoEntity> allCards = new ArrayList<>();//所有名片
    private RolodexService rolodexManager;
    /**
     * -1 means no group filter (all cards shown). 0 and positive ids filter the list;
     * refreshIdentifiedCount treats 0 and positive values differently.
     */
    private long currentGroupId = -1;//当前选择组Id
    private String currentGroupName = "";//当前选择的组名字
    /**
     * Read once from the "isselect" intent extra; when true, showListType ignores the requested
     * type and always shows the selectable list.
     */
    private boolean isSelectMode = false;//是否是选择模式
    /**
     * Decides what an item click does: toggle a checkbox when true, open the card detail screen
     * when false. Back and the cancel text also check it to leave batch mode first.
     */
    private boolean inBatchMode = false;//是否是批量添加模式

    /**
     * 启动
     */
    public static void start(Context context) {
        // Uses the given context directly, so a non-activity context would need a new-task flag
        // that is not added here.
        Intent intent = new Intent(context, RolodexMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registers with the EventBus before any load, so events posted while the first query runs
     * still reach onEventMainThread. setBatchMode(true) runs after initViews because it touches
     * the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_rolodex_main);
        isSelectMode = getIntent().getBooleanExtra("isselect", false);
        rolodexManager = ManagerRegistry.getInstance().getRolodexManager();
        initBack();
        initViews();
        loadAllCards();
        setBatchMode(true);
    }

    /**
     * 加载所有名片
     */
    public void loadAllCards() {
        // Refreshes the pending count first, then loads the card list. A null result leaves
        // allCards unchanged; a non-null one replaces it wholesale and redraws through
        // refreshTitleAndList. Both subscriptions join mCompositeSubscription.
        refreshIdentifiedCount(false);
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getRecentRolodexInfos()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<RolodexInfoEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // ErrorMapper turns the throwable into a message, which is shown as a
                        // toast; the list keeps whatever it held before.
                        ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                    }

                    @Override
                    public void onNext(List<RolodexInfoEntity> rolodexInfoEntities) {
                        if (rolodexInfoEntities != null) {
                            allCards.clear();
                            allCards.addAll(rolodexInfoEntities);
                            refreshTitleAndList();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 刷新待处理名片个数
     */
    private void refreshIdentifiedCount(boolean isAdd) {
        // Errors are ignored here, so the bar keeps its previous count. isAdd is only passed
        // through to getCards.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getCards(isAdd)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<BCradInfoEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<BCradInfoEntity> bCradInfos) {
                        if (bCradInfos != null) {
                            int count = 0;
                            // Counts entries by the value of getUpdateTime against the current
                            // group. For a positive group id, only equal values count: with id 5
                            // and values 5, 5, 7, the count is 2. For id 0, null or 0 values
                            // count. For -1, every entry counts.
                            if (currentGroupId > 0) {
                                for (BCradInfoEntity b : bCradInfos)
                                    if (b.getUpdateTime() != null && b.getUpdateTime() == currentGroupId) count++;
                            } else if (currentGroupId == 0) {
                                for (BCradInfoEntity b : bCradInfos)
                                    if (b.getUpdateTime() == null || b.getUpdateTime() == 0) count++;
                            } else {
                                count = bCradInfos.size();
                            }
                            updateIdentifiedCount(count);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Finds every view, wires all click sources to this activity's onClick, and sets the list's
     * empty view and item-click behaviour. It must run before any method that reads these view
     * fields.
     */
    public void initViews() {
        letterHintText = (TextView) findViewById(com.belrebex.base.R.id.selecttext);
        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        listLayout.setOnClickListener(this);
        listCountText = (TextView) findViewById(R.id.tv_list);
        cardListView = (PinnedHeaderListView) findViewById(R.id.card_list);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 56dp bottom margin keeps the empty view clear of the bottom bar; the same params are
        // set on the empty view twice below.
        layoutParams.bottomMargin = RolodexUtils.dpToPx(this, 56);
        cardListView.setOnItemLongClickListener(this);
        emptyView = new StandardEmptyView(this);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setImageRes(com.belrebex.base.R.drawable.empty_mpj);
        letterHintText.setVisibility(View.GONE);
        emptyView.setMainButtonVisibility(View.GONE);
        emptyView.setTitle(com.belrebex.base.R.string.scan);
        emptyView.setSubTitle(com.belrebex.base.R.string.rolodex_empty_subtitle);
        emptyView.setVisibility(View.GONE);
        emptyView.setLayoutParams(layoutParams);
        ((ViewGroup) cardListView.getParent()).addView(emptyView);
        cardListView.setEmptyView(emptyView);

        normalBottomBar = findViewById(R.id.buttom_a);
        batchBottomBar = findViewById(R.id.buttom_b);
        // Starts in the normal layout; setBatchMode and showListType change these bars later.
        normalBottomBar.setVisibility(View.VISIBLE);
        batchBottomBar.setVisibility(View.GONE);

        selectAllButton = findViewById(R.id.select_all);
        deleteButton = findViewById(R.id.delete_ly);
        saveButton = findViewById(R.id.save_lv);
        selectLayout = findViewById(R.id.select_ly);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        cancelText = (TextView) findViewById(R.id.celect_cancel);
        cancelText.setVisibility(View.GONE);
        cancelText.setOnClickListener(this);

        titleText = (TextView) findViewById(com.happly.link.R.id.title);
        letterView = (LetterView) findViewById(com.belrebex.base.R.id.citys_bladeview);
        findViewById(com.belrebex.base.R.id.img_search).setOnClickListener(this);
        findViewById(R.id.changeListSort).setOnClickListener(this);
        findViewById(R.id.rela_rolodex_import_photos).setOnClickListener(//导入图片
                this);
        findViewById(R.id.rela_rolodex_camera_scanning).setOnClickListener(//拍照识别
                this);
        findViewById(R.id.rela_rolodex_manual_input).setOnClickListener(this);//手动添加

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // In batch or select mode the click position goes straight to the select adapter.
                // Otherwise the card is looked up from whichever adapter matches the stored sort
                // type (0 means the date adapter, anything else the pinyin adapter) and opened
                // along with the displayed list.
                if (inBatchMode) {
                    // 批量添加状态
                    if (batchAdapter != null) batchAdapter.toggleSelection(position);
                } else {
                    RolodexInfoActivity.launchWithGroup(RolodexMainActivity.this, PrefsManager.getInstance().getInt("Rolodex_list_type") == 0 ? dateAdapter.getContact(position) : pinyinAdapter.getCard(position), displayedCards);
                }
            }
        });
    }

    /**
     * 根据分组过滤名片
     */
    private void filterCards() {
        // Keeps only cards whose getCreateTime equals a non-negative currentGroupId; -1 keeps all.
        // With id 3 and card values 3, 0, 3, two cards stay. It ends by redrawing through
        // showListType with the stored type.
        displayedCards.clear();
        if (currentGroupId >= 0) {
            for (int i = 0; i < allCards.size(); i++) {
                if (currentGroupId == allCards.get(i).getCreateTime()) {
                    displayedCards.add(allCards.get(i));
                }
            }
        } else {
            displayedCards.addAll(allCards);
        }
        showListType(PrefsManager.getInstance().getInt("Rolodex_list_type"));
    }

    /**
     * 根据组刷新标题和界面
     */
    private void refreshTitleAndList() {
        // With no group chosen (-1) the title falls back to the general rolodex string; otherwise
        // it shows the name stored from the group picker's result.
        titleText.setText(currentGroupId >= 0 ? currentGroupName : getString(com.belrebex.base.R.string.rolodex));
        filterCards();
    }

    /**
     * Each field of the event is checked on its own, so one event can delete, edit, add, update
     * the count, reset the group and move cards in that order.
     */
    public void onEventMainThread(EventRolodex event) {
        if (!TextUtils.isEmpty(event.deleteCardId)) {
            //删除名片
            removeCard(event.deleteCardId);
        }
        if (event.editRolodex != null) {
            //编辑名片
            updateCard(event.editRolodex);
        }
        if (event.newRolodex != null) {
            // A new card is appended to allCards and filterCards is re-run, so it shows only if it
            // belongs to the current group.
            allCards.add(event.newRolodex);
            filterCards();
        }
        // -1 or lower means the event carries no count; 0 or more updates the pending-card bar.
        if (event.uploadCount > -1) {
            // 待处理数改变
            updateIdentifiedCount(event.uploadCount);
        }
        if (event.deleteGroupId > 0) {
            // 某些组被删除了,如果正好是当前的则返回显示全部
            if (currentGroupId == event.deleteGroupId) {
                // Falls back to showing all cards only when the deleted group is the one on
                // screen; deleting other groups changes nothing here.
                currentGroupId = -1;
                refreshTitleAndList();
            }
        }
        if (event.selectIds != null) {
            //移动名片到某组调用成功后 更改组ID
            for (RolodexInfoEntity r : allCards) {
                // Cards are matched by their getPosition value, which this class uses as the card
                // key everywhere. getCreateTime holds the group id that filterCards compares
                // against, so the move is applied by rewriting it to the event's groupId and
                // re-filtering.
                if (event.selectIds.contains(r.getPosition())) {
                    r.setCreateTime(event.groupId);
                }
            }
            refreshTitleAndList();
        }
    }

    /**
     * 名片编辑后 列表数据显示更改
     *
     * @param card 更改的名片
     */
    private void updateCard(RolodexInfoEntity card) {
        // Replaces the first card with the same key in both lists, because displayedCards holds
        // its own references. Then it only notifies the adapter and does not re-filter, so an edit
        // that changes the group value keeps the card in the current list.
        int i = 0;
        //所有名片中更改
        for (i = 0; i < allCards.size(); ++i) {
            if (card.getPosition().equals(allCards.get(i).getPosition())) {
                allCards.set(i, card);
                break;
            }
        }
        //显示名片中些更改
        for (i = 0; i < displayedCards.size(); ++i) {
            if (card.getPosition().equals(displayedCards.get(i).getPosition())) {
                displayedCards.set(i, card);
                break;
            }
        }
        notifyAdapterChanged();
    }

    /**
     * 删除名片成功的回调
     *
     * @param cardId
     */
    private void removeCard(String cardId) {
        //从所有名片中删
        for (RolodexInfoEntity r : allCards) {
            // Removes at most one card with the given key from each list. The break right after
            // remove stops the enhanced for loop before it would continue over the list it just
            // changed.
            if (r.getPosition().equals(cardId)) {
                allCards.remove(r);
                break;
            }
        }
        //从显示名片中删除
        for (RolodexInfoEntity r : displayedCards) {
            if (r.getPosition().equals(cardId)) {
                displayedCards.remove(r);
                break;
            }
        }
        notifyAdapterChanged();
    }

    /**
     * adapter刷新
     */
    private void notifyAdapterChanged() {
        // Only stored types 0 and 1 have an adapter to notify; any other value leaves the list as
        // drawn.
        switch (PrefsManager.getInstance().getInt("Rolodex_list_type")) {
            case 0:
                dateAdapter.notifyDataSetChanged();
                break;
            case 1:
                pinyinAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A stored value of 2 is rewritten to 0 before leaving; any other value, such as 1 for
        // pinyin, is kept for the next launch.
        int sort = PrefsManager.getInstance().getInt("Rolodex_list_type");
        if (sort == 2) {
            sort = 0;
        }
        PrefsManager.getInstance().putInt("Rolodex_list_type", sort);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 改变显示样式
     *
     * @param type 0 按时间列表  1 按拼音列表  2 批量选择  3 选择分组
     */
    public void showListType(int type) {
        // Select mode wins over the type passed in. It reuses or creates the select adapter over
        // displayedCards, removes long-press and both bottom bars, and marks the screen as in
        // batch mode.
        if (isSelectMode) {
            //是选择模式
            normalBottomBar.setVisibility(View.GONE);
            batchBottomBar.setVisibility(View.GONE);
            letterHintText.setVisibility(View.GONE);
            if (batchAdapter == null) {
                batchAdapter = new RolodexSelectAdapter(RolodexMainActivity.this, displayedCards);
            }
            cardListView.setOnItemLongClickListener(null);
            batchAdapter.updateHeader();
            cardListView.setAdapter(batchAdapter);
            letterView.setVisibility(View.GONE);
            inBatchMode = true;
            return;
        }
        switch (type) {
            case 0:
                // setBatchMode(true) also clears inBatchMode, so returning to the time list always
                // re-enables item opening and long press.
                setBatchMode(true);
                letterHintText.setVisibility(View.GONE);
                // The date adapter is created once. Later calls either notify it, if it is already
                // attached, or re-attach it after another adapter replaced it.
                if (dateAdapter == null) {
                    dateAdapter = new RolodexCardListAdapter(RolodexMainActivity.this, displayedCards, new RolodexContactClickListener(RolodexMainActivity.this));
                    cardListView.setAdapter(dateAdapter);
                } else if (dateAdapter == cardListView.getAdapter()) {
                    dateAdapter.notifyDataSetChanged();
                } else {
                    cardListView.setAdapter(dateAdapter);
                }
                letterView.setVisibility(View.GONE);
                break;
            case 1:
                setBatchMode(true);
                if (pinyinAdapter == null) {
                    // On first use the indexer is built over displayedCards and bound to the
                    // letter view. The adapter also becomes the list's scroll listener, so the
                    // pinned header can follow scrolling.
                    pinyinAdapter = new RolodexPinyinAdapter(RolodexMainActivity.this, displayedCards, new RolodexContactClickListener(RolodexMainActivity.this));
                    sectionIndexer = new RolodexContactIndex(displayedCards);
                    letterView.setLetterIndex(sectionIndexer);
                    letterView.bindListView(cardListView, null);
                    cardListView.setOnScrollListener(pinyinAdapter);
                    cardListView.setAdapter(pinyinAdapter);
                    letterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String letter) {
                            if (pinyinAdapter != null) {
                                // Maps the touched letter to a section, then to an item position.
                                // Header views are added because setSelection counts them: with
                                // one header and section start 4, the list jumps to 5. An unknown
                                // letter (negative section or position) leaves the list and hint
                                // unchanged.
                                int section = sectionIndexer.getSectionForItem(letter);
                                if (section >= 0) {
                                    int position = sectionIndexer.getPositionForSection(section);
                                    if (position >= 0) {
                                        cardListView.setSelection(position + cardListView.getHeaderViewsCount());
                                        letterHintText.setVisibility(View.VISIBLE);
                                        letterHintText.setText(letter);
                                    }
                                }
                            }
                        }
                    });

                    letterView.setOnTouchingLetterFinishListener(new LetterView.LetterFinishListener() {
                        @Override
                        public void onTouchingLetteFinish() {
                            // Releasing the letter bar clears and hides the hint that
                            // onTouchingLetterChanged showed.
                            letterHintText.setVisibility(View.GONE);
                            letterHintText.setText("");
                        }
                    });
                } else {
                    // displayedCards was refilled in place, so the existing indexer must recompute
                    // its sections and the letter view must redraw before the adapter is
                    // refreshed.
                    sectionIndexer.updateIndexer();
                    letterView.invalidate();
                    if (pinyinAdapter == cardListView.getAdapter()) {
                        pinyinAdapter.notifyDataSetChanged();
                    } else {
                        cardListView.setAdapter(pinyinAdapter);
                    }
                }
                letterView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Batch mode is entered only when there is at least one card; with none, the
                // request does nothing. A new select adapter is built each time, so no earlier
                // selection carries over.
                if (displayedCards != null && displayedCards.size() > 0) {
                    setBatchMode(false);
                    letterHintText.setVisibility(View.GONE);
                    batchAdapter = new RolodexSelectAdapter(RolodexMainActivity.this, displayedCards);
                    batchAdapter.updateHeader();
                    cardListView.setAdapter(batchAdapter);
                    letterView.setVisibility(View.GONE);
                    inBatchMode = true;
                    return;
                }
                break;
            case 3:
                // 批量选择组的模式
                RolodexGroupMainActivity.launchWithHasGroup(RolodexMainActivity.this, 2, true, 100);
                break;
        }
    }

    /**
     * 更新自动识别的名片个数
     */
    private void updateIdentifiedCount(int count) {
        // Any positive count shows the bar with the formatted number. Zero or less hides it and
        // clears hasIdentifiedCards.
        if (count > 0) {
            listLayout.setVisibility(View.VISIBLE);
            listCountText.setText(getString(com.belrebex.base.R.string.card_identified_count, count));
            hasIdentifiedCards = true;
            return;
        }
        hasIdentifiedCards = false;
        listLayout.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // The first back press in batch or select mode returns to the time list and stores type 0,
        // which drops a pinyin preference; only the next press leaves the screen.
        if (inBatchMode) {
            inBatchMode = false;
            PrefsManager.getInstance().putInt("Rolodex_list_type", 0);
            showListType(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the group screen returns no data, the list is redrawn whatever the result code,
        // since groups may have changed there.
        if (requestCode == 100 && data == null) {
            refreshTitleAndList();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 91:
                    // Code 91 is the camera request from onClick; its "urls" list is turned into
                    // an array for the upload screen.
                    List<String> list = (ArrayList<String>) data.getSerializableExtra("urls");
                    if (list != null && list.size() > 0) {
                        // 拍照
                        String[] paths = new String[list.size()];
                        list.toArray(paths);
                        uploadImages(paths);
                    }
                    break;
                case 100:
                    // 刷新名片分组
                    if (data != null) {
                        // Code 100 carries the chosen group: the id defaults to 0 if missing. The
                        // pending count and the list are both recomputed for that group.
                        long groupId = data.getLongExtra("groupId", 0);
                        currentGroupName = data.getStringExtra("groupName");
                        currentGroupId = groupId;
                        refreshIdentifiedCount(true);
                        refreshTitleAndList();
                    }
                    break;
                case 101:
                    // 刷新名片列表
                    if (data != null) {
                        long groupId = data.getLongExtra("groupId", 0);
                        // Code 101 follows the join-group button: the keys of the cards selected
                        // in the batch adapter are sent to addMembersToGroup, and the list is
                        // redrawn when a result arrives.
                        if (batchAdapter != null && batchAdapter.getSelected() != null) {
                            List<RolodexInfoEntity> listTemp = batchAdapter.getSelected();
                            List<String> ids = new ArrayList<String>();
                            for (RolodexInfoEntity r : listTemp) {
                                ids.add(r.getPosition());
                            }
                            mCompositeSubscription.add((io.reactivex.disposables.Disposable) rolodexManager.addMembersToGroup(groupId, ids)
                                    .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            refreshTitleAndList();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    }));
                        }
                    }
                    break;

                case 10001:
                    // Code 10001 is the album request; its paths go to the same upload flow as
                    // camera shots.
                    String[] paths = data.getStringArrayExtra("bitmapUrls");
                    if (paths != null && paths.length > 0) {
                        // 相册
                        uploadImages(paths);
                    }
                    break;
            }
        }
    }

    private void uploadImages(String[] picPaths) {
        // The upload screen gets 0 instead of -1 when no group is chosen; for example group 7
        // passes 7, but the "all" view passes 0.
        ActUploadList.startWithPaths(RolodexMainActivity.this, picPaths, currentGroupId != -1 ? currentGroupId : 0);
    }


    /**
     * 分组、批量及排序方式选择菜单
     */
    private void showSortMenu() {
        // The menu always offers group choice, batch mode and cancel. The sort entry offers the
        // other order: pinyin when the stored type is 0, time when it is 1, and nothing for any
        // other value.
        int sortType = PrefsManager.getInstance().getInt("Rolodex_list_type");
        List<ClickableItem> sortTypeItems = new ArrayList<>();
        sortTypeItems.add(new ClickableItem() {
            @Override
            public void onClick() {
                showListType(3);
                sortDialog.dismiss();
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.card_list_select_group);
            }
        });
        sortTypeItems.add(new ClickableItem() {
            @Override
            public void onClick() {
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_BATCH);
                showListType(2);
                sortDialog.dismiss();
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.card_list_batch);
            }
        });
        if (sortType == 0) {
            sortTypeItems.add(new ClickableItem() {
                @Override
                public void onClick() {
                    EventTracker.onEvent(AnalyticsEvents.ROLODEX_SORT_PINYIN);
                    // The new sort type is stored before showListType runs, since filterCards and
                    // the click handlers read it back from preferences.
                    PrefsManager.getInstance().putInt("Rolodex_list_type", 1);
                    showListType(1);
                    sortDialog.dismiss();
                }

                @Override
                public String getShowText() {
                    return getString(com.belrebex.base.R.string.card_list_sort_pinyin);
                }
            });
        } else if (1 == sortType) {
            sortTypeItems.add(new ClickableItem() {
                @Override
                public void onClick() {
                    EventTracker.onEvent(AnalyticsEvents.ROLODEX_SORT_DATE);
                    PrefsManager.getInstance().putInt("Rolodex_list_type", 0);
                    showListType(0);
                    sortDialog.dismiss();
                }

                @Override
                public String getShowText() {
                    return getString(com.belrebex.base.R.string.card_list_sort_date);
                }
            });
        }
        sortTypeItems.add(new ClickableItem() {
            @Override
            public void onClick() {
                sortDialog.dismiss();
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.cancel);
            }
        });

        sortDialog = new ListSelectDialog(RolodexMainActivity.this, sortTypeItems, true);
        sortDialog.show();
    }


    /**
     * 切换正常模式和批量添加模式
     *
     * @param isNormal true正常模式 false批量添加模式
     */
    private void setBatchMode(boolean isNormal) {
        // true restores the normal layout: long press, search, sort button and the pending bar if
        // there are pending cards. false hides those and shows the batch bar and the cancel text.
        if (isNormal) {
            inBatchMode = false;
            cardListView.setOnItemLongClickListener(this);//条目可长按
            normalBottomBar.setVisibility(View.VISIBLE);
            batchBottomBar.setVisibility(View.GONE);
            findViewById(com.belrebex.base.R.id.img_search).setVisibility(View.VISIBLE);
            findViewById(R.id.changeListSort).setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            if (hasIdentifiedCards) {
                listLayout.setVisibility(View.VISIBLE);
            }
        } else {
            inBatchMode = true;
            cardListView.setOnItemLongClickListener(null);
            listLayout.setVisibility(View.GONE);
            normalBottomBar.setVisibility(View.GONE);
            batchBottomBar.setVisibility(View.VISIBLE);
            findViewById(com.belrebex.base.R.id.img_search).setVisibility(View.GONE);
            findViewById(R.id.changeListSort).setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A non-null notifyMsg is shown as a toast and skips super.onClick; otherwise the click is
        // also passed to the parent class.
        String notifyMsg = null;
        switch (view.getId()) {
            case com.belrebex.base.R.id.img_search:
                SearchActivity.startActivity(RolodexMainActivity.this, 8, "");
                break;
            case R.id.changeListSort:
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_CHANGE_SORT);
                showSortMenu();
                break;
            case R.id.select_all:
                batchAdapter.selectAll();
                break;
            case R.id.delete_ly:
                if (batchAdapter != null) {
                    // Deleting needs at least one selected card. Otherwise a dialog asks for
                    // confirmation and deleteCards runs only on confirm.
                    final List<RolodexInfoEntity> list = batchAdapter.getSelected();
                    if (list == null || list.size() <= 0) {
                        notifyMsg = getString(com.belrebex.base.R.string.no_choice);
                        break;
                    } else {
                        final CommonDialog dialog = new CommonDialog(this);
                        dialog.setTitle(getString(com.belrebex.base.R.string.del_card));
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface paramDialogInterface) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                            public void onConfirm() {
                                dialog.dismiss();
                                deleteCards(list);
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.save_lv:
                if (batchAdapter != null) {
                    List<RolodexInfoEntity> list = batchAdapter.getSelected();
                    // Each selected card is handed to openSelectionPage on its own. Its item lists
                    // are parsed from getDepartment using type codes 1 to 6, and its memo comes
                    // from getZipCode. The progress dialog is shown once, and each callback hides
                    // it and reports success or failure.
                    if (list != null && list.size() > 0) {
                        showProgressDialog();
                        for (int i = 0; i < list.size(); i++) {
                            final RolodexInfoEntity rolodexInfoEntity = list.get(i);
                            // A null entry stops the loop and shows an error toast; cards before
                            // it have already been handed over.
                            if (null == rolodexInfoEntity) {
                                notifyMsg = getString(com.belrebex.base.R.string.RET_ERROR);
                                break;
                            }
                            CloudContactVo cloudContactVo = new CloudContactVo();
                            cloudContactVo.username = rolodexInfoEntity.getPhone();
                            String uid = rolodexInfoEntity.getPhone();
                            ArrayList<RolodexItemVo> phoneList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    1, rolodexInfoEntity.getDepartment());
                            ArrayList<RolodexItemVo> homeList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    2, rolodexInfoEntity.getDepartment());
                            ArrayList<RolodexItemVo> emailList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    3, rolodexInfoEntity.getDepartment());
                            ArrayList<RolodexItemVo> addressList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    4, rolodexInfoEntity.getDepartment());
                            ArrayList<RolodexItemVo> typeList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    5, rolodexInfoEntity.getDepartment());
                            ArrayList<RolodexItemVo> dateList = RolodexUtils.parseItemList(RolodexMainActivity.this,
                                    6, rolodexInfoEntity.getDepartment());
                            String memoRemarks = rolodexInfoEntity.getZipCode();
                            rolodexManager.openSelectionPage(RolodexMainActivity.this, uid, phoneList, homeList, emailList,
                                    addressList, typeList, dateList, memoRemarks, new SafeCallback<Boolean>(RolodexMainActivity.this) {
                                        @Override
                                        protected void onDataSuccess(Boolean data) {
                                            hideProgressDialog();
                                            ToastUtils.showToast(RolodexMainActivity.this, data ? getString(com.belrebex.base.R.string.save_success) : getString(com.belrebex.base.R.string.save_failed));
                                        }
                                    });
                        }
                    }
                }
                break;
            case R.id.select_ly:
                if (batchAdapter != null) {
                    List<RolodexInfoEntity> list = batchAdapter.getSelected();
                    if (list == null || list.size() <= 0) {
                        notifyMsg = getString(com.belrebex.base.R.string.no_choice);
                        break;
                    } else {
                        // Opens the group screen with request code 101, so the result adds the
                        // current selection to the chosen group.
                        RolodexGroupMainActivity.launchWithHasGroup(RolodexMainActivity.this, 1, false, 101);
                        break;
                    }
                }
                break;
            case R.id.list_layout:
                // Opens the pending upload list for the current group id, which is passed as is,
                // including -1.
                ActUploadList.startWithGroup(RolodexMainActivity.this, currentGroupId);
                break;
            case R.id.rela_rolodex_camera_scanning:
                // 拍照
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_CAMERA_SCAN);
                CameraNewActivity.launchForResult(RolodexMainActivity.this, 91);
                break;
            case R.id.rela_rolodex_import_photos:
                // 图库导入
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_IMPORT_PHOTOS);
                MultiPictureSelectorActivity.startAnimated(this, 0, 10001, 9, false);
                break;
            case R.id.rela_rolodex_manual_input:
                // 新建名片
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_MANUAL_INPUT);
                // A manually created card is tied to the current group id; it comes back through
                // the EventBus as newRolodex.
                ActCardEditActivity.startEditForGroup(RolodexMainActivity.this, currentGroupId);
                break;
            case R.id.celect_cancel:
                exitBatchMode();
                break;
        }
        if (null != notifyMsg) {
            ToastUtils.showToast(RolodexMainActivity.this, notifyMsg);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Shares its steps with the back press: it clears batch mode, stores type 0 and shows the time
     * list.
     */
    private void exitBatchMode() {
        inBatchMode = false;
        PrefsManager.getInstance().putInt("Rolodex_list_type", 0);
        showListType(0);
    }

    /**
     * Sends the selected cards' keys in one deleteRolodexInfos call. On success it removes those
     * entities from both lists and returns to the time list, which re-attaches the date adapter
     * over the shortened displayedCards.
     */
    private void deleteCards(final List<RolodexInfoEntity> list) {
        showProgressDialog();
        if (list == null || list.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (RolodexInfoEntity r : list) {
            ids.add(r.getPosition());
        }
        mCompositeSubscription.add((io.reactivex.disposables.Disposable) rolodexManager.deleteRolodexInfos(ids)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        hideProgressDialog();
                        ToastUtils.showToast(RolodexMainActivity.this, getString(com.belrebex.base.R.string.delete_success));
                        for (RolodexInfoEntity n : list) {
                            allCards.remove(n);
                            displayedCards.remove(n);
                        }
                        exitBatchMode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Offers a one-item menu. The card is looked up again at click time from the adapter matching
     * the stored sort type, so any type other than 0 or 1 finds no card and nothing is deleted.
     * Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                   long id) {
        ClickableItem deleteItem = new ClickableItem() {
            @Override
            public void onClick() {
                int sortType = PrefsManager.getInstance().getInt("Rolodex_list_type");
                RolodexInfoEntity temp = null;
                switch (sortType) {
                    case 0:
                        temp = dateAdapter.getContact(position);
                        break;
                    case 1:
                        temp = pinyinAdapter.getCard(position);
                        break;
                }
                if (temp != null) {
                    final RolodexInfoEntity target = temp;
                    mCompositeSubscription.add(rolodexManager.deleteRolodexInfo(temp.getPosition())
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {

                                @Override
                                public void onNext(Object o) {
                                    itemMenuDialog.dismiss();
                                    ToastUtils.showToast(RolodexMainActivity.this, getString(com.belrebex.base.R.string.delete_success));
                                    EventRolodex event = new EventRolodex();
                                    // The list is not edited here: the posted event reaches this
                                    // activity's own onEventMainThread, which removes the card
                                    // through removeCard, as it does for deletions made on other
                                    // screens.
                                    event.deleteCardId = target.getPosition();
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    itemMenuDialog.dismiss();
                                    ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
                }
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.delete);
            }
        };
        List<ClickableItem> items = new ArrayList<ClickableItem>();
        items.add(deleteItem);
        itemMenuDialog = new ListSelectDialog(RolodexMainActivity.this, items, true);
        itemMenuDialog.show();
        return true;
    }
}
