/*
 * Lets the user edit a list of work-page entry types and saves it through ManagerPresenter. The
 * presenter loads the list and hands it back through showManagerTypes, which fills typeList for
 * the adapter and keeps clones in originalTypeList. Child screens started for a result return a
 * full work list, a shortcut group, a single work item or a single shortcut. onActivityResult
 * merges each of these into typeList in place and refreshes the adapter. On back, typeList is
 * compared with the snapshot and the visibilityModified flag is checked to decide whether to
 * confirm before discarding. The right-hand text saves, and onSaveSuccess sets RESULT_OK, posts
 * EventUpdateWork and closes.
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
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.SpaceItemDecoration;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.work.adapter.ManagerWorkAdapter;
import com.belrebex.qoffice.biz.work.model.ManagerTypeVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.VisibleVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.presenter.ManagerPresenter;
import com.belrebex.qoffice.biz.work.presenter.ManagerView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ManagerWorkActivity extends AppBaseActivity implements ManagerView {

  @BindView(R.id.back)
  FontIcon back;
  @BindView(com.happly.link.R.id.title)
  TextView title;
  @BindView(R.id.right_tv)
  TextView rightTv;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private ManagerWorkAdapter adapter;
  /**
   * The list the adapter shows. The adapter is given this same instance, so it is cleared and
   * refilled rather than replaced.
   */
  private List<ManagerTypeVo> typeList = new ArrayList<>();
  /**
   * A snapshot made when data arrives, used only by the equals check in onBackPressed.
   */
  private List<ManagerTypeVo> originalTypeList = new ArrayList<>();
  /**
   * Becomes true once a returned visibility setting differs from the one already held, and is
   * never reset. It makes onBackPressed ask for confirmation even when typeList still equals
   * originalTypeList.
   */
  private boolean visibilityModified = false;

  /**
   * Started for a result, so the caller receives the RESULT_OK that onSaveSuccess sets.
   */
  public static void start(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, ManagerWorkActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public int provideLayout() {
    return R.layout.activity_managerwork;
  }

  @Override
  public BasePresenter createPresenter() {
    return createWorkPresenter();
  }

  /**
   * createPresenter delegates here, and every later use of mPresenter casts it to
   * ManagerPresenter.
   */
  public ManagerPresenter createWorkPresenter() {
    return new ManagerPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built on typeList itself, so in-place edits appear after
    // notifyDataSetChanged.
    adapter = new ManagerWorkAdapter(this, typeList, (ManagerPresenter) mPresenter);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Rows are spaced 15 dp apart, converted to pixels for the device density.
    recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 15.0F)));

    // Saving sends the current typeList, and the presenter reports success through onSaveSuccess.
    rightTv.setOnClickListener(v -> {
      ((ManagerPresenter) mPresenter).saveManagerTypes(typeList);
    });
    back.setOnClickListener(v -> {
      onBackPressed();
    });

    ((ManagerPresenter) mPresenter).loadManagerTypes();
  }

  @Override
  public void onBackPressed() {
    // Closes at once only when the list equals the loaded snapshot and no visibility change has
    // come back. Otherwise a dialog is shown, and the screen closes only if the user confirms.
    if (originalTypeList.equals(typeList) && !visibilityModified) {
      finish();
      return;
    }

    DialogUtils.showTextDialogWithCallback(this, getString(R.string.work_manager_give_up_confirm), () -> {
      finish();
    });
  }

  /**
   * For each server item also present locally (matched by equals), copies the local visibility
   * setting and its modified flag onto the server item, so a replaced list keeps unsaved
   * visibility edits. Nothing changes if either list is null or empty.
   */
  private void mergeWorkData(List<WorkData> local, List<WorkData> worksFromServer) {
    if (CollectionUtils.isEmpty(local) || CollectionUtils.isEmpty(worksFromServer)) {
      return;
    }
    for (WorkData work : worksFromServer) {
      if (local.contains(work)) {
        WorkData localWork = local.get(local.indexOf(work));
        work.setVisibleSetting(localWork.getVisibleSetting());
        work.setIsVisibleModified(localWork.getIsVisibleModified());
      }
    }
  }

  /**
   * Gathers the shortcuts of every local group into one list. For each shortcut in the server
   * group found there by equals, it copies the local modified flag and visibility setting onto it.
   * If the same shortcut appears in two groups, indexOf picks the first match.
   */
  private void mergeShortcutGroup(List<ShortcutGroup> local, ShortcutGroup groupFromServer) {
    if (CollectionUtils.isEmpty(local) || groupFromServer == null) return;

    if (CollectionUtils.isEmpty(groupFromServer.getShortCuts())) {
      return;
    }

    List<Shortcut> allShortcuts = new ArrayList<>();
    for (ShortcutGroup group : local) {
      if (!CollectionUtils.isEmpty(group.getShortCuts())) {
        allShortcuts.addAll(group.getShortCuts());
      }
    }

    for (Shortcut shortcut : groupFromServer.getShortCuts()) {
      if (allShortcuts.contains(shortcut)) {
        Shortcut localShortcut = allShortcuts.get(allShortcuts.indexOf(shortcut));
        shortcut.setIsVisibleModified(localShortcut.getIsVisibleModified());
        shortcut.setVisibleSetting(localShortcut.getVisibleSetting());
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result, or one with no intent data, is ignored for every request code.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    switch (requestCode) {
      // A single work item came back. Its equal item in the first type-1 entry takes the returned
      // visibility setting and modified flag.
      case 1002:
        WorkData resultWork = data.getParcelableExtra("workData");
        if (resultWork == null) {
          return;
        }
        for (ManagerTypeVo typeVo : typeList) {
          if (typeVo.getType() == 1) {
            List<WorkData> works = typeVo.getWorkDataList();
            if (!CollectionUtils.isEmpty(works)) {
              for (WorkData workData : works) {
                if (resultWork.equals(workData)) {
                  VisibleVo newVisibilityVo = resultWork.getVisibleSetting();
                  VisibleVo oldVisibilityVo = workData.getVisibleSetting();
                  if (!visibilityModified) {
                    // Treats two nulls as equal. A null new setting with a non-null old one gives
                    // true, and a non-null new setting unequal to the old one gives true.
                    visibilityModified = newVisibilityVo == null ? oldVisibilityVo != null : !newVisibilityVo.equals(oldVisibilityVo);
                  }

                  workData.setIsVisibleModified(resultWork.getIsVisibleModified());
                  workData.setVisibleSetting(resultWork.getVisibleSetting());
                }
              }
            }
            // The refresh and break sit inside the type check, so only the first type-1 entry is
            // examined.
            adapter.notifyDataSetChanged();
            break;
          }
        }
        break;
      // A whole shortcut group came back. Local visibility edits are merged into it before it
      // replaces the equal group among the type-2 entries.
      case 1001:
        ShortcutGroup group = (ShortcutGroup) data.getSerializableExtra("shortcutGroup");
        List<ShortcutGroup> oldShortcutGroups = new ArrayList<>();
        for (ManagerTypeVo vo : typeList) {
          if (vo.getType() == 2 && vo.getShortcutGroup() != null) {
            oldShortcutGroups.add(vo.getShortcutGroup());
          }
        }
        // 保留本地修改的数据
        mergeShortcutGroup(oldShortcutGroups, group);
        for (ManagerTypeVo vo : typeList) {
          // The stored group is replaced by the returned object, so the merged edits come along
          // with it. If the returned group is null, no entry matches.
          if (vo.getType() == 2 && vo.getShortcutGroup() != null && vo.getShortcutGroup().equals(group)) {
            vo.setShortcutGroup(group);
            adapter.notifyDataSetChanged();
            break;
          }
        }
        break;
      // A full work list came back. Local visibility edits are merged into it, then the first
      // type-1 entry's list is emptied and refilled in place. A null or empty result leaves that
      // list empty.
      case 1000:
        ArrayList<WorkData> datas = (ArrayList<WorkData>) data.getSerializableExtra("workDataList");
        for (ManagerTypeVo typeVo : typeList) {
          if (typeVo.getType() == 1) {
            // A missing list is created first so that clear and addAll have something to work on.
            if (typeVo.getWorkDataList() == null) {
              typeVo.setWorkDataList(new ArrayList<>());
            }
            List<WorkData> workData = typeVo.getWorkDataList();
            mergeWorkData(workData, datas);
            workData.clear();
            if (!CollectionUtils.isEmpty(datas)) {
              workData.addAll(datas);
            }
            adapter.notifyDataSetChanged();
            break;
          }
        }
        break;
      // A single shortcut came back. Unlike the work-item case, every type-2 entry is searched.
      case 1003:
        Shortcut resultShortcut = data.getParcelableExtra("shortcut");
        if (resultShortcut == null) {
          return;
        }
        for (ManagerTypeVo vo : typeList) {
          if (vo.getType() == 2) {
            ShortcutGroup shortcutGroup = vo.getShortcutGroup();
            if (shortcutGroup != null && !CollectionUtils.isEmpty(shortcutGroup.getShortCuts())) {
              for (Shortcut shortcut : shortcutGroup.getShortCuts()) {
                if (resultShortcut.equals(shortcut)) {
                  VisibleVo newVisibilityVo = resultShortcut.getVisibleSetting();
                  VisibleVo oldVisibilityVo = shortcut.getVisibleSetting();
                  if (!visibilityModified) {
                    visibilityModified = newVisibilityVo == null ? oldVisibilityVo != null : !newVisibilityVo.equals(oldVisibilityVo);
                  }

                  shortcut.setIsVisibleModified(resultShortcut.getIsVisibleModified());
                  shortcut.setVisibleSetting(newVisibilityVo);
                }
              }
            }
          }
        }
        adapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  @Override
  public void showManagerTypes(List<ManagerTypeVo> managerTypes) {
    // Both lists are cleared even when the new data is empty, so the screen and the snapshot stay
    // in step.
    typeList.clear();
    originalTypeList.clear();
    if (!CollectionUtils.isEmpty(managerTypes)) {
      for (ManagerTypeVo vo : managerTypes) {
        this.typeList.add(vo);
        // The snapshot holds clone() results rather than the same objects that typeList holds.
        originalTypeList.add(vo.clone());
      }
    }

    adapter.notifyDataSetChanged();
  }

  @Override
  public void onSaveSuccess() {
    showToast(getString(com.belrebex.base.R.string.save_success));
    // The result is set before finish, so the caller sees RESULT_OK.
    setResult(RESULT_OK);
    EventBus.getDefault().post(new EventUpdateWork());
    finish();
  }
}
