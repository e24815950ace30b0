/*
 * Defines the rolodex operations on groups, business cards and rolodex records that the rest of
 * the module calls. Every operation except openSelectionPage returns an RxJava Observable, so
 * callers choose the threads and nothing happens until they subscribe. openSelectionPage opens a
 * screen instead and reports its outcome through a DataCallback.
 */
package com.belrebex.qoffice.biz.rolodex.manager;

import android.content.Context;

import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.rolodex.data.RolodexCardData;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface RolodexService {

    Observable<List<RolodexGroupEntity>> getGroups();

    Observable<Object> deleteGroup(final long groupId);

    Observable<Long> createGroup(long orgId, String name);

    Observable<String> addMembersToGroup(long groupId, List<String> recordId);

    Observable<String> saveCard(final BCradInfoEntity cardEntity);

    Observable<String> saveRolodexInfo(RolodexInfoVo infoVo, RolodexCardData cardData);

    Observable<Object> deleteRolodexInfo(String recordId);

    Observable<RolodexInfoEntity> createRolodexInfo(String orgId, long uid, String ids, RolodexCardData rolodexData);

    Observable<String> uploadCardImage(String cardId, String path);

    Observable<Object> deleteRolodexInfos(List<String> recordIds);

    /**
     * The flag chooses whether the card list is fetched from the network.
     */
    Observable<List<BCradInfoEntity>> getCards(boolean isFromNetwork);

    /**
     * Takes separate lists for contacts and rolodex records, for highlighted entries, for entries
     * shown in detail and for disabled contacts, plus a page title.
     */
    void openSelectionPage(Context context, String orgId, ArrayList<RolodexItemVo> contacts, ArrayList<RolodexItemVo> rolodexInfos,
                           ArrayList<RolodexItemVo> highlightContacts, ArrayList<RolodexItemVo> highlightRolodexInfos,
                           ArrayList<RolodexItemVo> detailContacts, ArrayList<RolodexItemVo> disableContacts, String title,
                           DataCallback<Boolean> contactCallback);

    Observable<List<RolodexInfoEntity>> getRolodexInfos();

    Observable<RolodexInfoVo> getRolodexInfo(String recordId);

    Observable<Object> deleteCard(BCradInfoEntity cardEntity);

    Observable<List<RolodexInfoEntity>> getRecentRolodexInfos();
}
