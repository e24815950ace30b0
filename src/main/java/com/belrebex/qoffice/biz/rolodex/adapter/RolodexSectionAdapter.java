package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;

import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;

import java.util.List;

/**
 * The cards to pick from in letter order (the fragment sorts and indexes the list with
 * RolodexContactIndex and jumps through its letter bar), or the results of a search. Rows, the
 * highlight of the selected cards and the taps are those of RolodexSearchResultAdapter.
 */
public class RolodexSectionAdapter extends RolodexSearchResultAdapter {

    public RolodexSectionAdapter(Context context, List<RolodexInfoEntity> entities,
                                 RolodexSelectFragment.OnSelectListener listener, boolean singleSelect) {
        super(context, entities, listener);
    }

    /** Shows the search results in place of the full list; the keyword is the one they match. */
    public void setSearchResult(List results, String keyword) {
        setItems(results);
    }
}
