/*
 * Indexes public service entries by id. onIndexReady fills a fresh index from the PublicService
 * table during load. rebuild replaces the whole index from a supplied list of ServiceVO values on
 * the caller's thread.
 */
package com.belrebex.core.search.index;

import com.google.common.base.Joiner;
import com.belrebex.component.AppContext;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.PublicService;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

public class ServiceIndex extends BaseIndex<String> {

    public ServiceIndex(String name, int type) {
        super(name, type);
    }


    @Override
    protected void onIndexReady(UbsIndex index) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<PublicService> list = daoSession.getPublicServiceDao().queryBuilder().build().list();
            if (list != null) {
                for (PublicService publicService : list) {
                    // Guava's Joiner throws NullPointerException for a null part, so name,
                    // description and icon must all be non-null for every row.
                    index.add(publicService.getServiceId(),
                            Joiner.on("|").join(publicService.getName(), publicService.getDescription(), publicService.getIcon()));
                }
                index.commit();
                this.index = index;
            }
        } else {
            index.close();
        }
    }


    /**
     * The object lock is held for the whole close, delete, reopen and fill, so getIndex callers
     * wait until the new content is committed rather than see a half-filled index. The list must
     * be non-null. Each entry is keyed by its id, with service, subService and phone joined by "|"
     * under the same null rule.
     */
    public synchronized void rebuild(List<ServiceVO> list) {

        if (index != null) {
            index.close();
        }

        index = new UbsIndex();
        String uid = LoginDataManager.getInstance().getUid();

        // entry目录
        String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
        String keyFilePath = indexDir + "/id.ubs";
        String treeFilePath = indexDir + "/tree.ubs";
        String nodeFilePath = indexDir + "/node.ubs";

        FileUtils.deleteFile(treeFilePath);
        FileUtils.deleteFile(nodeFilePath);
        FileUtils.deleteFile(keyFilePath);
        index.open(keyFilePath, treeFilePath, nodeFilePath, type);

        for(ServiceVO vo : list){
            index.add(vo.id, Joiner.on("|").join(vo.service, vo.subService, vo.phone));
        }
        index.commit();

    }

    public void updateIndex(List<ServiceVO> list) {
        rebuild(list);
    }
}
