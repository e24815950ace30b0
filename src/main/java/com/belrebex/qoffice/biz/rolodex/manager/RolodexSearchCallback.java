/*
 * Filters rolodex entities by a search key and hands the resulting view items to the given
 * DataCallback instead of returning them.
 */
package com.belrebex.qoffice.biz.rolodex.manager;

import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.List;

public interface RolodexSearchCallback {

    void filterRolodexInfos(String searchKey, List<RolodexInfoEntity> rolodexInfos, DataCallback<List<ViewItem>> callback);
}
