/*
 * Lays out one group of app shortcuts as a grid four to a row, each cell with an icon, a name, a
 * red dot and a new or hot badge, and handles taps on them. bindGroup rebuilds the grid on every
 * bind and captures each shortcut's state in its click listener. onShortcutClick opens the app,
 * clears badges through AppBadgeManager and asks the CardActionListener to refresh. bindGroup sets
 * uid and bigContainerDot, and later clicks read them.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class ShortcutHolder extends RecyclerView.ViewHolder {

    private Context context;

    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;

    @BindView(com.happly.link.R.id.icon)
    SimpleDraweeView mIcon;

    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;

    @BindView(com.belrebex.base.R.id.icon1)
    SimpleDraweeView mIcon1;

    @BindView(R.id.tv_name1)
    TextView mTvName1;

    @BindView(R.id.ll_big_container)
    LinearLayout mLlBigContainer;

    @BindView(R.id.ll_shortcut_group)
    LinearLayout mLlShortcutGroup;

    @BindView(R.id.rl_big)
    RelativeLayout mRlBig;

    @BindView(R.id.rl_big1)
    RelativeLayout mRlBig1;

    @BindView(R.id.app_dot)
    View mDot;

    @BindView(R.id.app_dot_new)
    TextView mDotNew;

    @BindView(R.id.app_dot1)
    View mDot1;

    @BindView(R.id.app_dot_new1)
    TextView mDotNew1;

    private AppBadgeManager dotHelper;

    /**
     * Set from the current organization id on each bind; it is the key for both the red-dot lookup
     * and the red-dot reset.
     */
    private long uid;

    private CardActionListener callback;

    public ShortcutHolder(View view, Context context, CardActionListener callback) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        dotHelper = ManagerRegistry.getInstance().getAppBadgeManager();
        this.callback = callback;
    }

    /**
     * Dot of the target-type-4 shortcut. It is hidden on any shortcut click once
     * hasNewWorkApp turns false; null means there is nothing to hide.
     */
    private View bigContainerDot = null;

    public void bindGroup(ShortcutGroup group) {

        uid = LoginDataManager.getInstance().getCurrentOrgId();
        // Old rows are removed first, so a rebind never shows a previous group's icons, not even
        // when the new group is empty and the method returns early.
        mLlShortcutGroup.removeAllViews();
        mTvTitle.setText(group.getName());
        mDotNew.setVisibility(View.GONE);
        mDotNew1.setVisibility(View.GONE);

        mLlBigContainer.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(group.getShortCuts())) {
            return;
        }
        List<Shortcut> shortCuts = (List<Shortcut>) group.getShortCuts().clone();
        if (CollectionUtils.isEmpty(shortCuts)) {
            return;
        }

        LinearLayout row = null;

        // bigContainerDot is cleared up front only for groups whose type is not 2. For type 2 it
        // keeps the previous bind's value unless a target-type-4 shortcut below replaces it.
        if (group.getType() != 2) {
            mLlBigContainer.setVisibility(View.GONE);
            bigContainerDot = null;
        }

        for (int i = 0; i < shortCuts.size(); i++) {
            // four icons per row
            int j = i % 4;
            // A new row is inflated at each index divisible by 4. With six shortcuts, rows start
            // at i = 0 and i = 4, and i = 5 lands in slot 1 of the second row. item_work_row needs
            // at least four children, each a ViewGroup, because the cell is cast and filled below.
            if (j == 0) {
                row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_work_row, mLlShortcutGroup, false);
                mLlShortcutGroup.addView(row);
            }
            View v = row.getChildAt(j);
            ViewGroup container = (ViewGroup) v;
            LayoutInflater inflater;
            // Type 1 groups use the enterprise icon layout and all other types the normal one.
            // Both layouts need icon, txt_name, app_dot and app_dot_new for the lookups below.
            if (group.getType() == 1) {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.item_enterprise_icon, container, false);
            } else {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.item_normal_icon, container, false);
            }

            final Shortcut temp = shortCuts.get(i);

            SimpleDraweeView icon = v.findViewById(com.happly.link.R.id.icon);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(group.getIsWhitePanel() == 1 ? DensityUtils.dp2px(3) : 0);
            icon.getHierarchy().setRoundingParams(roundingParams);
            TextView tvName = v.findViewById(com.belrebex.base.R.id.txt_name);

            try {
                // Any exception while parsing or setting the icon URI is ignored, and that cell is
                // left without an image.
                icon.setImageURI(Uri.parse(temp.getIcon()));
            } catch (Exception e) {
                // do nothing, just avoid error
            }

            tvName.setText(temp.getName());
            container.addView(v);

            //设置小圆点
            boolean isDot = dotHelper.hasRedDot(temp.getAppId(), uid);
            // isDot is read once here and captured by the click listener, so a click acts on the
            // red-dot state at bind time.
            View dot = v.findViewById(R.id.app_dot);
            if (isDot) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }


            TextView dotNew = v.findViewById(R.id.app_dot_new);
            dotNew.setVisibility(View.GONE);
            // The badge view is hidden first; applyBadge then decides from isNew and isHot whether
            // to show it.
            dotHelper.applyBadge(temp.getUniqueId(), temp.getIsNew() == 1, temp.isHot() == 1, dotNew);

            View finalDot = dot;
            v.setOnClickListener((target) -> {
                onShortcutClick(temp, isDot, finalDot, group.getType(), temp.getType(), dotNew);
            });

            // For a target-type-4 shortcut, the red dot is forced visible while hasNewWorkApp is
            // true, overriding the hasRedDot result above. That dot is remembered so that a later
            // click on any shortcut can hide it.
            if (temp.getTargetType() == 4) {
                if (dotHelper.hasNewWorkApp()) {
                    finalDot.setVisibility(View.VISIBLE);
                    bigContainerDot = finalDot;
                } else {
                    bigContainerDot = null;
                }
            }
        }
    }

    private void onShortcutClick(final Shortcut shortcut, boolean isDot, View dot, int groupType, int shortcutType, TextView dotNew) {
        // The shortcut is opened before any badge bookkeeping, so opening does not depend on the
        // badge calls below.
        CoreHelper.openShortcut(context, shortcut);

        // Badges are cleared only if the shortcut was new or had a red dot at bind time. Only the
        // red-dot case resets the stored count to 0, hides the dot and asks the callback, if any,
        // to refresh.
        if (shortcut.getIsNew() == 1 || isDot) {
            dotHelper.markBadgeRead(shortcut.getUniqueId(), shortcut.getIsNew() == 1, shortcut.isHot() == 1, dotNew);

            if (isDot) {
                dotHelper.updateRedDot(shortcut.getAppId(), uid, 0, false);
                dot.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        }

        // The event token carries the shortcut's name, so each app is tracked under its own token.
        AnalyticsEvents.WORK_TAB_EVENT.setToken("worktab_appcard_click_app_" + shortcut.getName());
        EventTracker.onEvent(AnalyticsEvents.WORK_TAB_EVENT);
        // Hides the target-type-4 dot once hasNewWorkApp reports false, whichever shortcut
        // was clicked.
        if (bigContainerDot != null && !dotHelper.hasNewWorkApp()) {
            bigContainerDot.setVisibility(View.GONE);
        }

    }
}
