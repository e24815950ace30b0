/*
 * Pages through chat conversations, one MessageBoxFragment per ChatConversation, built from the
 * session id. Each page is titled with the conversation's draft text, and each fragment receives a
 * flag marking the first or last page.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.work.fragment.MessageBoxFragment;

import java.util.List;

public class MessageBoxAdapter extends FragmentStatePagerAdapter {

    /**
     * May be null, in which case the pager shows no pages.
     */
    private List<ChatConversation> messageBoxes;

    public MessageBoxAdapter(FragmentManager fm, List<ChatConversation> messageBoxes) {
        super(fm);
        this.messageBoxes = messageBoxes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return messageBoxes.get(position).getDraft();
    }

    @Override
    public Fragment getItem(int position) {
        // 1 for the first page, 2 for the last page, 0 otherwise
        int position0 = 0;
        // The first-page test wins. With three conversations, positions 0, 1 and 2 get flags 1, 0
        // and 2. With a single conversation, position 0 gets 1 and never 2.
        if (position == 0) {
            position0 = 1;
        } else if (position == (messageBoxes.size() - 1)) {
            position0 = 2;
        }
        // A new fragment is built per call. FragmentStatePagerAdapter decides when pages are
        // created or restored.
        return MessageBoxFragment.newInstance(messageBoxes.get(position).getSessionId(), position0);

    }

    @Override
    public int getCount() {
        // Null counts as zero pages.
        if (messageBoxes == null) {
            return 0;
        } else {
            return messageBoxes.size();
        }
    }

}
