/*
 * Hosts a single leaderboard page for a given date. start passes the date, an optional page index
 * and a uid as extras. onCreate adds a PedometerRankFragment when the date is recent enough, and
 * otherwise shows an empty view whose button returns to the main screen at page "1.0". A page
 * index whose leading part is 1 is forwarded as a sticky PageJumpEvent.
 */
package com.belrebex.pedometer.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.pedometer.PedometerMainActivity;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.holder.PageJumpEvent;

import de.greenrobot.event.EventBus;

public class SingleRankActivity extends AppBaseActivity {

    private PedometerRankFragment rankFragment;
    private Unbinder unbinder;
    private long rankDate;

    @BindView(R.id.sev_rank) StandardEmptyView emptyView;

    private static final String RANK_DATE = "rankDate";
    private static final String PAGE_INDEX = "pageIndex";
    private static final String FROM_UID = "fromUid";

    public static void start(Context context, long rankDate, String pageIndex, String fromUid) {
        Intent intent = new Intent(context, SingleRankActivity.class);
        intent.putExtra(RANK_DATE, rankDate);
        intent.putExtra(PAGE_INDEX, pageIndex);
        intent.putExtra(FROM_UID, fromUid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_rank);
        unbinder = ButterKnife.bind(this);
        // A missing extra gives -1, so the difference below becomes the current time plus one.
        rankDate = getIntent().getLongExtra(RANK_DATE, -1);

        //月排名只可以看最近30天内的排名
        if (DateUtils.getCurrentTime() - rankDate < 2592000000L) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            rankFragment = PedometerRankFragment.newInstance(1, rankDate);
            transaction.replace(R.id.id_content, rankFragment);
            transaction.commit();

            String pageIndex = getIntent().getStringExtra(PAGE_INDEX);
            String fromUid = getIntent().getStringExtra(FROM_UID);

            if (!TextUtils.isEmpty(pageIndex)) {
                // Only the part before the first dot counts: "1.3" gives 1 and is forwarded, while
                // "2.0" is not. A non-numeric leading part throws NumberFormatException.
                if (Integer.parseInt(pageIndex.split("\\.")[0]) == 1) {
                    // Posted sticky so a subscriber that registers after this call still receives
                    // the event.
                    EventBus.getDefault().postSticky(new PageJumpEvent(pageIndex, fromUid));
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMainButtonClickListener(view -> {
                PedometerMainActivity.startWithPage(this, "1.0", "");
            });
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Bindings are released after the base class has run its teardown.
        super.onDestroy();
        unbinder.unbind();
    }
}
