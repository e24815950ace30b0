/*
 * Shows the user's custom smiles in a four-column grid and offers an edit mode in which tapped
 * items are gathered into a selection, then moved to the front or deleted through the custom smile
 * API. The two lists, smiles and selectedSmiles, are handed to the adapter, so each change edits
 * them in place and then calls a notify method. While the activity is registered on EventBus, from
 * onCreate to onDestroy, EventAddSmile events append new smiles. After each change the title
 * counter and the bottom buttons are redrawn from the list sizes.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.happly.link.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.eventbus.EventAddSmile;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.adapter.CustomDivider;
import com.belrebex.qoffice.biz.im.adapter.CustomSmileEditAdapter;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomSmileActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(com.belrebex.base.R.id.edit)
    TextView mEditTv;
    @BindView(R.id.title)
    TextView mTopTv;

    @BindView(com.belrebex.uban.R.id.recycleview)
    RecyclerView mRecycleView;

    @BindView(R.id.bottom)
    View mBottomView;
    @BindView(com.belrebex.uban.R.id.lefttext)
    TextView mFrontView;
    @BindView(com.belrebex.uban.R.id.righttext)
    TextView mDeleteTv;

    private CustomSmileEditAdapter adapter;
    /**
     * Passed to the adapter at construction and afterwards only changed in place (addAll, add,
     * remove), never reassigned.
     */
    private List<CustomSmileEntity> smiles = new ArrayList<>();
    /**
     * Entities picked in edit mode, kept in tap order; setFront relies on that order to place
     * them.
     */
    private List<CustomSmileEntity> selectedSmiles = new ArrayList<>();


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CustomSmileActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_customsmile);
        ButterKnife.bind(this);
        initBack();
        EventBus.getDefault().register(this);

        adapter = new CustomSmileEditAdapter(this, smiles, selectedSmiles, itemClickListener);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new CustomDivider(this));
        // Four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        mRecycleView.setLayoutManager(layoutManager);
        loadSmiles();
    }

    @OnClick(com.belrebex.base.R.id.edit)
    void swithMode() {
        String curTitle = mEditTv.getText().toString();
        if (getString(com.belrebex.base.R.string.edit).equals(curTitle)) {
            mEditTv.setText(getString(com.belrebex.base.R.string.finish));
            adapter.setEditMode(1);
            mBottomView.setVisibility(View.VISIBLE);
            selectedSmiles.clear();
            refreshButtons();
        } else {
            mEditTv.setText(getString(com.belrebex.base.R.string.edit));
            adapter.setEditMode(0);
            mBottomView.setVisibility(View.GONE);
        }
    }


    @OnClick(com.belrebex.uban.R.id.lefttext)
    void setFront() {
        // With nothing selected no request is sent; refreshButtons also disables this button in
        // that case.
        if (selectedSmiles.size() > 0) {
            showProgressDialog();
            ManagerRegistry.getInstance().getCustomSmileApi().sortSmiles(selectedSmiles, new SafeCallback<Void>(this) {
                @Override
                protected void onDataSuccess(Void data) {
                    hideProgressDialog();
                    // Walking backwards and inserting each entity at index 0 keeps the tap order
                    // at the head. For example, with smiles [A,B,C] and selection [C,A], i=1 moves
                    // A to give [A,B,C], then i=0 moves C to give [C,A,B].
                    for (int i = selectedSmiles.size() - 1; i >= 0; i--) {
                        CustomSmileEntity entity = selectedSmiles.get(i);
                        smiles.remove(entity);
                        smiles.add(0, entity);
                    }
                    selectedSmiles.clear();
                    refreshButtons();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onException(int errno, String error) {
                    // On failure only the progress dialog is closed, and the lists and selection
                    // stay as they were.
                    super.onException(errno, error);
                    hideProgressDialog();
                }
            });

        }
    }

    @OnClick(com.belrebex.uban.R.id.righttext)
    void delete() {
        if (selectedSmiles.size() == 0) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this);

        commonDialog.setTitle(getString(com.belrebex.base.R.string.confirm_delete_emotion));
        commonDialog.setCancelText(getString(com.belrebex.base.R.string.cancel));
        commonDialog.setConfirmText(getString(com.belrebex.base.R.string.confirm));
        commonDialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteSelected();
            }
        });
        commonDialog.show();
    }

    /**
     * Sends the icon ids of the selection. The local list is changed only after the server reports
     * success.
     */
    private void deleteSelected() {
        showProgressDialog();
        ArrayList<Long> ids = new ArrayList<>();
        for (CustomSmileEntity entity : selectedSmiles) {
            ids.add(entity.getIconId());
        }
        ManagerRegistry.getInstance().getCustomSmileApi().deleteSmiles(ids, new SafeCallback<Void>(this) {
            @Override
            protected void onDataSuccess(Void data) {
                hideProgressDialog();
                for (CustomSmileEntity entity : selectedSmiles) {
                    smiles.remove(entity);
                }
                selectedSmiles.clear();
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(CustomSmileActivity.this, getString(com.belrebex.base.R.string.delete_success));
                // Deleting the last smile leaves edit mode, since the label reads finish at this
                // point and swithMode toggles it back.
                if (smiles.size() == 0) {
                    swithMode();
                }
                refreshButtons();
                updateTitle();
            }

            @Override
            public void onException(int errno, String error) {
                super.onException(errno, error);
                hideProgressDialog();
            }
        });

    }

    /**
     * A null result leaves the grid empty. The bottom bar starts hidden because the screen opens
     * outside edit mode.
     */
    private void loadSmiles() {
        List<CustomSmileEntity> smileEntityList = ManagerRegistry.getInstance().getCustomSmileApi().getSmiles();
        if (smileEntityList != null) {
            smiles.addAll(smileEntityList);
        }
        updateTitle();
        mBottomView.setVisibility(View.GONE);
    }

    /**
     * The count is formatted into the number string, so three smiles pass "3" after the custom
     * smile label.
     */
    private void updateTitle() {
        mTopTv.setText(getString(com.belrebex.base.R.string.custom_smile)
                + getString(com.belrebex.base.R.string.number, "" + smiles.size()));
    }

    /**
     * With two selected, the delete label gets the number string formatted with "2" and both
     * buttons become enabled and coloured; with none, both are disabled and grayed.
     */
    public void refreshButtons() {
        int size = selectedSmiles.size();
        if (size >= 1) {
            mDeleteTv.setText(getString(com.belrebex.base.R.string.delete)
                    + getString(com.belrebex.base.R.string.number, "" + size));
            mDeleteTv.setEnabled(true);
            mFrontView.setEnabled(true);
            mDeleteTv.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_brand));
            mFrontView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
        } else {
            mDeleteTv.setText(getString(com.belrebex.base.R.string.delete));
            mDeleteTv.setEnabled(false);
            mFrontView.setEnabled(false);
            mDeleteTv.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            mFrontView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    // In edit mode a tap toggles the selection; otherwise only the trailing add item reacts
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag carries the adapter position; untagged views are ignored.
            if (v == null || v.getTag() == null)
                return;
            int postion = (int) v.getTag();
            if (adapter.isEditMode()) {
                // A second tap on a selected smile removes it, so a selection holds each entity
                // once.
                if (selectedSmiles.contains(smiles.get(postion))) {
                    selectedSmiles.remove(smiles.get(postion));
                } else {
                    selectedSmiles.add(smiles.get(postion));
                }
                // Only the tapped cell is redrawn to show its new selection state.
                adapter.notifyItemChanged(postion);
                refreshButtons();
                return;
            }
            // Any position below the list size is an ordinary smile cell.
            if (postion < smiles.size()) {
                return;
            }

            // The picker opens only if canAddSmile accepts the current number of smiles.
            if (DbManager.getInstance().getSmileManager().canAddSmile(CustomSmileActivity.this, smiles.size())) {
                MultiPictureSelectorActivity.startFromContext(CustomSmileActivity.this);
            }

        }
    };

    /**
     * EventBus calls this on the main thread because of its name. A null entity, or one whose icon
     * id is already listed, is ignored, so a repeated event adds nothing.
     */
    public void onEventMainThread(EventAddSmile smile) {
        if (smile.entity != null) {
            for (CustomSmileEntity entity : smiles) {
                if (entity.getIconId() == smile.entity.getIconId()) {
                    return;
                }
            }
            smiles.add(smile.entity);
            adapter.notifyDataSetChanged();
            updateTitle();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
