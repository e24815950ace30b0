/*
 * Lists the people who praised the current user in a RecyclerView, one row per PraiseMeUser
 * showing avatar, name and time. The adapter keeps the list it was handed and reads it by position
 * both when binding a row and when a row is tapped. addUsers appends to that same list and
 * redraws. Tapping a row's container opens a person-detail screen through NativeRouter, passing
 * that row's name and uid as a query string.
 */
package com.belrebex.pedometer.rank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.model.PraiseMeUser;
import com.belrebex.router.NativeRouter;

import java.util.List;

/**
 * 点赞我的人员
 */
public class PraiseMeAdapter extends RecyclerView.Adapter<PraiseMeAdapter.PraiseViewHolder> {
    /**
     * Used both to inflate rows and to start the detail screen from a row tap.
     */
    private Context context;
    /**
     * Stored by reference, so addUsers appends into the caller's own list object.
     */
    private List<PraiseMeUser> users;




    public PraiseMeAdapter(Context context, List<PraiseMeUser> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public PraiseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createPraiseViewHolder(viewGroup, viewType);
    }

    public PraiseViewHolder createPraiseViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.praise_me_item, viewGroup, false);
        return new PraiseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseViewHolder viewHolder, int position) {
        bindPraiseViewHolder(viewHolder, position);
    }

    public void bindPraiseViewHolder(PraiseViewHolder viewHolder, int position) {
        PraiseMeUser user = users.get(position);
        // The avatar is drawn from the name and uid, and the time string is shown exactly as
        // stored.
        viewHolder.avatarView.setCurrentOrgNameAvatar(user.name, user.uid);
        viewHolder.txtName.setText(user.name);
        viewHolder.txtTime.setText(user.time);
    }

    /**
     * Even an empty list triggers a full redraw, and every row is rebound rather than only the
     * appended range.
     */
    public void addUsers(List<PraiseMeUser> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return users.size() == 0;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }


    /**
     * Non-static inner class, so the click listener can reach the adapter's users list and
     * context.
     */
    class PraiseViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ai_avatar)
        AvatarImageView avatarView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public PraiseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before llContainer is used below, since binding is what fills the @BindView
            // fields.
            ButterKnife.bind(this, itemView);

            llContainer.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION (-1) for a row that was removed or is
                // awaiting layout, and this check prevents users.get(-1).
                if (users != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PraiseMeUser user = users.get(getAdapterPosition());
                    if (user != null) {
                        // For name "Ann" and uid "42" the extra string is "name=Ann&uid=42".
                        // Values go in unescaped.
                        NativeRouter.getInstance(context).startNativeActivity(context,
                                "com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity"
                                , String.format("name=%s&uid=%s", user.name, user.uid));
                    }
                }
            });
        }
    }
}
