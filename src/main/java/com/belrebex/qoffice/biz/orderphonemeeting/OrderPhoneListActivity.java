/*
 * Shows the phone-meeting order overview together with the organization's remaining call time.
 * onCreate binds the views, registers on the event bus and attaches an OrderPhoneActionListener,
 * which both this activity and the list adapter use. The overview loads at creation, again on each
 * OrderPhoneListUpdateEvent and again whenever an order changes. The call time reloads on every
 * onStart. onDestroy undoes the view binding, the bus registration and the presenter attachment.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.adapter.OrderListAdapter;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListItemVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingStore;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 预约电话会议列表
 * </p>
 */

public class OrderPhoneListActivity extends SwipeBackActivity implements OrderListContract.ListView2 {
  /**
   * Kept so onDestroy can release the bound views.
   */
  private Unbinder unbinder;

  public static void start(Context context) {
    Intent intent = new Intent(context, OrderPhoneListActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.back)
  FontIcon backFi;
  @BindView(com.happly.link.R.id.title)
  TextView titleTv;
  @BindView(R.id.right_tv)
  TextView rightTv;
  @BindView(R.id.help_iv)
  FontIcon moreFi;
  @BindView(R.id.left_time_layout)
  LinearLayout leftTimeLayout;
  @BindView(R.id.left_time_tv)
  TextView leftTimeTv;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.start_phone_tv)
  TextView startPhoneTv;
  @BindView(R.id.order_phone_tv)
  TextView orderPhoneTv;

  /**
   * The adapter holds this same instance, so showOrderList changes it in place instead of
   * replacing it.
   */
  private List<OrderListItemVo> orderList = new ArrayList<>();
  private OrderListAdapter adapter;
  private OrderPhoneActionListener presenter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_phone_list);
    // Registration requires the onEventMainThread handler below; it is undone in onDestroy.
    EventBus.getDefault().register(this);
    unbinder = ButterKnife.bind(this);
    presenter = new OrderPhoneActionListener();
    // Attached before the adapter receives the presenter and before any load starts, so callbacks
    // always have a view.
    presenter.attachView(this);

    adapter = new OrderListAdapter(this, orderList, presenter);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Stays invisible until showOrderList delivers the first result.
    recyclerView.setVisibility(View.INVISIBLE);

    bindClickListeners();
    // Shows the cached value right away; loadCallTime in onStart refreshes it later through
    // onCallTimeUpdated.
    updateLeftTime();
    presenter.loadOrderOverview();
  }

  private void bindClickListeners() {
    setOnClickListener(backFi, view -> {
      finish();
    });

    setOnClickListener(moreFi, view -> {
      CommonWebViewActivity
          .startWithTitle(this, "https://help.example/FAQ/jtcy/talk.html",
              getString(com.belrebex.base.R.string.multi_call));
    });

    setOnClickListener(startPhoneTv, view -> {
      GroupPhoneCallActivity.startCallForUsers(this, null);
    });

    setOnClickListener(orderPhoneTv, view -> {
      CreateOrEditOrderPhoneActivity.startCreate(this);
    });
  }

  private void updateLeftTime() {
    int leftTime = PhoneMeetingStore.getOrgLeftTime(LoginDataManager.getInstance().getCurrentOrgId());
    // A negative stored value is shown as zero, so -1 displays as 0; otherwise the stored minutes
    // are passed to the same format string unchanged.
    if (leftTime < 0) {
      leftTimeTv.setText(getString(com.belrebex.base.R.string.org_left_call_2, 0));
    } else {
      leftTimeTv.setText(getString(com.belrebex.base.R.string.org_left_call_2, leftTime));
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every return to the foreground, not only at creation.
    presenter.loadCallTime();
  }

  /**
   * EventBus delivers this on the main thread because of its method name, so it can reach the
   * presenter and views directly.
   */
  public void onEventMainThread(OrderPhoneListUpdateEvent event) {
    presenter.loadOrderOverview();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After this the bound view fields are null; the presenter is detached last.
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
    presenter.detachView();
  }

  @Override
  public void showError(String s) {
    showToast(s);
  }

  @Override
  public void showLoading() {
    showProgressDialog();
  }

  @Override
  public void hideLoading() {
    hideProgressDialog();
  }

  @Override
  public void showOrderList(List<OrderListItemVo> list) {
    // Made visible even when the result is empty, so an empty list is shown rather than staying
    // hidden.
    recyclerView.setVisibility(View.VISIBLE);
    orderList.clear();
    // A null or empty result leaves the list cleared.
    if (!CollectionUtils.isEmpty(list)) {
      orderList.addAll(list);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showMoreOrderList(List<OrderListItemVo> list) {

  }

  @Override
  public void onOrderChanged(OrderPhoneVo updatedVo) {
    // Reloads the whole overview rather than updating the single changed entry.
    presenter.loadOrderOverview();
  }

  @Override
  public void onJoinSuccess() {
    showToast(getString(R.string.order_phone_join_success));
  }

  @Override
  public void onCallTimeUpdated(int leftTime) {
    // The passed value is not used; the text is read again from PhoneMeetingStore.
    updateLeftTime();
  }
}
