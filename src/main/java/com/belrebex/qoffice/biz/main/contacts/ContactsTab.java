package com.belrebex.qoffice.biz.main.contacts;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.friends.AddFriendsActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.main.contacts.adapter.ContactsTabAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class ContactsTab extends MBaseFragment {

    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout                   tabLayout;
    @BindView(com.belrebex.base.R.id.viewpager)
    ViewPager                   viewPager;
    @BindView(R.id.title_icon)
    SimpleDraweeView            titleIcon;
    @BindView(R.id.icon_layout)
    View                        iconLayout;
    @BindView(R.id.back)
    View                        back;
    private Unbinder            unbinder;
    private ContactsTabAdapter tabAdapter;
    private boolean             showBack;

    /**
     * Read only in onCreateView, so it must be set before the fragment's view is created.
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_tab_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        // When false, the back view keeps the visibility set in the layout.
        if (showBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
        tabAdapter = new ContactsTabAdapter(getActivity(), getActivity().getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ItemInfo itemInfo = null;
                // Events follow the tab type rather than the position, so reordering tabs keeps
                // each event tied to its tab. Types outside 1 to 5 log nothing.
                switch (tabAdapter.getTabType(i)) {
                    case 1:
                        itemInfo = AnalyticsEvents.CONTACTS_TAB_1;
                        break;
                    case 2:
                        itemInfo = AnalyticsEvents.CONTACTS_TAB_2;
                        break;
                    case 3:
                        itemInfo = AnalyticsEvents.CONTACTS_TAB_3;
                        break;
                    case 4:
                        itemInfo = AnalyticsEvents.CONTACTS_TAB_4;
                        break;
                    case 5:
                        itemInfo = AnalyticsEvents.CONTACTS_TAB_5;
                        break;
                    default:
                        break;
                }
                if (itemInfo != null) {
                    EventTracker.onEvent(itemInfo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the adapter is set so the tab layout can take its tabs from the pager.
        tabLayout.setupWithViewPager(viewPager);
        loadTopIcon();
        // Needs tabAdapter, so it must stay after the adapter is created. The conversation event
        // handler repeats it on later changes.
        updateUnreadBadge();

        return view;
    }

    private void updateUnreadBadge() {
        // Disk share is enabled only while the conversation with id "6" exists and has unread
        // messages. A missing conversation counts as none.
        ChatConversation chatConversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore("6");
        if (chatConversation != null && chatConversation.getUnreadCount() > 0) {
            tabAdapter.setDiskShareEnabled(true);
        } else {
            tabAdapter.setDiskShareEnabled(false);
        }
    }

    private void loadTopIcon() {
        // Only the first entry is used. With an empty or null list, the icon layout keeps its
        // layout-defined visibility.
        ArrayList<Customize> customizes = ManagerRegistry.getInstance().getAdvertManager().getCustomizesByType(5);
        if (CollectionUtils.isNotEmpty(customizes)) {
            Customize customize = customizes.get(0);
            // An entry without an image URL hides the icon entirely.
            if (!TextUtils.isEmpty(customize.getImgUrl())) {
                iconLayout.setVisibility(View.VISIBLE);
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(customize.getImgUrl())
                        .setAutoPlayAnimations(true)
                        .build();
                titleIcon.setController(draweeController);
                iconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // customize is captured from this load, so the click follows the entry
                        // that was shown even if the list changes later.
                        CommonRedirectActivity.start(getActivity(), customize.getAction());
                    }
                });
            } else {
                iconLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.add_friends, com.belrebex.base.R.id.search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friends:
                AddFriendsActivity.start(getActivity(), 1);
                break;
            case com.belrebex.base.R.id.search_layout:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                EventTracker.onEvent(AnalyticsEvents.CONTACTS_SEARCH_CLICK);
                break;
            default:
                break;
        }
    }

    public void startTitleIconAnimation() {
        // titleIcon is null before binding and after unbind, and the controller stays null when
        // loadTopIcon set none.
        if (titleIcon != null && titleIcon.getController() != null) {
            Animatable animatable = titleIcon.getController().getAnimatable();
            // No animatable is returned for a still image or one not yet loaded.
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    public void onEventMainThread(EventConversationChange conversationChange) {
        // Only changes to the same conversation that updateUnreadBadge reads refresh the badge.
        if (conversationChange.cid.equals("6")) {
            updateUnreadBadge();
        }
    }
}
