/*
 * Lets the user type a keyword, runs a file search through the disk data source, and lists the
 * matches; tapping a match opens it in DownloadFileActivity. onCreate reads the org, share and
 * share-type extras, then initViews sets up focus, the keyboard, the listeners and the list.
 * search() runs on Enter key-up or on the search button. It calls getFilesByType when a share type
 * was passed and searchFilesByKeyword otherwise, and delivers the reply on the main thread to
 * showResults. The results list is shared with the adapter and is only changed in place, while
 * lastKeyword lets showResults discard replies to an earlier keyword.
 */
package com.belrebex.qoffice.biz.clouddiskv2.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CloudDiskFileEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 搜索文件界面
 */
public class DiskSearchActivity extends MBaseActivity {

    /**
     * Views set by DiskSearchActivity_ViewBinding and reset to null again by its unbind.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    FontIcon imgDelete;
    @BindView(com.belrebex.uban.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;
    /**
     * Source for both search calls. Each request is added to mCompositeSubscription together with
     * the activity's other subscriptions.
     */
    CloudDiskDataSource searchService = new CloudDiskLocalRemoteSource();
    /**
     * This same list instance is handed to the adapter in initViews. It is cleared and refilled
     * but never replaced, so the adapter always reads the current hits.
     */
    private List<DiskFileInfoVo> results = new ArrayList<>();
    private DiskSearchAdapter adapter;

    /**
     * Both stay 0 when the screen is opened through the no-argument start.
     */
    private long shareId;
    private long orgId;

    /**
     * Stores the values under the same keys that onCreate reads back.
     */
    public static void start(Context context, long shareId, int shareType, long orgId) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so shareType becomes -1 and search uses the keyword-only query.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        context.startActivity(intent);
    }
    /**
     * A value of -1 means no share type was given, and search() chooses its query branch on that.
     */
    private int shareType;

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_disk_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareId = getIntent().getLongExtra("shareId", 0);
        // The default of -1 is what sends search() to searchFilesByKeyword.
        shareType = getIntent().getIntExtra("shareType", -1);
        orgId = getIntent().getLongExtra("orgId", 0);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        // Focuses the field and opens the keyboard so the user can type at once.
        etSearch.requestFocus();
        showSoftKeyBoard(this, etSearch);
        etSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returns false, so the EditText's own touch handling still runs.
                return false;
            }
        });
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter delivers both a down and an up event, and only the up event searches, so
                // one press sends one request. Returning false passes the key on to normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        hideKeyBoard();
                        String search = etSearch.getText().toString();
                        search(search);
                    }
                    return false;
                }
                return false;
            }
        });
        adapter = new DiskSearchAdapter(this, results);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Touching the list hides the keyboard. Returning false keeps scrolling and item clicks
        // working.
        recyclerView.setOnTouchListener(keyboardHideTouchListener);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int
                    position) {
                // Guards against a position that no longer exists in results, for example after
                // the list was cleared.
                if (position >= 0 && position < results.size()) {
                    DiskFileInfoVo diskFileInfoVo = results.get(position);
                    // Looks up a stored record for this org, share type, share and file. If one
                    // exists, its localPath is copied onto the item before it is passed to the
                    // file screen.
                    CloudDiskFileEntity cloudDiskFileEntity = DbManager.getInstance().getCloudDiskManager()
                            .queryFile(diskFileInfoVo.orgId, diskFileInfoVo.shareType, diskFileInfoVo.shareId,
                                    diskFileInfoVo.fileId);
                    if (cloudDiskFileEntity != null) {
                        diskFileInfoVo.localPath = cloudDiskFileEntity.localPath;
                    }
                    DownloadFileActivity.startEditable(DiskSearchActivity.this, diskFileInfoVo, false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int
                    position) {
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen loses the foreground.
        hideKeyBoard();
    }


    private View.OnTouchListener keyboardHideTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyBoard();
            return false;
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is shown only while the field holds text.
            if (s.toString().length() > 0) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Keyword of the most recent request, or "" after an empty search. showResults compares
     * against it.
     */
    String lastKeyword;

    private void search(final String keyword) {
        // An empty keyword sends no request. It empties the list, hides the no-result view and
        // sets lastKeyword to "", so any reply still pending is ignored.
        if (TextUtils.isEmpty(keyword)) {
            lastKeyword = "";
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            results.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // The dialog is hidden in onNext or onError. onComplete does nothing.
        showProgressDialog();
        lastKeyword = keyword;
        if (shareType != -1) {
            mCompositeSubscription.add(searchService.getFilesByType(orgId, shareId, shareType, keyword).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable t) {
                    hideProgressDialog();
                    // Turns the failure into a message and shows it as a toast; the list stays as
                    // it was.
                    ErrorMapper.handleFileError(t, (code, message) -> ToastUtils.showToast(DiskSearchActivity.this, message));
                }

                @Override
                public void onNext(List<DiskFileInfoVo> cloudDiskFileVos) {
                    hideProgressDialog();
                    // keyword is the value captured when this request started, not the current
                    // text of the field.
                    showResults(keyword, cloudDiskFileVos);
                }
            }));
        } else {
            mCompositeSubscription.add(searchService.searchFilesByKeyword(keyword).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    hideProgressDialog();
                    ErrorMapper.handleFileError(t, (code, message) -> ToastUtils.showToast(DiskSearchActivity.this, message));
                }

                @Override
                public void onNext(List<DiskFileInfoVo> cloudDiskFileVos) {
                    hideProgressDialog();
                    showResults(keyword, cloudDiskFileVos);
                }
            }));
        }
    }

    private void showResults(String keyword, List<DiskFileInfoVo> cloudDiskFileVos) {
        // Example: the user searches "a" and then "ab". If the reply for "a" arrives last,
        // lastKeyword is "ab", so that reply is dropped and the "ab" hits stay on screen.
        if (lastKeyword.equals(keyword)) {
            results.clear();
            if (cloudDiskFileVos.size() > 0) {
                results.addAll(cloudDiskFileVos);
                recyclerView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            } else {
                // With no hits, the list is hidden and a hint that quotes the keyword is shown in
                // its place.
                if (!TextUtils.isEmpty(keyword)) {
                    recyclerView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    int color = getResources().getColor(com.belrebex.uban.R.color.c_brand);
                    String text = this.getString(R.string.no_result_hint, keyword);
                    SpannableString sp = new SpannableString(text);
                    // Colours the span from index 4 to 4 + keyword length. For keyword "plan" that
                    // is characters 4–7, so the no_result_hint text has to place the keyword at
                    // index 4.
                    sp.setSpan(new ForegroundColorSpan(color), 4, 4 + keyword.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultTV.setText(sp);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                }
            }
            // The adapter uses this keyword to highlight it in each title as rows are bound.
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({com.belrebex.uban.R.id.back, R.id.img_delete, com.belrebex.uban.R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.back:
                // Hides the keyboard before the activity closes.
                hideKeyBoard();
                finish();
                break;
            case R.id.img_delete:
                if (etSearch != null) {
                    // Clearing the text hides the clear icon through the text watcher. It does not
                    // run a search or clear the shown results.
                    etSearch.setText("");
                }
                break;
            case com.belrebex.uban.R.id.search:
                // Searches with the field's current text; an empty field takes the clearing path
                // in search().
                String name = etSearch.getText().toString();
                search(name);
                break;
            default:
                break;
        }
    }
}
