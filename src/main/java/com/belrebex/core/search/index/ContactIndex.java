/*
 * Keeps the contact search index in step with UserEntity rows. Contacts enter only in batches:
 * rebuild and load query the database and queue either rebuildWith or an inline fill on
 * IndexExecutor, so the adds run one task at a time after any earlier queued work. Two markers
 * together signal a build in progress: the static rebuilding flag in memory and the persisted
 * indextFinishFlag preference. load treats a false preference with no build running as an
 * unfinished earlier build and starts over.
 */
package com.belrebex.core.search.index;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.UserDao;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.eventbus.EventContactsIndexEnd;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ContactIndex extends BaseIndex<UserEntity> {

    /**
     * Static, so it is shared by every ContactIndex and lasts for the process. It is set true when
     * a build starts and set false only when that build is flushed or abandoned, which keeps load
     * from starting a second build while one is queued.
     */
    public static volatile boolean rebuilding = false;

    public ContactIndex(String name, int type) {
        super(name, type);
    }

    /**
     * UserEntity is not a String, so the base cast is bypassed; entries go in only through rebuildWith
     * and load.
     */
    @Override
    protected void addEntry(long entryId, UserEntity content, boolean compress) {

    }

    /**
     * Batches are meant to be chained. Calls with flush false leave rebuilding true and the finish
     * preference false; only a call with flush true commits, clears both, and posts
     * EventContactsIndexEnd. If no flushing call follows, a load in a later process sees the
     * preference false and rebuilds everything.
     */
    public void rebuildWith(final List<UserEntity> list, final boolean compress, final boolean flush) {
        IndexExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                index = getIndex();

                PrefsManager.getInstance().putBoolean("indextFinishFlag", false);
                rebuilding = true;
                // Null rows are skipped, and a row whose content throws is logged and left out, so
                // one bad contact does not stop the batch.
                for (UserEntity contact : list) {
                    if (contact == null) {
                        continue;
                    }
                    try {
                        index.add(contact.getRowId(), ContactHelper.INSTANCE.getContent(contact), compress);
                    } catch (Exception e) {
                        AppLogger.error("sync_contacts", "batchAdd entry exception", e);
                    }
                }
                if (flush) {
                    if (index != null) {
                        index.commit();
                    }
                    rebuilding = false;
                    PrefsManager.getInstance().putBoolean("indextFinishFlag", true);
                    EventBus.getDefault().post(new EventContactsIndexEnd());
                    AppLogger.warn("sync_contacts", "sync_contacts index end");
                }
            }
        });

    }

    /**
     * Runs on the caller's thread. It queries the contacts, wipes the index files, reopens the
     * same handle empty, and then queues the adds through rebuildWith. A null or empty orgIds
     * falls back to the logged-in user's org ids; if there are none of those, or no session, it
     * returns without touching the files.
     */
    public void rebuild(List<Long> orgIds) {

        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        UserDao contactDao = daoSession.getUserDao();

        if (orgIds == null || orgIds.size() == 0) {
            orgIds = LoginDataManager.getInstance().getOrgIds();
        }
        if (orgIds == null || orgIds.size() <= 0) {
            return;
        }

        List<UserEntity> contactList = contactDao.queryBuilder()
                .where(UserDao.Properties.OrgId.in(orgIds)).build().list();
        String uid = LoginDataManager.getInstance().getUid();

        // With no matching contacts or no uid, the existing files are kept as they are.
        if (contactList != null && contactList.size() > 0 && !TextUtils.isEmpty(uid)) {
            index = getIndex();
            // The handle is closed before its files are deleted, and the same object is later
            // reopened on the empty files.
            index.close();

            // entry目录
            String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
            String treeFilePath = indexDir + "/tree.ubs";
            String nodeFilePath = indexDir + "/node.ubs";
            String keyFilePath = indexDir + "/id.ubs";

            FileUtils.deleteFile(treeFilePath);
            FileUtils.deleteFile(nodeFilePath);
            FileUtils.deleteFile(keyFilePath);

            index.open(keyFilePath, treeFilePath, nodeFilePath, type);
            rebuildWith(contactList, true, true);
        }

        AppLogger.warn("sync_contacts", "sync_contacts rebuild end");
    }


    @Override
    public void load(final String uid) {
        // entry目录
        String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
        String treeFilePath = indexDir + "/tree.ubs";
        String nodeFilePath = indexDir + "/node.ubs";
        String keyFilePath = indexDir + "/id.ubs";

        // 在索引还没有建立好前，使用另外一个目录重建索引，并且切换过来
        if (!new File(treeFilePath).exists()) {

            String tempIndexDir = FileUtils.getTempIndexDir(AppContext.getContext(), name + uid);
            String tempTreeFilePath = tempIndexDir + "/tree.ubs";
            String tempNodeFilePath = tempIndexDir + "/node.ubs";
            String tempKeyFilePath = tempIndexDir + "/id.ubs";

            File idFile = new File(tempKeyFilePath);
            // With no usable temp copy, the full rebuild is queued on the executor and load
            // returns at once.
            if (!idFile.exists() || idFile.length() <= 10) {
                IndexExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rebuild(null);
                        } catch (Exception e) {
                            AppLogger.error("sync_contacts", "rebuild exception", e);
                        }
                    }
                });
                return;
            }

            UbsIndex newIndex = new UbsIndex();
            boolean ok = newIndex.open(tempKeyFilePath, tempTreeFilePath, tempNodeFilePath, type);
            newIndex.close();
            if (ok) {
                // 移动成功
                FileUtils.moveFile(tempIndexDir, indexDir);
                if (index != null) {
                    index.close();
                    index = null;
                }
                // After the move the index is refilled from all UserEntity rows, without the org filter
                // used by rebuild.
                DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
                if (daoSession2 != null) {
                    List<UserEntity> orgList = daoSession2.getUserDao().queryBuilder().build().list();
                    if (orgList != null && orgList.size() > 0) {
                        AppLogger.info("sync_contacts", "after move rebuid index");
                        rebuildWith(orgList, true, true);
                    }
                }


                return;
            }

        }

        UbsIndex newIndex = new UbsIndex();
        boolean ok = newIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
        // The preference defaults to true, so a user with no stored value is not rebuilt just for
        // lacking one.
        boolean finish = PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", true);
        // 打开索引文件失败，或上次构建未完成
        if (!ok || (!finish && !rebuilding)) {
            // Example: preference false and rebuilding false means an earlier build never flushed,
            // so the files are rebuilt. Preference false and rebuilding true means a build is
            // already queued in this process, so the probe handle is simply closed.
            AppLogger.warn("sync_contacts", "sync_contacts initEntry index start");
            rebuilding = true;
            PrefsManager.getInstance().putBoolean("indextFinishFlag", false);
            newIndex.close();
            final UbsIndex tempIndex = newIndex;
            final UbsIndex oldIndex = index;
            FileUtils.deleteFile(treeFilePath);
            FileUtils.deleteFile(nodeFilePath);
            FileUtils.deleteFile(keyFilePath);
            tempIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
            final DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
            // These early returns clear rebuilding but leave the preference false, so the next
            // load tries the rebuild again.
            if (daoSession2 == null) {
                tempIndex.close();
                rebuilding = false;
                return;
            }
            final List<UserEntity> orgList = daoSession2.getUserDao().queryBuilder().build().list();
            if (orgList == null) {
                tempIndex.close();
                rebuilding = false;
                return;
            }
            // Unlike rebuildWith, this fill adds without a compress argument and posts no
            // EventContactsIndexEnd. The new handle replaces the old one only after commit.
            IndexExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (UserEntity contact : orgList) {
                        try {
                            tempIndex.add(contact.getRowId(), ContactHelper.INSTANCE.getContent(contact));
                        } catch (Exception e) {
                            AppLogger.error("sync_contacts", "initEntry exception", e);
                        }
                    }
                    tempIndex.commit();
                    // The old handle is on the deleted files, so closing it leaves the new ones alone.
                    if (oldIndex != null) {
                        oldIndex.close();
                    }
                    index = tempIndex;
                    rebuilding = false;
                    PrefsManager.getInstance().putBoolean("indextFinishFlag", true);
                    AppLogger.warn("sync_contacts", "sync_contacts initEntry index end");
                }
            });

        } else {
            newIndex.close();
        }
    }

    /**
     * getIndexer, updateIndex and rebuildIndex are other names for getIndex, rebuildWith and
     * rebuild.
     */
    public UbsIndex getIndexer() {
        return getIndex();
    }

    public void updateIndex(List<UserEntity> list, boolean compress, boolean flush) {
        rebuildWith(list, compress, flush);
    }

    public void rebuildIndex(List<Long> orgIds) {
        rebuild(orgIds);
    }
}
