/*
 * Supplies the pages of the send-red-packet-to-group screen. Positions 0, 1 and 2 build the Lucky,
 * Belong and Address packet fragments, and each one gets the group id and the creation callback
 * passed to the constructor. getPageTitle uses the same position order and getCount fixes the page
 * count at three. Because this is a FragmentStatePagerAdapter, getItem creates a fresh fragment
 * each time it is called, and the pager may destroy and rebuild pages.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.redpacket.fragment.AddressPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.BelongPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.LuckyPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketBaseFragment;
import com.belrebex.uban.R;

public class SendGroupPacketAdapter extends FragmentStatePagerAdapter {

    private long groupId;
    /**
     * Handed unchanged to every fragment created in getItem, so all three pages report packet
     * creation to the same listener.
     */
    private PacketBaseFragment.RedPacketCreateListener callback;

    public SendGroupPacketAdapter(FragmentManager fm, long groupId, PacketBaseFragment.RedPacketCreateListener callback) {
        super(fm);
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public Fragment getItem(int position) {
       // The default branch repeats page 0 for any position outside 0 to 2. With getCount
       // returning 3 the pager does not request such positions.
       switch (position){
           case 0:
               return LuckyPacketFragment.newInstance(groupId, callback);
           case 1:
               return BelongPacketFragment.newInstance(groupId, callback);
           case 2:
               return AddressPacketFragment.newInstance(groupId, callback);
           default:
               return LuckyPacketFragment.newInstance(groupId, callback);
       }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                // Titles are resolved through the application context because this adapter holds
                // no Context of its own. Their order must match getItem so each tab label fits its
                // fragment.
                return AppContext.getApplication().getString(R.string.luchy_packet);
            case 1:
                return AppContext.getApplication().getString(R.string.belong_packet);
            case 2:
                return AppContext.getApplication().getString(R.string.address_packet);
            default:
                return AppContext.getApplication().getString(R.string.luchy_packet);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
