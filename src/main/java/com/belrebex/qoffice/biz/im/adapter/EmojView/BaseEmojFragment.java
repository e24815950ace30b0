package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.support.v4.app.Fragment;

/**
 * A page set of the chat emoji panel: each kind of emoji (smileys, custom stickers, big stickers)
 * is a fragment that tells how many pages it fills.
 */
public abstract class BaseEmojFragment extends Fragment {

    public abstract int getPageCount();
}
