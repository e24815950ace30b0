/*
 * Lets the user search report topics by keyword and open a chosen topic's web page. The text box
 * drives the clear and search buttons. The search button sends a ReportDataQuery for the current
 * organization through ReportRemoteDataSource. The response refills the topics list, sets the
 * adapter's keyword and switches between the list and a no-result hint. Tapping a row opens the
 * topic's address in CommonWebViewActivity, and the clear button empties both the box and the
 * list.
 */
package com.belrebex.qoffice.biz.reportform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.chartreport.ReportDataQuery;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.reportform.a.ReportRemoteDataSource;
import com.belrebex.qoffice.biz.reportform.adapter.TopicSearchAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchActivity extends SwipeBackActivity {

    @BindView(R.id.img_delete)
    View mClearView;
    @BindView(com.belrebex.uban.R.id.search)
    View mSearchView;
    @BindView(R.id.et_search)
    EditText mEditText;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.tv_no_result)
    TextView mNoResultTextView;
    @BindView(R.id.no_result_view)
    View mNoResultView;

    private TopicSearchAdapter adapter;
    /**
     * Created once and only ever cleared and refilled, so it stays the same object that was handed
     * to the adapter and that onItemClick indexes.
     */
    private List<TopicData> topics = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, TopicSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_search_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, including a space, shows the clear button and enables search;
                // search itself still trims the text and ignores blank input.
                if (s.toString().length() > 0) {
                    mClearView.setVisibility(View.VISIBLE);
                    mSearchView.setEnabled(true);

                } else {
                    mSearchView.setEnabled(false);
                    mClearView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter = new TopicSearchAdapter(this, topics);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores any position outside topics, so the get below cannot throw.
                if (position < 0 || position >= topics.size()) {
                    return;
                }

                TopicData topicData = topics.get(position);
                // Rows without an address open nothing.
                if (!TextUtils.isEmpty(topicData.getAddressUrl())) {
                    CommonWebViewActivity.start(TopicSearchActivity.this, topicData.getAddressUrl());
                }
            }
        });
    }

    @OnClick(R.id.img_delete)
    void textClear() {
        // Setting empty text also runs the watcher above, which hides this button and disables
        // search.
        mEditText.setText("");
        topics.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick(com.belrebex.uban.R.id.search)
    void  search() {
        String keyWord = mEditText.getText().toString().trim();
        // A keyword of only spaces trims to empty and returns before the keyboard, the dialog or
        // the request.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        hideKeyBoard();

        ReportDataQuery query = new ReportDataQuery();
        // The query carries only the current organization from LoginDataManager and the keyword.
        query.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
        query.setKeyword(keyWord);

        showProgressDialog();
        // The returned disposable is kept in the inherited mCompositeSubscription, and the shared
        // transformer is applied through compose before subscribing.
        mCompositeSubscription.add(ReportRemoteDataSource.getInstance().getTopicList2(query)
                .compose(RxTransformers.<List<TopicData>>ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<TopicData>>() {
                    @Override
                    public void onNext(List<TopicData> topicDatas) {
                        hideProgressDialog();
                        // Clearing before adding means a null or empty response leaves the list
                        // empty instead of still showing the previous search.
                        TopicSearchActivity.this.topics.clear();
                        if (topicDatas != null && topicDatas.size() > 0) {
                            TopicSearchActivity.this.topics.addAll(topicDatas);
                        }
                        // keyWord is the trimmed text captured when search was pressed, which
                        // showResult compares with the box as it is now.
                        showResult(topicDatas, keyWord);
                        TopicSearchActivity.this.adapter.setKeyword(keyWord);
                        TopicSearchActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();
                        // Only the dialog is hidden here; the list and no-result views keep
                        // whatever the previous search left.
                        ErrorMapper.handleError(throwable, (code, msg) -> ToastUtils.showToast(TopicSearchActivity.this, msg));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * list is the response and may be null; name is the searched keyword.
     */
    private void showResult(List list, String name) {
        // Skips switching views when the trimmed box text no longer equals the keyword, for
        // example after more typing during the request.
        if (!name.equals(mEditText.getText().toString().trim()))
            return;
        if (list != null && list.size() != 0) {
            mListView.setVisibility(View.VISIBLE);
            mNoResultView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mNoResultView.setVisibility(View.VISIBLE);
            int highLight = getResources().getColor(com.belrebex.uban.R.color.c_brand);
            // The span runs from character 4 to 4 plus the keyword's length, so the formatted hint
            // must place the keyword at offset 4; for the keyword "abc", characters 4 through 6
            // are colored with c_brand.
            SpannableString spannableString = new SpannableString(getString(R.string.no_result_hint, name));
            int start = 4;
            int end = name.length() + 4;
            ForegroundColorSpan span = new ForegroundColorSpan(highLight);
            spannableString.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNoResultTextView.setText(spannableString);
        }
    }
}
