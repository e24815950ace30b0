/*
 * Fragment that shows the stored rolodex cards for picking, with keyword search. initViews (called
 * from onCreateView) subscribes to the rolodex manager, and each non-empty list reaches bindData.
 * bindData either keeps only the cards of one group (when a groupId was passed) or builds one of
 * two layouts chosen by the "Rolodex_list_type" preference: 0 is a flat list, 1 is a sectioned
 * list with a letter sidebar. filter restores the full list for an empty keyword; otherwise
 * searchRemote asks the settings manager to filter, and showSearchResult applies the answer only
 * if the keyword is still current. listView, rolodexList and the adapters are shared by all of
 * these methods.
 */
package com.belrebex.qoffice.biz.rolodex.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSearchResultAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSectionAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSelectAdapter;
import com.belrebex.qoffice.biz.rolodex.data.RolodexContactIndex;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 可搜索的通讯录选择器
 */
public class RolodexSelectFragment extends BaseFragment {

    /**
     * Read from the "rolodex_search_single" argument and passed only to the sectioned adapter, not
     * to the flat or group adapters.
     */
    private boolean singleSelect = false;

    private PinnedHeaderListView listView;
    /**
     * Built once in initViews around rolodexList; bindData refills that same list object in place
     * for group mode.
     */
    private RolodexSelectAdapter groupAdapter;// 指定某一分组的适配
    private RolodexSearchResultAdapter singleAdapter;
    private RolodexSectionAdapter multiAdapter;

    private OnSelectListener listener;
    private List<RolodexInfoEntity> rolodexList;
    /**
     * The keyword most recently given to filter; showSearchResult compares incoming results
     * against it to drop stale answers.
     */
    private String keyword = "";
    private View emptyView;

    private LetterView letterView;
    private TextView selectText;
    private RolodexContactIndex sectionIndexer;

    private View noResultView;
    private TextView noResultText;

    /**
     * -1 means no group was requested, which is also the default read back in onCreate when the
     * argument is absent.
     */
    private long groupId = -1;
    /**
     * Public and mutable; newInstanceByType compares against its current value when the fragment
     * is created.
     */
    public static int singleType = 1;

    /**
     * Only a type equal to singleType turns on single selection; any other value gives
     * multi-select. No group id is stored, so onCreate falls back to -1.
     */
    public static RolodexSelectFragment newInstanceByType(int type)
    {
        RolodexSelectFragment rsf = new RolodexSelectFragment();
        Bundle b = new Bundle();
        b.putBoolean("rolodex_search_single", type == singleType);
        rsf.setArguments(b);
        return rsf;
    }

    /**
     * Group mode always uses multi-select and the group adapter, whatever the list-type preference
     * says.
     */
    public static RolodexSelectFragment newInstanceByGroup(long groupId)
    {
        RolodexSelectFragment rsf = new RolodexSelectFragment();
        Bundle b = new Bundle();
        b.putLong("ROLODEX_GROUPID", groupId);
        b.putBoolean("rolodex_search_single", false);
        rsf.setArguments(b);
        return rsf;
    }

