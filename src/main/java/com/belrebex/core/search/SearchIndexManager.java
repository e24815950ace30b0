/*
 * Holds the one set of seven search indexes and fans lifecycle calls out to all of them. Each
 * index is backed by its own on-disk directory. loadAll asks every index to load for a user, the
 * getters hand out the live index objects, and release closes them all. Each close also quits the
 * shared IndexExecutor thread.
 */
package com.belrebex.core.search;

import com.belrebex.core.search.index.ContactIndex;
import com.belrebex.core.search.index.DepartmentIndex;
import com.belrebex.core.search.index.GroupIndex;
import com.belrebex.core.search.index.GroupMessageIndex;
import com.belrebex.core.search.index.ServiceIndex;
import com.belrebex.core.search.index.ShareContactIndex;
import com.belrebex.core.search.index.SingleMessageIndex;

/**
 * Description : 索引管理
 */
public class SearchIndexManager {
    /**
     * Static initialization calls getInstance, so the manager and its seven indexes are built when
     * the class is first used. Later getInstance calls find instance already set.
     */
    public static SearchIndexManager instance = getInstance();
    /** The same single manager, under the name some callers use. */
    public static final SearchIndexManager INSTANCE = instance;

    private GroupIndex groupIndex;
    private SingleMessageIndex singleMessageIndex;
    private GroupMessageIndex groupMessageIndex;
    private ServiceIndex serviceIndex;
    private DepartmentIndex departmentIndex;
    private ContactIndex contactIndex;
    private ShareContactIndex shareContactIndex;

    public GroupIndex getGroupIndex() {
        return groupIndex;
    }

    public SingleMessageIndex getSingleMessageIndex() {
        return singleMessageIndex;
    }

    public GroupMessageIndex getGroupMessageIndex() {
        return groupMessageIndex;
    }

    public ServiceIndex getServiceIndex() {
        return serviceIndex;
    }

    public DepartmentIndex getDepartmentIndex() {
        return departmentIndex;
    }

    public ContactIndex getContactIndex() {
        return contactIndex;
    }

    public ShareContactIndex getShareContactIndex() {
        return shareContactIndex;
    }


    /**
     * Each name is the directory prefix that BaseIndex joins with the user id, so two indexes must
     * not share a name. The second argument is passed to UbsIndex.open unchanged.
     */
    private SearchIndexManager() {
        groupIndex = new GroupIndex("groupentry", 1);

        singleMessageIndex = new SingleMessageIndex("singlemessageentry", 1);

        groupMessageIndex = new GroupMessageIndex("groupmessageentry", 1);
        serviceIndex = new ServiceIndex("servicephoneentry", 0);
        departmentIndex = new DepartmentIndex("departmententry", 0);
        contactIndex = new ContactIndex("contactsentry", 0);
        shareContactIndex = new ShareContactIndex("sharecontactsentry", 0);

    }

    public static SearchIndexManager getInstance() {
        if (instance == null) {
            synchronized (SearchIndexManager.class) {
                if (instance == null) {
                    instance = new SearchIndexManager();
                }
            }
        }
        return instance;
    }


    public void release() {
        groupIndex.close();
        singleMessageIndex.close();
        groupMessageIndex.close();
        serviceIndex.close();
        departmentIndex.close();
        contactIndex.close();
        shareContactIndex.close();
    }


    /**
     * Each loadAsync starts its own background task, so the seven loads run side by side and
     * finish in no fixed order. Only the work they post to IndexExecutor runs one task at a time.
     */
    public void loadAll(String uid) {
        groupIndex.loadAsync(uid);
        singleMessageIndex.loadAsync(uid);
        groupMessageIndex.loadAsync(uid);
        serviceIndex.loadAsync(uid);
        departmentIndex.loadAsync(uid);
        contactIndex.loadAsync(uid);
        shareContactIndex.loadAsync(uid);

    }


}
