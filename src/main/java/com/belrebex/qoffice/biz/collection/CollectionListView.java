/*
 * Declares the screen callbacks the collection presenter drives: showing the cached list, showing
 * server pages that either replace or extend it, and removing one deleted item.
 */
package com.belrebex.qoffice.biz.collection;

import com.belrebex.core.BaseView;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import java.util.List;

public interface CollectionListView extends BaseView {

    void showCollections(List<CollectionVo> collectionVos);

    void showPage(CollectionListVo vo, boolean isReset);

    void removeCollection(CollectionVo vo);
}
