/*
 * Shows all phone-meeting orders of a single status. The caller passes the status as an intent
 * extra. It chooses the title and is sent to loadOrderList at creation and again on each
 * OrderPhoneListUpdateEvent. Results replace the shared list through showMoreOrderList, while a
 * changed order is only removed from the current list.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.adapter.OrderListAdapter;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListItemVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 预约电话更多列表
 * </p>
 */

public class OrderPhoneMoreListActivity extends SwipeBackActivity implements OrderListContract.ListView2 {

  /**
   * The extra key must match the one read in onCreate.
   */
  public static void start(Context context, int orderStatus) {
    Intent intent = new Intent(context, OrderPhoneMoreListActivity.class);
    intent.putExtra("orderStatus", orderStatus);
    context.startActivity(intent);
  }

  @BindView(R.id.back)
  FontIcon backFi;
  @BindView(com.happly.link.R.id.title)
  TextView titleTv;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private List<OrderListItemVo> orderList = new ArrayList<>();
  private OrderListAdapter adapter;
  private OrderPhoneActionListener presenter;
  private int orderStatus;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_phone_more_list);
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    presenter = new OrderPhoneActionListener();
    presenter.attachView(this);
    // Without the extra the status is 0, which gets the same title as 1.
    orderStatus = getIntent().getIntExtra("orderStatus", 0);

    adapter = new OrderListAdapter(this, orderList, presenter);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Stays invisible until showMoreOrderList delivers the first result.
    recyclerView.setVisibility(View.INVISIBLE);

    // Any status other than 0 to 3 leaves the title as the layout sets it.
    switch (orderStatus) {
      case 2:
        titleTv.setText(getString(R.string.order_phone_list_title_2));
        break;
      case 3:
        titleTv.setText(getString(R.string.order_phone_list_title_3));
        break;
      case 0:
      case 1:
        titleTv.setText(getString(R.string.order_phone_list_title_1));
        break;
    }

    bindClickListeners();
    // The presenter receives the raw status value from the intent.
    presenter.loadOrderList(orderStatus);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    presenter.detachView();
  }

  /**
   * Delivered on the main thread and reloads the same status.
   */
  public void onEventMainThread(OrderPhoneListUpdateEvent event) {
    presenter.loadOrderList(orderStatus);
  }

  private void bindClickListeners() {
    setOnClickListener(backFi, view -> {
      finish();
    });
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

  }

  @Override
  public void showMoreOrderList(List<OrderListItemVo> list) {
    recyclerView.setVisibility(View.VISIBLE);
    orderList.clear();
    // A null or empty result leaves the list cleared.
    if (!CollectionUtils.isEmpty(list)) {
      orderList.addAll(list);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onOrderChanged(OrderPhoneVo updatedVo) {
    // Removes only the first entry whose order equals the update, using OrderPhoneVo.equals, and
    // skips entries without an order; for example [A, B, C] with an update equal to B becomes [A,
    // C].
    Iterator<OrderListItemVo> iterator = orderList.iterator();
    while (iterator.hasNext()) {
      OrderListItemVo itemVo = iterator.next();
      if (itemVo.getOrderPhoneVo() != null && itemVo.getOrderPhoneVo().equals(updatedVo)) {
        iterator.remove();
        break;
      }
    }
    // Runs even when nothing matched.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onJoinSuccess() {
    showToast(getString(R.string.order_phone_join_success));
  }

  @Override
  public void onCallTimeUpdated(int leftTime) {

  }
}