    public void setListener(OnSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Expects bindData to have already created the adapter for the current list type, since both
     * branches use it without a null check. An empty or null keyword shows the full list again;
     * anything else starts an asynchronous search.
     */
    public void filter(String filterKey)
    {
        this.keyword = filterKey;
        if (TextUtils.isEmpty(keyword))
        {
            noResultView.setVisibility(View.GONE);
            // Any preference value other than 0 or 1 changes nothing except hiding the no-result
            // view.
            switch (PrefsManager.getInstance().getInt("Rolodex_list_type")) {
                case 0:
                    letterView.setVisibility(View.GONE);
                    singleAdapter.setItems(rolodexList);
                    listView.setEmptyView(emptyView);
                    break;
                case 1:
                    multiAdapter.setItems(rolodexList);
                    // The index is rebuilt from the full list because a search in layout 1
                    // replaced the adapter contents with search results.
                    sectionIndexer = new RolodexContactIndex(rolodexList);
                    letterView.setVisibility(View.VISIBLE);
                    letterView.setLetterIndex(sectionIndexer);

                    letterView.bindListView(listView,null);
                    letterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            if(multiAdapter!=null){
                                // A negative value means the touched letter has no section, and
                                // the touch is then ignored.
                                int position = sectionIndexer.getSectionForItem(s);// 该字母对应的分组

                                if(position>=0){
                                    position = sectionIndexer.getPositionForSection(position);

                                    if(position>=0){
                                        selectText.setVisibility(View.VISIBLE);
                                        selectText.setText(s);
                                        // setSelection counts header views, so the header count is
                                        // added to the adapter row. For example, row 12 with one
                                        // header selects list position 13.
                                        listView.setSelection(position+listView.getHeaderViewsCount());
                                    }
                                }

                            }
                        }
                    });

                    letterView.setOnTouchingLetterFinishListener(new LetterView.LetterFinishListener() {
                        @Override
                        public void onTouchingLetteFinish() {
                            selectText.setText("");
                            selectText.setVisibility(View.GONE);
                        }
                    });
                    listView.setEmptyView(emptyView);
                    break;
            }
        } else {
            searchRemote(filterKey);
        }
    }

    /**
     * Updates only the adapter for the current list type; before bindData has built that adapter,
     * the call does nothing.
     */
    public void updateSelection(List<String> keys) {
        switch (PrefsManager.getInstance().getInt("Rolodex_list_type")) {
            case 0:
                if (singleAdapter != null) {
                    singleAdapter.setSelectedKeys(keys);
                    singleAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (multiAdapter != null) {
                    multiAdapter.setSelectedKeys(keys);
                    multiAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The manager filters rolodexList locally passed in; the callback captures this keyword so the
     * result can be matched against the latest one.
     */
    private void searchRemote(String keyword) {
        ManagerRegistry.getInstance().getRolodexSettingManager().filterRolodexInfos(keyword, rolodexList, new SafeCallback<List<ViewItem>>(getActivity()) {

            @Override
            public void onDataSuccess(List<ViewItem> data) {
                showResult(data);
            }

            public void showResult(List<ViewItem> data) {
                showSearchResult(data, keyword);
            }

        });
    }

    private void showSearchResult(List data, String keyword)
    {
        // Drops results from older searches. If the user types "ab" then "abc", a late "ab" answer
        // is ignored because this.keyword is "abc". It also ignores answers that arrive after the
        // keyword was cleared.
        if (TextUtils.isEmpty(keyword) || !keyword.equals(this.keyword)) {
            return;
        }

        if (data == null || data.size() == 0)
        {
            if (listView.getEmptyView() != null) {
                // Hidden so that it does not appear alongside the no-result view while the list is
                // gone.
                listView.getEmptyView().setVisibility(View.INVISIBLE);
            }
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.c_brand);
            SpannableString spanStr = new SpannableString(getString(com.belrebex.base.R.string.no_result_hint, keyword));
            // Colours the keyword assuming the hint text places it at character 4. For keyword
            // "ab" the span covers characters 4 to 6.
            spanStr.setSpan(new ForegroundColorSpan(color), 4, 4 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultText.setText(spanStr);

        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            switch (PrefsManager.getInstance().getInt("Rolodex_list_type")) {
                case 0:
                    letterView.setVisibility(View.GONE);
                    singleAdapter.setItems(data);
                    break;
                case 1:
                    // Layout 1 hands the keyword to the adapter as well as the data; the flat
                    // layout takes only the items.
                    multiAdapter.setSearchResult(data, keyword);
                    letterView.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            singleSelect = getArguments().getBoolean("rolodex_search_single");
            groupId = getArguments().getLong("ROLODEX_GROUPID",-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.activity_rolodex_fragment_layout, container, false);
        initViews(vw);
        return vw;
    }

    /**
     * Called for every non-empty list emitted by the subscription, so it must handle being run
     * again with adapters that already exist.
     */
    private void bindData(List<RolodexInfoEntity> data) {

        // Group mode matches a card's createTime to groupId, which is the same column that
        // RolodexInfoVo reads as groupId. Null cards and cards with no createTime are skipped.
        if(groupId != -1){
            rolodexList.clear();
            for (int i = 0; i < data.size(); i++) {
                RolodexInfoEntity card = data.get(i);
                if (card != null)
                {
                    if(card.getCreateTime() != null && card.getCreateTime().longValue() == groupId ){
                        rolodexList.add(card);
                    }
                }
            }


            // Set again on every emission; the click listener below replaces any earlier one.
            listView.setAdapter(groupAdapter);
            groupAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                    if (groupAdapter != null)
                    {
                        RolodexInfoEntity card = groupAdapter.toggleSelection(position);
                        if (listener != null)
                        {
                            // The selected card and its position string go to the listener, which
                            // may be null before setListener is called.
                            listener.onSelected(card, card.getPosition());
                        }
                    }
                }
            });

            return;
        }

        // Outside group mode the incoming list replaces the field, so later filter calls restore
        // this list.
        rolodexList = data;

        switch (PrefsManager.getInstance().getInt("Rolodex_list_type")) {
            case 0:
                if (singleAdapter == null) {
                    singleAdapter = new RolodexSearchResultAdapter(getActivity(),  rolodexList, listener);
                } else {
                    singleAdapter.setItems(rolodexList);
                }
                listView.setAdapter(singleAdapter);
                letterView.setVisibility(View.GONE);
                break;
            case 1:
                if (multiAdapter == null) {
                    multiAdapter = new RolodexSectionAdapter(getActivity(), rolodexList,  listener,singleSelect);
                } else {
                    multiAdapter.setItems(rolodexList);
                }
                listView.setAdapter(multiAdapter);
                // The sectioned adapter also serves as the list's scroll listener.
                listView.setOnScrollListener(multiAdapter);
                sectionIndexer = new RolodexContactIndex(rolodexList);
                letterView.setLetterIndex(sectionIndexer);
                letterView.setVisibility(View.VISIBLE);
                letterView.bindListView(listView,null);
                letterView.setOnTouchingLetterChangedListener(new LetterView.LetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if(multiAdapter!=null){
                            int position = sectionIndexer.getSectionForItem(s);// 该字母对应的分组
                            if(position>=0){
                                position = sectionIndexer.getPositionForSection(position);

                                if(position>=0){
                                    selectText.setVisibility(View.VISIBLE);
                                    selectText.setText(s);
                                    listView.setSelection(position+listView.getHeaderViewsCount());
                                }
                            }

                        }
                    }
                });

                letterView.setOnTouchingLetterFinishListener(new LetterView.LetterFinishListener() {
                    @Override
                    public void onTouchingLetteFinish() {
                        selectText.setVisibility(View.GONE);
                    }
                });
                break;
        }


    }



    /**
     * Must run before filter or updateSelection, because it creates listView, letterView and the
     * empty views they use.
     */
    public void initViews(View v) {
        listView = (PinnedHeaderListView) v.findViewById(R.id.card_list);
        emptyView = v.findViewById(com.belrebex.base.R.id.no_record_emptyview);
        noResultView = v.findViewById(com.belrebex.base.R.id.no_result_view);
        noResultText = (TextView) v.findViewById(com.belrebex.base.R.id.tv_no_result);
        listView.setEmptyView(emptyView);

        selectText = (TextView) v.findViewById(com.belrebex.base.R.id.selecttext);
        selectText.setVisibility(View.GONE);
        letterView = (LetterView) v.findViewById(com.belrebex.base.R.id.citys_bladeview);

        // A fresh list is needed before groupAdapter is constructed with it below.
        rolodexList = new ArrayList<RolodexInfoEntity>();

        groupAdapter = new RolodexSelectAdapter(getActivity(), rolodexList);

        // The subscription is added to the fragment's composite. Completion and errors are
        // ignored, so a failed load leaves the list empty.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getRolodexInfos().subscribeWith(new DisposableObserver<List<RolodexInfoEntity>>() {
            public void onList(List<RolodexInfoEntity> list) {
                // An empty emission never reaches bindData, so the adapters stay unbuilt and the
                // empty view stays shown.
                if(list==null||list.size()==0){
                    return;
                }

                bindData(list);
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable throwable) {}

            @Override
            public void onNext(List<RolodexInfoEntity> list) {
                onList(list);
            }
        }));

    }



    /**
     * In group mode the first argument is a RolodexInfoEntity; the flat and sectioned adapters
     * receive the same listener and decide what they pass themselves.
     */
    public interface OnSelectListener{
        void onSelected(Object rolodexInfo, String position);
    }
}
