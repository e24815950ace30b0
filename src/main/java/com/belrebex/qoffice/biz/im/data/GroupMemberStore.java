/*
 * Stores the members of group conversations, keyed by the conversation id cid, in the group member
 * table. Writes are posted to the handler given at construction; each one copies the caller's list
 * and then converts every GroupMemberVo with getFromDb. The load methods query on the caller's
 * thread and build GroupMemberVo objects with setFromDb. loadGroupMembers also writes back:
 * members stored without pinyin get it computed from their name and saved in the same call.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.GroupMember;
import com.belrebex.core.db.generator.GroupMemberDao;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberStore {
    private Handler handler;

    public GroupMemberStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * Deletes every stored member of cid before inserting the new list, so an empty list leaves
     * the group with no stored members.
     */
    public void replaceGroupMembers(final long cid, final List<GroupMemberVo> members) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupMemberDao().queryBuilder()
                            .where(GroupMemberDao.Properties.Cid.eq(cid)).buildDelete().executeDeleteWithoutDetachingEntities();
                    if (members.size() > 0) {
                        final List<GroupMember> groupMembers = new ArrayList<>();
                        // Iterates over a copy taken when the task runs, so the loop does not walk
                        // the caller's list itself.
                        for (GroupMemberVo gmv : new ArrayList<>(members)) {
                            groupMembers.add(gmv.getFromDb());
                        }
                        daoSession.getGroupMemberDao().insertOrReplaceInTx(groupMembers);
                    }
                }

            }
        });
    }

    public void saveGroupMembers(final List<GroupMemberVo> members) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                // An empty list writes nothing, and nothing is deleted here, so existing members
                // that are not in the list remain.
                if (daoSession != null && members.size() > 0) {
                    List<GroupMember> res = new ArrayList<>();
                    for (GroupMemberVo gmv : new ArrayList<>(members)) {
                        res.add(gmv.getFromDb());
                    }
                    daoSession.getGroupMemberDao().insertOrReplaceInTx(res);
                }
            }
        });
    }

    /**
     * Returns null when there is no session or the group has no stored members.
     */
    public List<GroupMemberVo> loadGroupMembers(long cid) {

        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<GroupMemberVo> groupMembers = null;

        if (daoSession != null) {
            List<GroupMember> members = daoSession.getGroupMemberDao().queryBuilder()
                    .where(GroupMemberDao.Properties.Cid.eq(cid)).build().list();

            List<GroupMember> changeList = null;
            if (members != null && members.size() > 0) {
                groupMembers = new ArrayList<>();
                for (GroupMember member : members) {
                    GroupMemberVo gm = new GroupMemberVo();
                    // setFromDb returns the same object, so the pinyin set on gm below also shows
                    // up in the returned list.
                    groupMembers.add(gm.setFromDb(member));
                    // Missing pinyin is computed from the name and stored in the entity's remark
                    // field. The changed rows are saved together after the loop, on the caller's
                    // thread rather than through the handler.
                    if (TextUtils.isEmpty(gm.pinyin)) {
                        gm.pinyin = PinyinUtil.toPinyin(gm.name);
                        member.setRemark(gm.pinyin);
                        if (changeList == null) {
                            changeList = new ArrayList<>();
                        }
                        changeList.add(member);
                    }
                }

                if (changeList != null) {
                    daoSession.getGroupMemberDao().insertOrReplaceInTx(changeList);
                }
            }

        }

        return groupMembers;
    }

    /**
     * Returns at most limit members of cid, with no ordering applied and no pinyin filling; null
     * when none are found.
     */
    public List<GroupMemberVo> loadGroupMembersWithLimit(long cid, int limit) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<GroupMember> members = daoSession.getGroupMemberDao().queryBuilder()
                .where(GroupMemberDao.Properties.Cid.eq(cid)).limit(limit).build().list();
        List<GroupMemberVo> groupMembers = null;
        if (members != null && members.size() > 0) {
            groupMembers = new ArrayList<>();
            for (GroupMember member : members) {
                groupMembers.add(new GroupMemberVo().setFromDb(member));
            }
        }
        return groupMembers;
    }

    public void deleteGroupMembers(final long cid, final List<String> uids) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // Both conditions must hold, so only the listed uids within cid are removed.
                    daoSession.getGroupMemberDao().queryBuilder()
                            .where(GroupMemberDao.Properties.Cid.eq(cid),GroupMemberDao.Properties.Uid.in(uids)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Runs the same delete as the first step of replaceGroupMembers, without inserting anything.
     */
    public void clearGroupMembers(final long cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupMemberDao().queryBuilder()
                    .where(GroupMemberDao.Properties.Cid.eq(cid)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }
}
