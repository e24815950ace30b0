/*
 * Shows a step leaderboard as a list. Arguments choose the board kind, the month or other mode and
 * the date. onResume resolves the organisation and, for kind 2, the user's department; loadRank
 * then sends a LeaderboardParam to StepManager, and RankCallback pushes the returned items into
 * the adapter. A department picker lets the user change department and saves the choice so
 * initDepartments can restore it. locateUid, scrollState and targetUid together let a caller ask
 * to scroll to one user's row, retrying after each load until that row is present.
 */
package com.belrebex.pedometer.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.AutoLoadListView;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.dialog.DialogItem;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.holder.IntHolder;
import com.belrebex.pedometer.holder.RankRefreshEvent;
import com.belrebex.pedometer.model.PedometerItem;
import com.belrebex.pedometer.protocol.LeaderboardParam;
import com.belrebex.pedometer.rank.adapter.RankAdapter;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.NativeRouter;
import com.belrebex.router.RouterApis;
import com.belrebex.router.model.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends MBaseFragment implements AutoLoadListView.OnLoadMoreListener {

  @BindView(R.id.switch_layout)
  RelativeLayout switchLayout;

  @BindView(R.id.tv_switch_title)
  TextView tvSwitchTitle;

  @BindView(R.id.sev_rank)
  View mEmptyView;

  @BindView(R.id.listview)
  AutoLoadListView listView;

  private RankAdapter adapter;
  private List<PedometerItem> items = new ArrayList<>();
  /**
   * Used with type in loadRank to pick the request type, and passed to the adapter.
   */
  private boolean monthMode;
  private int type;
  /**
   * -1 means no date argument was supplied; loadRank then leaves the request timestamp unset.
   */
  private long date = -1;
  private Unbinder unbinder;

  private List<DepartmentInfo> departments;
  private long orgId;
  /**
   * Department sent with each request: 0 when the user has no usable department, otherwise one
   * taken from departments.
   */
  private long deptId;

  private boolean loading = false;
  /**
   * Starts at 400 and is raised to 1000 by loadRank once a scroll target is pending.
   */
  private int pageSize = 400;
  private String targetUid;//自己的或者其他人的都用这个变量来滚动。
  /**
   * Zero before any request, 1 after locateUid while the row is still not found, 2 once
   * scrollToTarget has selected it.
   */
  private int scrollState = 0;

  /**
   * Arguments go through a Bundle so onCreate can read them back when the system recreates the
   * fragment.
   */
  public static RankFragment newInstance(int type, boolean isMonth, long date) {
    RankFragment fragment = new RankFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putBoolean("is_month", isMonth);
    args.putLong("date", date);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getInt("type");
      monthMode = getArguments().getBoolean("is_month");
      date = getArguments().getLong("date");
    }
  }

  @Override
  public void onResume() {
    // Department lookup runs before loadRank because the request carries orgId and deptId.
    super.onResume();
    initDepartments();
    loadRank();
  }

  /**
   * Any RankRefreshEvent reloads the board without showing the progress dialog, unlike refresh.
   */
  public void onEventMainThread(RankRefreshEvent event) {
    loadRank();
  }

  public void refresh() {
    showProgressDialog();
    loadRank();
  }

  /**
   * Only kind 2 uses departments, and the switch layout appears only when the user belongs to more
   * than one. deptId is taken from the saved "orgId_deptId" preference if that pair is still among
   * the user's departments, else from the first one. If the uid is empty or not a number,
   * departments keeps its earlier value.
   */
  private void initDepartments() {
    orgId = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class).getCurrentOrgId();
    if (type == 2) {
      String uidString = UserSession.getInstance().getUserId();
      if (!TextUtils.isEmpty(uidString)) {
        try {
          long uid = Long.valueOf(uidString);
          departments = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class).queryMyDepartments(orgId, uid);
        } catch (Exception ignored) {
        }
      }
      if (departments != null && departments.size() > 1) {
        switchLayout.setVisibility(View.VISIBLE);
      } else {
        switchLayout.setVisibility(View.GONE);
      }
      if (departments != null) {
        // An empty list or a null first entry means no department, so deptId becomes 0 and the
        // saved choice is not consulted.
        if (departments.size() == 0 || departments.get(0) == null) {
          deptId = 0;
          return;
        }
        String savedInfo = PrefsManager.getInstance().getString("pedometer_rank_dept_info");
        if (!TextUtils.isEmpty(savedInfo)) {
          // The saved value is written by showDeptDialog; for example "12_34" splits into orgId 12
          // and deptId 34. Any other shape or a non-numeric part falls through to the first
          // department.
          String[] strings = savedInfo.split("_");
          if (strings.length == 2) {
            long savedOrgId;
            long savedDeptId;
            try {
              savedOrgId = Long.parseLong(strings[0]);
              savedDeptId = Long.parseLong(strings[1]);
              // Matching relies on DepartmentInfo.equals, and the org part means a choice saved
              // under another organisation is not reused.
              if (departments.contains(new DepartmentInfo(savedOrgId, savedDeptId))) {
                //if we can find the saved department，we use it
                deptId = savedDeptId;
                return;
              }
            } catch (Exception ignored) {
            }
          }
        }
        deptId = departments.get(0).getDeptId();
      }
    } else {
      switchLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rank, container, false);
    unbinder = ButterKnife.bind(this, view);
    adapter = new RankAdapter(getActivity(), items, monthMode, date);
    listView.setAdapter(adapter);
    // Tapping a row opens the person detail screen by class name, passing the row's name and uid
    // as a query string of the form name=...&uid=....
    listView.setOnItemClickListener((parent, view1, position, id) -> {
      PedometerItem item = adapter.getItemAt(position);
      if (item != null) {
        NativeRouter.getInstance(getActivity()).startNativeActivity(getActivity(),
                "com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity",
                String.format("name=%s&uid=%s", item.name, item.uid));
      }
    });
    // The empty view stands in for the list while the adapter has no rows.
    listView.setEmptyView(mEmptyView);

    // Stays up until RankCallback or the network check in loadRank hides it.
    showProgressDialog();

    return view;
  }

  private void loadRank() {
    // Without a network no request is made, so the dialog is hidden here rather than by the
    // callback.
    if (!DensityUtils.isNetworkAvailable()) {
      hideProgressDialog();
      showToast(getString(R.string.net_error));
      return;
    }
    LeaderboardParam param = new LeaderboardParam();
    // The request type pairs kind with mode: kind 1 gives 1 in month mode and 3 otherwise, and
    // kind 2 gives 2 or 4. Any other kind leaves the type unset.
    if (type == 1) {
      param.setType(monthMode ? 1 : 3);
    } else if (type == 2) {
      param.setType(monthMode ? 2 : 4);
    }
    param.setOrgId(orgId);
    param.setDeptId(deptId);
    //如果进入此页面来查看其他人往前走排名，那么网络加载起始范围是0-1000
    if (scrollState == 1 && !TextUtils.isEmpty(targetUid)) {
      pageSize = 1000;
    }
    param.setPageSize(pageSize);

    if (-1 != date) {
      param.setTimestamp(date);
    }
    StepManager.getInstance().loadLeaderboard(param, new RankCallback(getActivity()));
  }

  /**
   * Handles the leaderboard response; SafeCallback receives the hosting activity as its context.
   */
  class RankCallback extends SafeCallback<List<PedometerItem>> {

    public RankCallback(Context context) {
      super(context);
    }

    @Override
    public void onException(int errorCode, String errorMessage) {
      super.onException(errorCode, errorMessage);
      hideProgressDialog();
      // Clears the loading flag on failure; the success path does not touch it.
      loading = false;
    }

    @Override
    public void onDataSuccess(List<PedometerItem> list) {
      showRankList(list);
    }

    public void showRankList(List<PedometerItem> rankList) {
      // listView is null after unbind, so a response arriving after the view is gone is dropped.
      if (listView != null) {
        listView.setLoading(false);
        hideProgressDialog();

        if (rankList != null) {
          // The returned list replaces items outright, so findTargetPosition searches the newest
          // page.
          items = rankList;
          adapter.setItems(items);

          // Retries a pending scroll now that rows exist, which covers locateUid being called
          // before the data arrived.
          if (scrollState == 1 && !TextUtils.isEmpty(targetUid)) {
            scrollToTarget();
          }
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    // The binding is released before the adapter is disposed and before the base class runs its
    // own teardown.
    unbinder.unbind();
    adapter.dispose();
    super.onDestroy();
  }

  /**
   * Nothing is fetched on scroll; each loadRank requests a single page of pageSize rows.
   */
  @Override
  public void onLoadMore() {
  }

  @OnClick({R.id.tv_switch_title, R.id.switch_layout})
  public void onClick(View view) {
    showDeptDialog();
  }

  /**
   * Returns quietly if departments were never loaded. The dialog lists departments in order and
   * preselects deptId, so a tapped position maps straight back into departments. The pick is saved
   * as "orgId_deptId" and the board is reloaded.
   */
  private void showDeptDialog() {
    if (departments == null) {
      return;
    }
    ArrayList<DialogItem> list = new ArrayList<>();
    for (DepartmentInfo info : departments) {
      DialogItem item = new DialogItem(info.getDeptId(), info.getDeptName());
      list.add(item);
    }
    ListDialog dialog = new ListDialog(getActivity(), list, deptId);
    dialog.setItemClickListener((parent, view, position, id) -> {
      deptId = departments.get(position).getDeptId();
      String savedInfo = orgId + "_" + deptId;
      PrefsManager.getInstance().putString("pedometer_rank_dept_info", savedInfo);

      dialog.dismiss();
      loadRank();
    });
    dialog.show();
  }

  /**
   * A holder with count 1 re-reads departments and reloads; other counts are ignored.
   */
  public void onEventMainThread(IntHolder holder){
    if (holder.count == 1){
      initDepartments();
      loadRank();
    }
  }

  /**
   * Records the uid to find and tries at once. If the row is not loaded yet, scrollState stays 1,
   * so the next loadRank asks for 1000 rows and the callback tries again.
   */
  public void locateUid(String uid) {
    targetUid = uid;
    scrollState = 1;

    scrollToTarget();
  }

  /**
   * Scans linearly for the first row whose uid equals targetUid; for example, uids [a, b, c] with
   * target b give 1. Returns -1 when there is no match or items is empty.
   */
  public int findTargetPosition() {
    int pos = 0;
    if (items.size() > 0) {
      int index = 0;
      for (PedometerItem item :
              items) {
        if (item.uid != null && item.uid.equals(targetUid)) {
          pos = index;
          return pos;
        }
        index++;
      }
    }

    return -1;
  }

  private void scrollToTarget() {
    int location = findTargetPosition();
    // Moving to state 2 stops later loads from scrolling again.
    if (location != -1) {
      scrollState = 2;
      listView.setSelection(location);
    }
  }
}
