/*
 * Drives a settings list where row 0 is a header holding a nested, drag-sortable list of cards
 * already added, and each later row previews one card not yet added, with an add control. The two
 * card lists are shared by reference with the caller and with the nested adapter, so every move
 * changes them in place. Tapping add on a preview calls moveToAdded, which moves the card from
 * unaddedCards to the end of addedCards. The nested adapter's remove callback moves a card back
 * and rebinds everything. Outer positions map to unaddedCards indices shifted by one for the
 * header.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.SpaceItemDecoration;
import com.belrebex.component.widget.recyclerview.draghelper.DragStarter;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.component.widget.recyclerview.layoutmanager.NoScrollLinearLayoutManager;
import com.belrebex.qoffice.biz.work.adapter.newversion.ActivationHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ApproveHandleHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ApproveStartHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.AttendanceHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ScheduleHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.TaskHolder;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.DataCardVo;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.biz.work.presenter.WorkCardPresenter;
import com.belrebex.qoffice.biz.work.ui.ToolGroupView;
import com.belrebex.uban.R;

import java.util.List;

public class NewWorkSettingAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * The same list object is handed to NewAddedCardAdapter, so whatever this list holds is what
     * the header's nested list displays.
     */
    private List<WorkCardVo> addedCards;
    /**
     * Outer adapter position p, for p of 1 or more, shows element p - 1 of this list.
     */
    private List<WorkCardVo> unaddedCards;
    private WorkCardPresenter listener;
    /**
     * Read by the attendance preview while it builds and binds its card; stays 0 until
     * setSelectedPosition is called.
     */
    private int selectedPosition;


    public NewWorkSettingAdapter(Activity activity, List<WorkCardVo> addedCards, List<WorkCardVo> unaddedCards, WorkCardPresenter listener) {
        this.activity = activity;
        this.addedCards = addedCards;
        this.unaddedCards = unaddedCards;
        this.listener = listener;
    }

    /**
     * Rebinds every row rather than one, because the attendance preview reads selectedPosition
     * during its bindData.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Each type returned by getItemViewType picks its own layout and holder class; 0 is the header
     * and 7 a tool group card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_new_setting_header, viewGroup, false));
            case 1:
                return new ApproveHandleCardHolder(inflater.inflate(R.layout.item_new_setting_approve_handle, viewGroup, false));
            case 2:
                return new ApproveStartCardHolder(inflater.inflate(R.layout.item_new_setting_approve_start, viewGroup, false));
            case 3:
                return new TaskCardHolder(inflater.inflate(R.layout.item_new_setting_task, viewGroup, false));
            case 4:
                return new AttendanceCardHolder(inflater.inflate(R.layout.item_new_setting_attendance, viewGroup, false));
            case 5:
                return new ActivationCardHolder(inflater.inflate(R.layout.item_new_setting_activation, viewGroup, false));
            case 6:
                return new ScheduleCardHolder(inflater.inflate(R.layout.item_new_setting_schedule, viewGroup, false));
            case 7:
                return new ToolGroupHolder(inflater.inflate(R.layout.item_new_setting_app_group, viewGroup, false));
            default:
                return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header binds no card of its own; it only refreshes which sections are visible and
        // its nested list.
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).updateVisibility();
            return;
        }
        // Subtracting one skips the header row, for example position 3 binds unaddedCards.get(2).
        WorkCardVo vo = unaddedCards.get(position - 1);
        if (viewHolder instanceof ApproveHandleCardHolder) {
            ((ApproveHandleCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof ApproveStartCardHolder) {
            ((ApproveStartCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof TaskCardHolder) {
            ((TaskCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof AttendanceCardHolder) {
            ((AttendanceCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof ActivationCardHolder) {
            ((ActivationCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof ScheduleCardHolder) {
            ((ScheduleCardHolder) viewHolder).bindData(vo);
        } else if (viewHolder instanceof ToolGroupHolder) {
            ((ToolGroupHolder) viewHolder).bindData(vo);
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, even when unaddedCards is null or empty, so the list has
        // at least one row; with 4 unadded cards the count is 5.
        return 1 + (CollectionUtils.isEmpty(unaddedCards) ? 0 : unaddedCards.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        WorkCardVo vo = unaddedCards.get(position - 1);
        // Card type 2 is chosen by data card id: 10 gives 1, 11 gives 2, 12 gives 3, 14 gives 4,
        // 15 gives 5, and any other id gives 6 (schedule). Every other card type is a tool group,
        // 7.
        if (vo.getCardType() == 2) {
            DataCardVo datacard = vo.getDatacard();
            if (datacard.getCardId() == 10L) {
                return 1;
            } else if (datacard.getCardId() == 11L) {
                return 2;
            } else if (datacard.getCardId() == 12L) {
                return 3;
            } else if (datacard.getCardId() == 14L) {
                return 4;
            } else if (datacard.getCardId() == 15L) {
                return 5;
            } else {
                return 6;
            }
        } else {
            return 7;
        }
    }

    /**
     * Does nothing for a null tag, a row with no adapter position, or a card no longer in
     * unaddedCards. Otherwise the card is appended to the end of addedCards.
     */
    private void moveToAdded(WorkCardVo vo, int position) {
        // remove returns false when the card is already gone, so a second tap before the row
        // disappears neither adds a duplicate nor removes a wrong row.
        if (vo != null && position != RecyclerView.NO_POSITION && unaddedCards.remove(vo)) {
            addedCards.add(vo);
            // Row 0 is rebound so updateVisibility shows the new card and hides the not-added
            // label once the last card is taken; only the tapped row is removed, keeping the other
            // rows in place.
            notifyItemChanged(0);
            notifyItemRemoved(position);
        }
    }

    /**
     * Hosts the added-card list and serves as the DragStarter, so the nested adapter can hand one
     * of its rows to this holder's touch helper to begin a drag.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements DragStarter {
        @BindView(R.id.added_card_tv)
        TextView addedCardTv;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.not_add_tv)
        TextView notAddTv;

        private final ItemTouchHelper touchHelper;
        private NewAddedCardAdapter addedCardAdapter;

        private HeaderViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // The click callback reads the card from the clicked view's tag, moves it back to the
            // end of unaddedCards and rebinds the whole outer list, since both the header and the
            // row count change.
            addedCardAdapter = new NewAddedCardAdapter(activity, addedCards, this, v -> {
                WorkCardVo vo = (WorkCardVo) v.getTag();
                if (vo != null) {
                    addedCards.remove(vo);
                    unaddedCards.add(vo);
                    notifyDataSetChanged();
                }
            });

            recyclerView.setAdapter(addedCardAdapter);
            recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(activity));
            recyclerView.addItemDecoration(new SpaceItemDecoration(2));

            // Swiping is switched off, so rows in the nested list can only be reordered by
            // dragging, never dismissed by a swipe.
            SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(addedCardAdapter) {
                @Override
                public boolean isItemViewSwipeEnabled() {
                    return false;
                }
            };
            touchHelper = new ItemTouchHelper(touchHelperCallback);
            touchHelper.attachToRecyclerView(recyclerView);
        }

        /**
         * Hides the added-card title and list when addedCards is empty, and refreshes the nested
         * adapter only when they are shown. The not-added label follows unaddedCards in the same
         * way.
         */
        private void updateVisibility() {
            if (CollectionUtils.isEmpty(addedCards)) {
                addedCardTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                addedCardTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                addedCardAdapter.notifyDataSetChanged();
            }

            if (CollectionUtils.isEmpty(unaddedCards)) {
                notAddTv.setVisibility(View.GONE);
            } else {
                notAddTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            // Called by the nested adapter; the drag runs on the nested recycler view that this
            // helper was attached to.
            touchHelper.startDrag(viewHolder);
        }
    }


    /**
     * Reuses the approval-handling card, with its agree button acting as the add control; the
     * click reads the card back from the item view's tag that bindData sets.
     */
    class ApproveHandleCardHolder extends ApproveHandleHolder {

        private ApproveHandleCardHolder(View itemView) {
            super(itemView, activity, null);
            tvAgree.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            // The preview shows sample content from WorkDataHelper with show type 1 and only the
            // card's real name. The text, color and hidden controls are applied after bind, so
            // bind cannot overwrite them.
            BaseCardData<CardApproveHandle> data = new BaseCardData<>();
            data.setShowType(1);
            data.setCardData(WorkDataHelper.createApproveHandleCard());
            data.setName(vo.getName());
            bind(data);
            tvAgree.setText(R.string.work_manager_new_setting_add_card);
            tvAgree.setTextColor(activity.getResources().getColor(R.color.c_link));
            dividerOperation.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the approval-start card, turning its prompt text into the add control.
     */
    class ApproveStartCardHolder extends ApproveStartHolder {

        private ApproveStartCardHolder(View itemView) {
            super(itemView, activity, null);
            tvPrompt.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            BaseCardData<CardApproveStart> data = new BaseCardData<>();
            data.setShowType(1);
            data.setCardData(WorkDataHelper.createApproveStartCard());
            data.setName(vo.getName());
            // The prompt text is replaced after bindCard so the add label is what remains on
            // screen.
            bindCard(data);
            tvPrompt.setText(R.string.work_manager_new_setting_add_card);
        }
    }

    /**
     * Reuses the task card; its create button becomes the add control, and its label is set after
     * the card is bound.
     */
    class TaskCardHolder extends TaskHolder {

        private TaskCardHolder(View itemView) {
            super(itemView, activity, null);
            mTvCreate.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            BaseCardData<CardTask> data = new BaseCardData<>();
            data.setShowType(1);
            data.setCardData(WorkDataHelper.createTaskCard());
            data.setName(vo.getName());
            bindData(data);
            mTvCreate.setText(R.string.work_manager_new_setting_add_card);
        }
    }

    /**
     * Reuses the attendance card, with an add control looked up by id inside the card layout
     * rather than taken from the base holder.
     */
    class AttendanceCardHolder extends AttendanceHolder {

        private TextView addCardTv;

        private AttendanceCardHolder(View itemView) {
            super(itemView, activity, null);
            addCardTv = itemView.findViewById(R.id.add_card_tv);
            addCardTv.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            BaseCardData<CardAttendance> data = new BaseCardData<>();
            data.setShowType(1);
            // Both the sample data and the bind take selectedPosition, so a call to
            // setSelectedPosition changes how this preview looks.
            data.setCardData(WorkDataHelper.createAttendanceCard(selectedPosition));
            data.setName(vo.getName());
            bindCard(data, selectedPosition);
        }
    }

    /**
     * Reuses the organisation status card, adding an add control found by id in its layout.
     */
    class ActivationCardHolder extends ActivationHolder {

        private TextView addCardTv;

        private ActivationCardHolder(View itemView) {
            super(itemView, activity, null);
            addCardTv = itemView.findViewById(R.id.add_card_tv);
            addCardTv.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            BaseCardData<CardOrgStatus> data = new BaseCardData<>();
            data.setShowType(1);
            data.setCardData(WorkDataHelper.createOrgStatusCard());
            data.setName(vo.getName());
            bind(data);
        }
    }

    /**
     * Reuses the schedule card, whose create button becomes the add control, as in the task
     * preview.
     */
    class ScheduleCardHolder extends ScheduleHolder {

        private ScheduleCardHolder(View itemView) {
            super(itemView, activity, null);
            mTvCreate.setOnClickListener(v -> {
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            BaseCardData<CardSchedule> data = new BaseCardData<>();
            data.setShowType(1);
            data.setCardData(WorkDataHelper.createScheduleCard());
            data.setName(vo.getName());
            bindData(data);
            mTvCreate.setText(R.string.work_manager_new_setting_add_card);
        }
    }


    /**
     * Shows a tool group card without any sample data; its add control and group view are found by
     * id once, in the constructor.
     */
    class ToolGroupHolder extends RecyclerView.ViewHolder {

        private ToolGroupView toolGroupView;
        private TextView addCardTv;

        private ToolGroupHolder(View convertView) {
            super(convertView);
            addCardTv = convertView.findViewById(R.id.add_card_tv);
            toolGroupView = convertView.findViewById(R.id.tool_group_view);
            addCardTv.setOnClickListener(v -> {
                // itemView is the same view as convertView, so this reads the tag that bindData
                // sets.
                WorkCardVo vo = (WorkCardVo) itemView.getTag();
                moveToAdded(vo, getAdapterPosition());
            });
        }

        private void bindData(WorkCardVo vo) {
            itemView.setTag(vo);
            // Tool groups are drawn from the card's own group rather than sample data; the
            // remaining arguments are fixed values.
            toolGroupView.setGroup(vo.getGroup(), "", 0, null, false);
        }
    }
}
