/*
 * Shows one ShortcutGroup as a titled four-column grid of shortcut tiles, in either a display mode
 * or an edit mode. setGroup, setGroupWithDot and bindGroup each store the group, a description,
 * the mode and a separate shortcuts list, then call refreshView, which sets header visibility and
 * makes ShortcutAdapter rebind. The grid draws the group's own shortcut list, while the shortcuts
 * list only decides each tile's edit-mode glyph. In display mode a tap opens the shortcut and may
 * clear its badges; in edit mode a tap on a tile showing icon_font_jiahao goes to the listener set
 * by setOnAddClickListener.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class ToolGroupView extends FrameLayout {

    // 0: normal display mode, any other value: edit mode
    private int mode;
    private String desc;
    private Context context;
    private View.OnClickListener addClickListener;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.edit_fi)
    FontIcon editFi;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ShortcutAdapter adapter;
    private ShortcutGroup shortcutGroup;
    /**
     * Consulted only in edit mode: a tile whose shortcut is contained here shows
     * icon_font_duigou11, and any other tile shows icon_font_jiahao.
     */
    private List<Shortcut> shortcuts;
    /**
     * Only setGroup changes clickEnabled; when it is false, display-mode taps do nothing.
     */
    private boolean clickEnabled = true;
    /**
     * setGroupWithDot turns showAppDot on and nothing here turns it off, so after that call later
     * setGroup calls still show dots.
     */
    private boolean showAppDot = false;

    public ToolGroupView(Context context) {
        super(context);
        initView();
    }

    public ToolGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolGroupView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ToolGroupView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setOnAddClickListener(View.OnClickListener l) {
        this.addClickListener = l;
    }

    /**
     * ButterKnife.bind must follow inflate because it looks up the views in the inflated
     * hierarchy. refreshView runs while shortcutGroup is still null, so every part starts out
     * hidden.
     */
    private void initView() {
        inflate(getContext(), R.layout.group_work_recycler_view, this);
        ButterKnife.bind(this);
        this.context = getContext();

        adapter = new ShortcutAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        refreshView();

    }

    /**
     * With no group, the title, icons, grid and description are hidden and the adapter is not
     * notified. Otherwise the grid is shown, the title and description appear only when non-empty,
     * the edit and delete icons stay hidden, and notifyDataSetChanged rebinds every tile so a
     * change of mode or list reaches them.
     */
    private void refreshView() {
        if (shortcutGroup == null) {
            titleTv.setVisibility(View.GONE);
            editFi.setVisibility(View.GONE);
            deleteFi.setVisibility(View.GONE);
            recyclerView.setVisibility(GONE);
            descTv.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(shortcutGroup.getName())) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(shortcutGroup.getName());
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(desc)) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc);
        } else {
            descTv.setVisibility(View.GONE);
        }
        editFi.setVisibility(View.GONE);
        deleteFi.setVisibility(View.GONE);
        recyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
    }

    public void setGroupWithDot(ShortcutGroup shortcutGroup, String desc, int mode, List<Shortcut> shortcuts) {
        showAppDot = true;
        bindGroup(shortcutGroup, desc, mode, shortcuts);
    }

    public void setGroup(ShortcutGroup shortcutGroup, String desc, int mode, List<Shortcut> shortcuts, boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        bindGroup(shortcutGroup, desc, mode, shortcuts);
    }

    public void bindGroup(ShortcutGroup shortcutGroup, String desc, int mode, List<Shortcut> shortcuts) {
        this.shortcutGroup = shortcutGroup;
        this.desc = desc;
        this.mode = mode;
        this.shortcuts = shortcuts;
        refreshView();
    }

    private class ShortcutAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_common_tool, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                Shortcut shortcut = shortcutGroup.getShortCuts().get(position);
                ((ViewHolder) holder).bindShortcut(shortcut);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null group or a null or empty shortcut list, otherwise that list's
            // size. For example, a group with 6 shortcuts gives 6 tiles, laid out in one row of 4
            // and one row of 2.
            return shortcutGroup == null ? 0 : (CollectionUtils.isEmpty(shortcutGroup.getShortCuts()) ? 0 : shortcutGroup.getShortCuts().size());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(com.belrebex.base.R.id.bg_layout)
        RelativeLayout bgLayout;
        @BindView(R.id.icon_view)
        SimpleDraweeView iconView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.status_fi)
        FontIcon statusFi;
        @BindView(R.id.app_dot)
        ImageView appDot;
        @BindView(R.id.app_dot_new)
        TextView appDotNew;

        /**
         * appDotManager and userId, which holds LoginDataManager's current org id, are read once
         * when the holder is created and are passed to every red-dot call this holder makes.
         */
        private AppBadgeManager appDotManager;
        private long userId;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            appDotManager = ManagerRegistry.getInstance().getAppBadgeManager();
            userId = LoginDataManager.getInstance().getCurrentOrgId();
            // The shortcut is read from the item view's tag, so bindShortcut must have run for
            // this holder first. When dots are shown, the badge is marked read if the shortcut is
            // new or the manager reports a red dot.
            view.setOnClickListener((v) -> {
                if (mode == 0) {
                    if (clickEnabled) {
                        Shortcut shortcut = (Shortcut) v.getTag();
                        CoreHelper.openShortcut(context, shortcut);
                        EventTracker.onEvent(AnalyticsEvents.WORK_TOOL_CLICK);

                        if (showAppDot) {
                            boolean isRead = appDotManager.hasRedDot(shortcut.getAppId(), userId);
                            if (shortcut.getIsNew() == 1 || isRead) {
                                appDotManager.markBadgeRead(shortcut.getUniqueId(),
                                        shortcut.getIsNew() == 1,
                                        shortcut.isHot() == 1, appDotNew);

                                // The red dot is cleared in the manager with 0 and false, and
                                // appDot is hidden at once instead of waiting for a rebind.
                                if (isRead) {
                                    appDotManager.updateRedDot(shortcut.getAppId(), userId, 0, false);
                                    appDot.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (context.getResources().getString(com.belrebex.base.R.string.icon_font_jiahao)
                        .equals(statusFi.getText().toString()) && statusFi.getVisibility() == View.VISIBLE
                        && (CollectionUtils.isEmpty(shortcuts) || shortcuts.size() < Integer.MAX_VALUE)) {
                    // Reached in edit mode only when statusFi is visible and shows the
                    // icon_font_jiahao text, so tiles showing icon_font_duigou11 ignore taps; here
                    // the listener receives the item view.
                    if (addClickListener != null) {
                        addClickListener.onClick(v);
                    }
                }
            });
        }

        /**
         * Handles taps on statusFi itself, which bindShortcut registers only for icon_font_jiahao
         * tiles drawn in c_success; here the listener receives statusFi, whose tag holds the
         * shortcut.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.status_fi:
                    if (addClickListener != null) {
                        addClickListener.onClick(v);
                    }
                    break;
            }
        }

        /**
         * Both itemView and statusFi are tagged with the shortcut so that the click handlers can
         * recover it. Each branch sets every dot's visibility and the background explicitly,
         * because recycled holders keep whatever state the previous tile left.
         */
        private void bindShortcut(Shortcut shortcut) {
            itemView.setTag(shortcut);
            statusFi.setTag(shortcut);
            try {
                iconView.setImageURI(shortcut.getIcon());
            } catch (Exception e) {
                // icon loading failures are ignored
            }
            nameTv.setText(shortcut.getName());
            if (mode == 0) {
                bgLayout.setBackgroundResource(com.belrebex.base.R.color.transparent);
                statusFi.setVisibility(View.GONE);
                if (showAppDot) {
                    // applyBadge draws the new or hot badge into appDotNew from getIsNew() and
                    // isHot() equal to 1, and appDot follows hasRedDot for the shortcut's appId.
                    boolean isRead = appDotManager.hasRedDot(shortcut.getAppId(), userId);
                    appDotManager.applyBadge(shortcut.getUniqueId(),
                            shortcut.getIsNew() == 1,
                            shortcut.isHot() == 1, appDotNew);
                    if (isRead) {
                        appDot.setVisibility(View.VISIBLE);
                    } else {
                        appDot.setVisibility(View.GONE);
                    }
                } else {
                    appDot.setVisibility(View.GONE);
                    appDotNew.setVisibility(View.GONE);
                }
            } else {
                appDot.setVisibility(View.GONE);
                appDotNew.setVisibility(View.GONE);
                bgLayout.setBackgroundResource(R.drawable.edit_menu_item_line);
                statusFi.setVisibility(View.VISIBLE);
                if (CollectionUtils.isEmpty(shortcuts) || !shortcuts.contains(shortcut)) {
                    if (!CollectionUtils.isEmpty(shortcuts) && shortcuts.size() >= Integer.MAX_VALUE) {
                        statusFi.setText(com.belrebex.base.R.string.icon_font_jiahao);
                        statusFi.setTextColor(context.getResources().getColor(R.color.c_gray3));
                        statusFi.setOnClickListener(null);
                    } else {
                        statusFi.setText(com.belrebex.base.R.string.icon_font_jiahao);
                        statusFi.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_success));
                        statusFi.setOnClickListener(this);
                    }
                } else {
                    statusFi.setText(com.belrebex.base.R.string.icon_font_duigou11);
                    statusFi.setTextColor(context.getResources().getColor(R.color.c_gray3));
                    statusFi.setOnClickListener(null);
                }
            }
        }
    }
}
