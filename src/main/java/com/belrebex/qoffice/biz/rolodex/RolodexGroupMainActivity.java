/*
 * Shows the card groups in a list and works in two modes set by the launch intent: mode 1 lets the
 * user pick a group and returns its id, and mode 2 (the default) lets the user create, rename and
 * delete groups and add cards to them. The fixed rows from addSpecialGroups come first, then the
 * groups loaded from the rolodex manager. Each row's card count is filled in after a second query
 * loads all cards. Row clicks arrive in onClick by view id, with the row position in the view tag.
 * showGroupMenu records selectedGroup, which deleteGroup and the card picker's result in
 * onActivityResult later act on.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexGroupMainAdapter;
import com.belrebex.qoffice.biz.rolodex.data.RolodexTag;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片分组：选择分组或管理分组
 */
public class RolodexGroupMainActivity extends SwipeBackActivity {

    /**
     * Read from the MODE extra and defaults to 2 when the extra is absent; any other value leaves
     * the finish button as the layout has it and adds only the default group row.
     */
    private int mode = 0;//1时选择分组，2是分组管理

    private RecyclerView groupList;
    private LinearLayoutManager layoutManager;
    private RolodexGroupMainAdapter groupAdapter;
    private DividerDecoration dividerDecoration;
    private TextView selectCancelView;

    /**
     * Row whose edit menu was opened last; deleteGroup removes this object and onActivityResult
     * adds the picked cards to it, so both act on the group of the last menu shown.
     */
    private RolodexTag selectedGroup;
    /**
     * The edit menu currently shown; each of its items dismisses it if it is still showing.
     */
    private ListSelectDialog actionDialog = null;
    /**
     * Only read in mode 1: when false, the default group row is left out of the list.
     */
    private boolean hasGroup = true;
    /**
     * Id of the selected row; starts from the GROUPID extra, changes on select_id clicks and is
     * returned as the result when the finish button is pressed in mode 1.
     */
    private long groupId = 0L;

    /**
     * Rows in display order: the fixed rows from addSpecialGroups, then loaded and newly created
     * groups. The third RolodexTag value (type) holds the row's card count.
     */
    private List<RolodexTag> groupItems = new ArrayList<>();

    /**
     * All cards from the last getRolodexInfos result; used to count cards per group and to find
     * the cards of a group being deleted.
     */
    private List<RolodexInfoEntity> rolodexEntities = new ArrayList<>();

