/*
 * Adapts a list of PedometerItem to ranking rows for an AdapterView. Each item's type chooses a
 * layout: 0 for the "me" row, anything else for an ordinary row. getView fills rank, name, step
 * count, medal and avatar and highlights the current user. Unless praise is hidden, it also shows
 * praise state and count. Clicks on the praise button or the praised-me area come back to onClick.
 * Praising calls StepManager on an io thread; on success it marks matching items, bumps their
 * counts, redraws and posts a RankRefreshEvent. The praised-me click opens PraiseMeActivity.
 * Pending requests live in a CompositeDisposable that dispose() releases.
 */
package com.belrebex.pedometer.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.holder.RankRefreshEvent;
import com.belrebex.pedometer.model.PedometerItem;
import com.belrebex.pedometer.rank.PraiseMeActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RankAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private List<PedometerItem> items;
    private CompositeDisposable disposable;
    /**
     * When true, praise controls are removed at inflate time and praise state is never bound.
     */
    private boolean hidePraise;
    /**
     * -1 wires the praise button to onClick and opens the praised-me screen with 0. Any other
     * value is passed to that screen unchanged.
     */
    private long userId;

    public RankAdapter(Context context, List<PedometerItem> items, boolean hidePraise, long userId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.hidePraise = hidePraise;
        this.userId = userId;
        disposable = DisposableUtils.getOrCreateComposite(disposable);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. Other methods index items directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PedometerItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // AdapterView requires getItemViewType to return 0 or 1 here, so PedometerItem.type must
        // stay within that range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView;
        RankViewHolder holder = null;
        View praiseLayout = null;
        // Layout setup runs only on fresh inflation. Recycled views keep it because hidePraise
        // never changes after construction.
        if (convertView == null) {
            if (type == 0) {
                // Inflating with a null parent drops the root's XML layout params.
                view = inflater.inflate(R.layout.rank_me_item, null);
                holder = new RankViewHolder(view);
                view.setTag(holder);
            } else {
                view = inflater.inflate(R.layout.rank_item, null);
                holder = new RankViewHolder(view);
                view.setTag(holder);
            }


            //点赞我的布局
            praiseLayout = holder.rootLayout.findViewById(R.id.ll_praise_me);

            if (hidePraise) {
                if (praiseLayout != null) {
                    praiseLayout.setVisibility(View.GONE);
                }

                holder.llPraise.setVisibility(View.GONE);
                // With the praise block gone, the step count is re-anchored to the right edge with
                // a 10dp margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, DensityUtils.dpToPx(context, 10.0F), 0);
                holder.tvStepCount.setLayoutParams(params);
            }
        }


        // Reading the tag covers both the new holder and one from a recycled view.
        holder = (RankViewHolder) view.getTag();
        // Appending "" turns the int into text. setText(int) would instead treat it as a string
        // resource id.
        holder.tvRank.setText(items.get(position).rank + "");
        holder.tvName.setText(items.get(position).name);
        holder.tvStepCount.setText(items.get(position).stepCount + "");
        setRankIcon(holder, items.get(position).rank);
        final String myId = UserSession.getInstance().getUserId();
        final String myName = UserSession.getInstance().getMyName();
        // The current user's avatar uses the session name rather than the item's name.
        if (items.get(position).uid.equals(myId)) {
            holder.avatarImg.setCurrentOrgNameAvatar(myName, myId);
        } else {
            holder.avatarImg.setCurrentOrgNameAvatar(items.get(position).name, items.get(position).uid);
        }

        // The "me" row is always labelled as myself. Ordinary rows reset to white otherwise,
        // because a recycled view may still carry the self highlight.
        if (type == 0) {
            holder.tvName.setText(context.getString(R.string.pedometer_myself));
        } else {
            if (items.get(position).uid.equals(myId)) {
                holder.rootLayout.setBackgroundResource(R.color.pedometer_rank_self_item);
                holder.tvName.setText(context.getString(R.string.pedometer_myself));
            } else {
                holder.rootLayout.setBackgroundResource(R.color.c_white);
            }
        }

        // With any other userId the praise button gets no listener from this adapter.
        if (userId == -1) {
            holder.llPraise.setOnClickListener(this);
        }


        if (!hidePraise) {
            // Praised rows show a red icon and stop taking clicks. Unpraised rows are recolored
            // gray and re-enabled, since views are recycled.
            if (items.get(position).isPraise) {
                holder.fiPraise.setTextColor(context.getResources().getColor(R.color.c_a_red));
                holder.llPraise.setClickable(false);
            } else {
                holder.fiPraise.setTextColor(context.getResources().getColor(R.color.c_gray3));
                holder.llPraise.setClickable(true);
            }
            // onClick reads this uid back to know whom to praise.
            holder.llPraise.setTag(items.get(position).uid);
            holder.txtPraiseCount.setText(items.get(position).praiseNumber + "");


            if (praiseLayout != null) {
                praiseLayout.setOnClickListener(this);
            }
        }

        return view;
    }

    /**
     * Ranks 1 to 3 get a medal. Every other rank hides the icon, so a recycled row never keeps a
     * stale medal.
     */
    private void setRankIcon(RankViewHolder holder, int rank) {
        switch (rank) {
            case 1:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.rank_first);
                break;
            case 2:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.rank_second);
                break;
            case 3:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.rank_third);
                break;
            default:
                holder.rankIcon.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        ItemInfo info ;
        if (view.getId() == R.id.ll_praise) {
            final String uid = (String) view.getTag();

            // The request runs on the io scheduler and its result arrives on the main thread,
            // where views may be touched.
            disposable.add(StepManager.getInstance().praiseUser(uid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(praisedUid -> {
                        // Recolors the clicked icon at once. notifyDataSetChanged below then
                        // rebinds every row from the updated items.
                        if (uid.equals(praisedUid)) {
                            FontIcon fontIcon = view.findViewById(R.id.fi_praise);
                            fontIcon.setTextColor(context.getResources().getColor(R.color.c_a_red));
                        }

                        // Every item with this uid is updated. If one uid fills two rows, each
                        // row's count rises by one, e.g. 4 to 5.
                        for (PedometerItem item : items) {
                            if (uid.equals(item.uid)) {
                                item.isPraise = true;
                                item.praiseNumber += 1;
                            }
                        }


                        notifyDataSetChanged();

                        // 刷新点赞我列表
                        EventBus.getDefault().post(new RankRefreshEvent());

                    }, error -> {
                        // On failure items stay unchanged and only a toast appears.
                        ToastUtils.showToast(context, "点赞失败,请重试");
                    }));
            // Logged when the click happens, before the request completes and whatever its
            // outcome.
            info = AnalyticsEvents.CLICK_PRAISE;
        } else if (view.getId() == R.id.ll_praise_me) {
            if (-1 == userId) {
                // -1 is translated to 0 for PraiseMeActivity.
                PraiseMeActivity.start(context, 0);
            } else {
                PraiseMeActivity.start(context, userId);

            }
            info = AnalyticsEvents.CLICK_PRAISE_ME;
        }else{
            // Views with other ids log no analytics event.
            return;
        }
        EventTracker.onEvent(info);
    }


    public void setItems(List<PedometerItem> items) {
        // Replaces the list reference outright. Later praise updates act on this new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void dispose() {
        // Releases every praise subscription gathered in the composite.
        DisposableUtils.disposeQuietly(disposable);

    }

    /**
     * Plain holder kept in each row's tag. getView reuses it for recycled views.
     */
    class RankViewHolder {
        @BindView(R.id.img_avatar)
        AvatarImageView avatarImg;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.icon_rank)
        ImageView rankIcon;
        @BindView(R.id.tv_step_count)
        TextView tvStepCount;
        @BindView(R.id.root_layout)
        View rootLayout;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.fi_praise)
        FontIcon fiPraise;
        @BindView(R.id.txt_praise_count)
        TextView txtPraiseCount;

        RankViewHolder(View rootView) {
            // Every @BindView id must exist in both rank_me_item and rank_item, or binding throws
            // when that layout is inflated.
            ButterKnife.bind(this, rootView);
        }
    }
}
