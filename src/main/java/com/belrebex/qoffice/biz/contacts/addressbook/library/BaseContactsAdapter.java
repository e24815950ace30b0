/*
 * Base list adapter for contact entries whose item layout comes from the list theme and which also
 * serves as the list's section indexer. getView inflates or reuses a row, then runs
 * configSectionView for the section header and the subclass's configItemView for the rest. The
 * section methods all go through one ISectionIndexer that is created lazily from the current data
 * if none was set. Outside search mode, notifyDataSetChanged hands the data to that indexer before
 * refreshing the list, so section positions follow the data.
 */
package com.belrebex.qoffice.biz.contacts.addressbook.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ContactsSectionIndexer;
import com.belrebex.qoffice.biz.contacts.addressbook.library.index.ISectionIndexer;
import com.belrebex.uban.R;

import java.util.List;

public abstract class BaseContactsAdapter<T extends BaseContacts> extends BaseAdapter implements SectionIndexer {

    protected Context mContext;
    protected List<T> mContactsData;
    protected int mItemLayoutResId;
    protected boolean mInSearchMode = false;
    /**
     * Shared by the three SectionIndexer methods and rebuilt in notifyDataSetChanged; it is null
     * until it is set or first needed.
     */
    protected ISectionIndexer mIndexer;

    /**
     * 构造函数
     *
     * @param context
     * @param contactsData 数据
     */
    public BaseContactsAdapter(Context context, List<T> contactsData) {
        this(context);
        // Assigned after this(context) so the theme setup runs first.
        mContactsData = contactsData;
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public BaseContactsAdapter(Context context) {
        super();
        // Wraps the caller's context in the list style so the styled attributes and the inflated
        // rows use that theme.
        mContext = new ContextThemeWrapper(context, R.style.mainListViewStyle);
        final TypedArray a = mContext.obtainStyledAttributes(null, R.styleable.mainListTheme);
        // The first attribute of mainListTheme is the row layout; if it is missing the id is 0 and
        // inflating in getView fails.
        mItemLayoutResId = a.getResourceId(0, 0);
        a.recycle();
    }

    @Override
    public int getCount() {
        // With no data list the adapter reports zero rows instead of throwing.
        if (mContactsData == null) {
            return 0;
        } else {
            return mContactsData.size();
        }
    }

    @Override
    public BaseContacts getItem(int position) {
        if (mContactsData == null) {
            return null;
        } else {
            return mContactsData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a click's id maps back to an index in mContactsData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseContacts data = getItem(position);
        if (convertView == null) {
            // Only new rows are inflated. Recycled rows keep the old contact's state, so both
            // config calls below must overwrite every field they touch.
            convertView = View.inflate(mContext, mItemLayoutResId, null);
        }

        configSectionView(data, convertView, position);
        configItemView(data, convertView, position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // In search mode the indexer is not given the data, so the sections stay as last computed
        // from the full list.
        if (mIndexer != null && !mInSearchMode) {
            mIndexer.notifyDataChanged(mContactsData);
        }
        super.notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param contactsData
     */
    public void setmContactsData(List<T> contactsData) {
        // Does not refresh the list; call notifyDataSetChanged afterwards so the indexer and the
        // view see the new data.
        mContactsData = contactsData;
    }

    /**
     * 设置排序索引的引导类
     *
     * @param indexer
     */
    public void setSectionIndexer(ISectionIndexer indexer) {
        mIndexer = indexer;
    }

    /**
     * 设置是否为搜索模式
     *
     * @param isSearchMode
     */
    public void setInSearchMode(boolean isSearchMode) {
        mInSearchMode = isSearchMode;
    }

    /**
     * 返回是否为搜索模式
     *
     * @return
     */
    public boolean isInSearchMode() {
        return mInSearchMode;
    }

    /**
     * 设置排序索引显示的文字
     *
     * @param data
     * @param itemView
     * @param position
     */
    protected void configSectionView(BaseContacts data, View itemView, int position) {
        final TextView section = ViewHolder.get(itemView, com.belrebex.base.R.id.contacts_list_item_section_tv);
        // Layouts without a section TextView just skip the header.
        if (section == null) {
            return;
        }
        // Only the first contact of a section shows its letter; the else branch hides it, so a
        // recycled row never keeps a stale header.
        if (data.getIsFirstItem()) {
            section.setVisibility(View.VISIBLE);
            section.setText(data.getSectionIndex());
        } else {
            section.setVisibility(View.GONE);
        }
    }

    /**
     * 设置每个item的显示
     *
     * @param data
     * @param itemView
     * @param position
     */
    protected abstract void configItemView(BaseContacts data, View itemView, int position);

    /**
     * 如果Indexer为空，就创建一个
     *
     * @return
     */
    protected SectionIndexer checkIndexerNotNull() {
        if (mIndexer == null) {
            // A lazily built indexer snapshots whatever mContactsData holds now, so it may be
            // built from a null or empty list.
            mIndexer = new ContactsSectionIndexer(mContactsData);
        }
        return mIndexer;
    }

    @Override
    public Object[] getSections() {
        checkIndexerNotNull();
        return mIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        checkIndexerNotNull();
        return mIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        checkIndexerNotNull();
        return mIndexer.getSectionForPosition(position);
    }

    /**
     * Caches child-view lookups per row in a SparseArray kept in the row's tag, so a row must not
     * use its tag for anything else.
     */
    protected static class ViewHolder {
        private ViewHolder() {
        }

        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            // The first lookup of an id on a row calls findViewById and stores the result; later
            // calls on the same row return it from the array.
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

}
