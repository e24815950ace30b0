/*
 * Stores vote rows in the local database through the DAO session from DbManager and reads them
 * back as VoteVo pages. Every method fetches the session again and does nothing when it is null;
 * in that case a query returns an empty list. replaceAll clears the table before inserting, which
 * suits a fresh first page. saveVotes merges rows by key. updateUserStatus changes one cached row
 * after the user opens a vote or votes.
 */
package com.belrebex.qoffice.biz.vote.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.VoteEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.VoteEntityDao;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.model.mapper.VoteMapper;

import java.util.ArrayList;
import java.util.List;

public class VoteLocalDataSource {

    private Handler handler;

    public VoteLocalDataSource(Handler handler) {
        this.handler = handler;
    }

    public void saveVote(VoteEntity entity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // insertOrReplace overwrites an existing row with the same key instead of failing on
            // it.
            daoSession.getVoteEntityDao().insertOrReplaceInTx(entity);
        }
    }

    public void replaceAll(List<VoteEntity> voteEntityList) {
        // The delete runs first so that rows no longer on the server do not survive. The delete
        // and the insert run as two separate transactions.
        deleteAll3();
        saveVotes(voteEntityList);
    }

    public void saveVotes(List<VoteEntity> voteEntityList) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().insertOrReplaceInTx(voteEntityList);
        }
    }

    public List<VoteVo> getVotePage(int pageNum) {
        // A page size of 20 matches the size that the remote list request asks for, so cached
        // pages line up with server pages.
        return queryVotes(20, pageNum);
    }

    public List<VoteVo> queryVotes(int pageCount, int pageNum) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<VoteVo> voteVos = new ArrayList<>();

        // Example: pageNum 2 with pageCount 20 skips the newest 40 rows and reads the next 20,
        // ordered newest first by created time.
        if (daoSession != null) {
            //表决已结束  排序到末尾展示
            List<VoteEntity> voteEntities = daoSession.getVoteEntityDao().queryBuilder()
                    .limit(pageCount)
                    .orderDesc(VoteEntityDao.Properties.createdTime)
                    .offset(pageNum * pageCount)
                    .build()
                    .list();

            // Within one page, votes with status 1 move after all the others, and created-time
            // order is kept inside each group. The move happens only inside the page, so an ended
            // vote on page 0 still comes before open votes on page 1.
            List<VoteEntity> voteOver = new ArrayList<>();
            List<VoteEntity> voteNoOver = new ArrayList<>();
            if (voteEntities != null && voteEntities.size() > 0) {
                for (VoteEntity entity : voteEntities) {
                    if (entity.getVoteStatus() == 1) {
                        voteOver.add(entity);
                    } else {
                        voteNoOver.add(entity);
                    }
                }
            }
            voteNoOver.addAll(voteOver);
            voteVos = VoteMapper.INSTANCE.voteEntitytoVos(voteNoOver);

        }
        return voteVos;
    }

    /**
     * Removes the row whose primary key equals voteId.
     */
    public void deleteVote(long voteId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().deleteByKey(voteId);
        }
    }

    /**
     * 用于投票成功后更新用户状态
     *
     * @param voteId
     * @param type       1为参与   2为投票
     * @param userStatus
     */
    public void updateUserStatus(long voteId, int type, int userStatus) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();


        if (daoSession2 != null) {
            // unique returns null when no row matches, and then nothing is updated.
            VoteEntity db = daoSession2.getVoteEntityDao()
                    .queryBuilder().where(VoteEntityDao.Properties.voteId.eq(voteId))
                    .unique();

            if (db != null) {
                // Type 1 writes only when the stored status is still 0, so it never overwrites a
                // status already set; type 2 always overwrites, and any other type changes
                // nothing. Example: stored 0, type 1, status 1 gives 1; stored 2, type 1 leaves 2.
                if (type == 1) {
                    if (db.getUserStatus() != 0) {
                        return;
                    }
                    db.setUserStatus(userStatus);
                    daoSession2.getVoteEntityDao().update(db);
                } else if (type == 2) {
                    db.setUserStatus(userStatus);
                    daoSession2.getVoteEntityDao().update(db);
                }
            }
        }
    }

    public void deleteAll3() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().deleteAll();
        }
    }

}
