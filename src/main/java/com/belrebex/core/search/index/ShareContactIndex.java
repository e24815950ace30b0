/*
 * Keeps the shared-contact search index in step with ShareUser rows. It uses the same batch scheme
 * as the contact index, but with its own static rebuilding flag and the shareindextFinishFlag
 * preference. rebuild limits rows to the org ids from the org manager, while the two fill paths
 * inside load index every ShareUser row. All adds run as tasks on IndexExecutor.
 */
package com.belrebex.core.search.index;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.ShareUserDao;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ShareContactHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.File;
import java.util.List;

public class ShareContactIndex extends BaseIndex<ShareUser> {

    /**
     * Shared by every instance for the process lifetime, and true from the start of a build until
     * it is flushed or abandoned. It is separate from ContactIndex's flag, so the two indexes can
     * rebuild at the same time.
     */
    public static volatile boolean rebuilding = false;

    public ShareContactIndex(String name, int type) {
        super(name, type);
    }

    /**
     * Empty, so addEntryAsync with a ShareUser adds nothing; entries arrive only through
     * rebuildWith and load.
     */
    @Override
    protected void addEntry(long entryId, ShareUser content, boolean compress) {

    }

    /**
     * Calls with flush false leave the preference false and rebuilding true; only a final call
     * with flush true commits and marks the build finished. Unlike the contact index, no event is
     * posted when it ends.
     */
    public void rebuildWith(final List<ShareUser> list, final boolean compress, final boolean flush) {
        IndexExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                index = getIndex();

                PrefsManager.getInstance().putBoolean("shareindextFinishFlag", false);
                rebuilding = true;
                // A null row is skipped, and an exception from one row is logged, so the rest of
                // the batch is still added.
                for (ShareUser contact : list) {
                    if (contact == null) {
                        continue;
                    }
                    try {
                        index.add(contact.getId(), ShareContactHelper.INSTANCE.getContent(contact), compress);
                    } catch (Exception e) {
                        AppLogger.error("sync_contacts", "batchAdd entry exception", e);
                    }
                }
                if (flush) {
                    if (index != null) {
                        index.commit();
                    }
                    rebuilding = false;
                    PrefsManager.getInstance().putBoolean("shareindextFinishFlag", true);
                    AppLogger.warn("sync_contacts", "share_sync_contacts index end");
                }
            }
        });

    }

    /**
     * 重建联系人module索引
     */
    public void rebuild() {

        // No session or no org ids returns before any file is touched.
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        ShareUserDao contactDao = daoSession.getShareUserDao();

        List<Long> orgIds = DbManager.getInstance().getOrgManager().queryOrgIds();

        if (orgIds == null || orgIds.size() <= 0) {
            return;
        }

        List<ShareUser> shareUserList = contactDao.queryBuilder()
                .where(ShareUserDao.Properties.OrgIdColumn.in(orgIds)).build().list();
        String uid = LoginDataManager.getInstance().getUid();

        // The files are wiped only when there is at least one matching row and a non-empty uid.
        // The handle is closed first, then the same object is reopened on empty files, and the
        // rows are queued through rebuildWith.
        if (shareUserList != null && shareUserList.size() > 0 && !TextUtils.isEmpty(uid)) {
            index = getIndex();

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
            rebuildWith(shareUserList, true, true);
        }

        // Reached also when nothing was rebuilt, and before the queued adds have run.
        AppLogger.warn("sync_contacts", "sync_contacts rebuild end");
    }


    @Override
    public void load(final String uid) {
        // entry目录
        String indexDir = FileUtils
                .getIndexDir(AppContext.getContext(), name + uid);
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
            // A missing temp id file, or one of at most 10 bytes, leads to a full rebuild queued
            // on the executor; any error from it is logged.
            if (!idFile.exists() || idFile.length() <= 10) {
                IndexExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rebuild();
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
            // After the temp directory is moved in, the cached handle is dropped and the index is
            // refilled from every ShareUser row.
            if (ok) {
                // 移动成功
                FileUtils.moveFile(tempIndexDir, indexDir);
                if (index != null) {
                    index.close();
                    index = null;
                }
                DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
                if (daoSession2 != null) {
                    List<ShareUser> shareUserList = daoSession2.getShareUserDao().queryBuilder().build().list();
                    if (shareUserList != null && shareUserList.size() > 0) {
                        AppLogger.info("sync_contacts", "after move rebuid index");
                        rebuildWith(shareUserList, true, true);
                    }
                }

                return;
            }

        }

        UbsIndex newIndex = new UbsIndex();
        boolean ok = newIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
        // Defaults to true, so an absent preference does not trigger a rebuild.
        boolean finish = PrefsManager.getInstance().getBooleanWithDefault("shareindextFinishFlag", true);
        // 打开索引失败，或上次构建未完成
        if (!ok || (!finish && !rebuilding)) {
            // Reached when the files fail to open, or when the preference is false and no build is
            // running in this process. A false preference with rebuilding true means a build is
            // already queued, so that case goes to the else branch and only closes the probe.
            AppLogger.warn("sync_contacts", "sync_contacts initEntry index start");
            rebuilding = true;
            PrefsManager.getInstance().putBoolean("shareindextFinishFlag", false);
            newIndex.close();
            final UbsIndex tempIndex = newIndex;
            final UbsIndex oldIndex = index;
            FileUtils.deleteFile(treeFilePath);
            FileUtils.deleteFile(nodeFilePath);
            FileUtils.deleteFile(keyFilePath);
            tempIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
            final DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
            // These early returns clear rebuilding but keep the preference false, so the next load
            // retries.
            if (daoSession2 == null) {
                tempIndex.close();
                rebuilding = false;
                return;
            }
            final List<ShareUser> shareUserList = daoSession2.getShareUserDao().queryBuilder().build().list();
            if (shareUserList == null) {
                tempIndex.close();
                rebuilding = false;
                return;
            }
            IndexExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (ShareUser contact : shareUserList) {
                        try {
                            tempIndex.add(contact.getId(), ShareContactHelper.INSTANCE.getContent(contact));
                        } catch (Exception e) {
                            AppLogger.error("sync_contacts", "initEntry exception", e);
                        }
                    }
                    tempIndex.commit();
                    if (oldIndex != null) {
                        oldIndex.close();
                    }
                    // The new handle is installed only after its commit and after the old one,
                    // still on the deleted files, is closed.
                    index = tempIndex;

                    rebuilding = false;
                    PrefsManager.getInstance().putBoolean("shareindextFinishFlag", true);
                    AppLogger.warn("sync_contacts", "sync_contacts initEntry index end");

                }
            });

        } else {
            newIndex.close();
        }
    }

    /**
     * getIndexer and update are other names for getIndex and rebuildWith.
     */
    public UbsIndex getIndexer() {
        return getIndex();
    }

    public void update(List<ShareUser> list, boolean compress, boolean flush) {
        rebuildWith(list, compress, flush);
    }
}
