package com.belrebex.qoffice.biz.contacts.addressbook.library.index;

import android.widget.SectionIndexer;

import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;

import java.util.List;

/**
 * Section indexer whose sections can be recalculated when the data changes.
 */
public interface ISectionIndexer<T extends BaseContacts> extends SectionIndexer {
    /**
     * When data changed, will call this method to update section itself.
     * @param contactBeaans list
     */
    void notifyDataChanged(List<T> contactBeaans);
}
