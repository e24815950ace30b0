/*
 * Lets the user build a list of people, with themselves first, and place one of four kinds of call
 * with them. The starters pass members in the intent. onCreate puts the current user at index 0,
 * starts three background loads (details for each other member, the user's own virtual code, and
 * ZjMobile/colleague flags from the umeet data manager), and builds a three-column grid adapter
 * over that same members list. Each load writes into the shared PhoneMemberVo objects or into
 * currentVirtualCode, then calls refreshChoiceDesc, which recomputes the hint text and which call
 * buttons are clickable. Adding people through SelectPersonActivity and deleting them through the
 * adapter also rerun refreshChoiceDesc.
 */
package com.belrebex.qoffice.biz.umeet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.adapter.PhoneSelectAdapter;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.core.db.DbManager;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneSelectActivity extends SwipeBackActivity {

  @BindView(R.id.quit_tv)
  TextView      quitTv;
  @BindView(R.id.choice_desc_tv)
  TextView      choiceDescTv;
  @BindView(R.id.recycler_view)
  RecyclerView  recyclerView;

  @BindView(R.id.short_call_layout)
  LinearLayout shortCallLayout;
  @BindView(R.id.short_call_icon)
  FontIcon     shortCallIcon;
  @BindView(R.id.short_call_tv)
  TextView     shortCallTv;

  @BindView(R.id.phone_call_layout)
  LinearLayout phoneCallLayout;
  @BindView(R.id.phone_call_icon)
  FontIcon     phoneCallIcon;
  @BindView(R.id.phone_call_tv)
  TextView     phoneCallTv;

  @BindView(R.id.business_call_layout)
  LinearLayout businessCallLayout;
  @BindView(R.id.business_call_icon)
  FontIcon     businessCallIcon;
  @BindView(R.id.business_call_tv)
  TextView     businessCallTv;

  @BindView(R.id.group_call_layout)
  LinearLayout groupCallLayout;
  @BindView(R.id.group_call_icon)
  FontIcon     groupCallIcon;
  @BindView(R.id.group_call_tv)
  TextView     groupCallTv;

  private Unbinder unbinder;

  private PhoneSelectAdapter adapter;

  /**
   * Shared with the adapter, so removals and additions here show up in the grid after
   * notifyDataSetChanged. After onCreate, index 0 is always the current user.
   */
  private List<PhoneMemberVo> members         = new ArrayList<>();
  /**
   * Stays empty until loadCurrentVirtualCode delivers, so isVirtualCodeMatched fails and short
   * call stays disabled until then.
   */
  private String              currentVirtualCode = "";

  public static void startWithUsers(Context context, ArrayList<UserVo> list) {
    List<PhoneMemberVo> members = PhoneMeetingUtils.toMemberListWithDedup(list, false);
    startWithMembers(context, members);
  }

  public static void startWithMember(Context context, PhoneMemberVo member) {
    Intent intent = new Intent(context, PhoneSelectActivity.class);
    ArrayList<PhoneMemberVo> list = new ArrayList<>(1);
    list.add(member);
    intent.putExtra("members", list);
    context.startActivity(intent);
  }

  /**
   * The list is cast to Serializable for the intent, so callers must pass a serializable
   * implementation such as ArrayList.
   */
  public static void startWithMembers(Context context, List<PhoneMemberVo> list) {
    Intent intent = new Intent(context, PhoneSelectActivity.class);
    intent.putExtra("members", (Serializable) list);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_select);
    unbinder = ButterKnife.bind(this);

    // The extra may be missing, and prependSelf copies it into a new list with the current user at
    // the front. The loads below must follow it because they read this.members.
    List<PhoneMemberVo> members = (List<PhoneMemberVo>) getIntent().getSerializableExtra("members");
    this.members.addAll(prependSelf(members));
    loadMemberDetails();
    loadCurrentVirtualCode();
    refreshMemberStatus();

    // The same list object is handed to the adapter, so mutating members and calling
    // notifyDataSetChanged is how the grid refreshes.
    adapter = new PhoneSelectAdapter(this, this.members, new PhoneSelectAdapter.OnPhoneActionListener() {
      @Override
      public void onAddClick(View view) {
        ArrayList<UserVo> userVos = PhoneMeetingUtils.toUserList(PhoneSelectActivity.this.members);
        // The last argument, 80, is the request code that onActivityResult checks. The current
        // members are passed along as UserVo objects.
        SelectPersonActivity.startCommonActivityForResult(PhoneSelectActivity.this, 7,
                128, 20, 1, PhoneMeetingUtils.getPhoneCallMode(), userVos, 0, 80);
      }

      @Override
      public void onDeleteOptionClick(View view) {
        // Toggles the adapter between mode 1 and mode 2. The touch listener below sets it back to
        // 1.
        if (adapter.getMode() == 1) {
          adapter.setMode(2);
        } else {
          adapter.setMode(1);
        }
      }

      @Override
      public void onMemberDeleteClick(View view) {
        PhoneMemberVo member = (PhoneMemberVo) view.getTag();
        // Removal relies on the tag being the same PhoneMemberVo, or one equal to it, that sits in
        // members.
        PhoneSelectActivity.this.members.remove(member);
        adapter.notifyDataSetChanged();
        refreshChoiceDesc();
      }
    });
    adapter.notifyDataSetChanged();

    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A touch on empty grid space sets the adapter back to mode 1 and returns true, so the
        // event is intercepted. Touches on an item pass through to it.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view == null) {
          adapter.setMode(1);
          return true;
        } else {
          return false;
        }
      }

      @Override
      public void onTouchEvent(RecyclerView rv, MotionEvent e) {

      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

      }
    });

    // Posted so the scroll runs after the RecyclerView has laid out the adapter, which puts the
    // last member in view.
    recyclerView.post(() -> {
      recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    });

    refreshChoiceDesc();
  }

  @Override
  protected int getColor() {
    return getResources().getColor(R.color.c_dark);
  }

  private void loadCurrentVirtualCode() {
    // Runs on an io thread and delivers on the main thread. It keeps the first non-empty
    // virtualCode among the user's rows, because the break check runs before each assignment. For
    // example, codes [null, "", "A", "B"] give "A". A null result is mapped to "".
    mCompositeSubscription.add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
      String uid = LoginDataManager.getInstance().getUid();

      List<UserVo> list = DbManager.getInstance().getUserManager().queryUsersByUid(Long.valueOf(uid));
      String virtualCode = "";
      if (!CollectionUtils.isEmpty(list)) {
        for (UserVo userVo : list) {
          if (!TextUtils.isEmpty(virtualCode)) {
            break;
          }
          virtualCode = userVo.virtualCode;
        }
      }
      emitter.onNext(virtualCode == null ? "" : virtualCode);
      emitter.onComplete();
    }).compose(RxTransformers.ioToMainTransformer()).subscribe(virtualCode -> {
      currentVirtualCode = virtualCode;
      // The adapter check covers the case where the result arrives before the adapter field is
      // set.
      if (adapter != null) {
        adapter.setVirtualCode(virtualCode);
      }
      refreshChoiceDesc();
    }));
  }

  private void loadMemberDetails() {
    // Starts at 1 so the current user, placed at index 0 by prependSelf, is never looked up.
    for (int i = 1; i < members.size(); i++) {
      PhoneMemberVo member = members.get(i);
      loadPersonDetail(member);
    }
  }

  private void loadPersonDetail(final PhoneMemberVo member) {
    // Queries by phone when there is one, otherwise by the virtual cell phone.
    String mobile = !TextUtils.isEmpty(member.getPhone())
            ? member.getPhone()
            : member.getVirtualCellPhone();
    mCompositeSubscription.add(ManagerRegistry.getInstance().getContactManager()
            .getPersonDetail(member.getUserId(), mobile)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(userVos -> {
              if (!CollectionUtils.isEmpty(userVos)) {
                // Each returned UserVo overwrites name, phone, userId and the colleague flag, so
                // with several matches the last one wins. The virtual fields are filled only while
                // empty, so the first non-empty value found wins for those. A uid of 0 or less
                // clears userId and marks the member as not a colleague.
                for (UserVo userVo : userVos) {
                  member.setName(userVo.getName());
                  member.setPhone(userVo.mobile);
                  member.setUserId(userVo.getUid() > 0 ? String.valueOf(userVo.getUid()) : "");
                  member.setIsColleague(userVo.getUid() > 0);
                  // 已有的虚拟号码保留，仅在为空时补全
                  if (TextUtils.isEmpty(member.getVirtualCode())) {
                    member.setVirtualCode(userVo.virtualCode);
                  }
                  if (TextUtils.isEmpty(member.getVirtualCellPhone())) {
                    member.setVirtualCellPhone(userVo.virtualCellPhone);
                  }
                }
              } else {
                // With no match the member is treated as an outside contact.
                member.setUserId("");
                member.setIsColleague(false);
              }

              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
              refreshChoiceDesc();
            }, e -> ErrorMapper.handleError(e, (errorCode, errorMsg) -> showToast(errorMsg))));
  }

  @OnClick(R.id.quit_tv)
  public void quit() {
    hideKeyBoard();
    finish();
  }

  @OnClick(R.id.short_call_layout)
  public void shortCall() {
    // Short, phone and business call read index 1. Their layouts are made clickable only when
    // refreshChoiceDesc sees exactly two members, so index 1 is then the single other person.
    CoreHelper.callPhoneWithRecord(this, members.get(1).getVirtualCellPhone(),
            members.get(1).getName(),members.get(1).getUserId());
    finish();
  }

  @OnClick(R.id.phone_call_layout)
  public void phoneCall() {

    // Dials the real number only when LoginDataManager reports it visible for that user. Otherwise
    // it shows a toast and the activity stays open.
    if (LoginDataManager.getInstance().isPhoneVisible(members.get(1).getUserId())) {
      CoreHelper.callPhoneWithRecord(this, members.get(1).getPhone(),
              members.get(1).getName(),members.get(1).getUserId());
      finish();
    } else {
      toast(R.string.phone_call_hide_phone);
    }
  }

  @OnClick(R.id.business_call_layout)
  public void businessCall() {
    PhoneMemberVo member = members.get(1);
    SinglePhoneCallActivity.start(this, member.getUserId(), member.getName(), member.getPhone());
    finish();
  }

  @OnClick(R.id.group_call_layout)
  public void groupCall() {
    List<PhoneMemberVo> members = new ArrayList<>();
    // Unlike countColleagueZjMembers, this loop includes index 0, so the current user is passed
    // along too when both flags are set on it.
    for (PhoneMemberVo member : this.members) {
      if (member.getIsZjMobile() && member.getIsColleague()) {
        members.add(member);
      }
    }
    GroupPhoneCallActivity.startCallQuick(this,members);
    finish();
  }

  private void refreshMemberStatus() {
    // Sends the whole list, the current user included, and gets back two lists: members whose
    // ZjMobile flag is cleared and members whose colleague flag is cleared. Everyone not listed is
    // set true.
    mCompositeSubscription.add(ManagerRegistry.getInstance().getUmeetDataManager()
            .updateMembers(LoginDataManager.getInstance().getCurrentOrgId(), members)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribeWith(new DisposableObserver<Pairs.Pair2<List<PhoneMemberVo>, List<PhoneMemberVo>>>() {
              @Override
              public void onNext(Pairs.Pair2<List<PhoneMemberVo>, List<PhoneMemberVo>> pair2) {
                List<PhoneMemberVo> nonZjMembers = pair2.getFirst();
                List<PhoneMemberVo> nonColleagueMembers = pair2.getSecond();
                // contains depends on PhoneMemberVo.equals. These flags overwrite the colleague
                // flag set by loadPersonDetail, so whichever callback finishes last decides it.
                for (PhoneMemberVo member : members) {
                  if (nonZjMembers.contains(member)) {
                    member.setIsZjMobile(false);
                  } else {
                    member.setIsZjMobile(true);
                  }

                  if (nonColleagueMembers.contains(member)) {
                    member.setIsColleague(false);
                  } else {
                    member.setIsColleague(true);
                  }
                }
                if (adapter != null) {
                  adapter.notifyDataSetChanged();
                }
                refreshChoiceDesc();
              }

              @Override
              public void onError(Throwable e) {
                // Errors only show a toast, and the flags stay as they were.
                ErrorMapper.handleError(e, (errorCode, errorMsg) -> showToast(errorMsg));
              }

              @Override
              public void onComplete() {

              }
            })
    );
  }

  private List<PhoneMemberVo> prependSelf(List<PhoneMemberVo> members) {
    List<PhoneMemberVo> result = new ArrayList<>();
    if (!CollectionUtils.isEmpty(members)) {
      result.addAll(members);
    }

    // The self entry is built from login data, and any equal entry already in the list is removed
    // before it goes in at index 0. This keeps the current user from showing twice.
    PhoneMemberVo selfMember = new PhoneMemberVo();
    selfMember.setUserId(LoginDataManager.getInstance().getUid());
    selfMember.setPhone(LoginDataManager.getInstance().getPhone());
    selfMember.setName(LoginDataManager.getInstance().getUserId());
    result.remove(selfMember);
    result.add(0, selfMember);
    return result;
  }

  private void disableShortCallUi() {
    // Each disable/enable pair greys or colours the icon and label and turns clicks on the layout
    // off or on. refreshChoiceDesc uses them to show which call types are available.
    shortCallIcon.setTextColor(getResources().getColor(R.color.c_gray5));
    shortCallTv.setTextColor(getResources().getColor(R.color.c_gray5));
    shortCallLayout.setClickable(false);
  }

  private void enableShortCallUi() {
    shortCallIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_green));
    shortCallTv.setTextColor(getResources().getColor(R.color.c_gray4));
    shortCallLayout.setClickable(true);
  }

  private void disablePhoneCallUi() {
    phoneCallIcon.setTextColor(getResources().getColor(R.color.c_gray5));
    phoneCallTv.setTextColor(getResources().getColor(R.color.c_gray5));
    phoneCallLayout.setClickable(false);
  }

  private void enablePhoneCallUi() {
    phoneCallIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_green));
    phoneCallTv.setTextColor(getResources().getColor(R.color.c_gray4));
    phoneCallLayout.setClickable(true);
  }

  private void disableBusinessCallUi() {
    businessCallIcon.setTextColor(getResources().getColor(R.color.c_gray5));
    businessCallTv.setTextColor(getResources().getColor(R.color.c_gray5));
    businessCallLayout.setClickable(false);
  }

  private void enableBusinessCallUi() {
    businessCallIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_green));
    businessCallTv.setTextColor(getResources().getColor(R.color.c_gray4));
    businessCallLayout.setClickable(true);
  }

  private void disableGroupCallUi() {
    groupCallIcon.setTextColor(getResources().getColor(R.color.c_gray5));
    groupCallTv.setTextColor(getResources().getColor(R.color.c_gray5));
    groupCallLayout.setClickable(false);
  }

  private void enableGroupCallUi() {
    groupCallIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_green));
    groupCallTv.setTextColor(getResources().getColor(R.color.c_gray4));
    groupCallLayout.setClickable(true);
  }

  private void refreshChoiceDesc() {
    // Every call type starts disabled, and each branch below enables only what applies. A stale
    // button therefore never stays clickable after the list changes.
    disableShortCallUi();
    disablePhoneCallUi();
    disableBusinessCallUi();
    disableGroupCallUi();

    // With only the current user there is nobody to call.
    if (members.size() < 2) {
      choiceDescTv.setText(R.string.phone_select_hint);
      return;
    }

    // With more than two members, only group call can be enabled, and only if someone qualifies.
    // The text picks phone_select_group_2 when not every other member qualifies. For example, 4
    // members with 2 qualifying gives 2 < 3, so phone_select_group_2 is shown with 4.
    if (members.size() > 2) {
      int colleaguesZjCount = countColleagueZjMembers();
      if (colleaguesZjCount > 0) {
        enableGroupCallUi();
      }

      if (colleaguesZjCount < members.size()-1) {
        choiceDescTv.setText(getString(R.string.phone_select_group_2, members.size()));
      } else {
        choiceDescTv.setText(getString(R.string.phone_select_group, members.size()));
      }

      return;
    }

    choiceDescTv.setText(R.string.phone_select_hint);
    // Exactly two members: each call type for the one other person is enabled by its own
    // condition.
    PhoneMemberVo user = members.get(1);
    if (isVirtualCodeMatched(user)) {
      enableShortCallUi();
    }

    if (!TextUtils.isEmpty(user.getPhone())) {
      enablePhoneCallUi();
    }

    // Here the count is 0 or 1, so it checks whether the one other member has both flags.
    if (countColleagueZjMembers() > 0) {
      enableBusinessCallUi();
      enableGroupCallUi();
    }
  }

  // index 0 is the current user and is skipped
  private int countColleagueZjMembers() {
    int count = 0;
    for (int i = 1; i < members.size(); i++) {
      PhoneMemberVo m = members.get(i);
      if (m.getIsZjMobile() && m.getIsColleague()) {
        ++count;
      }
    }
    return count;
  }

  private boolean isVirtualCodeMatched(PhoneMemberVo member) {
    // All three conditions must hold: the member has a virtual code, it equals the current user's,
    // and a virtual cell phone exists to dial.
    return !TextUtils.isEmpty(member.getVirtualCode())
            && member.getVirtualCode().equals(currentVirtualCode)
            && !TextUtils.isEmpty(member.getVirtualCellPhone());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result code is not checked, so any result that carries data is merged. A null data skips
    // the merge.
    if (requestCode == 80 && data != null) {
      ArrayList<UserVo> userList = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
      List<PhoneMemberVo> newMembers = PhoneMeetingUtils.toMemberListWithDedup(userList, false);
      if (CollectionUtils.isEmpty(newMembers)) {
        return;
      }

      // Dropping people already present, by equals, before appending keeps the list unique. For
      // example, [self, A] plus a selection of [A, B] gives [self, A, B].
      newMembers.removeAll(members);
      members.addAll(newMembers);

      adapter.notifyDataSetChanged();
      recyclerView.scrollToPosition(adapter.getItemCount() - 1);
      refreshChoiceDesc();
      // New members get no loadPersonDetail call, but their ZjMobile and colleague flags are
      // fetched again along with everyone else's.
      refreshMemberStatus();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding after super.onDestroy clears the bound view fields once the activity is torn down.
    unbinder.unbind();
  }
}
