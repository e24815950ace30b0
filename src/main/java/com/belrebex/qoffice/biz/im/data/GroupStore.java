/*
 * Stores groups in the group table, turning a GroupVo into a row with getFromDb and back with
 * setFromDb. saveGroup, saveGroups and deleteGroup post their work to the handler given at
 * construction. Every load method queries at once on the caller's thread. loadGroups,
 * loadSpecialGroups and loadGroup return null when nothing is found, while loadGroupsByIds and
 * loadGroupsByKeys return an empty list when no row matches.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.Group;
import com.belrebex.core.db.generator.GroupDao;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.ArrayList;
import java.util.List;

public class GroupStore {

    private Handler handler;
    public GroupStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The row is built from group only when the task runs, so later changes to group before then
     * are included.
     */
    public void saveGroup(final GroupVo group) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupDao().insertOrReplace(group.getFromDb());
                }
            }
        });
    }

    /**
     * Replaces the whole table: rows are converted on the caller's thread, then the posted task
     * deletes every group and inserts the list. An empty list posts nothing, so in that case the
     * table is not cleared.
     */
    public void saveGroups(final List<GroupVo> groupVos) {

        if (groupVos.size() > 0) {
            final List<Group> groupList = new ArrayList<>();
            for (GroupVo vo : groupVos) {
                groupList.add(vo.getFromDb());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                    if (daoSession != null) {
                        daoSession.getGroupDao().deleteAll();
                        daoSession.getGroupDao().insertOrReplaceInTx(groupList);
                    }
                }
            });
        }
    }

    public List<GroupVo> loadGroups() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<GroupVo> result = null;
        if (daoSession != null) {
            // Sorted by SortKey ascending, whereas conversations load in descending SortKey order.
            List<Group> res = daoSession.getGroupDao().queryBuilder()
                    .orderAsc(GroupDao.Properties.SortKey).build().list();
            if (res != null && res.size() > 0) {
                result = new ArrayList<>();
                for (Group g : res) {
                    GroupVo vo = new GroupVo();
                    vo.setFromDb(g);
                    result.add(vo);
                }
            }
        }
        return result;
    }

    public List<GroupVo> loadSpecialGroups() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<GroupVo> result = null;
        if (daoSession != null) {
            List<Group> res = daoSession.getGroupDao().queryBuilder()
                    .where(GroupDao.Properties.Type.in(3,1)).build().list();
            if (res != null && res.size() > 0) {
                result = new ArrayList<>();
                for (Group g : res) {
                    GroupVo vo = new GroupVo();
                    vo.setFromDb(g);
                    result.add(vo);
                }
            }
        }
        return result;
    }

    /**
     * Looks the group up by primary key, so cid must be the key of the group table; returns null
     * when the row is absent or there is no session.
     */
    public GroupVo loadGroup(long cid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        GroupVo groupVo = null;
        if (daoSession != null) {
            Group group = daoSession.getGroupDao().load(cid);
            if (group != null) {
                groupVo = new GroupVo();
                groupVo.setFromDb(group);
            }
        }
        return groupVo;
    }

    public void deleteGroup(final long cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getGroupDao().deleteByKey(cid);
                }
            }
        });
    }

    /**
     * Returns an empty list, not null, when none of the ids match.
     */
    public List<GroupVo> loadGroupsByIds(List<Long> groupIds) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<Group> res = daoSession.getGroupDao().queryBuilder()
                .where(GroupDao.Properties.Cid.in(groupIds)).build().list();
        List<GroupVo> result = new ArrayList<>();
        if (res != null && res.size() > 0) {
            for (Group g : res) {
                GroupVo vo = new GroupVo();
                vo.setFromDb(g);
                result.add(vo);
            }
        }
        return result;
    }

    /**
     * A row is included only when it matches both orgId and groupIdentity.
     */
    public List<GroupVo> loadGroupsByKeys(long orgId, long groupIdentity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<Group> res = daoSession.getGroupDao().queryBuilder()
                .where(GroupDao.Properties.OrgId.eq(orgId), GroupDao.Properties.GroupIdentity.eq(groupIdentity)).build().list();
        List<GroupVo> result = new ArrayList<>();
        if (res != null && res.size() > 0) {
            for (Group g : res) {
                GroupVo vo = new GroupVo();
                vo.setFromDb(g);
                result.add(vo);
            }
        }
        return result;
    }
}
