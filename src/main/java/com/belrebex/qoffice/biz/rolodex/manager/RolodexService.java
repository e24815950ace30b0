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

    o<List<RolodexGroupEntity>> getGroups();

    o<Object> deleteGroup(final long groupId);

    /**
     * orgId is a long here but a String in createRolodexInfo and openSelectionPage, so convert it
     * at the call site.
     */
    o<Long> createGroup(long orgId, String name);

    o<String> addMembersToGroup(long groupId, List<String> recordId);

    o<String> saveCard(final BCradInfoEntity cardEntity);

    o<String> saveRolodexInfo(RolodexInfoVo infoVo, RolodexCardData cardData);

    o<Object> deleteRolodexInfo(String recordId);

    o<RolodexInfoEntity> createRolodexInfo(String orgId, long uid, String ids, RolodexCardData rolodexData);

    o<String> uploadCardImage(String cardId, String path);

    o<Object> deleteRolodexInfos(List<String> recordIds);

    o<List<BCradInfoEntity>> getCards(boolean isFromNetwork);

    /**
     * The six list arguments are positional and share one element type. Swapping two of them still
     * compiles, so keep the order at call sites.
     */
    void openSelectionPage(Context context, String orgId, ArrayList<RolodexItemVo> contacts, ArrayList<RolodexItemVo> rolodexInfos,
                           ArrayList<RolodexItemVo> highlightContacts, ArrayList<RolodexItemVo> highlightRolodexInfos,
                           ArrayList<RolodexItemVo> detailContacts, ArrayList<RolodexItemVo> disableContacts, String title,
                           DataCallback<Boolean> contactCallback);

    o<List<RolodexInfoEntity>> getRolodexInfos();

    o<RolodexInfoVo> getRolodexInfo(String recordId);

    o<Object> deleteCard(BCradInfoEntity cardEntity);

    o<List<RolodexInfoEntity>> getRecentRolodexInfos();
}
