/*
 * Shows the work home screen as a list of cards. Each MainListVo supplies a view type and a data
 * object. onCreateViewHolder maps types 1 to 15 to a layout and a holder class, and
 * onBindViewHolder picks the bind call by holder class and casts the data to match. The activity,
 * header view, listeners and mode are shared adapter state handed to holders. setCardListener has
 * to run before holders are created, because holders receive the listener only in their
 * constructors.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.PositionListener;
import com.belrebex.qoffice.biz.work.adapter.mainholder.AdminOptHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.DataAreaHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.GalleryHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.HotServiceHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.NewMessageHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.PersonInfoHolder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.Placeholder;
import com.belrebex.qoffice.biz.work.adapter.mainholder.ShortcutHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ActivationHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ApproveHandleHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ApproveStartHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.AttendanceHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.ScheduleHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.SettingHolder;
import com.belrebex.qoffice.biz.work.adapter.newversion.TaskHolder;
import com.belrebex.qoffice.biz.work.model.HotService;
import com.belrebex.qoffice.biz.work.model.MainListVo;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.MessageBox;
import com.belrebex.qoffice.biz.work.model.list.WorkUserVo;
import com.belrebex.uban.R;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private View headerView;
    /**
     * The list is kept by reference, not copied, and may be null. getItemCount then reports 0, so
     * getItemViewType and onBindViewHolder are never reached with a null list.
     */
    private List<MainListVo> items;
    /**
     * Only AttendanceHolder reads this value, at bind time. setMode does not notify the adapter,
     * so cards already on screen keep the old mode until they are bound again.
     */
    private int mode;
    private PositionListener dataListener;
    /**
     * Holders for types 1 and 5 to 11 capture this reference when they are created. Changing it
     * later does not reach holders that already exist.
     */
    private CardActionListener cardListener;

    /**
     * The card listener is not a constructor argument. Call setCardListener before the list first
     * lays out, or early holders get a null listener.
     */
    public MainListAdapter(Activity activity, List<MainListVo> items, PositionListener dataListener, View headerView) {
        this.activity = activity;
        this.items = items;
        this.dataListener = dataListener;
        this.headerView = headerView;
    }

    /**
     * Swaps in the new list and rebinds every row. No per-item diff is done.
     */
    public void setItems(List<MainListVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is whatever MainListVo.getType returned. Any value outside 1 to 15 falls to
        // default and returns null, so every item's type must be in that range.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_work_person_info, parent, false);
                return new PersonInfoHolder(view, activity, cardListener, headerView);
            }
            case 2: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_work_admin_opt, parent, false);
                return new AdminOptHolder(view, activity);
            }
            case 3: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_work_data_area, parent, false);
                return new DataAreaHolder(view, activity, dataListener);
            }
            case 4: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_work_message, parent, false);
                return new NewMessageHolder(view, activity);
            }
            case 5: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_work_shortcut_group, parent, false);
                return new ShortcutHolder(view, activity, cardListener);
            }
            case 6: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_approve_handle, parent, false);
                return new ApproveHandleHolder(view, activity, cardListener);
            }
            case 7: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_approve_start, parent, false);
                return new ApproveStartHolder(view, activity, cardListener);
            }
            case 8: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_task, parent, false);
                return new TaskHolder(view, activity, cardListener);
            }
            case 9: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_attendance, parent, false);
                return new AttendanceHolder(view, activity, cardListener);
            }
            case 10: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_activation, parent, false);
                return new ActivationHolder(view, activity, cardListener);
            }
            case 11: {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_schedule, parent, false);
                return new ScheduleHolder(view, activity, cardListener);
            }
            // Cases 12 to 15 have no braces, so their locals share the switch scope with one
            // another. That is why each one uses a different name (view, item, p, g). Cases 1 to
            // 11 each declare view inside their own block.
            case 12:
                View view = LayoutInflater.from(activity).inflate(R.layout.new_item_setting, parent, false);
                return new SettingHolder(view, activity);
            case 13:
                View item = LayoutInflater.from(activity).inflate(R.layout.item_work_hot_service, parent, false);
                return new HotServiceHolder(item, activity);
            case 14:
                View p = LayoutInflater.from(activity).inflate(R.layout.item_work_placeholder, parent, false);
                return new Placeholder(p, activity);
            case 15:
                View g = LayoutInflater.from(activity).inflate(R.layout.item_work_gallery, parent, false);
                return new GalleryHolder(g, activity, headerView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The data's real class must match the holder chosen for the item's type. For example, a
        // type 4 item must carry a MessageBox, or the cast in the branch below throws
        // ClassCastException. The Placeholder branch ignores the data, and the SettingHolder
        // branch binds nothing.
        Object data = items.get(position).getData();
        if (holder instanceof PersonInfoHolder) {
            ((PersonInfoHolder) holder).bindData((WorkUserVo) data);
        } else if (holder instanceof AdminOptHolder) {
            ((AdminOptHolder) holder).bindOptions((List) data);
        } else if (holder instanceof DataAreaHolder) {
            ((DataAreaHolder) holder).bindData((List) data);
        } else if (holder instanceof NewMessageHolder) {
            ((NewMessageHolder) holder).bindMessageBox((MessageBox) data);
        } else if (holder instanceof ShortcutHolder) {
            ((ShortcutHolder) holder).bindGroup((ShortcutGroup) data);
        } else if (holder instanceof ApproveHandleHolder) {
            ((ApproveHandleHolder) holder).bind((BaseCardData) data);
        } else if (holder instanceof ApproveStartHolder) {
            ((ApproveStartHolder) holder).bindCard((BaseCardData) data);
        } else if (holder instanceof TaskHolder) {
            ((TaskHolder) holder).bindData((BaseCardData) data);
        } else if (holder instanceof AttendanceHolder) {
            ((AttendanceHolder) holder).bindCard((BaseCardData) data, mode);
        } else if (holder instanceof ActivationHolder) {
            ((ActivationHolder) holder).bind((BaseCardData) data);
        } else if (holder instanceof ScheduleHolder) {
            ((ScheduleHolder) holder).bindData((BaseCardData) data);
        } else if (holder instanceof SettingHolder) {
            // the setting card has nothing to bind
        } else if (holder instanceof HotServiceHolder) {
            ((HotServiceHolder) holder).bindService((HotService) data);
        } else if (holder instanceof Placeholder) {
            ((Placeholder) holder).adjustHeight();
        } else if (holder instanceof GalleryHolder) {
            ((GalleryHolder) holder).bindGallery((List) data);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This value is the key that onCreateViewHolder switches on, so it decides both the layout
        // and the bind branch.
        return items.get(position).getType();
    }

    /**
     * Only affects holders created after this call.
     */
    public void setCardListener(CardActionListener cardListener) {
        this.cardListener = cardListener;
    }

}
