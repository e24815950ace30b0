/*
 * Abstract base for list screens with a search bar and a multi-select bottom bar. Subclasses call
 * initSearchViews once the views are bound, implement onEnterSearch, and report results through
 * updateNoResult and selections through updateSelectedCount. The back button and the system back
 * both leave search mode first, and finish the screen only when search is already closed.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public abstract class SearchBaseActivity extends SwipeBackActivity {

    @BindView(R.id.search)
    View mSearchView;
    @BindView(com.belrebex.base.R.id.et_search)
    NestedEditText mSearchTextView;
    @BindView(R.id.et_search_layout)
    View mSearchLayout;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    @BindView(R.id.select_bottom_layout)
    View mBottomView;
    @BindView(R.id.btn_confirm)
    TextView mCompleteView;

    @BindView(R.id.recycler_view)
    RecyclerView mSelectRecyclerView;

    @BindView(com.belrebex.base.R.id.no_result_view)
    View noResultView;
    @BindView(com.belrebex.base.R.id.tv_no_result)
    TextView noResultTV;
    @BindView(com.belrebex.base.R.id.img_delete)
    ImageView mSearchCloseView;

    /**
     * Set by subclasses and read here only by updateNoResult to build the hint.
     */
    protected String keyword;

    @OnClick(R.id.search)
    void clickSearch() {
        // The keyboard is shown after the layout switch, so the search field is visible when it
        // takes input.
        enterSearchMode();
        DensityUtils.showKeyBoard(this, mSearchTextView);
    }

    @OnClick(R.id.back)
    void onBack() {
        // The visibility of the search layout serves as the search-mode flag.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            exitSearchMode();
        } else {
            finish();
            return;
        }
    }

    protected void enterSearchMode() {
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        onEnterSearch();
    }

    protected void exitSearchMode() {
        mTitleView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);

        noResultView.setVisibility(View.GONE);
        // Clearing the text leaves the next search starting empty.
        mSearchTextView.setText("");
        hideKeyBoard();
    }

    /**
     * Package-private, so only subclasses in this package can implement it. It is called after the
     * search views are shown.
     */
    abstract void onEnterSearch();

    protected void updateNoResult(boolean isEmpty) {
        if (isEmpty) {
            // With an empty keyword nothing changes, so a no-result view that is already visible
            // stays as it is.
            if (!TextUtils.isEmpty(keyword)) {
                noResultView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.c_brand);
                SpannableString spannableString = new SpannableString(
                        getString(com.belrebex.base.R.string.no_result_hint, keyword));
                // Colours the keyword in brand colour and requires the formatted hint to place it
                // at index 4. For example, the keyword "abc" colours characters 4 to 7.
                spannableString.setSpan(new ForegroundColorSpan(color), 4, 4 + keyword.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTV.setText(spannableString);
            }
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }

    protected void initSearchViews() {

        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Releasing Enter hides the keyboard only when the field has text. Both branches
                // return false, so the event still goes on to default handling.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (KeyEvent.ACTION_UP == event.getAction())) {
                    if (!mSearchTextView.getText().toString().equals(""))
                        hideKeyBoard();
                    return false;
                }
                return false;
            }
        });

        // Looks the views up again, replacing the annotation-bound references, before attaching
        // listeners.
        mSearchCloseView = (ImageView) findViewById(com.belrebex.base.R.id.img_delete);
        mSearchCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchTextView.setText("");
            }
        });

        mSelectRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Uses the component library's own LinearLayoutManager, built around the recycler view and
        // set to two columns.
        com.belrebex.component.widget.recyclerview.LinearLayoutManager layoutManager = new com
                .belrebex.component.widget
                .recyclerview
                .LinearLayoutManager(mSelectRecyclerView, 0, false);
        layoutManager.setColumnCount(2);
        mSelectRecyclerView.setLayoutManager(layoutManager);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The selection strip is sized to 70% of screen width, so a 1080px screen gives 756px; the
        // width is written straight into the layout params.
        int width = (int) (metrics.widthPixels * 0.7f);
        mSelectRecyclerView.getLayoutParams().width = width;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }


    protected void updateSelectedCount(int count, int countAll) {
        // The label is formatted from the selected count and the total, e.g. 3 and 10. Confirm is
        // enabled only when the count is above zero.
        mCompleteView.setText(getString(com.belrebex.base.R.string.selected, count, countAll));

        if (count > 0) {
            mCompleteView.setEnabled(true);
        } else {
            mCompleteView.setEnabled(false);
        }
    }

}
