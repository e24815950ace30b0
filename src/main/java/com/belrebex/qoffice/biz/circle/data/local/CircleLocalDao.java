/*
 * Wraps greenDAO access to the cached work-circle feed and comment tables. Each method gets the
 * session from DbManager and does nothing, or returns an empty list, when there is no session.
 * Feed rows are matched by org id plus feed id, and comment rows by feed id plus comment id.
 * Paging uses ids as cursors: feeds go newest first below the cursor, comments oldest first above
 * it.
 */
package com.belrebex.qoffice.biz.circle.data.local;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.WorkCircleCommentEntity;
import com.belrebex.core.db.entity.WorkCircleFeedEntity;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.WorkCircleCommentEntityDao;
import com.belrebex.core.db.generator.WorkCircleFeedEntityDao;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleLocalDao {

    /**
     * Uses plain insert, so unlike upsertFeed it does not replace a row that already has the same
     * key.
     */
    public void saveFeed(WorkCircleFeedEntity entity) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            WorkCircleFeedEntityDao daoFeed = daoSession.getWorkCircleFeedEntityDao();
            daoFeed.insert(entity);
        }
    }

    /**
     * Loads the rows of this org whose feed id is in ids, then deletes them in one transaction. No
     * match means no write.
     */
    public void deleteFeeds(long orgId, List<Long> ids) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            WorkCircleFeedEntityDao daoFeed = daoSession.getWorkCircleFeedEntityDao();
            List<WorkCircleFeedEntity> list = daoFeed.queryBuilder().where(WorkCircleFeedEntityDao.Properties.OrgId.eq(orgId), WorkCircleFeedEntityDao.Properties.FeedId.in(ids)).build().list();
            if (CollectionUtils.isNotEmpty(list)) {
                daoFeed.deleteInTx(list);
            }
        }
    }

    /**
     * Deletes the feed with this id only within the given org, so a feed with the same id cached
     * for another org stays.
     */
    public void deleteFeedById(long orgId, long id) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            WorkCircleFeedEntityDao daoFeed = daoSession.getWorkCircleFeedEntityDao();
            List<WorkCircleFeedEntity> list = daoFeed.queryBuilder().where(WorkCircleFeedEntityDao.Properties.OrgId.eq(orgId), WorkCircleFeedEntityDao.Properties.FeedId.eq(id)).build().list();
            if (CollectionUtils.isNotEmpty(list)) {
                daoFeed.deleteInTx(list);
            }
        }
    }

    /**
     * Deletes one comment of a feed, or all of its comments when commentId is -1.
     */
    public void deleteComments(long feedId, long commentId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            WorkCircleCommentEntityDao daoComment = daoSession.getWorkCircleCommentEntityDao();
            // -1 drops the comment-id condition, so the query matches every comment of the feed.
            List<WorkCircleCommentEntity> list = (commentId == -1 ? daoComment.queryBuilder().where(WorkCircleCommentEntityDao.Properties.FeedId.eq(feedId)).build() :
                    daoComment.queryBuilder().where(WorkCircleCommentEntityDao.Properties.FeedId.eq(feedId), WorkCircleCommentEntityDao.Properties.CommentId.eq(commentId)).build()).list();
            if (CollectionUtils.isNotEmpty(list)) {
                daoComment.deleteInTx(list);
            }
        }
    }

    /**
     * insertOrReplace overwrites an existing row with the same key instead of failing, which lets
     * refreshed server data replace stale cache rows.
     */
    public void upsertFeed(WorkCircleFeedEntity feedEntity) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getWorkCircleFeedEntityDao().insertOrReplace(feedEntity);
        }
    }

    public void upsertComment(WorkCircleCommentEntity commentEntity) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getWorkCircleCommentEntityDao().insertOrReplace(commentEntity);
        }
    }

    /**
     * All rows are written in a single transaction.
     */
    public void upsertComments(List<WorkCircleCommentEntity> commentEntities) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getWorkCircleCommentEntityDao().insertOrReplaceInTx(commentEntities);
        }
    }

    /**
     * An empty or null uid means feeds from all users; otherwise only that user's feeds. For
     * example, cursor 100 and limit 20 give up to 20 feeds with id below 100, highest id first.
     */
    public List<WorkCircleFeedEntity> queryFeeds(long orgId, long cursor, String uid, int limit) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return TextUtils.isEmpty(uid) ? daoSession.getWorkCircleFeedEntityDao().queryBuilder()
                    .where(WorkCircleFeedEntityDao.Properties.OrgId.eq(orgId), WorkCircleFeedEntityDao.Properties.FeedId.lt(cursor)).
                            orderDesc(WorkCircleFeedEntityDao.Properties.FeedId).limit(limit).build().list() :
                    daoSession.getWorkCircleFeedEntityDao().queryBuilder()
                            .where(WorkCircleFeedEntityDao.Properties.OrgId.eq(orgId),
                                    WorkCircleFeedEntityDao.Properties.Uid.eq((Object) uid), WorkCircleFeedEntityDao.Properties.FeedId.lt(cursor))
                            .orderDesc(WorkCircleFeedEntityDao.Properties.FeedId).limit(limit).build().list();
        }
        return Collections.emptyList();
    }

    /**
     * Pages forward: up to limit comments of the feed with id above the cursor, lowest id first.
     */
    public List<WorkCircleCommentEntity> queryComments(long feedId, long cursor, int limit) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getWorkCircleCommentEntityDao().queryBuilder()
                    .where(WorkCircleCommentEntityDao.Properties.FeedId.eq(feedId), WorkCircleCommentEntityDao.Properties.CommentId.gt(cursor))
                    .orderAsc(WorkCircleCommentEntityDao.Properties.CommentId).limit(limit).build().list();
        }
        return Collections.emptyList();
    }

    /**
     * Moves the like count up or down by one and edits the liker list stored as JSON on the feed
     * row. If the feed is not cached, nothing changes. No check is made for an existing entry, so
     * each like call adds one to the count and appends the user again. For example, count 4 with
     * like true becomes 5.
     */
    public void updateLike(long orgId, long feedId, boolean like) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {

            WorkCircleFeedEntity entity = daoSession.getWorkCircleFeedEntityDao().queryBuilder()
                    .where(WorkCircleFeedEntityDao.Properties.OrgId.eq(orgId), WorkCircleFeedEntityDao.Properties.FeedId.eq(feedId)).build().unique();
            if (entity != null) {
                entity.setLikeNum(entity.getLikeNum() + (like ? 1 : -1));
                List<SimpleUser> users = DensityUtils.fromJson(entity.getLikeUsers(),
                        new TypeToken<List<SimpleUser>>() {
                        });
                // A missing or empty stored list is replaced with a new mutable list so add and
                // remove can work on it.
                if (CollectionUtils.isEmpty(users)) {
                    users = new ArrayList<>();
                }
                // remove matches this object against the stored entries through SimpleUser
                // equality.
                SimpleUser current = new SimpleUser(LoginDataManager.getInstance().getUid(), LoginDataManager.getInstance().getUserId());
                if (like) {
                    users.add(current);
                } else {
                    users.remove(current);
                }
                entity.setLikeUsers(JsonUtils.toJson(users));
                // Writes the changed count and JSON back to the same row.
                daoSession.getWorkCircleFeedEntityDao().update(entity);
            }
        }
    }
}
