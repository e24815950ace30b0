package com.belrebex.qoffice.biz.clouddiskv2;

import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskRepository;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Keeps the local copy of the user's cloud disk spaces current. init marks uploads that were
 * cut off by the last run as stopped, once per process; refresh fetches the public and shared
 * spaces of every organisation of the user, which CloudDiskRepository stores in the database.
 */
public class CloudDiskManager {

    private static final CloudDiskManager INSTANCE = new CloudDiskManager();

    private boolean initialised;

    private CloudDiskManager() {
    }

    public static CloudDiskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (initialised) {
            return;
        }
        initialised = true;
        DiskUploadDownloadManager.getInstance().restoreUploads();
    }

    /**
     * Runs in the background; a failed organisation leaves its stored spaces as they were.
     */
    public void refresh() {
        List<OrganizationVo> orgs = LoginDataManager.getInstance().getMyOrgs();
        if (orgs == null) {
            return;
        }
        CloudDiskRepository remote = new CloudDiskRepository();
        for (OrganizationVo org : orgs) {
            Observable.<Object>merge(remote.fetchOrgPublicSpace(org.id), remote.fetchOrgShareSpaces(org.id))
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                    }, error -> {
                    });
        }
    }
}
