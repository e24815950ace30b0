/*
 * ListView for contacts that draws and feeds touches to an optional index scroller, and wires item
 * clicks and long clicks to an IActionListener. setFastScrollEnabled creates, swaps or hides the
 * scroller, and setAdapter gives the scroller the adapter as its SectionIndexer when both exist.
 * Call setFastScrollEnabled before setAdapter, or the scroller gets no indexer. On every draw the
 * search mode is read again from the adapter, and the scroller is drawn only outside search mode.
 */
package com.belrebex.qoffice.biz.contacts.addressbook.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.belrebex.qoffice.biz.contacts.addressbook.library.action.IActionListener;
import com.belrebex.qoffice.biz.contacts.addressbook.library.action.PopupListDialog;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsIndexScroller;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.IIndexScroller;
import com.belrebex.uban.R;

public class BaseContactsListView extends ListView {

    protected Context mContext;
    protected IIndexScroller mScroller;
    /**
     * While true the list intercepts every touch, as seen in onInterceptTouchEvent.
     */
    protected boolean itemClickEnabled = true;

    protected boolean mIsFastScrollEnabled = false;

    /**
     * Starts true, so a plain adapter draws no scroller until setSearchMode(false) is called.
     */
    boolean isSearchMode = true;

    public BaseContactsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wrapTheme(context);
    }

    public BaseContactsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        wrapTheme(context);
    }

    public void setItemClickEnabled(boolean enabled) {
        itemClickEnabled = enabled;
    }

    private void wrapTheme(Context context) {
        // The same list style as the adapter, used for the scroller and the long-press dialog.
        mContext = new ContextThemeWrapper(context, R.style.mainListViewStyle);
    }

    /**
     * 设置选项被点击时的监听器
     *
     * @param listener
     */
    public void setActionListener(final IActionListener listener) {
        setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter view passed in is this list, so the cast holds.
                listener.onContactsItemClick((ListView) parent, view, position, id);
            }
        });
    }

    /**
     * 设置选项被点击和长按时的监听器
     *
     * @param listener
     */
    public void setActionListener(final IActionListener listener, final String[] items) {
        setActionListener(listener);

        if (items != null && items.length > 0) {
            setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Id -1 (as a HeaderViewListAdapter reports for header and footer rows) opens
                    // no dialog. Otherwise the item id, which BaseContactsAdapter sets to the data
                    // position, becomes the dialog's contact position.
                    if (id != -1) {
                        PopupListDialog.Builder builder = new PopupListDialog.Builder(mContext)
                                .setActionListener(listener).setItems(items).setPosition((int) id);
                        builder.show();
                    }
                    // The long press is consumed even when no dialog opens, so a normal click does
                    // not follow.
                    return true;
                }
            });
        }
    }

    /**
     * 设置选项被点击和长按时的监听器
     *
     * @param listener
     */
    public void setActionListener(final IActionListener listener, final String[] items, final String title) {
        setActionListener(listener);

        if (items != null && items.length > 0) {
            setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // This variant passes the raw list position, not the item id, and opens a
                    // dialog for every row.
                    PopupListDialog.Builder builder = new PopupListDialog.Builder(mContext)
                            .setActionListener(listener).setItems(items).setTitle(title).setPosition(position);
                    builder.show();
                    return true;
                }
            });
        }
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        if (mIsFastScrollEnabled) {
            if (mScroller != null) {
                // An existing scroller is only shown again and keeps its indexer; a new one is
                // created only if none exists.
                mScroller.onHiddenChanged(false);
            } else {
                mScroller = new ContactsIndexScroller(mContext, this);
            }
        } else {
            if (mScroller != null) {
                mScroller.onHiddenChanged(true);
                // Dropping the scroller means a later enable builds a new one, which has no
                // indexer until setAdapter runs again.
                mScroller = null;
            }
        }
    }

    public void setFastScrollEnabled(boolean enabled, IIndexScroller indexScroller) {
        mIsFastScrollEnabled = enabled;
        if (mIsFastScrollEnabled) {
            if (mScroller != null) {
                mScroller.onHiddenChanged(false);
            } else {
                // The given scroller is used only if none exists yet; otherwise the current one is
                // shown again and the argument is ignored.
                mScroller = indexScroller;
            }
        } else {
            if (mScroller != null) {
                mScroller.onHiddenChanged(true);
                mScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The scroller is drawn after the list, so it sits on top of the rows.
        super.draw(canvas);

        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof BaseContactsAdapter) {
            isSearchMode = ((BaseContactsAdapter<?>) adapter).isInSearchMode();
        }

        if (adapter instanceof HeaderViewListAdapter) {
            // A header-wrapped adapter is never a BaseContactsAdapter, so this branch applies
            // instead and forces the scroller to show.
            isSearchMode = false;
        }

        if (!isSearchMode && mScroller != null) {
            mScroller.dispatchDraw(canvas);
        }
    }

    /**
     * 设置ListView的模式
     *
     * @param isSearchMode
     *            组织为false，搜索为true
     */
    public void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scroller gets each touch first; if it handles one, the list does not scroll or
        // click.
        if (mScroller != null && mScroller.onTouchEvent(ev)) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return itemClickEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (mScroller != null && adapter instanceof SectionIndexer) {
            SectionIndexer indexer = (SectionIndexer) adapter;
            try {
                // Calling getSections first checks the indexer; if it throws, the scroller keeps
                // its old indexer. For a BaseContactsAdapter this call also creates its default
                // indexer.
                indexer.getSections();
            } catch (Exception e) {
                return;
            }
            mScroller.setSectionIndexer(indexer);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mScroller != null) {
            // The scroller lays itself out from the list's new size.
            mScroller.onSizeChanged(w, h, oldw, oldh);
        }
    }

}
