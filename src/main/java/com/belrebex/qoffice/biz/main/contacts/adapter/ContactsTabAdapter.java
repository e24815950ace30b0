/*
 * Pager adapter for the contacts screen tabs. Each tab is stored as a pair of its title and an
 * integer type code. getItem uses the code to create the tab's fragment, and getPageTitle uses it
 * to build the title. setDiskShareEnabled switches on an image icon in the title of the type-2
 * tab.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.qoffice.biz.contacts.addressbook.AddressBookFragment;
import com.belrebex.qoffice.biz.contacts.publicservice.PublicServiceFragment;
import com.belrebex.qoffice.biz.main.contacts.fragment.GroupFragment;
import com.belrebex.qoffice.biz.main.contacts.fragment.MyFriendsFragment;
import com.belrebex.qoffice.biz.main.contacts.fragment.NewContactsFragment;
import com.belrebex.qoffice.biz.main.contacts.fragment.RolodexMainFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * 通讯录 tab adapter
 */

public class ContactsTabAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Position in this list is the pager position; second is the type code that getItem switches
     * on.
     */
    private ArrayList<Pair<String, Integer>> mTabs;//标题与类型
    /**
     * Read only by getPageTitle, and only for the tab whose type is 2.
     */
    private boolean mIsSharePrivilege = false;//网盘共享特权


    public ContactsTabAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
        mTabs = new ArrayList<>();
        // The raw Pair is used so that the int literal is boxed to the Integer type code.
        mTabs.add(new Pair(mContext.getString(R.string.business_contacts), 0));
        mTabs.add(new Pair(mContext.getString(R.string.contacts_tab_group), 1));
        mTabs.add(new Pair(mContext.getString(R.string.contacts_tab_address_book), 3));
        mTabs.add(new Pair(mContext.getString(com.belrebex.base.R.string.public_service_phone), 5));
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment instance; any code outside 0 to 5 falls back to the
        // business contacts fragment.
        switch (getTabType(position)) {
            case 0:
                return NewContactsFragment.newInstance();
            case 1:
                return new GroupFragment();
            case 2:
                return new MyFriendsFragment();
            case 3:
                return new AddressBookFragment();
            case 4:
                return new RolodexMainFragment();
            case 5:
                return PublicServiceFragment.newInstance();
            default:
                return NewContactsFragment.newInstance();
        }
    }

    public int getTabType(int position) {
        // Throws for a position outside the list, as ArrayList.get does.
        return mTabs.get(position).second;
    }

    @Override
    public int getCount() {
        // Guards against a null or empty tab list, in which case there are no pages.
        return CollectionUtils.isNotEmpty(mTabs) ? mTabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (getTabType(position) == 2 && mIsSharePrivilege) {
            return buildTitleWithDiskIcon(position);
        } else {
            return mTabs.get(position).first;
        }
    }

    public void setDiskShareEnabled(boolean enabled) {
        mIsSharePrivilege = enabled;
        // notifyDataSetChanged makes the pager ask for its titles again, so the icon appears or
        // disappears.
        notifyDataSetChanged();
    }

    public SpannableString buildTitleWithDiskIcon(int position) {
        Drawable diskShare = mContext.getResources().getDrawable(R.drawable.disk_share_tab);
        int diskShareRadius = DensityUtils.dp2px(mContext, 8);
        // The bounds are 8dp wide and 16dp tall, named as a radius but used as a width.
        diskShare.setBounds(0, 0, diskShareRadius, diskShareRadius * 2);
        String initialStr = mTabs.get(position).first;
        // Adds a trailing space for the ImageSpan to cover. For example, "Disk" becomes "Disk "
        // and the icon replaces the character at index 4 to 5.
        initialStr += " ";
        SpannableString spannableString = new SpannableString(initialStr);
        spannableString.setSpan(new ImageSpan(diskShare, ImageSpan.ALIGN_BASELINE), initialStr.length() - 1, initialStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
