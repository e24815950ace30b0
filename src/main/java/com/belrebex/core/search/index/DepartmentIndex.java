/*
 * Indexes department names by department id. Both load (through the base class) and rebuild hand a
 * freshly opened empty UbsIndex to onIndexReady. onIndexReady fills it from every DepartmentEntity
 * row and installs it as the live handle only if it is still valid after the fill.
 */
package com.belrebex.core.search.index;

import com.belrebex.component.AppContext;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.DepartmentEntity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

public class DepartmentIndex extends BaseIndex<String> {
    public DepartmentIndex(String name, int type) {
        super(name, type);
    }

    @Override
    protected void onIndexReady(UbsIndex index) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<DepartmentEntity> list = daoSession.getDepartmentDao().queryBuilder().build().list();
            if (list != null) {
                for (DepartmentEntity entity : list) {
                    // Checking before each add lets the fill stop early once the index reports
                    // itself invalid. An index found invalid at the end is closed and never
                    // installed.
                    if (!index.isValid()) {
                        break;
                    }
                    index.add(entity.getDepartmentId(), entity.getName(), true);
                }

                if (!index.isValid()) {
                    index.close();
                } else {
                    index.commit();
                    this.index = index;
                }
            } else {
                index.close();
            }
        } else {
            index.close();
        }
    }

    /**
     * The lock covers only the cancel reset and the posting; the swap itself runs later on the
     * executor thread. Between detaching the old handle and onIndexReady installing the new one,
     * index is null, so a getIndex call in that window opens its own handle on the current files.
     */
    public synchronized void rebuild() {

        if (this.index != null) {
            this.index.setCancelled(false);
        }

        IndexExecutor.getInstance().post(new Runnable() {
            @Override public void run() {
                String uid = LoginDataManager.getInstance().getUid();

                // entry目录
                String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
                String keyFilePath = indexDir + "/id.ubs";
                String treeFilePath = indexDir + "/tree.ubs";
                String nodeFilePath = indexDir + "/node.ubs";

                UbsIndex old = DepartmentIndex.this.index;
                DepartmentIndex.this.index = null;
                if (old != null) {
                    old.close();
                }

                FileUtils.deleteFile(treeFilePath);
                FileUtils.deleteFile(nodeFilePath);
                FileUtils.deleteFile(keyFilePath);

                UbsIndex index = new UbsIndex();
                index.open(keyFilePath, treeFilePath, nodeFilePath, type);
                onIndexReady(index);
            }
        });
    }

    public UbsIndex getSearcher() {
        return getIndex();
    }

    public void refresh() {
        rebuild();
    }
}
