/*
 * Screen for sending a red packet to a group: a ViewPager fed by SendGroupPacketAdapter, with tabs
 * from a TabLayout, holds fragments that report a finished RedPacketCreation through
 * onPacketCreate, which forwards it to the base sendPacket. The group id travels in the "groupId"
 * extra set by start and read in onCreate.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belrebex.base.R;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.biz.redpacket.adapter.SendGroupPacketAdapter;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketBaseFragment;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketCreatePresenter;

/**
 * 发可领取红包
 */
public class SendGroupPacketActivity extends SendBasePacketActivity implements PacketBaseFragment.RedPacketCreateListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    public int provideLayout() {
        // The layout comes from the uban R, while the view ids bound here come from base R.
        return com.belrebex.uban.R.layout.activity_send_group_packet;
    }

    public static void start(Activity from, long groupId, int requestcode) {
        Intent intent = new Intent(from, SendGroupPacketActivity.class);
        intent.putExtra("groupId", groupId);
        // Started for result, so the caller's onActivityResult receives requestcode when this
        // screen finishes.
        from.startActivityForResult(intent, requestcode);
    }

    @Override
    public RedPacketCreatePresenter newPresenter() {
        return new RedPacketCreatePresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    SendGroupPacketAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        // A missing extra gives 0.
        long groupId = getIntent().getLongExtra("groupId", 0);
        // The activity passes itself as the listener so fragments can call onPacketCreate.
        pagerAdapter = new SendGroupPacketAdapter(getSupportFragmentManager(), groupId, this);
        mViewPager.setAdapter(pagerAdapter);


    }


    @Override
    public void onPacketCreate(RedPacketCreation creation) {
        sendPacket(creation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