    /**
     * Starts the screen for a result with the mode and whether mode 1 should show the default
     * group row; GROUPID is not set, so groupId falls back to 0.
     */
    public static void launchWithHasGroup(Activity context, int mode, boolean hasGroup, int requestCode) {
        Intent intent = new Intent(context, RolodexGroupMainActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("HAS_GROUP_", hasGroup);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen for a result with a preselected group id; HAS_GROUP_ is not set, so
     * hasGroup stays true.
     */
    public static void launchWithGroupId(Activity context, int mode, int requestCode, long groupId) {
        Intent intent = new Intent(context, RolodexGroupMainActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("GROUPID", groupId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);

        mode = getIntent().getIntExtra("MODE", 2);
        groupId = getIntent().getLongExtra("GROUPID", 0L);
        hasGroup = getIntent().getBooleanExtra("HAS_GROUP_", true);//是否存在分组，默认是存在的

        // initViews must run before loadGroups, which attaches the adapter to the groupList found
        // there.
        initBack();
        initViews();
        loadGroups();
    }

    private void initViews() {
        groupList = (RecyclerView) findViewById(com.belrebex.base.R.id.list);

        selectCancelView = (TextView) findViewById(R.id.celect_cancel);
        selectCancelView.setOnClickListener(this);

        // Mode 1 shows the finish button; mode 2 hides it. onClick calls this again in mode 2,
        // which only hides it once more.
        if (1 == mode) {
            selectCancelView.setVisibility(View.VISIBLE);
            selectCancelView.setText(getString(com.belrebex.base.R.string.camera_finish));
        } else if (2 == mode) {
            selectCancelView.setVisibility(View.GONE);
        }
    }

    /**
     * 加入固定的分组项
     */
    private void addSpecialGroups() {
        // Order matters: in mode 2 the all-cards row is index 0 and the default row index 1, which
        // the count code in loadGroups relies on. Example: mode 1 with hasGroup false adds
        // nothing, so the loaded groups start at index 0.
        if (2 == mode) {
            groupItems.add(RolodexUtils.allGroup(this));
        }
        if (1 == mode) {
            if (!hasGroup) {
                return;
            }
        }
        groupItems.add(RolodexUtils.defaultGroup(this));
    }

    private void loadGroups() {
        // The adapter is set up over groupItems before any data arrives, and the fixed rows are
        // added to the list before the group query returns.
        dividerDecoration = new DividerDecoration();
        groupAdapter = new RolodexGroupMainAdapter(this, mode, groupItems, this);
        groupAdapter.setSelectedId(groupId);
        groupList.setAdapter(groupAdapter);

        layoutManager = new LinearLayoutManager(this);
        groupList.setLayoutManager(layoutManager);
        groupList.addItemDecoration(dividerDecoration);

        addSpecialGroups();

        // The group query runs first, and the card query starts only inside its result, so card
        // counts are always computed against the rebuilt group list.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getGroups()
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleError(t, (code, msg) -> ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                    }

                    @Override
                    public void onNext(Object o) {
                        List<RolodexGroupEntity> groups = (List<RolodexGroupEntity>) o;
                        // Clearing and re-adding the fixed rows keeps them from being duplicated,
                        // since addSpecialGroups already ran before this query, and this result
                        // may also arrive more than once.
                        groupItems.clear();
                        addSpecialGroups();
                        if (groups != null && groups.size() > 0) {
                            for (int i = 0; i < groups.size(); i++) {
                                RolodexGroupEntity group = groups.get(i);
                                if (group != null) {
                                    // Loaded groups start with a count of 0 until the card query
                                    // fills it in; null entries are skipped.
                                    groupItems.add(new RolodexTag(group.getGroupId(), group.getGroupName(), 0));
                                }
                            }
                        }
                        // On the first load rolodexEntities is still empty, so this only redraws
                        // the rows; the counts are set once the card query below returns.
                        refreshCounts();

                        //查询所有名片，统计数量
                        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getRolodexInfos()
                                .subscribeWith(new DisposableObserver() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        ErrorMapper.handleError(t, (code, msg) -> ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        List<RolodexInfoEntity> entities = (List<RolodexInfoEntity>) o;
                                        rolodexEntities.clear();
                                        if (entities != null) {
                                            rolodexEntities.addAll(entities);
                                        }
                                        // Row 0 gets the total card count and row 1 the
                                        // RolodexUtils.countLocalContacts result; in mode 2 these
                                        // are the all-cards and default rows, in mode 1 they are
                                        // whichever rows sit at those indexes.
                                        if (groupItems.size() > 0) {
                                            //全部分组下的名片数量
                                            groupItems.get(0).setType(rolodexEntities.size());

                                            if (groupItems.size() > 1) {
                                                //默认分组下的名片数量
                                                groupItems.get(1).setType(RolodexUtils.countLocalContacts(rolodexEntities));
                                            }

                                            // refreshCounts recounts every row whose id is not
                                            // negative, rows 0 and 1 included, so only negative-id
                                            // rows keep the values just set.
                                            refreshCounts();
                                        }
                                    }
                                }));
                    }
                })
        );
    }

    /**
     * 刷新各分组的名片数量
     */
    private void refreshCounts() {
        // For each row with id >= 0, counts the cards whose getCreateTime() equals that id.
        // Example: rows with ids 5 and 7 and cards with getCreateTime 5, 5 and 7 give counts 2 and
        // 1. With no cards loaded the counts are left as they are, but the adapter is still
        // notified.
        if (groupItems != null && groupItems.size() > 0) {
            if (rolodexEntities != null && rolodexEntities.size() > 0) {
                for (int i = 0; i < groupItems.size(); i++) {
                    RolodexTag group = groupItems.get(i);
                    // Negative-id rows are skipped and keep whatever count was set on them
                    // elsewhere.
                    if (group.getId() >= 0) {
                        group.setType(0);
                        for (int k = 0; k < rolodexEntities.size(); k++) {
                            RolodexInfoEntity entity = rolodexEntities.get(k);
                            if (entity != null && group.getId() == entity.getCreateTime()) {
                                group.setType(group.getType() + 1);
                            }
                        }
                    }
                }
            }
        }
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.celect_cancel://完成 取消
                // In mode 2 the button is hidden, so this branch only re-applies the mode to the
                // adapter and redraws. In mode 1 it returns the id last set by a select_id click,
                // or the launch GROUPID if there was none.
                if (2 == mode) {
                    groupAdapter.setMode(mode);
                    initViews();
                    groupAdapter.notifyDataSetChanged();
                } else if (1 == mode) {
                    Intent intent = new Intent();
                    intent.putExtra("groupId", groupId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.group_edit://编辑分组菜单
                if (v.getTag() != null) {
                    // The row position is read back from the view tag as a decimal string; a
                    // position past the end of the list is ignored.
                    int position = Integer.valueOf(v.getTag().toString());
                    if (groupItems != null && position < groupItems.size()) {
                        RolodexTag group = groupItems.get(position);
                        showGroupMenu(group);
                    }
                }
                break;
            case R.id.group_name://选择分组
                if (v.getTag() != null) {
                    // Picking a row by its name returns at once with both id and name, unlike
                    // select_id, which only marks the row and waits for the finish button.
                    int position = Integer.valueOf(v.getTag().toString());
                    if (groupItems != null && position < groupItems.size()) {
                        RolodexTag group = groupItems.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("groupId", group.getId());
                        intent.putExtra("groupName", group.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.select_id://选中分组
                if (v.getTag() != null) {
                    int position = Integer.valueOf(v.getTag().toString());
                    if (groupItems != null && position < groupItems.size()) {
                        RolodexTag group = groupItems.get(position);
                        // groupId is kept in step with the adapter's selection so that the finish
                        // button returns the row the user marked.
                        groupAdapter.setSelectedId(group.getId());
                        groupId = group.getId();
                    }
                    groupAdapter.notifyDataSetChanged();
                }
                break;
            // Opens the name dialog with no group, which creates a new one.
            case com.belrebex.base.R.id.item://新建分组
                showGroupNameDialog(null);
                break;
        }
    }

    /**
     * 分组管理，点击编辑，弹出菜单
     */
    private void showGroupMenu(RolodexTag group) {
        // Kept in a field because the card picker's result arrives later in onActivityResult,
        // which must know which group to add the cards to.
        selectedGroup = group;
        List<ClickableItem> items = new ArrayList<>();
        items.add(new ClickableItem() {

            @Override
            public void onClick() {
                // Closes the menu, then opens the card picker with request code 100, whose result
                // onActivityResult adds to selectedGroup.
                if (actionDialog != null && actionDialog.isShowing()) {
                    actionDialog.dismiss();
                }
                //选择名片调用
                SelectRolodexActivity.startForGroup(RolodexGroupMainActivity.this, 100);

            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.add_card);
            }
        });
        items.add(new ClickableItem() {

            @Override
            public void onClick() {
                if (actionDialog != null && actionDialog.isShowing()) {
                    actionDialog.dismiss();
                }
                showGroupNameDialog(group);
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.operation_rename);
            }
        });
        items.add(new ClickableItem() {

            @Override
            public void onClick() {
                // Deleting first moves the group's cards to group id 0 and only deletes the group
                // once that succeeds; the ids are the getPosition() values of cards whose
                // getCreateTime() matches the group.
                List<String> ids = new ArrayList<>();
                for (RolodexInfoEntity info : rolodexEntities) {
                    if (info != null && info.getCreateTime() == selectedGroup.getId()) {
                        ids.add(info.getPosition());
                    }
                }
                // The progress dialog is hidden in the error callback here and in both callbacks
                // of deleteGroup.
                showProgressDialog();
                if (ids != null && ids.size() > 0) {
                    mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().addMembersToGroup(0L, ids)
                            .subscribeWith(new DisposableObserver() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable t) {
                                    hideProgressDialog();
                                    ErrorMapper.handleError(t, (code, msg)->ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                                }

                                @Override
                                public void onNext(Object o) {
                                    String res = (String) o;
                                    deleteGroup(selectedGroup.getId());
                                }
                            })
                    );
                } else {
                    // A group with no loaded cards is deleted directly.
                    deleteGroup(selectedGroup.getId());
                }

                // The menu closes right away while the requests go on in the background.
                if (actionDialog != null && actionDialog.isShowing()) {
                    actionDialog.dismiss();
                }
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.delete);
            }
        });
        items.add(new ClickableItem() {

            @Override
            public void onClick() {
                if (actionDialog != null && actionDialog.isShowing()) {
                    actionDialog.dismiss();
                }
            }

            @Override
            public String getShowText() {
                return getString(com.belrebex.base.R.string.cancel);
            }
        });

        actionDialog = new ListSelectDialog(this, items, true);
        actionDialog.show();
    }

    /**
     * 删除群组
     */
    private void deleteGroup(long groupId) {
        // On success this removes selectedGroup, not a row looked up by the groupId argument, so
        // both must refer to the same group.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().deleteGroup(groupId)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgressDialog();
                        ErrorMapper
                                .handleError(t, (code, msg) -> ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                    }

                    @Override
                    public void onNext(Object result) {
                        hideProgressDialog();
                        groupItems.remove(selectedGroup);
                        refreshCounts();
                        groupAdapter.notifyDataSetChanged();
                    }
                })
        );
    }

    /**
     * 创建，修改分组名称
     *
     * @param group 有则修改，没有则新建
     */
    private void showGroupNameDialog(RolodexTag group) {
        // A null group means create, otherwise rename; both go through createGroup, with id 0 for
        // a new group.
        View view = View.inflate(this, com.belrebex.base.R.layout.dialog_create_dialog, null);
        EditText groupNameEdit = (EditText) view.findViewById(com.belrebex.base.R.id.create_group_name);
        if (group != null) {
            groupNameEdit.setText(group.getName());
            int length = group.getName().length();   //获取长度
            groupNameEdit.setSelection(length);     //将光标移至文字末尾
        }
        // Input is capped at 10 characters while typing.
        groupNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Spaces are removed everywhere, not just at the ends: " my group " becomes
                // "mygroup".
                String groupName = groupNameEdit.getText().toString().trim().replaceAll(" ", "");

                // An empty name shows a toast and returns before dismiss, so the dialog only
                // closes for a non-empty name.
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showToastResource(RolodexGroupMainActivity.this, com.belrebex.base.R.string.groupname_not_null);
                    return;
                }
                dialog.dismiss();

                long groupId = 0L;
                if (group != null) {
                    groupId = group.getId();
                }

                mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().createGroup(groupId, groupName)
                        .subscribeWith(new DisposableObserver() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorMapper.handleError(t, (code, msg) -> ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                            }

                            @Override
                            public void onNext(Object o) {
                                // The returned id decides rename or create: if a row already has
                                // this id its name is updated, otherwise a new row is appended.
                                // Adapter positions here are the list index plus one: a renamed
                                // row at index 3 is notified as position 4.
                                Long id = (Long) o;
                                if (groupItems != null) {
                                    boolean has = false;
                                    int index = 0;
                                    for (int i = 0; i < groupItems.size(); i++) {//改变分组名称
                                        RolodexTag item = groupItems.get(i);
                                        if (item != null && item.getId() == id) {
                                            has = true;
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (has) {//改变分组名称
                                        RolodexTag ngroup = groupItems.get(index);
                                        ngroup.setName(groupName);
                                        groupItems.set(index, ngroup);
                                        groupAdapter.notifyItemChanged(index + 1);
                                    } else {//新增分组
                                        RolodexTag newGroup = new RolodexTag(id, groupName, 0);
                                        groupItems.add(newGroup);
                                        // A row appended at index 5, making a 6-item list, is
                                        // notified as position 6.
                                        groupAdapter.notifyItemInserted(groupItems.size());
                                    }
                                }
                            }
                        }));
            }
        });
        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitle(getString(group != null ? com.belrebex.base.R.string.edit_rolodexgroup : com.belrebex.base.R.string.creat_rolodexgroup));
        dialog.setCustomView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card picker started from the edit menu (request 100) is handled; the picked ids
        // arrive as the cardIds string list.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("cardIds") != null) {
                ArrayList<String> cardIds = data.getStringArrayListExtra("cardIds");

                if (cardIds != null && cardIds.size() > 0) {
                    if (selectedGroup != null) {

                        showProgressDialog();
                        mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().addMembersToGroup(selectedGroup.getId(), cardIds)
                                .subscribeWith(new DisposableObserver() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        hideProgressDialog();
                                        ErrorMapper.handleError(t, (code, msg) -> ToastUtils.showToast(RolodexGroupMainActivity.this, msg));
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        String res = (String) o;
                                        hideProgressDialog();
                                        //新增，修改分组数量

                                        for (int i = 0; i < groupItems.size(); i++) {
                                            RolodexTag group = groupItems.get(i);
                                            // On success the counts change locally without a
                                            // reload: the first row with id 0 loses the number of
                                            // added cards and selectedGroup gains it. Example:
                                            // counts 8 and 2 with 3 cards added become 5 and 5.
                                            if (group.getId() == 0L) {
                                                group.setType(group.getType() - cardIds.size());
                                                break;
                                            }
                                        }

                                        int count = selectedGroup.getType();
                                        count += cardIds.size();
                                        selectedGroup.setType(count);

                                        groupAdapter.notifyDataSetChanged();
                                    }
                                }));
                    }
                }
            }
        }
    }

    /**
     * Draws the row separators: every item gets a 1dp gap on top, and a 2dp line in the c_gray2
     * color is drawn at the top edge of visible children, from 20dp in to the right edge.
     */
    class DividerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = null;

        public DividerDecoration() {
            paint = new Paint();
            paint.setStrokeWidth(DensityUtils.dp2px(RolodexGroupMainActivity.this, 2));
            paint.setColor(getResources().getColor(R.color.c_gray2));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DensityUtils.dp2px(RolodexGroupMainActivity.this, 1);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            // Starts at child index 2, so the first two attached children get no line; once the
            // list is scrolled these are the first two visible rows, not adapter positions 0 and
            // 1.
            for (int i = 2; i < count; i++) {
                View child = parent.getChildAt(i);
                int top = child.getTop();
                c.drawLine(DensityUtils.dp2px(RolodexGroupMainActivity.this, 20), top, parent.getWidth(), top, paint);
            }
        }
    }
}
