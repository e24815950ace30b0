/*
 * Indexes groups by group id, using the group name and its members' avatars as the searchable
 * text. The full fill runs in onIndexReady when load builds a fresh index. Single groups are added
 * later through add, which queues the write on IndexExecutor.
 */
package com.belrebex.core.search.index;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.Group;
import com.belrebex.core.db.generator.GroupMember;
import com.belrebex.core.db.generator.GroupMemberDao;

import java.util.ArrayList;
import java.util.List;

public class GroupIndex extends BaseIndex<String> {
    public GroupIndex(String name, int type) {
        super(name, type);
    }

    @Override
    protected void onIndexReady(UbsIndex index) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Group> groupList = daoSession.getGroupDao().queryBuilder().build().list();
            if (groupList != null) {

                for (Group group : groupList) {
                    List<GroupMember> memberList = daoSession.getGroupMemberDao().queryBuilder()
                            .where(GroupMemberDao.Properties.cid.eq(group.getGroupId())).build().list();
                    // Groups with no members are left out of the index entirely.
                    if (memberList != null && memberList.size() > 0) {
                        List<String> temp = new ArrayList<>();
                        for(GroupMember member : memberList){
                            if(!TextUtils.isEmpty(member.getAvatar())){
                                temp.add(member.getAvatar());
                            }
                        }
                        String avatars = "";
                        if(temp.size() > 0){
                            avatars = Joiner.on("|").join(temp);
                        }
                        Long id = group.getGroupId() != null ? group.getGroupId() : 0;
                        String content = group.getName() != null ? group.getName() : "";
                        // Content is the name and the avatar string joined by "|". A group named
                        // Sales whose members have avatars a.png and b.png becomes
                        // Sales|a.png|b.png, and one with no avatars becomes Sales|. A null id is
                        // stored as 0.
                        index.add(id, Joiner.on("|").join(content, avatars));
                    }
                }

                this.index = index;

            }
        } else {
            index.close();
        }

    }


    public void add(long groupId, String content, boolean compress) {
        addEntryAsync(groupId, content, compress);
    }
}
